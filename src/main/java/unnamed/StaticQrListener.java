package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Static QR entry of the service transactions screen. The request goes out as soon as the button
 * is clicked.
 */
public class StaticQrListener implements View.OnClickListener {
    public final ServiceTransactions activity;

    public StaticQrListener(ServiceTransactions activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // transactionType is set before requestTransactionData, which reads it at once.
        activity.transactionType = StringConstants.decodeString(3968);
        activity.requestTransactionData();
    }
}
