/*
 * On click, sets the transaction type on ServiceTransactions to a decoded constant. The field is
 * assigned before requestTransactionData is called.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

public class ServiceTransactionsClickListener implements View.OnClickListener {
    public final ServiceTransactions transactions;

    public ServiceTransactionsClickListener(ServiceTransactions transactions) {
        this.transactions = transactions;
    }

    @Override
    public void onClick(View v) {
        transactions.transactionType =  StringConstants.decodeString(3946);
        transactions.requestTransactionData();
    }
}
