package unnamed;

import android.app.Activity;

/**
 * The checks the splash screen runs before anything else: the app does not start on an emulator.
 */
public class StartupChecks {

    /**
     * activity is not used; the result depends only on the emulator check.
     */
    public static boolean passes(Activity activity) {
        return !DeviceChecks.isEmulator();
    }
}
