package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Logout icon: one constructor per screen that uses it.
 */
public class LogoutListener implements View.OnClickListener {

    public ServiceTransactions serviceTransactions;

    public LogoutListener(ServiceTransactions activity) {
        this.serviceTransactions = activity;
    }

    @Override
    public void onClick(View v) {
        if (serviceTransactions != null) {
            serviceTransactions.transactionType = StringConstants.decodeString(3954);
            serviceTransactions.requestTransactionData();
            return;
        }
    }
}
