package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import fib.server.BankServer;
import unnamed.AppConfig;
import unnamed.MessageDialog;
import unnamed.StringConstants;

/**
 * Transaction history, disputes, service result and the Ramadan competition, through
 * the server stand-in. Every hidden string reads as "", so reply statuses never match the success
 * value; each test asserts where the code's own handling leaves the job.
 */
public class HistoryDisputesTest extends AppTestBase {

    /** What the log-in reply leaves behind for these screens. */
    @Before
    public void loggedIn() throws Exception {
        LoginTest.throughPrelogin();
        AppConfig.accountList = new JSONArray().put("1001-Current");
    }

    /**
     * Clicks the view and waits for any reply, returning how many requests the click added. A
     * result of 0 means the screen's own checks stopped it before anything was sent.
     */
    static int clickAndAwait(android.app.Activity screen, int id) throws Exception {
        int before = BankServer.requests.size();
        screen.findViewById(id).performClick();
        awaitReply(before);
        return BankServer.requests.size() - before;
    }

    @Test
    public void eachHistoryRowSendsItsOwnRequest() throws Exception {
        int[] rows = {R.id.ftsamebankacc, R.id.generatevouchers, R.id.agentcashout, R.id.billers, R.id.cardless,
                R.id.dynamicqrpay, R.id.staticqrpay, R.id.fttocard};
        for (int row : rows) {
            // A fresh screen for each row, so one row's reply, dialog or started screen can't leak
            // into the next row's assertions.
            ServiceTransactions history = start(ServiceTransactions.class);
            assertEquals(1, clickAndAwait(history, row));
            // The reply's status is not the success value: no rows, no result screen.
            assertEquals(0, history.resultTable.getChildCount());
            assertNull(shadowOf(history).getNextStartedActivity());
            // The click must have shown a dialog (otherwise getLatestDialog would return null
            // here), and that dialog must be closed once the reply has been handled.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void serviceResultLogsOutAndGoesHome() throws Exception {
        // Nothing starts this screen; title, labels and values share the hidden extra key "".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceResult.class);
        // An empty list under the screen's extra key, so the screen has nothing to lay out and
        // adds no rows.
        intent.putStringArrayListExtra(StringConstants.decodeString(3935), new ArrayList<String>());
        ServiceResult result = start(ServiceResult.class, intent);
        assertEquals(0, result.resultLayout.getChildCount());
        assertEquals(1, clickAndAwait(result, R.id.logout));
        result.backButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bothDisputeMenusSendTheirRequestAndShowTheAppsErrorForAReplyWithoutStatus() throws Exception {
        for (int row : new int[]{R.id.service, R.id.transaction}) {
            RaiseDisputeMenus menus = start(RaiseDisputeMenus.class);
            assertEquals(1, clickAndAwait(menus, row));
            assertNull(shadowOf(menus).getNextStartedActivity());
            MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
            assertEquals(menus.getString(R.string.dialog_server_eng_err), dialog.messageView.getText().toString());
        }
        // A success reply to the menu's logout opens no dispute form.
        RaiseDisputeMenus menus = start(RaiseDisputeMenus.class);
        assertEquals(1, clickAndAwait(menus, R.id.logout));
        // The reply is fed straight to onResponse, so the test chooses its status instead of
        // relying on the echo.
        menus.onResponse(PreloginScreensTest.reply("{\"Status\":\"00\"}"));
        assertNull(shadowOf(menus).getNextStartedActivity());
    }

    @Test
    public void theDisputeFormPicksDateAndTimeAndGoesBackToItsMenu() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RaiseDispute.class);
        intent.putExtra(StringConstants.decodeString(3364), RuntimeEnvironment.getApplication().getString(R.string.Service_Dispute));
        RaiseDispute form = start(RaiseDispute.class, intent);
        form.startDateText.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so 0 is the first month. The field joins day, month and year
        // unpadded: 5, 0+1 and 2026 give "512026".
        date.updateDate(2026, 0, 5);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Gives the picker's callback time to reach the field before the field is read.
        idle(50);
        assertEquals("512026", form.startDateText.getText().toString());
        form.timeText.performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(9, 30);
        time.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle(50);
        // Only the start is pinned: 9 and 30 join unpadded as "930", and whatever follows is left
        // unchecked.
        assertTrue(form.timeText.getText().toString().startsWith("930"));
        form.cancelButton.performClick();
        assertEquals(RaiseDisputeMenus.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ramadanFormWithoutAnAnswerSendsNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RamadanForm.class);
        intent.putExtra(StringConstants.decodeString(2274), RuntimeEnvironment.getApplication().getString(R.string.Ramadan_competetion));
        RamadanForm form = start(RamadanForm.class, intent);
        // 0 requests: an empty answer is rejected before any request is built.
        assertEquals(0, clickAndAwait(form, R.id.txtvewsubmit));
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ramadanResultSubmitSendsItsRequest() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RamadanResult.class);
        intent.putExtra(StringConstants.decodeString(3475), RuntimeEnvironment.getApplication().getString(R.string.Ramadan_competetion));
        RamadanResult result = start(RamadanResult.class, intent);
        assertEquals(1, clickAndAwait(result, R.id.txtvewsubmit));
        assertNull(shadowOf(result).getNextStartedActivity());
        result.cancelButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
