package unnamed;

import android.view.View;

import com.jalretix.fib.ui.DatacaptureconfimActivity;

/**
 * Submit button of the data capture confirmation screen: sets the action to the update request,
 * then submits.
 */
public class DatacaptureconfirmSubmitClickListener implements View.OnClickListener {
    public final DatacaptureconfimActivity activity;

    public DatacaptureconfirmSubmitClickListener(DatacaptureconfimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A failed keyboard hide is logged and ignored, so the update is still submitted.
        try {
            ImageUtils.hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set right before submitRequest, so that call sends the update action.
        activity.action = StringConstants.decodeString(1524);
        activity.submitRequest();
    }
}
