package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.FingerprintMenuActivity;
import com.jalretix.fib.ui.R;

public class FingerprintClickListener implements View.OnClickListener {

    public final FingerprintMenuActivity activity;

    public FingerprintClickListener(FingerprintMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Set on every click, even when a toast is shown and no request is sent.
            activity.requestType = StringConstants.decodeString(1558);

            // Check for terms and conditions checkbox visibility and whether it's checked
            if (activity.termsCheckBox.getVisibility() == View.VISIBLE && !activity.termsCheckBox.isChecked()) {
                // Show error message if terms checkbox is visible but not checked
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.tcErr),
                        Toast.LENGTH_SHORT).show();
            } else if ((activity.termsCheckBox.getVisibility() == View.GONE ||
                    activity.termsCheckBox.getVisibility() == View.VISIBLE) && activity.termsCheckBox.isChecked()) {
                // If checkbox is visible or gone, and checked
                if (activity.fingerprintEnabled) {
                    // Show error if fingerprint is already enabled
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.fpAlreEnb),
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.sendRequest(); // Call the sendRequest method
                }
            } else {
                // A gone, unchecked box, or an INVISIBLE one in any state, takes the disabling
                // path.
                if (!activity.fingerprintEnabled) {
                    // Show error if fingerprint is already disabled
                    Toast.makeText(activity,
                            activity.getResources().getString(R.string.fpAlreDisb),
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.sendRequest(); // Call the sendRequest method
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
