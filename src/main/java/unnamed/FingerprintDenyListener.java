package unnamed;

import android.view.View;

import com.jalretix.fib.ui.LoginActivity;

/**
 * Deny button of the fingerprint login dialog: stops listening for a fingerprint and closes the
 * dialog, leaving the PIN form.
 */
public class FingerprintDenyListener implements View.OnClickListener {
    public final LoginActivity activity;

    public FingerprintDenyListener(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The authenticator may be null here; the dialog is dismissed either way.
     */
    @Override
    public void onClick(View view) {
        if (activity.fingerprintAuthenticator != null) {
            activity.fingerprintAuthenticator.stopListening();
        }
        // fingerprintDialog has no null check, so it must exist whenever this button can be
        // pressed.
        activity.fingerprintDialog.dismiss();
    }
}
