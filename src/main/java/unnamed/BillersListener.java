package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Billers button of the transactions screen.
 */
public class BillersListener implements View.OnClickListener {
    public final ServiceTransactions activity;

    public BillersListener(ServiceTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // transactionType is set before requestTransactionData, which reads it at once.
        activity.transactionType = StringConstants.decodeString(3962);
        // The transactions screen is not finished here.
        activity.requestTransactionData();
    }
}
