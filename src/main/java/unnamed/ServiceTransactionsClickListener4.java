/*
 * Click handler that sets the activity's transaction type to a decoded constant and then asks the
 * activity to request transaction data.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

public class ServiceTransactionsClickListener4 implements View.OnClickListener {

    public final ServiceTransactions activity;

    public ServiceTransactionsClickListener4(ServiceTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the transaction type
        activity.transactionType = StringConstants.decodeString(3951);
        activity.requestTransactionData();
    }
}
