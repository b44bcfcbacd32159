package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.OpenAccountForm2;
import com.jalretix.fib.ui.R;

public class SubmitListener implements View.OnClickListener {

    public final OpenAccountForm2 activity;

    public SubmitListener(OpenAccountForm2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // Check if all photo questions have been answered
            if (activity.pic1Radio.isChecked() && activity.pic2Radio.isChecked() && activity.pic3Radio.isChecked()) {
                // Set before sendRequest so the request goes out with this pending action.
                activity.pendingAction = "capture";
                activity.sendRequest();  // Invoke sendRequest method from the activity
            } else {
                // Show error if some questions have not been answered
                Toast.makeText(activity, activity.getResources().getString(R.string.checkphoto), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
