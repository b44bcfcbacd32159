package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.MessageDialog;

public class StartTest extends AppTestBase {

    @Test
    public void firstStartPicksTheLanguageThenOpensPreloginServices() throws Exception {
        ShadowBuild.setTags(null);
        Activity first = StartApp.launch();
        assertTrue(first instanceof ChooseLanguage);
        ((ChooseLanguage) first).englishButton.performClick();
        Activity next = follow(first);
        assertTrue(next instanceof PreloginServices);
        // The pre-login grid must have exactly 9 tiles; adding or removing a service fails this.
        assertEquals(9, ((PreloginServices) next).preloginGrid.getAdapter().getCount());
        // The language screen must finish itself once a language is picked.
        assertTrue(first.isFinishing());
    }

    @Test
    public void savedLanguageGoesStraightToPreloginServices() throws Exception {
        ShadowBuild.setTags(null);
        ((ChooseLanguage) StartApp.launch()).arabicButton.performClick();
        assertTrue(StartApp.launch() instanceof PreloginServices);
    }

    @Test
    public void compromisedDeviceStaysOnTheSplashWithADialog() throws Exception {
        // The "test-keys" build tag is what this test treats as a compromised device.
        ShadowBuild.setTags("test-keys");
        SplashScreen splash = start(SplashScreen.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing started, a MessageDialog shown and the splash not finishing: the app stays on
        // the splash.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        assertFalse(splash.isFinishing());
    }
}
