package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;

/**
 * Opens the date picker for the date of birth, under the tag showDatePicker tests for it.
 */
public class DobClickListener implements View.OnClickListener {
    public final AccountopnActivity activity;

    public DobClickListener(AccountopnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag must be the one showDatePicker tests for the date of birth.
        activity.showDatePicker(StringConstants.decodeString(13));
    }
}
