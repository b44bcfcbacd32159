/*
 * Sets the service transactions screen's transactionType to a fixed value and then calls
 * requestTransactionData(). The type is assigned before the call is made.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

public class ServiceTransactionsClickListener3 implements View.OnClickListener {
  public final ServiceTransactions activity;
  public ServiceTransactionsClickListener3(ServiceTransactions activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.transactionType = StringConstants.decodeString(3949);
    activity.requestTransactionData();
  }
}
