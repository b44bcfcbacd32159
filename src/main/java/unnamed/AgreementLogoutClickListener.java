package unnamed;

import android.view.View;

import com.jalretix.fib.ui.UserAgreementActivity;

/**
 * Logout button of the agreement screen: sets the pending action to logout, then submits.
 */
public class AgreementLogoutClickListener implements View.OnClickListener {
    public final UserAgreementActivity activity;

    public AgreementLogoutClickListener(UserAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This must be set before submitRequest, which runs at once on this thread.
        activity.pendingAction = StringConstants.decodeString(4309);
        activity.submitRequest();
    }
}
