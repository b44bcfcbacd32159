/*
 * Opens BillersHistory from the service transactions screen and finishes that screen, so it leaves
 * the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.BillersHistory;
import com.jalretix.fib.ui.ServiceTransactions;

public class ServiceTransactionsClickListener2 implements View.OnClickListener {
    public final ServiceTransactions transactions;

    public ServiceTransactionsClickListener2(ServiceTransactions serviceTransactions) {
        this.transactions = serviceTransactions;
    }

    @Override
    public void onClick(View arg0) {

        Intent i = new Intent(transactions, BillersHistory.class);
        transactions.startActivity(i);
        transactions.finish();
    }
}
