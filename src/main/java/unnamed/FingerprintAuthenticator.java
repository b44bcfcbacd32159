/*
 * Relays fingerprint authentication callbacks from FingerprintManager to the
 * FingerprintAuthCallback in loginFlow. For errors and help, only the message text is passed on.
 * The class also holds a CancellationSignal, which stopListening cancels and then clears.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

/**
 * Handler for callbacks from the Android Fingerprint Manager
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintAuthenticator extends FingerprintManager.AuthenticationCallback {

    public Context context;
    public CancellationSignal cancellationSignal;
    /**
     * loginFlow must be set before any callback arrives, because each override dereferences it
     * without checking for null.
     */
    public FingerprintAuthCallback loginFlow;

    public FingerprintAuthenticator(Context context) {
        this.context = context;
    }
    public void stopListening() {
        try {
            // The null check and the reset below mean a second call to stopListening finds nothing
            // to cancel and does nothing.
            if (null != cancellationSignal) {
                cancellationSignal.cancel();
                cancellationSignal = null;
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // The numeric errMsgId is dropped, and only the text reaches loginFlow.
        loginFlow.onAuthenticationError(errString);

    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        loginFlow.onAuthenticationHelp(helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        loginFlow.onAuthenticationSucceeded(result);
    }

    @Override
    public void onAuthenticationFailed() {
        loginFlow.onAuthenticationFailed();
    }
}
