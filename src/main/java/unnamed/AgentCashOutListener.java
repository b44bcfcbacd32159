package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Agent cash-out button of the service transactions screen: sets the transaction type, then asks
 * for that transaction's data.
 */
public class AgentCashOutListener implements View.OnClickListener {
    public final ServiceTransactions activity;

    public AgentCashOutListener(ServiceTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // transactionType is set before requestTransactionData, which reads it at once.
        activity.transactionType = StringConstants.decodeString(3960);
        activity.requestTransactionData();
    }
}
