package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import fib.server.BankServer;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.MessageDialog;
import unnamed.StringConstants;

/**
 * Cardless services and card management, from the menus the home grid opens.
 */
public class CardlessTest extends AppTestBase {

    /**
     * The device reports no build tags (as for the start); the session a log-in leaves: the saved
     * language (a hidden code, "" here) and the accounts.
     */
    @Before
    public void signedIn() throws Exception {
        // No build tags are reported for the duration of these tests.
        ShadowBuild.setTags(null);
        LoginTest.throughPrelogin();
        // Two accounts, from which the account spinners of these forms are filled.
        AppConfig.accountList = new JSONArray().put("0011223344 Savings").put("5566778899 Current");
    }

    static void choose(Spinner spinner, int position) {
        // With no animation, the looper then runs for 100 ms so the selection listener has fired
        // before the test goes on.
        spinner.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started, so tests can assert that no screen opened.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks a view that sends a request and waits for the reply; the number of requests it sent. */
    static int clickAndAwait(View view) throws InterruptedException {
        int before = BankServer.requests.size();
        view.performClick();
        awaitReply(before);
        // Only the difference counts, so requests sent earlier in the test are not included.
        return BankServer.requests.size() - before;
    }

    static boolean messageShown() {
        // True only for a MessageDialog that is still showing; other dialog kinds do not count.
        return ShadowDialog.getLatestDialog() instanceof MessageDialog && ShadowDialog.getLatestDialog().isShowing();
    }

    /** The reply the server gives to the request last sent, as a menu caches it for its form. */
    static String lastReply() {
        // Uses whichever request was sent last, so call it right after the click whose reply is
        // wanted.
        return ApiRequestTask.post(BankServer.requests.get(BankServer.requests.size() - 1));
    }

    @Test
    public void cardlessRowsOpenTheWithdrawalFormInTheirModeAndItsSubmitOpensTheMpinStep() throws Exception {
        CardlessMenus menu = start(CardlessMenus.class);
        menu.findViewById(R.id.remittance).performClick();
        assertTrue(texts(follow(menu)).contains(menu.getString(R.string.Remittance)));
        menu.findViewById(R.id.generatevouchers).performClick();
        CardlessWithdrawal generate = (CardlessWithdrawal) follow(menu);
        assertEquals(View.VISIBLE, generate.mobileEdit.getVisibility());

        menu.findViewById(R.id.atm).performClick();
        CardlessWithdrawal form = (CardlessWithdrawal) follow(menu);
        assertTrue(texts(form).contains(menu.getString(R.string.ATM_Agent)));
        // Three entries, built with the two accounts set in signedIn.
        assertEquals(3, form.accountSpinner.getCount());
        choose(form.accountSpinner, 1);
        form.amountEdit.setText("500");
        int before = BankServer.requests.size();
        form.submitButton.performClick();
        assertEquals(MpinCheck.class.getName(), started(form));
        // The MPIN step opens without any request; submit itself sends nothing.
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void withdrawalFormWithoutAccountOrWithAShortMobileShowsItsMessageAndOpensNothing() throws Exception {
        CardlessMenus menu = start(CardlessMenus.class);
        menu.findViewById(R.id.atm).performClick();
        CardlessWithdrawal agent = (CardlessWithdrawal) follow(menu);
        agent.amountEdit.setText("500");
        // No account is chosen here, so the empty-field message comes before any amount check.
        agent.submitButton.performClick();
        assertEquals(menu.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(started(agent));

        menu.findViewById(R.id.generatevouchers).performClick();
        CardlessWithdrawal generate = (CardlessWithdrawal) follow(menu);
        choose(generate.accountSpinner, 2);
        generate.amountEdit.setText("500");
        // Five digits, short enough for the mobile check to refuse.
        generate.mobileEdit.setText("09123");
        generate.submitButton.performClick();
        assertEquals(menu.getString(R.string.mobilenumbervalidation), ShadowToast.getTextOfLatestToast());
        assertNull(started(generate));
    }

    @Test
    public void viewVouchersSendsItsRequestAndShowsTheReply() throws Exception {
        CardlessMenus menu = start(CardlessMenus.class);
        assertEquals(1, clickAndAwait(menu.findViewById(R.id.vewvouchers)));
        // The reply's status keys are hidden strings: it takes the menu's message branch.
        assertTrue(messageShown());
    }

    @Test
    public void cardlessAtAtmListsTheAccountsAndWithoutAnAmountSendsNothing() throws Exception {
        CardlessMenus menu = start(CardlessMenus.class);
        menu.findViewById(R.id.withatm).performClick();
        CardlessATMForm form = (CardlessATMForm) follow(menu);
        assertTrue(texts(form).contains(menu.getString(R.string.cardlessatm)));
        assertEquals(View.VISIBLE, form.mobileField.getVisibility());
        assertEquals(3, form.accountSpinner.getCount());
        choose(form.accountSpinner, 1);
        form.mobileField.setText("0912345678");
        int before = BankServer.requests.size();
        form.submitButton.performClick();
        assertEquals(menu.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void historyTabSendsItsRequestAndTheReplyOpensTheResultScreen() throws Exception {
        CardlessHistory history = start(CardlessHistory.class);
        assertEquals(1, clickAndAwait(history.atmTab));
        assertEquals(ResultActivity.class.getName(), started(history));
    }

    @Test
    public void generatePinSendsTheCardRequestAndItsFormChecksThePinsBeforeSending() throws Exception {
        CardmanagementMenus menu = start(CardmanagementMenus.class);
        assertEquals(1, clickAndAwait(menu.findViewById(R.id.genpinlay)));
        // The reply's status keys are hidden strings, so the menu shows the reply's message; the
        // form is opened as the menu opens it on success, with that reply cached.
        assertTrue(messageShown());

        AppConfig.apiResponse = lastReply();
        GeneratenactivatepinForm form = start(GeneratenactivatepinForm.class, new Intent(menu, GeneratenactivatepinForm.class)
                .putExtra(StringConstants.decodeString(1276), menu.getString(R.string.Genpinactcard)));
        assertTrue(texts(form).contains(menu.getString(R.string.Genpinactcard)));
        assertEquals(1, form.accountSpinner.getCount());
        int before = BankServer.requests.size();
        // Each pair is a new PIN and its confirmation; the expected message sits at the same index
        // below.
        String[][] cases = {{"", ""}, {"123", "123"}, {"1234", "1243"}, {"1234", "1234"}};
        // Even matching four-digit PINs get the empty-field message here, and none of the four
        // cases sends a request.
        int[] messages = {R.string.txtEmpty, R.string.MPinvalidation, R.string.mpinconfirm, R.string.txtEmpty};
        for (int i = 0; i < cases.length; i++) {
            form.newPinEdit.setText(cases[i][0]);
            form.confirmPinEdit.setText(cases[i][1]);
            form.submitText.performClick();
            assertEquals(menu.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void resetPinSendsTheCardRequestAndItsFormWithEmptyPinsSendsNothing() throws Exception {
        CardmanagementMenus menu = start(CardmanagementMenus.class);
        assertEquals(1, clickAndAwait(menu.findViewById(R.id.reqrepcardlay)));
        assertTrue(messageShown());

        AppConfig.apiResponse = lastReply();
        ResetpinatmForm form = start(ResetpinatmForm.class, new Intent(menu, ResetpinatmForm.class)
                .putExtra(StringConstants.decodeString(1281), menu.getString(R.string.ChangeResetcard)));
        assertEquals(1, form.accountSpinner.getCount());
        int before = BankServer.requests.size();
        form.submitText.performClick();
        assertEquals(menu.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void blockAndUnblockSendTheirRequestsAndTheFormsWithoutACardSendNothing() throws Exception {
        CardmanagementMenus menu = start(CardmanagementMenus.class);
        menu.findViewById(R.id.blkunblklay).performClick();
        CardblockunblockMenus blockMenu = (CardblockunblockMenus) follow(menu);
        assertEquals(1, clickAndAwait(blockMenu.blockLayout));
        assertEquals(1, clickAndAwait(blockMenu.unblockLayout));
        assertTrue(messageShown());

        AppConfig.lastResponse = lastReply();
        BlockatmForm block = start(BlockatmForm.class, new Intent(blockMenu, BlockatmForm.class)
                .putExtra(StringConstants.decodeString(1066), menu.getString(R.string.blockcard)));
        UnblockatmForm unblock = start(UnblockatmForm.class, new Intent(blockMenu, UnblockatmForm.class)
                .putExtra(StringConstants.decodeString(1071), menu.getString(R.string.unblockcard)));
        assertEquals(1, block.accountSpinner.getCount());
        assertEquals(1, unblock.accountSpinner.getCount());
        int before = BankServer.requests.size();
        block.submitText.performClick();
        assertEquals(menu.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        unblock.submitButton.performClick();
        // Two toasts in all: one from block and one from unblock.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(before, BankServer.requests.size());
        unblock.backButton.performClick();
        // Back from the unblock form opens the block/unblock menu again.
        assertEquals(CardblockunblockMenus.class.getName(), started(unblock));
    }

    @Test
    public void changeCardOnlyShowsItsMessage() throws Exception {
        CardmanagementMenus menu = start(CardmanagementMenus.class);
        int before = BankServer.requests.size();
        menu.findViewById(R.id.changecardlay).performClick();
        // Exactly one toast, with no request and no new screen.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(started(menu));
        assertEquals(before, BankServer.requests.size());
    }
}
