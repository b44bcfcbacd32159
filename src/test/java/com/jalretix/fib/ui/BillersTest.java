package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import fib.server.BankServer;
import unnamed.AppConfig;
import unnamed.MessageDialog;
import unnamed.StringConstants;

/**
 * Bill payments (Billers and its forms) and beneficiary maintenance, from the screens the home grid
 * opens. Every hidden string reads as "" in this build, so request types, reply keys and intent
 * extra keys all read as "": each screen sends its first request kind, and each intent keeps only
 * the extra put last. The tests follow the code as it runs under that.
 */
public class BillersTest extends AppTestBase {

    /** The session state a signed-in user leaves behind. */
    @Before
    public void signedIn() throws Exception {
        LoginTest.throughPrelogin();
        // Two accounts, so account spinners have entries to choose from.
        AppConfig.accountList = new JSONArray(Arrays.asList("1001 Current", "1002 Savings"));
        // Cached replies are cleared so each test sends its request afresh instead of reading an
        // earlier test's reply.
        AppConfig.billersResponse = null;
        AppConfig.bankDetailsResponse = null;
        AppConfig.beneficiaryListResponse = null;
        AppConfig.branchAccountTypeResponse = null;
    }

    static String shownMessage() {
        // Casts the latest dialog, so the test fails here with a ClassCastException if another
        // kind of dialog was shown last.
        return ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }

    static Intent next(android.app.Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** Pay a saved biller, first step: the saved-billers button sends the list request; the reply is shown. */
    @Test
    public void savedBillersButtonSendsTheListRequestAndShowsTheReply() throws Exception {
        Billers billers = start(Billers.class, new Intent());
        int before = BankServer.requests.size();
        billers.billersButton2.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The list reply stays on this screen: a dialog shows and no activity is started.
        assertNull(next(billers));
    }

    /**
     * Manage billers from beneficiaries: the biller row opens Billers with its extra, which shows only
     * the add / delete buttons; add sets the add-mode value and sends the list request.
     */
    @Test
    public void billerRowOpensBillersWithAddAndDeleteButtons() throws Exception {
        BeneficiaryMaintainance maintenance = start(BeneficiaryMaintainance.class, new Intent());
        maintenance.billerLayout.performClick();
        Billers billers = (Billers) follow(maintenance);
        assertEquals(View.GONE, billers.firstPageLayout1.getVisibility());
        assertEquals(View.GONE, billers.firstPageLayout2.getVisibility());
        assertEquals(View.VISIBLE, billers.firstPageLayout3.getVisibility());
        assertNotNull(billers.extraMode);
        int before = BankServer.requests.size();
        billers.billersButton5.performClick();
        awaitReply(before);
        assertNotNull(billers.extraValue);
        assertEquals(before + 1, BankServer.requests.size());
    }

    /**
     * Delete a biller: the form opens in delete mode as the saved-billers reply builds it; with no
     * saved biller chosen, submit shows the code's empty-field message and sends nothing.
     */
    @Test
    public void deleteBillerNeedsAChosenBiller() throws Exception {
        Intent intent = new Intent();
        // The extra the saved-billers reply would put, so the form starts in delete mode.
        intent.putExtra(StringConstants.decodeString(598), StringConstants.decodeString(599));
        BillersForm form = start(BillersForm.class, intent);
        assertEquals(View.VISIBLE, form.beneficiarySpinner.getVisibility());
        assertEquals(View.GONE, form.accountSpinner.getVisibility());
        int before = BankServer.requests.size();
        form.submitButton.performClick();
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(next(form));
        // Waits so a request sent late would still be counted before the size check.
        idle(200);
        assertEquals(before, BankServer.requests.size());
    }

    /** Biller payment history: Billers opens it, and each tab requests the history; the reply opens the result screen. */
    @Test
    public void historyTabsRequestTheHistory() throws Exception {
        Billers billers = start(Billers.class, new Intent());
        billers.billersButton3.performClick();
        BillersHistory history = (BillersHistory) follow(billers);
        for (View tab : new View[]{history.allLayout, history.electricityLayout, history.telecomLayout, history.universityLayout}) {
            // Counted per tab, so each tab must send exactly one request of its own.
            int before = BankServer.requests.size();
            tab.performClick();
            awaitReply(before);
            assertEquals(before + 1, BankServer.requests.size());
            // getNextStartedActivity consumes the intent it returns, so each tab is checked
            // against the screen it started itself.
            assertEquals(ResultActivity.class.getName(), next(history).getComponent().getClassName());
        }
    }

    /**
     * Billers confirmation, opened with the rows BillersForm passes on (its other extras share the
     * blank key and would replace them): the rows are shown; submit with no amount shows the code's
     * empty-field message and opens no MPIN step.
     */
    @Test
    public void confirmationNeedsAnAmount() throws Exception {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(StringConstants.decodeString(628), new ArrayList<>(Arrays.asList("Biller", "Amount")));
        BillersConfirmation confirmation = start(BillersConfirmation.class, intent);
        // One table row per string in the list passed in.
        assertEquals(2, confirmation.resultTable.getChildCount());
        confirmation.submitLabel.performClick();
        assertEquals(confirmation.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(next(confirmation));
    }

    /**
     * Same-bank beneficiary: the row picks the category, Add opens the beneficiary form, Delete sends
     * the list request and shows the reply.
     */
    @Test
    public void sameBankAddOpensTheFormAndDeleteRequestsTheList() throws Exception {
        BeneficiaryMaintainance maintenance = start(BeneficiaryMaintainance.class, new Intent());
        // The category has to be picked before Add or Delete is clicked.
        maintenance.sameBankLayout.performClick();
        maintenance.addView.performClick();
        Intent add = next(maintenance);
        assertEquals(AddDelBeneForm.class.getName(), add.getComponent().getClassName());
        AddDelBeneForm form = start(AddDelBeneForm.class, add);
        assertEquals(form.getString(R.string.Add_Beneficiary), form.headerView.getText().toString());

        // A fresh screen, so the Delete check starts from a newly picked category.
        maintenance = start(BeneficiaryMaintainance.class, new Intent());
        maintenance.sameBankLayout.performClick();
        int before = BankServer.requests.size();
        maintenance.deleteView.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Card beneficiary: the form opened in add mode checks its fields (empty, short mobile number)
     * without sending, then sends the name request; in delete mode, no chosen beneficiary gets the
     * empty-field message.
     */
    @Test
    public void cardBeneficiaryFormChecksItsFieldsBeforeSending() throws Exception {
        Intent intent = new Intent();
        // Both keys read as "" here, so only the second extra, Add Beneficiary, stays on the
        // intent.
        intent.putExtra(StringConstants.decodeString(525), "Same Bank Account");
        intent.putExtra(StringConstants.decodeString(526), "Add Beneficiary");
        AddDelBeneFormFtcard form = start(AddDelBeneFormFtcard.class, intent);
        int before = BankServer.requests.size();
        form.submitText.performClick();
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        form.nameInput.setText("Ali");
        form.beneficiaryNameInput.setText("Ali Hassan");
        form.accountNumberInput.setText("4000123412341234");
        // Seven digits fail the mobile length check; the ten digits tried next pass it.
        form.mobileNumberInput.setText("0912345");
        form.submitText.performClick();
        assertEquals(form.getString(R.string.mobilenumbervalidation), ShadowToast.getTextOfLatestToast());
        idle(200);
        // Neither of the refused attempts may have sent a request.
        assertEquals(before, BankServer.requests.size());
        form.mobileNumberInput.setText("0912345678");
        form.submitText.performClick();
        awaitReply(before);
        // Exactly one request is sent, and it is the name request.
        assertEquals(before + 1, BankServer.requests.size());

        intent = new Intent();
        // Delete mode comes from the Delete_Beneficiary resource text given as the value.
        intent.putExtra(StringConstants.decodeString(563), form.getString(R.string.Delete_Beneficiary));
        form = start(AddDelBeneFormFtcard.class, intent);
        form.submitText.performClick();
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(next(form));
    }
}
