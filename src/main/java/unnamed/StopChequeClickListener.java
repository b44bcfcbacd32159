package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Request;

public class StopChequeClickListener implements View.OnClickListener {
    public final Request activity;

    public StopChequeClickListener(Request activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // submit reads action, so action must be set before the call.
        activity.action = StringConstants.decodeString(3638);
        activity.submit();
    }
}
