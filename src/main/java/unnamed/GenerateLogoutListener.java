package unnamed;

import android.view.View;

import com.jalretix.fib.ui.GeneratenactivatepinForm;

/**
 * Logout icon of the generate-and-activate PIN form.
 */
public class GenerateLogoutListener implements View.OnClickListener {
    public final GeneratenactivatepinForm activity;

    public GenerateLogoutListener(GeneratenactivatepinForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logout action requestData checks for, set before it builds the request.
        activity.pendingAction = StringConstants.decodeString(2196);
        activity.requestData();
    }
}
