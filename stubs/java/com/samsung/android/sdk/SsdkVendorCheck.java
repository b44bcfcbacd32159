// Stand-in for the Samsung SDK's vendor check (com.samsung.android.sdk, part of the Samsung Pass
// SDK, a device SDK not served by any registry). Only the member the app calls.
package com.samsung.android.sdk;

import android.os.Build;

public class SsdkVendorCheck {

    /** True when the device maker is Samsung. */
    public static boolean isSamsungDevice() {
        return Build.MANUFACTURER != null && Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }
}
