package unnamed;

import android.view.View;

import com.jalretix.fib.ui.MyAccount;

/**
 * Sets the full-statement request type, then submits it from the account screen.
 */
public class FullStatementListener implements View.OnClickListener {
    public final MyAccount activity;

    public FullStatementListener(MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestType = StringConstants.decodeString(3208);
        activity.submitRequest();
    }
}
