package unnamed;

import android.os.Build;

/**
 * Tells whether the app runs on an emulator, from the build values emulators report.
 */
public class DeviceChecks {

    public static boolean isEmulator() {
        // One match is enough. The checks are case-sensitive: "emulator" is matched in
        // FINGERPRINT, "Emulator" in MODEL.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.contains("sdk");
    }
}
