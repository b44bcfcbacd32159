package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fib.server.BankServer;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.MessageDialog;

public class ProfileTest extends AppTestBase {

    @Before
    public void signedIn() throws Exception {
        // Every test here starts signed in.
        LoginTest.throughPrelogin();
    }

    static ChangeMpin openChangeMpin() throws Exception {
        MyProfile profile = start(MyProfile.class);
        profile.changeMpinLayout.performClick();
        return (ChangeMpin) follow(profile);
    }

    @Test
    public void changeMpinRefusesMismatchedNewPinsAndSendsMatchingOnes() throws Exception {
        ChangeMpin screen = openChangeMpin();
        assertEquals(screen.getString(R.string.Change_Mpin), screen.headerlbl.getText().toString());
        screen.editTextCurrentMPin.setText("1234");
        screen.editTextNewMPin.setText("5678");
        // The confirmation differs from the new PIN in its last digit only.
        screen.editTextConfirmNewMPin.setText("5679");
        int before = BankServer.requests.size();
        screen.headerlblsubmit.performClick();
        // Lets any request that had been started arrive before the count is compared.
        idle(100);
        assertEquals(screen.getString(R.string.mpinconfirm), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BankServer.requests.size());

        screen.editTextConfirmNewMPin.setText("5678");
        screen.headerlblsubmit.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // The new PIN's digits appear in the request body.
        assertTrue(BankServer.requests.get(before).contains("5678"));
    }

    @Test
    public void changeTpinOpensTheTpinFormWithFourDigitFields() throws Exception {
        MyProfile profile = start(MyProfile.class);
        profile.changeTpinLayout.performClick();
        ChangeMpin screen = (ChangeMpin) follow(profile);
        // The session's app mode and the mode the form checks both read as "": the form takes the
        // MPIN title and hides back and cancel, as it does for that mode.
        assertEquals(screen.getString(R.string.Change_Mpin), screen.headerlbl.getText().toString());
        assertEquals(View.GONE, screen.btnBack.getVisibility());
        screen.editTextCurrentMPin.setText("123456");
        // The field keeps only four characters: six typed, "1234" kept.
        assertEquals("1234", screen.editTextCurrentMPin.getText().toString());
    }

    @Test
    public void languageChangeIsKeptAndGoesHome() throws Exception {
        MyProfile profile = start(MyProfile.class);
        profile.changeLanguageLayout.performClick();
        ChangeLanguage screen = (ChangeLanguage) follow(profile);
        screen.languageLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.lang)).performClick();

        // Picking a language closes the dialog.
        assertFalse(dialog.isShowing());
        // Arabic is offered while the app is in another language; its hidden code reads as "".
        assertEquals("", AppConfig.language);
        assertTrue(screen.prefs.contains(""));
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen starts Home and finishes itself.
        assertTrue(screen.isFinishing());
    }

    static SharedPreferences fingerprintPrefs() {
        // The same preferences file the screen reads, named by AppCrypto.keyW.
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
    }

    @Test
    public void turningFingerprintLoginOffSendsItsRequestAndKeepsTheStateUntilTheReplyAccepts() throws Exception {
        // commit writes synchronously, so the screen reads true when it starts.
        fingerprintPrefs().edit().putBoolean("isFPEnb", true).commit();
        FingerprintMenuActivity screen = start(FingerprintMenuActivity.class);
        assertTrue(screen.fingerprintSwitch.isChecked());
        // Turned off before submitting, so the submit has a change to send.
        screen.fingerprintSwitch.performClick();
        int before = BankServer.requests.size();
        screen.submitText.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // Turning the switch off is sent as "N".
        assertTrue(BankServer.requests.get(before).contains("\"isFPEnb\":\"N\""));
        // The echoed reply's message holds no Status, which the screen reads as a server error.
        assertTrue(fingerprintPrefs().getBoolean("isFPEnb", false));
        assertEquals(screen.getString(R.string.dialog_server_eng_err), ((MessageDialog) ShadowDialog.getLatestDialog()).messageView.getText().toString());
    }

    @Test
    public void fingerprintSubmitWithoutAChangeSaysSoAndSendsNothing() throws Exception {
        fingerprintPrefs().edit().putBoolean("isFPEnb", true).commit();
        FingerprintMenuActivity enabled = start(FingerprintMenuActivity.class);
        int before = BankServer.requests.size();
        enabled.submitText.performClick();
        // Submitting with the switch unchanged only shows a toast.
        assertEquals(enabled.getString(R.string.fpAlreEnb), ShadowToast.getTextOfLatestToast());

        fingerprintPrefs().edit().putBoolean("isFPEnb", false).commit();
        FingerprintMenuActivity disabled = start(FingerprintMenuActivity.class);
        disabled.submitText.performClick();
        assertEquals(disabled.getString(R.string.fpAlreDisb), ShadowToast.getTextOfLatestToast());
        // Lets any request from either screen arrive before the count is compared.
        idle(100);
        assertEquals(before, BankServer.requests.size());
    }

    @Test
    public void notificationShowsItsMessageAndDismissOpensTheApp() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("", "Your new card is ready");
        NotificationActivity screen = start(NotificationActivity.class, intent);
        // The screen shows the message passed in the extra.
        assertEquals("Your new card is ready", screen.message.getText().toString());
        screen.findViewById(R.id.dismiss).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PreloginServices.class.getName(), next.getComponent().getClassName());
        // Dismiss starts the pre-login screen and finishes the notification.
        assertTrue(screen.isFinishing());
    }
}
