package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Request;

public class RequestLogoutClickListener implements View.OnClickListener {
    public final Request activity;

    public RequestLogoutClickListener(Request activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before submit, which builds its request from the current action.
        activity.action = StringConstants.decodeString(3636);
        activity.submit();
    }
}
