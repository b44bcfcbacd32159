/*
 * Click handler that sets the RaiseDisputeMenus activity's action to "transactiondispute" and then
 * submits its request.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RaiseDisputeMenus;

public class TransactionMenuClickListener implements View.OnClickListener {

    public final RaiseDisputeMenus activity;

    public TransactionMenuClickListener(RaiseDisputeMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the action and submit the request
        activity.action = "transactiondispute";
        activity.submitRequest();
    }
}
