package unnamed;

import android.util.Log;

/**
 * Writes the app's error messages to the device log.
 */
public class ErrorLogger {
    public static final String TAG = "FIB";

    /**
     * String.valueOf turns a null message into the text "null", so Log.e never receives null.
     */
    public static void log(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
