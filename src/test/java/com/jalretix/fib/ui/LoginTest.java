package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import fib.server.BankServer;
import unnamed.AppConfig;
import unnamed.FingerprintAuthCallback;
import unnamed.FingerprintAuthenticator;
import unnamed.MessageDialog;
import unnamed.ResetPinDialog;

/**
 * Log in, the home menu, log out, the MPIN step and the result screen. Every hidden string reads
 * as "" in this build, so every request key is "" and the server stand-in echoes the request back:
 * the tests follow where the app's own code takes such replies.
 */
public class LoginTest extends AppTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The screens started since the last call, in order. */
    static List<String> started() {
        List<String> names = new ArrayList<>();
        // Drains Robolectric's queue of started intents. Each call consumes them, so a later call
        // sees only screens started after it.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            // An intent with no component, such as a share chooser, is recorded by its action
            // instead of a class name.
            names.add(next.getComponent() == null ? next.getAction() : next.getComponent().getShortClassName());
        }
        return names;
    }

    /**
     * These screens look up the input method under a hidden name when they start, and the
     * connectivity service under the same name when they send: the device answers each in turn.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        answerHiddenName(Context.INPUT_METHOD_SERVICE);
        T screen = start(type, intent);
        // Both lookups use the same name, so the answer is switched only after the screen has
        // started. Setting the connectivity answer first would hand the start-up lookup the wrong
        // service.
        answerHiddenName(Context.CONNECTIVITY_SERVICE);
        return screen;
    }

    /** The app started as a user would, up to the pre-login menu (English picked). */
    static void throughPrelogin() throws Exception {
        // The pre-login flow's last request is the one whose reply matters. Waiting from size - 1
        // waits for that reply, and started() then clears the screens it opened, so each test
        // begins with an empty queue.
        PreloginRequestsTest.prelogin();
        awaitReply(BankServer.requests.size() - 1);
        started();
    }

    static LoginActivity loginForm(String user, String pin) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent(app(), LoginActivity.class));
        login.usernameText.setText(user);
        login.passwordText.setText(pin);
        shadowOf(login).setCurrentFocus(login.passwordText);
        return login;
    }

    static String latestDialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static MpinCheck mpin(String transactionType) throws Exception {
        Intent intent = new Intent(app(), MpinCheck.class);
        intent.putExtra("", transactionType);
        return open(MpinCheck.class, intent);
    }

    static void typePin(MpinCheck mpin, String... digits) {
        EditTextSetter.set(mpin, digits);
    }

    static class EditTextSetter {
        static void set(MpinCheck mpin, String[] digits) {
            android.widget.EditText[] fields = {mpin.pinField1, mpin.pinField2, mpin.pinField3, mpin.pinField4};
            // Fewer digits than fields leave the remaining fields untouched. More than four would
            // run past the array.
            for (int i = 0; i < digits.length; i++) {
                fields[i].setText(digits[i]);
            }
        }
    }

    @Test
    public void loginSendsTheRequestAndTheReplyGoesThroughTheAppsOwnHandling() throws Exception {
        LoginActivity login = loginForm("100200300", "1234");
        int before = BankServer.requests.size();
        login.loginButton.performClick();
        awaitReply(before);

        assertEquals(before + 1, BankServer.requests.size());
        // The reply carries a session id, so the login path reads its data; the account list sits
        // under a hidden key whose echo is no list, which the code answers with its error dialog.
        assertNotNull(AppConfig.sessionId);
        assertTrue(latestDialogText().contains(login.getString(R.string.dialog_server_eng_err)));
        assertTrue(started().isEmpty());
    }

    /**
     * The screen looks the fingerprint service, keystore and cipher up under hidden names, so it
     * can't start listening here: the success is driven through its callback, as the framework's
     * authenticator would.
     */
    @Test
    public void aRecognisedFingerprintClosesItsDialogAndSendsTheFingerprintLogin() throws Exception {
        LoginActivity login = loginForm("", "");
        login.fingerprintDialog = new Dialog(login);
        login.fingerprintDialog.show();
        FingerprintAuthenticator authenticator = new FingerprintAuthenticator(login);
        // Walks the screen's anonymous classes $1, $2, … until one is the fingerprint callback. If
        // a numbered class is missing first, Class.forName throws and the test fails.
        for (int i = 1; authenticator.loginFlow == null; i++) {
            Class<?> type = Class.forName(LoginActivity.class.getName() + "$" + i);
            if (FingerprintAuthCallback.class.isAssignableFrom(type)) {
                // Takes the first declared constructor and passes only the enclosing screen to it.
                authenticator.loginFlow = (FingerprintAuthCallback) type.getDeclaredConstructors()[0].newInstance(login);
            }
        }
        int before = BankServer.requests.size();
        // No AuthenticationResult is passed; the success path must not need one.
        authenticator.onAuthenticationSucceeded(null);
        awaitReply(before);

        assertFalse(login.fingerprintDialog.isShowing());
        assertEquals(before + 1, BankServer.requests.size());
        // The reply reaches the login's own handling: its status is not the hidden success value,
        // which sends the user to the forced PIN change.
        assertEquals("[.ChangeMpin]", started().toString());
    }

    @Test
    public void anEmptyFieldOrAPinThatIsNotFourDigitsGetsTheCodesMessageAndSendsNothing() throws Exception {
        LoginActivity login = loginForm("", "1234");
        int before = BankServer.requests.size();
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());

        login.usernameText.setText("100200300");
        login.passwordText.setText("");
        login.loginButton.performClick();
        assertEquals(login.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());

        login.passwordText.setText("123");
        login.loginButton.performClick();
        // Three toasts in all: the three-digit PIN is rejected on length, and its message text is
        // not pinned here.
        assertEquals(3, ShadowToast.shownToastCount());

        // Waits long enough for any request that got through to reach the server before the count
        // is compared.
        idle(300);
        assertEquals(before, BankServer.requests.size());
        assertTrue(started().isEmpty());
    }

    @Test
    public void walletLoginSendsItsFirstStepAndKeepsTheNumberAndPinForTheWalletScreens() throws Exception {
        LoginActivity login = loginForm("", "");
        login.walletRadioIcon.performClick();
        assertEquals(View.VISIBLE, login.walletLoginForm.getVisibility());
        login.mobileNumberText.setText("9647700000001");
        int before = BankServer.requests.size();
        login.walletLoginButton.performClick();
        // The wallet PIN is still empty, so this tap only toasts.
        assertEquals(login.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());

        login.walletPasswordText.setText("4321");
        login.walletLoginButton.performClick();
        awaitReply(before);
        idle(300);
        // The echo test goes out as a wallet service request. The echoed reply doesn't match the
        // hidden status value, so the login stays on its first step and sends nothing more.
        assertEquals(before + 1, BankServer.requests.size());
        // Requests are only ever appended, so index `before` is the request this tap sent.
        assertTrue(BankServer.requests.get(before).contains("\"ServiceKey\""));
        // The number and PIN are kept in AppConfig for the wallet screens that follow.
        assertEquals("9647700000001", AppConfig.appName);
        assertEquals("4321", AppConfig.appCode);
        assertTrue(started().isEmpty());

        // Switching to the mobile form, the PIN login still sends its request with the device
        // fields, and its reply goes to the PIN login's handling.
        login.mobileRadioIcon.performClick();
        login.usernameText.setText("100200300");
        login.passwordText.setText("1234");
        shadowOf(login).setCurrentFocus(login.passwordText);
        before = BankServer.requests.size();
        login.loginButton.performClick();
        awaitReply(before);
        assertTrue(BankServer.requests.get(before).contains("\"Manufacturer\""));
        assertTrue(latestDialogText().contains(login.getString(R.string.dialog_server_eng_err)));

        // The wallet form's cancel leaves the login for the pre-login menu even after the mobile
        // form was used.
        login.walletCancelButton.performClick();
        assertEquals("[.PreloginServices]", started().toString());
    }

    @Test
    public void cancelAndBackOnTheLoginFormReturnToThePreloginMenu() throws Exception {
        LoginActivity login = loginForm("", "");
        login.cancelButton.performClick();
        assertEquals("[.PreloginServices]", started().toString());
        login.onBackPressed();
        assertEquals("[.PreloginServices]", started().toString());
    }

    @Test
    public void theHomeGridHandsEachItemOnToItsAreasFirstScreen() throws Exception {
        throughPrelogin();
        HomeActivity home = start(HomeActivity.class, new Intent(app(), HomeActivity.class));
        GridView grid = home.gridView;
        assertTrue(grid.getCount() > 0);
        for (int i = 0; i < grid.getCount(); i++) {
            View item = grid.getAdapter().getView(i, null, grid);
            // The position doubles as the item id.
            grid.performItemClick(item, i, i);
            // Every item's code and every routing code read as "", so each tap matches the first
            // route: the My Account area.
            assertEquals("[.MyAccount]", started().toString());
        }
        // Back from the home grid starts no screen.
        home.onBackPressed();
        assertTrue(started().isEmpty());
    }

    @Test
    public void logoutSendsTheLogoutRequestThenTheDialogLeadsToThePreloginMenu() throws Exception {
        throughPrelogin();
        Intent intent = new Intent(app(), ResultActivity.class);
        intent.putExtra("", "");
        ResultActivity result = start(ResultActivity.class, intent);
        idle(100);
        int before = BankServer.requests.size();
        result.logoutButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());

        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clears the queue so the next check sees only what the OK button starts.
        started();
        dialog.okButton.performClick();
        assertTrue(started().contains(".PreloginServices"));

        // The home screen's logout goes through the same request.
        HomeActivity home = start(HomeActivity.class, new Intent(app(), HomeActivity.class));
        before = BankServer.requests.size();
        home.logoutButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
    }

    @Test
    public void theMpinStepSendsThePinForItsTransactionAndShowsTheReply() throws Exception {
        throughPrelogin();
        MpinCheck mpin = mpin(app().getString(R.string.Same_Bank_Account));
        assertEquals(app().getString(R.string.Same_Bank_Account), mpin.headerView.getText().toString());
        int before = BankServer.requests.size();
        typePin(mpin, "1", "2", "3", "4");
        awaitReply(before);

        assertEquals(before + 1, BankServer.requests.size());
        assertTrue(BankServer.requests.get(before).contains("\"1234\""));
        // The reply's status is the echoed PIN, not the hidden success value, so the code shows
        // the reply in its dialog instead of opening the result screen.
        assertTrue(latestDialogText().contains("1234"));
        // The first field is emptied after the reply, so the next attempt starts from a blank PIN.
        assertEquals("", mpin.pinField1.getText().toString());
    }

    @Test
    public void anMpinWithAnEmptyDigitSendsNothing() throws Exception {
        throughPrelogin();
        MpinCheck mpin = mpin(app().getString(R.string.Same_Bank_Account));
        int before = BankServer.requests.size();
        // An empty middle digit blocks sending even though the other three are filled.
        typePin(mpin, "1", "", "3", "4");
        idle(300);
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void theResultScreenShowsTheStatusAndItsOkGoesBackToTheMenuItCameFrom() throws Exception {
        throughPrelogin();
        // As MpinCheck's first success branch builds it: every extra sits under the hidden key.
        Intent intent = new Intent(app(), ResultActivity.class);
        intent.putExtra("", "");
        ResultActivity result = start(ResultActivity.class, intent);
        assertEquals(app().getString(R.string.SUCCESS), result.resultText.getText().toString());
        result.okButton.performClick();
        assertEquals("[.HomeActivity]", started().toString());

        // The same intent is reused. putExtra overwrites the value under the same key, so this
        // start sees the new transaction type and the FAILURE text.
        intent.putExtra("", app().getString(R.string.Balance_Enquiry));
        result = start(ResultActivity.class, intent);
        assertEquals(app().getString(R.string.FAILURE), result.resultText.getText().toString());
        result.okButton.performClick();
        assertEquals("[.MyAccount]", started().toString());
        // The same screen's back button leads to the pre-login menu, not to where OK went.
        result.backButton.performClick();
        assertEquals("[.PreloginServices]", started().toString());
    }

    @Test
    public void theResultScreensQrCodeIsDrawnThroughZxing() throws Exception {
        throughPrelogin();
        Intent intent = new Intent(app(), ResultActivity.class);
        intent.putExtra("", "");
        ResultActivity result = start(ResultActivity.class, intent);
        Bitmap qr = result.generateQrBitmap("FIB-0001");
        assertEquals(400, qr.getWidth());
        boolean dark = false, light = false;
        // Samples every fourth pixel along the middle row. Finding both colours shows a code was
        // drawn, not a blank or single-colour image.
        for (int x = 0; x < qr.getWidth(); x += 4) {
            int pixel = qr.getPixel(x, qr.getHeight() / 2);
            dark |= pixel == result.getResources().getColor(R.color.black);
            light |= pixel == result.getResources().getColor(R.color.white);
        }
        assertTrue(dark && light);
    }

    @Test
    public void theResultScreensShareSavesAScreenshotAndOffersIt() throws Exception {
        throughPrelogin();
        Intent intent = new Intent(app(), ResultActivity.class);
        intent.putExtra("", "");
        ResultActivity result = start(ResultActivity.class, intent);
        // The storage permissions are asked for under hidden names; the user has granted them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        started();
        result.shareButtonLayout.performClick();
        idle(100);
        // Read directly rather than through started(), which would keep only the chooser's action
        // and lose its extras.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent, which must carry the saved screenshot as its
        // stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void theFullStatementDownloadAsksTheServerAndEndsInTheCodesOwnHandling() throws Exception {
        throughPrelogin();
        Intent intent = new Intent(app(), ResultActivity.class);
        intent.putExtra("", app().getString(R.string.Full_Statement));
        ResultActivity result = start(ResultActivity.class, intent);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        started();
        int before = BankServer.requests.size();
        result.downloadButtonLayout.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // The statement type from the intent is kept on the screen for the download.
        assertEquals(app().getString(R.string.Full_Statement), result.statementType);
        // The reply holds no statement link (its marker is a hidden string): the code shows the
        // reply's error message instead of downloading.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(started().isEmpty());
    }

    @Test
    public void theDeviceResetDialogSendsItsRequestAndTheOtpScreenChecksItsField() throws Exception {
        LoginActivity login = loginForm("100200300", "1234");
        // As LoginActivity.onResponse shows it for the reset dialog type.
        ResetPinDialog reset = new ResetPinDialog(login, "Reset", login.getString(R.string.resetitle), AppConfig.typeface,
                login.getString(R.string.resetbtn), login.getString(R.string.Cancel), "100200300");
        reset.show();
        int before = BankServer.requests.size();
        // Deny only closes the dialog: no request follows, even after waiting.
        reset.denyButton.performClick();
        assertFalse(reset.isShowing());
        idle(200);
        assertEquals(before, BankServer.requests.size());

        // The same dialog object is shown again. `before` is still valid because deny sent
        // nothing.
        reset.show();
        reset.acceptButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        assertTrue(BankServer.requests.get(before).contains("100200300"));
        // The echoed reply holds no hidden status key, which the dialog reads as a timeout.
        assertTrue(latestDialogText().contains(login.getString(R.string.SERVER_TIMEOUT)));

        Intent otpIntent = new Intent(app(), LoginOTPActivity.class);
        otpIntent.putExtra("", "100200300");
        LoginOTPActivity otp = start(LoginOTPActivity.class, otpIntent);
        before = BankServer.requests.size();
        // An empty code is stopped with the empty-field toast before any request.
        otp.submitButton.performClick();
        assertEquals(otp.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        idle(200);
        assertEquals(before, BankServer.requests.size());
        otp.otpText.setText("482915");
        otp.submitButton.performClick();
        awaitReply(before);
        assertTrue(BankServer.requests.get(before).contains("482915"));
        otp.cancelButton.performClick();
        assertTrue(started().contains(".LoginActivity"));
    }

    @Test
    public void theAgreementAndDataCaptureFormsCheckTheirFieldsBeforeSending() throws Exception {
        Intent agreementIntent = new Intent(app(), UserAgreementActivity.class);
        agreementIntent.putExtra("", "Terms");
        UserAgreementActivity agreement = start(UserAgreementActivity.class, agreementIntent);
        int before = BankServer.requests.size();
        agreement.submitButton.performClick();
        // Submitting without the box ticked shows the agreement error and sends nothing.
        assertTrue(latestDialogText().contains(agreement.getString(R.string.USERAGREEACCEPTERR)));
        assertEquals(before, BankServer.requests.size());
        agreement.agreeCheckBox.setChecked(true);
        agreement.submitButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());

        throughPrelogin();
        DataCaptureActivity capture = start(DataCaptureActivity.class, new Intent(app(), DataCaptureActivity.class));
        before = BankServer.requests.size();
        capture.submitButton.performClick();
        assertEquals(capture.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        capture.nationalIdInput.setText("1234567890");
        // A non-empty address that fails the pattern is rejected before sending.
        capture.emailInput.setText("not an address");
        capture.submitButton.performClick();
        // The address pattern is a hidden string; "" matches no non-empty address.
        assertEquals(capture.getString(R.string.Please_enter_your_valid_email_address), ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals(before, BankServer.requests.size());
        // An empty email is let through: with the national id filled, the form sends.
        capture.emailInput.setText("");
        capture.submitButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        capture.cancelButton.performClick();
        assertTrue(started().contains(".HomeActivity"));

        // The confirmation step, as DataCaptureActivity opens it with the server's message.
        Intent confirmIntent = new Intent(app(), DatacaptureconfimActivity.class);
        confirmIntent.putExtra("", "Confirm your details");
        DatacaptureconfimActivity confirm = start(DatacaptureconfimActivity.class, confirmIntent);
        // The extra's text appears on the continue button.
        assertEquals("Confirm your details", confirm.continueButton.getText().toString());
        before = BankServer.requests.size();
        confirm.submitButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        confirm.cancelButton.performClick();
        assertTrue(started().contains(".HomeActivity"));
    }
}
