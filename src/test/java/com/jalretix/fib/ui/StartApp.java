package com.jalretix.fib.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: launches the app's launcher activity as the device would, lets the splash timer run,
 * and prints each screen it lands on. The device stand-in reports no build tags. On the first run
 * the language is picked (English); then the app is started again with the language saved.
 */
public class StartApp extends AppTestBase {

    /**
     * Starts whatever activity the manifest names as the launcher, so a change of launcher class
     * needs no change here. Recorded dialogs are cleared first, so a second launch in the same
     * test reports only its own dialogs.
     */
    public static Activity launch() throws Exception {
        ShadowDialog.reset();
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity splash = start(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        show(splash);
        // Moves the main looper 3 seconds ahead so the splash timer's delayed step runs before
        // follow() looks for the screen it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash);
    }

    public static void show(Activity screen) {
        GridView grid = findGrid(screen.getWindow().getDecorView());
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen)
                + (grid == null ? "" : "(grid of " + grid.getAdapter().getCount() + " tiles)"));
        // The latest dialog stays recorded after it is dismissed, so only a dialog that is still
        // showing is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   dialog: " + texts(dialog.getWindow().getDecorView()));
        }
    }

    static GridView findGrid(View view) {
        if (view instanceof GridView) {
            return (GridView) view;
        }
        // The ViewGroup check is part of the loop condition, so a leaf view ends the search with
        // null. The search is depth-first, and the first grid in child order wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GridView grid = findGrid(((ViewGroup) view).getChildAt(i));
            if (grid != null) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void startTheApp() throws Exception {
        // With null tags there is no "test-keys" tag, so the splash moves on. StartTest sets
        // "test-keys" to keep the app on the splash.
        ShadowBuild.setTags(null);
        Activity first = launch();
        show(first);
        // Only a run with no saved language lands on ChooseLanguage. Otherwise this test just
        // prints the first screen.
        if (first instanceof ChooseLanguage) {
            ((ChooseLanguage) first).englishButton.performClick();
            Activity home = follow(first);
            idle(2000);
            show(home);
            System.out.println("-- started again, with the language saved");
            show(launch());
        }
    }
}
