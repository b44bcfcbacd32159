package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ResetpinatmForm;
import com.jalretix.fib.ui.CardmanagementMenus;

/**
 * Back on the reset-PIN form: opens the card management menu and finishes the form so Back skips
 * it.
 */
public class PinBackClickListener implements View.OnClickListener {
    public final ResetpinatmForm activity;

    public PinBackClickListener(ResetpinatmForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardmanagementMenus.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
