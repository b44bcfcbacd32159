/*
 * Handles a click by setting the activity's requestType to constant 14 and then calling
 * submitRequest, so the request type is in place before submission.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;

public class AccountOpenClickListener implements View.OnClickListener {
    public final AccountopnActivity activity;
    public AccountOpenClickListener(AccountopnActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.requestType = StringConstants.get(14);
        activity.submitRequest();
    }
}
