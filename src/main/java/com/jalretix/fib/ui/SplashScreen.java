/*
 * Shows a full-screen splash layout, waits three seconds, then runs startup checks and routes the
 * user onward. onCreate posts message 0 with a 3000 ms delay. handleMessage then calls
 * StartupChecks.passes and AppCrypto.isDeviceCompromised, and only when both allow it does it read
 * the saved language from private preferences. With no saved language it opens ChooseLanguage;
 * otherwise it stores the language in AppConfig and opens PreloginServices, finishing this screen
 * in both cases. onCreate sets AppConfig.typeface before the message fires, and the
 * compromised-device dialog reads it.
 */
package com.jalretix.fib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.MessageDialog;
import unnamed.StartupChecks;
import unnamed.StringConstants;

/**
 * <p>This Activity will be the Entry point of the application.
 * This Activity decides the language of the application.
 * The User will be redirected either to ChooseLanguage screen or to the PreloginServices screen.
 */
public class SplashScreen extends Activity {
    {
        // The returned value is discarded. Instance initializers run in textual order, so this
        // call runs before the language field below is assigned.
        StringConstants.decodeString(4101);
    }

    /**
     * Only a starting value: handleMessage overwrites it with the stored preference, which may be
     * null.
     */
    public String language = StringConstants.decodeString(4102);
    public Typeface typeface;
    public SharedPreferences preferences;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
     * thread, so handleMessage may start activities and show dialogs directly.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 is handled, and onCreate only ever sends 0; any other code falls
            // through without calling super.
            switch (msg.what) {
                case 0:
                    try {
                        if (StartupChecks.passes(SplashScreen.this)) {
                            if (!AppCrypto.isDeviceCompromised()) {
                                preferences = getSharedPreferences(StringConstants.decodeString(4095), MODE_PRIVATE);
                                // A null default marks "no language chosen yet" and selects the
                                // ChooseLanguage branch.
                                language = preferences.getString(StringConstants.decodeString(4096), null);
                                if (language == null) {
                                    Intent i = new Intent();
                                    i.setClass(SplashScreen.this, ChooseLanguage.class);
                                    startActivity(i);
                                    finish();
                                } else {
                                    AppConfig.language = language;
                                    Intent intent = new Intent(SplashScreen.this, PreloginServices.class);
                                    intent.putExtra(StringConstants.decodeString(4097), StringConstants.decodeString(4098));
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                String message = StringConstants.decodeString(4099);
                                // The activity is not finished on this path, so the dialog stays
                                // over the splash layout.
                                new MessageDialog(SplashScreen.this, message, getResources().getString(R.string.TAG), getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.keyV).show();
                            }
                        } else {
                            Toast.makeText(SplashScreen.this, StringConstants.decodeString(4100), Toast.LENGTH_LONG).show();
                            Process.killProcess(Process.myPid());
                            finish();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AppCrypto.showUDialog(ex.getMessage(), SplashScreen.this);
                        return;
                    }
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle aSavedInstance) {
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(aSavedInstance);
        setContentView(R.layout.fibsplash);
        typeface = Typeface.DEFAULT;
        AppConfig.typeface = typeface;
        final Message msg = new Message();
        msg.what = 0;
        handler.sendMessageDelayed(msg, 3000);
    }

    /**
     * Left empty so the back key cannot leave the splash before routing happens.
     */
    @Override
    public void onBackPressed() {
    }

    static {
        // Runs once when the class loads, before any instance initializer.
        StringConstants.decodeString(4103);
    }
}
