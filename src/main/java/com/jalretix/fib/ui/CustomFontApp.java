/*
 * Application subclass whose onCreate only runs the platform's default startup.
 */
package com.jalretix.fib.ui;

import android.app.Application;

public class CustomFontApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
