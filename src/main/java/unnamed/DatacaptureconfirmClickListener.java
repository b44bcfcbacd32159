package unnamed;

import android.view.View;

import com.jalretix.fib.ui.DatacaptureconfimActivity;

/**
 * Logout button of the data capture confirmation screen: sets the action to logout, then submits.
 */
public class DatacaptureconfirmClickListener implements View.OnClickListener {
    public final DatacaptureconfimActivity activity;

    public DatacaptureconfirmClickListener(DatacaptureconfimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike the submit button, this does not hide the keyboard. The action is set before
        // submitRequest, in the same order.
        activity.action = StringConstants.decodeString(1526);
        activity.submitRequest();
    }
}
