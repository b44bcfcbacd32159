package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Same-bank row of the service transactions screen; the transaction type chosen here drives
 * requestTransactionData.
 */
public class SameBankAccListener implements View.OnClickListener {
    public final ServiceTransactions activity;

    public SameBankAccListener(ServiceTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // transactionType is set before requestTransactionData, which reads it at once.
        activity.transactionType = StringConstants.decodeString(3956);
        activity.requestTransactionData();
    }
}
