package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import fib.server.BankServer;
import unnamed.MessageDialog;

public class PreloginRequestsTest extends AppTestBase {

    static PreloginServices prelogin() throws Exception {
        // Build.TAGS is null for this launch; the first-run reply is then checked for an
        // IsEmulator field.
        ShadowBuild.setTags(null);
        ((ChooseLanguage) StartApp.launch()).englishButton.performClick();
        return (PreloginServices) StartApp.launch();
    }

    static MessageDialog latestMessage() {
        return (MessageDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunAsksForTheUniqueIdAndShowsTheReply() throws Exception {
        int before = BankServer.requests.size();
        prelogin();
        // Waits for the request the pre-login screen sends by itself when it opens.
        awaitReply(before);
        assertTrue(BankServer.requests.size() > before);
        MessageDialog dialog = latestMessage();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.messageView.getText().toString().contains("IsEmulator"));
    }

    @Test
    public void contactUsSendsItsRequestAndShowsTheReply() throws Exception {
        PreloginServices screen = prelogin();
        // Lets the screen's own first-run request finish, so the count below covers only the
        // contact request.
        awaitReply(BankServer.requests.size() - 1);
        int before = BankServer.requests.size();
        screen.requestType = "";
        screen.requestPreloginData();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        assertTrue(latestMessage().isShowing());
    }

    @Test
    public void contactUsShowsItsSections() throws Exception {
        ContactUs screen = start(ContactUs.class);
        assertTrue(texts(screen).contains("Phone"));
        assertTrue(((TextView) screen.findViewById(R.id.headeremail)).getText().length() > 0);
    }

    @Test
    public void withTheServerStoppedTheRequestEndsInTheAppsErrorDialog() throws Exception {
        BankServer.stop();
        try {
            PreloginServices screen = prelogin();
            // Long enough for the refused connection to fail and its error dialog to show.
            idle(1500);
            assertEquals(screen.getString(R.string.dialog_server_eng_err), latestMessage().messageView.getText().toString());
        } finally {
            BankServer.start();
        }
    }
}
