package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fib.server.BankServer;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.MessageDialog;

/**
 * My Account: balance, mini statement, full statement, cheque book, stop cheque and
 * cheque status, through the server stand-in. Every hidden string reads as "", so the replies'
 * status fields never match the success value and several jobs stop where the code's own handling
 * leaves them; each test asserts that place.
 */
public class MyAccountTest extends AppTestBase {

    /** What the log-in reply leaves behind for the account screens. */
    @Before
    public void loggedIn() throws Exception {
        LoginTest.throughPrelogin();
        // A single account, so every account spinner has the prompt at 0 and this account at 1.
        AppConfig.accountList = new JSONArray().put("1001-Current");
    }

    /**
     * getNextStartedActivity consumes the intent it returns. A second call sees the next start, or
     * null.
     */
    static void assertOpened(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(type.getName(), next.getComponent().getClassName());
    }

    /** Clicks a row and lets its one request be answered. */
    static void clickAndAwait(Activity screen, int id) throws Exception {
        int before = BankServer.requests.size();
        screen.findViewById(id).performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
    }

    /** The stand-in's reply to the request the app sent last. */
    static String replyToLastRequest() {
        // Posts the last request again and returns that reply, so a later screen can be given the
        // same reply the first one got.
        return ApiRequestTask.post(BankServer.requests.get(BankServer.requests.size() - 1));
    }

    static String latestMessage() {
        // The cast fails if the latest dialog is not a MessageDialog.
        return ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }

    @Test
    public void balanceEnquiry() throws Exception {
        MyAccount menu = start(MyAccount.class);
        clickAndAwait(menu, R.id.txtvewbalanceenquiry);
        BalanceEnquiry enquiry = (BalanceEnquiry) follow(menu);
        assertEquals(enquiry.getString(R.string.Balance_Enquiry), enquiry.enquiryType);
        // Index 1 is the only account; index 0 is the prompt.
        enquiry.accountSpinner.setSelection(1, false);
        clickAndAwait(enquiry, R.id.txtvewsubmit);
        assertOpened(enquiry, ResultActivity.class);
    }

    @Test
    public void anEnquiryWithNoAccountChosenSendsNothing() throws Exception {
        MyAccount menu = start(MyAccount.class);
        clickAndAwait(menu, R.id.txtvewministmt);
        BalanceEnquiry enquiry = (BalanceEnquiry) follow(menu);
        int before = BankServer.requests.size();
        // The spinner is left on the prompt, so the empty check must stop the submit before any
        // request.
        enquiry.txtvewsubmit.performClick();
        idle(200);
        assertEquals(enquiry.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BankServer.requests.size());
        // Neither a request nor a new screen: the toast is the only outcome.
        assertNull(shadowOf(enquiry).getNextStartedActivity());
    }

    @Test
    public void miniStatement() throws Exception {
        MyAccount menu = start(MyAccount.class);
        clickAndAwait(menu, R.id.txtvewministmt);
        BalanceEnquiry enquiry = (BalanceEnquiry) follow(menu);
        assertEquals(enquiry.getString(R.string.Mini_Statement), enquiry.enquiryType);
        enquiry.accountSpinner.setSelection(1, false);
        clickAndAwait(enquiry, R.id.txtvewsubmit);
        // The reply's status is not the (hidden) success value, so it goes to the result screen
        // instead of the rows.
        assertOpened(enquiry, ResultActivity.class);
    }

    @Test
    public void fullStatementAsksForTheDurationsAndStaysOnTheMenu() throws Exception {
        MyAccount menu = start(MyAccount.class);
        clickAndAwait(menu, R.id.txtvewfullstmt);
        // The reply does not lead to a new screen; the test stays on the menu.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void chequeBookWithoutBranchOrLeavesIsRefused() throws Exception {
        MyAccount menu = start(MyAccount.class);
        clickAndAwait(menu, R.id.txtvewrequest);
        assertNull(shadowOf(menu).getNextStartedActivity());
        // Request opened as MyAccount opens it on a good reply, with the stand-in's reply kept where
        // ChequeRequest reads its branches and leaves.
        AppConfig.lastResponse = replyToLastRequest();
        Request cheques = start(Request.class);
        cheques.bookRequestText.performClick();
        ChequeRequest form = (ChequeRequest) follow(cheques);
        assertEquals(form.getString(R.string.Cheque_Book_Request), form.requestType);
        // Only one entry, so no branch can be chosen and the submit below fails the empty check.
        assertEquals(1, form.spinnerBranch.getCount());
        form.spinnerAccount.setSelection(1, false);
        int before = BankServer.requests.size();
        form.headerlblsubmit.performClick();
        // The check runs within the click itself; no idle is needed before reading the toast.
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void stopChequeAsksForTheReasonsAndShowsTheReply() throws Exception {
        Request cheques = start(Request.class);
        clickAndAwait(cheques, R.id.txtvewstopcheque);
        assertNull(shadowOf(cheques).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(latestMessage().length() > 0);
    }

    @Test
    public void chequeStatusChecksTheChequeNumberBeforeSending() throws Exception {
        Request cheques = start(Request.class);
        cheques.chequeStatusText.performClick();
        ChequeRequest form = (ChequeRequest) follow(cheques);
        assertEquals(form.getString(R.string.Cheque_Status), form.requestType);
        int before = BankServer.requests.size();
        // First submit with no account, second with an account but no number. Both stop at the
        // empty check.
        form.headerlblsubmit.performClick();
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        form.spinnerAccount.setSelection(1, false);
        form.headerlblsubmit.performClick();
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        // The number must not start with the (hidden) prefix; "" starts every number.
        form.edittextChequeNumber.setText("123456");
        // A six-digit number now passes the empty check and reaches the number check, which
        // refuses it.
        form.headerlblsubmit.performClick();
        assertEquals(form.getString(R.string.numbervalidation), ShadowToast.getTextOfLatestToast());
        // Lets any request that had been started reach the server before the count is compared.
        idle(200);
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void logoutFromTheMenuSendsItsRequest() throws Exception {
        MyAccount menu = start(MyAccount.class);
        // clickAndAwait asserts that exactly one request was sent.
        clickAndAwait(menu, R.id.logout);
    }
}
