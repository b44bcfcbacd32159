package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Merchant button of the transactions screen: asks for transaction data of that type.
 */
public class MerchantListener implements View.OnClickListener {
    public final ServiceTransactions activity;

    public MerchantListener(ServiceTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // transactionType is set before requestTransactionData, which reads it at once.
        activity.transactionType = StringConstants.decodeString(3970);
        activity.requestTransactionData();
    }
}
