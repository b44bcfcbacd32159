package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.DatacaptureconfimActivity;
import com.jalretix.fib.ui.HomeActivity;

/**
 * Cancel button of the data capture confirmation screen: skips the update and opens HomeActivity,
 * finishing this screen so Back cannot return to it.
 */
public class DatacaptureconfirmCancelClickListener implements View.OnClickListener {
    public final DatacaptureconfimActivity activity;

    public DatacaptureconfirmCancelClickListener(DatacaptureconfimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No request is sent, and nothing entered on this screen is kept once it finishes.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
