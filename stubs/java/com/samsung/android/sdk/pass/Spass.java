// Stand-in for Samsung Pass (com.samsung.android.sdk.pass.Spass, a device SDK not served by any
// registry). Plain: only the members the app calls; the fingerprint feature is read from the
// device's own package manager.
package com.samsung.android.sdk.pass;

import android.content.Context;
import android.content.pm.PackageManager;

import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;

public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    private Context context;

    public void initialize(Context context) throws SsdkUnsupportedException {
        if (!SsdkVendorCheck.isSamsungDevice()) {
            throw new SsdkUnsupportedException("Samsung device required",
                    SsdkUnsupportedException.VENDOR_NOT_SUPPORTED);
        }
        this.context = context;
    }

    public boolean isFeatureEnabled(int type) {
        if (context == null) {
            throw new IllegalStateException("initialize() has not been called");
        }
        if (type != DEVICE_FINGERPRINT) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }
}
