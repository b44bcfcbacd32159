/*
 * Keeps the fingerprint screen in step with its switch by setting the switch label, the message
 * text and the confirmation toggle on every change. Turning the switch on while fingerprint is not
 * yet enabled asks the system fingerprint service whether any fingerprints are enrolled. If some
 * are, the switch stays on and the confirmation toggle is shown. If none are, the switch is turned
 * back off and a not-registered dialog is opened. Turning the switch off, or turning it on while
 * already enabled, only changes labels and hides the confirmation toggle. Any exception during the
 * update is swallowed.
 */
package unnamed;

import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.RequiresApi;

import com.jalretix.fib.ui.FingerprintMenuActivity;
import com.jalretix.fib.ui.R;

public class FingerprintToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final FingerprintMenuActivity fingerprintActivity;

    public FingerprintToggleListener(FingerprintMenuActivity _fingerprintActivity) {
        this.fingerprintActivity = _fingerprintActivity;
    }

    /**
     * FingerprintManager exists only from API level 23, which is why the method is marked as
     * needing Build.VERSION_CODES.M.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
        // The confirmation toggle is cleared on every change before any branch runs; only the
        // already-enabled branch checks it again.
        fingerprintActivity.confirmToggle.setChecked(false);
        try {
            if (isChecked) {
                if (fingerprintActivity.fingerprintEnabled) {
                    fingerprintActivity.confirmToggle.setChecked(true);
                    fingerprintActivity.fingerprintSwitch.setText(fingerprintActivity.getResources().getString(R.string.disbfngPrint));
                    fingerprintActivity.confirmToggle.setVisibility(View.GONE);
                    fingerprintActivity.messageView.setText(fingerprintActivity.getResources().getString(R.string.fpDisbMsg));
                } else {
                    fingerprintActivity.confirmToggle.setChecked(false);
                    Activity dummyActivity = fingerprintActivity.activity;
                    boolean enrolled;
                    try {
                        // A failure to get the service or to query enrolment is treated the same
                        // as having no enrolled fingerprints.
                        FingerprintManager fm = (FingerprintManager) dummyActivity.getSystemService(StringConstants.decodeString(4394));
                        enrolled = fm.hasEnrolledFingerprints();
                    } catch (Exception e) {
                        e.printStackTrace();
                        enrolled = false;
                    }
                    if (enrolled) {
                        // If fingerprintSwitch is the button this listener is attached to,
                        // setChecked with a different value calls onCheckedChanged again with that
                        // value.
                        fingerprintActivity.fingerprintSwitch.setChecked(true);
                        fingerprintActivity.fingerprintSwitch.setText(fingerprintActivity.getResources().getString(R.string.enbfngPrint));
                        fingerprintActivity.confirmToggle.setVisibility(View.VISIBLE);
                        fingerprintActivity.messageView.setText(fingerprintActivity.getResources().getString(R.string.fpEnableMsg));
                    } else {
                        fingerprintActivity.fingerprintSwitch.setChecked(false);
                        fingerprintActivity.fingerprintSwitch.setText(fingerprintActivity.getResources().getString(R.string.enbfngPrint));
                        fingerprintActivity.confirmToggle.setVisibility(View.GONE);
                        fingerprintActivity.messageView.setText(fingerprintActivity.getResources().getString(R.string.fpEnableMsg));
                        // The dialog is given the activity field held by the screen, not the
                        // FingerprintMenuActivity itself.
                        AppCrypto.showNotRegisteredDialog(fingerprintActivity.activity);
                    }
                }
            } else {
                // When the switch is turned off, the confirmation toggle is always unchecked and
                // hidden. The label offers to disable when fingerprint is already enabled and to
                // enable otherwise.
                fingerprintActivity.confirmToggle.setChecked(false);
                fingerprintActivity.confirmToggle.setVisibility(View.GONE);
                if (fingerprintActivity.fingerprintEnabled) {
                    fingerprintActivity.fingerprintSwitch.setText(fingerprintActivity.getResources().getString(R.string.disbfngPrint));
                    fingerprintActivity.messageView.setText(fingerprintActivity.getResources().getString(R.string.fpDisbMsg));
                } else {
                    fingerprintActivity.fingerprintSwitch.setText(fingerprintActivity.getResources().getString(R.string.enbfngPrint));
                    fingerprintActivity.messageView.setText(fingerprintActivity.getResources().getString(R.string.fpEnableMsg));
                }
            }
        } catch (Exception e) {

        }

    }
}
