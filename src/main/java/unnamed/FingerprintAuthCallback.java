package unnamed;

import android.hardware.fingerprint.FingerprintManager;

/**
 * Receives the callbacks that FingerprintAuthenticator forwards from the Fingerprint Manager.
 * Every method does nothing by default; a login flow overrides the ones it reacts to.
 */
public class FingerprintAuthCallback {

    public void onAuthenticationError(CharSequence errString) {
    }

    public void onAuthenticationHelp(CharSequence helpString) {
    }

    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
    }

    public void onAuthenticationFailed() {
    }
}
