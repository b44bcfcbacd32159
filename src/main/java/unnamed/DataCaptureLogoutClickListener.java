package unnamed;

import android.view.View;

import com.jalretix.fib.ui.DataCaptureActivity;

/**
 * Logout button of the data capture screen: sets the action to logout, then submits.
 */
public class DataCaptureLogoutClickListener implements View.OnClickListener {
    public final DataCaptureActivity activity;

    public DataCaptureLogoutClickListener(DataCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Set before submitRequest, so the logout action is in place when the request is made.
        activity.action = StringConstants.decodeString(1509);
        activity.submitRequest();
    }
}
