package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.jalretix.fib.gmppui.GMPPChangeLanguage;
import com.jalretix.fib.gmppui.GMPPChangeMpin;
import com.jalretix.fib.gmppui.GMPPForceChangeMpin;
import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPHomeActivity;
import com.jalretix.fib.gmppui.GMPPMyAccount;
import com.jalretix.fib.gmppui.GMPPTransferForm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fib.server.BankServer;
import unnamed.AppConfig;
import unnamed.MessageDialog;

/**
 * The wallet screens, after the pre-login path. The wallet login's step names and its reply's
 * status key are hidden strings, so no reply moves the login past its first step (LoginTest): each
 * test opens its screen the way the wallet reply branches and the wallet home do.
 */
public class WalletTest extends AppTestBase {

    @Before
    public void walletSession() throws Exception {
        LoginTest.throughPrelogin();
    }

    /**
     * Unlike TransferTest.send, this always waits for a reply, even for clicks that are expected
     * to send nothing (the 0 cases below).
     */
    static int clickAndAwait(View view) throws InterruptedException {
        int before = BankServer.requests.size();
        view.performClick();
        awaitReply(before);
        return BankServer.requests.size() - before;
    }

    static String latestDialogText() {
        // The cast fails the test if the latest dialog is not a MessageDialog.
        return ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString();
    }

    @Test
    public void walletHomeShowsItsThreeServicesAndLogsOutLocally() {
        GMPPHomeActivity home = start(GMPPHomeActivity.class);
        assertEquals(3, home.gridView.getAdapter().getCount());
        int before = BankServer.requests.size();
        home.logoutButton.performClick();
        assertEquals(home.getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), latestDialogText());
        // Logout is local: it shows a thank-you dialog and sends no request.
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void balanceAndMiniStatementAskForTheServiceKey() throws Exception {
        GMPPMyAccount account = start(GMPPMyAccount.class);
        assertEquals(1, clickAndAwait(account.balanceEnquiryText));
        // The stand-in's reply carries no wallet status, so the code shows its own server error.
        assertEquals(account.getString(R.string.dialog_server_eng_err), latestDialogText());
        assertEquals(1, clickAndAwait(account.miniStatementText));
    }

    @Test
    public void changeMpinChecksThePinsBeforeSending() throws Exception {
        GMPPChangeMpin screen = start(GMPPChangeMpin.class);
        screen.currentMpinField.setText("1111");
        screen.newMpinField.setText("2222");
        screen.confirmMpinField.setText("3333");
        // The new PIN and its confirmation differ, so the mpinconfirm toast shows and nothing is
        // sent.
        assertEquals(0, clickAndAwait(screen.submitButton));
        assertEquals(screen.getString(R.string.mpinconfirm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forcedMpinChangeSendsOnlyAValidNewPin() throws Exception {
        GMPPForceChangeMpin screen = start(GMPPForceChangeMpin.class);
        screen.currentMpinField.setText("1111");
        screen.newMpinField.setText("1111");
        screen.confirmMpinField.setText("1111");
        // A new PIN equal to the current one is refused with oldpin.
        assertEquals(0, clickAndAwait(screen.submitButton));
        assertEquals(screen.getString(R.string.oldpin), ShadowToast.getTextOfLatestToast());
        screen.newMpinField.setText("22");
        screen.confirmMpinField.setText("22");
        // "22" differs from the current PIN and matches its confirmation, so only the length check
        // (MPinvalidation) can refuse it.
        assertEquals(0, clickAndAwait(screen.submitButton));
        assertEquals(screen.getString(R.string.MPinvalidation), ShadowToast.getTextOfLatestToast());

        screen.logoutButton.performClick();
        MessageDialog logout = (MessageDialog) ShadowDialog.getLatestDialog();
        // OK on the logout dialog must close it.
        logout.okButton.performClick();
        assertFalse(logout.isShowing());
    }

    @Test
    public void walletToAccountAsksForTheBanksAndTheFormNeedsItsFields() throws Exception {
        GMPPFundTransfer transfer = start(GMPPFundTransfer.class);
        assertEquals(1, clickAndAwait(transfer.walletToAccountText));
        // A wallet service request carries the language and the device the pre-login screen read.
        String sent = BankServer.requests.get(BankServer.requests.size() - 1);
        // The request is the assertion message, so a failure prints what was sent.
        assertTrue(sent, sent.contains("\"LangCode\":\"" + AppConfig.languageCode + "\""));
        assertTrue(sent, sent.contains("\"Manufacturer\":\"" + Build.MANUFACTURER + "\""));
        assertEquals(transfer.getString(R.string.dialog_server_eng_err), latestDialogText());
        assertEquals(1, clickAndAwait(transfer.accountToWalletText));

        GMPPTransferForm form = start(GMPPTransferForm.class,
                new android.content.Intent().putExtra("fundtransfer", transfer.getString(R.string.Wallet_To_Account)));
        assertEquals(0, clickAndAwait(form.submitText));
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        form.accountNumberEdit.setText("0011223344");
        form.amountEdit.setText("10");
        // With an account number and an amount of 10, the form sends one request.
        assertEquals(1, clickAndAwait(form.submitText));
    }

    @Test
    public void walletLanguageSwitchesAndGoesHome() {
        GMPPChangeLanguage screen = start(GMPPChangeLanguage.class);
        screen.languageLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.lang)).performClick();
        // Tapping the language entry switches to "ar_SA" and starts the wallet home.
        assertEquals("ar_SA", AppConfig.languageCode);
        assertEquals(GMPPHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
