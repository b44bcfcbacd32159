package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Writes the fingerprint flags into the same preferences file (AppCrypto.keyW) that the login
 * screen reads them from.
 */
public class PrefsHelper {

    public static void saveBoolean(String key, boolean value, Context context) {
        SharedPreferences prefs = context.getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        // commit blocks until the file is written, so the flag survives even if the process ends
        // right after.
        editor.commit();
    }
}
