package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import com.jalretix.fib.ui.ftsamebank.withoutbenf.SameBankFtWihoutBeneficiaryMainForm;
import com.jalretix.fib.ui.ftsamebank.withoutbenf.SamebankOnceoffActivity;

import fib.server.BankServer;
import unnamed.AccountList;
import unnamed.AppConfig;

/**
 * Fund transfer jobs, from the FundTransfer menu as the home grid opens it. Every hidden string
 * reads as "" in this build: the forms' amount pattern then refuses every keystroke, so no transfer
 * gets past its form to the MPIN step; the tests follow each job as far as the code takes it.
 */
public class TransferTest extends AppTestBase {

    /**
     * Set before the login path runs, because the forms build their account lists from
     * AppConfig.accountList.
     */
    @Before
    public void loggedIn() throws Exception {
        // What the login reply leaves behind: the customer's accounts, "number|name" each.
        AppConfig.accountList = new JSONArray().put("12|A").put("34|B");
        LoginTest.throughPrelogin();
    }

    static FundTransfer menu() {
        return start(FundTransfer.class, new Intent());
    }

    /**
     * Clicks the row and returns the screen that the click started.
     */
    static Activity row(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return follow(screen);
    }

    /** Clicks and returns how many requests the click sent, once their replies are handled. */
    static int send(Activity screen, int id) throws Exception {
        int before = BankServer.requests.size();
        screen.findViewById(id).performClick();
        // Gives the click time to reach the server before counting. awaitReply is called only when
        // something was sent, so a refused click does not wait. The count includes any follow-up
        // requests sent while the reply was handled.
        idle(300);
        if (BankServer.requests.size() > before) {
            awaitReply(before);
        }
        return BankServer.requests.size() - before;
    }

    static void choose(Spinner spinner, int position) throws Exception {
        // Passing false means no animation. The idle lets the selection listener run, since tests
        // read the lists it rebuilds.
        spinner.setSelection(position, false);
        idle(100);
    }

    /**
     * A refusal here means three things: no request sent, the given message as the latest toast,
     * and no activity started.
     */
    static void assertRefused(Activity form, int submit, int message) throws Exception {
        assertEquals(0, send(form, submit));
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void ownAccountsFormListsTheAccountsAndSendsNothingWithoutAnAmount() throws Exception {
        TransferForm form = (TransferForm) row(menu(), R.id.ownaccount);
        assertEquals(form.getString(R.string.Own_Account), form.headerView.getText().toString());
        // Two accounts give three source entries, one more than the accounts. This is why
        // choose(..., 1) and not 0 picks an account.
        assertEquals(3, form.sourceNames.size());
        choose(form.accountSpinner, 1);
        // The chosen source is dropped from the destination list.
        assertEquals(2, form.toNames.size());
        assertFalse(form.toNames.contains(form.sourceNames.get(1)));
        choose(form.toAccountSpinner, 1);
        form.amountField.setText("100");
        // setText goes through the same input filter as typing, so the amount stays empty and
        // submit is refused for emptiness.
        assertEquals("", form.amountField.getText().toString());
        assertRefused(form, R.id.txtvewsubmit, R.string.txtEmpty);
    }

    @Test
    public void savedBeneficiaryRowsAskTheServerForTheList() throws Exception {
        FundTransfer menu = menu();
        // One request for the beneficiary list, and its reply is shown in a dialog.
        assertEquals(1, send(menu, R.id.beneficiary));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SameBankAccount sameBank = (SameBankAccount) row(menu(), R.id.otheraccount);
        assertEquals(1, send(sameBank, R.id.beneficiary));
        // Asking for the list does not close the same-bank screen.
        assertFalse(sameBank.isFinishing());
    }

    @Test
    public void sameBankWithoutBeneficiaryLooksTheAccountUp() throws Exception {
        SameBankAccount sameBank = (SameBankAccount) row(menu(), R.id.otheraccount);
        SameBankFtWihoutBeneficiaryMainForm form = (SameBankFtWihoutBeneficiaryMainForm) row(sameBank, R.id.nobene);
        assertRefused(form, R.id.submitBtn, R.string.txtEmpty);
        choose(form.sourceAccountSpinner, 1);
        form.accountInput.setText("123456");
        // At least one request; the exact count is not pinned, only that the lookup ends in
        // ResultActivity.
        assertTrue(send(form, R.id.submitBtn) > 0);
        assertEquals(ResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // A CIF lookup's accounts fill the to-account list, number then name in each entry (the
        // separator reads as "" here, so "ab" is number "a", name "b"); a chosen row is sent by number.
        AccountList found = new AccountList();
        found.add("ab");
        form.populateToAccounts(found);
        choose(form.toAccountSpinner, 1);
        assertEquals("a", form.selectedToAccount);
    }

    @Test
    public void onceOffTransferRefusesAShortAccountAndLooksUpALongOne() throws Exception {
        SamebankOnceoffActivity form = start(SamebankOnceoffActivity.class, new Intent());
        assertRefused(form, R.id.submitBtn, R.string.txtEmpty);
        choose(form.sourceSpinner, 1);
        form.toAccountInput.setText("1234");
        assertRefused(form, R.id.submitBtn, R.string.accorciferr);
        form.toAccountInput.setText("123456");
        assertEquals(1, send(form, R.id.submitBtn));
    }

    @Test
    public void mobileNumberFormAsksForTheNumber() throws Exception {
        TransferForm form = (TransferForm) row(menu(), R.id.ftmobile);
        assertEquals(form.getString(R.string.Mobibank), form.transferTitle);
        assertEquals(View.VISIBLE, form.mobileField.getVisibility());
        assertEquals(View.GONE, form.toAccountSpinner.getVisibility());
        choose(form.accountSpinner, 1);
        form.mobileField.setText("0501234567");
        // Even with a mobile number entered, the empty amount still refuses the transfer.
        assertRefused(form, R.id.txtvewsubmit, R.string.txtEmpty);
    }

    @Test
    public void fundsToSavedCardAsksForTheCardBeneficiaries() throws Exception {
        FundsToCardmenu cards = (FundsToCardmenu) row(menu(), R.id.fttocard);
        assertEquals(1, send(cards, R.id.withbene));
    }

    @Test
    public void fundsToNewCardLooksTheCardUp() throws Exception {
        FundsToCardmenu cards = (FundsToCardmenu) row(menu(), R.id.fttocard);
        FttocardWihoutBeneficiaryMainForm form = (FttocardWihoutBeneficiaryMainForm) row(cards, R.id.withoutbene);
        assertRefused(form, R.id.submitBtn, R.string.txtEmpty);
        choose(form.sourceAccountSpinner, 1);
        form.toAccountInput.setText("4111111111111111");
        assertEquals(1, send(form, R.id.submitBtn));
        assertEquals(ResultActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void accountToWalletFetchesTheKeyAndTakesAnExpiryDate() throws Exception {
        // The echo test's reply is shown; its key request follows only on the reply the code
        // expects.
        assertEquals(1, send(menu(), R.id.wallettoacc));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        Intent intent = new Intent();
        intent.putExtra("", RuntimeEnvironment.getApplication().getString(R.string.Account_To_Wallet));
        AccountToWallet form = start(AccountToWallet.class, intent);
        form.findViewById(R.id.expirydatepic).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        TableLayout months = picker.findViewById(R.id.tableLayout);
        // The picker shows one table row per month.
        assertEquals(12, months.getChildCount());
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Next moves the picker one year on, which is why the title must start with year + 1. The
        // year is read before this click.
        picker.findViewById(R.id.Next).performClick();
        // Rows are zero-based, so index 2 is March.
        TableRow march = (TableRow) months.getChildAt(2);
        march.performClick();
        picker.findViewById(R.id.okBtn).performClick();
        assertFalse(picker.isShowing());
        String title = ((TextView) picker.findViewById(R.id.title)).getText().toString();
        // OK closes the picker and copies its title into the expiry field.
        assertEquals(title, form.expiryDateField.getText().toString());
        assertTrue(title.startsWith(String.valueOf(year + 1)));
        assertRefused(form, R.id.txtvewsubmit, R.string.txtEmpty);

        // The logout's reply reads as a success here; its progress dialog closes.
        assertEquals(1, send(form, R.id.logout));
        assertFalse(form.request.progressDialog.isShowing());
    }

    @Test
    public void standingOrdersAskTheServerAndTheFormWantsAChoice() throws Exception {
        StandingOrder orders = (StandingOrder) row(menu(), R.id.standingorder);
        assertEquals(1, send(orders, R.id.txtadd));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Deleting a standing order also sends one request.
        assertEquals(1, send(orders, R.id.txtdel));

        Intent intent = new Intent();
        // The title extra opens the form in its delete mode.
        intent.putExtra("", orders.getString(R.string.Delete_Standing_Order));
        AddDelStandingOrder form = start(AddDelStandingOrder.class, intent);
        assertRefused(form, R.id.txtvewsubmit, R.string.txtEmpty);
        form.findViewById(R.id.txtvewcancel).performClick();
        // Cancel returns to the StandingOrder menu.
        assertEquals(StandingOrder.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuBackGoesHomeAndLogoutAsksTheServer() throws Exception {
        FundTransfer menu = menu();
        menu.findViewById(R.id.back).performClick();
        // Back starts HomeActivity rather than only finishing the menu.
        assertEquals(HomeActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, send(menu(), R.id.logout));
    }
}
