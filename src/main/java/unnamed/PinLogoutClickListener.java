package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ResetpinatmForm;

/**
 * Logout button of the reset-PIN form; submit sends the request for whatever action is set.
 */
public class PinLogoutClickListener implements View.OnClickListener {
    public final ResetpinatmForm activity;

    public PinLogoutClickListener(ResetpinatmForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logout action submit checks for, set before it builds the request.
        activity.action = StringConstants.decodeString(3654);
        activity.submit();
    }
}
