package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Logout button of several screens: sends LOG_OUT_REQ. Each constructor serves one screen and its
 * branch in onClick.
 */
public class LogoutListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (transactions != null) {
            transactions.transactionType = StringConstants.decodeString(3954);
            transactions.requestTransactionData();
            return;
        }
    }

    public ServiceTransactions transactions;

    public LogoutListener(ServiceTransactions transactions) {
        this.transactions = transactions;
    }
}
