/*
 * Loads the native-magisk library and exposes its single native boolean check.
 */
package com.jalretix.fib.sec;

public class Native {

    static {

        // Runs once when the class is first used, so the library is loaded before
        // isMagiskPresentNative can be called.
        System.loadLibrary("native-magisk");

    }

    public static native boolean isMagiskPresentNative();

}
