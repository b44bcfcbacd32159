package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Back button of several screens; each constructor serves one screen and its branch in onClick.
 */
public class BackListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (transactions != null) {
            // The history menu returns to the home screen.
            transactions.startActivity(new Intent(transactions, HomeActivity.class));
            transactions.finish();
            return;
        }
    }

    public ServiceTransactions transactions;

    public BackListener(ServiceTransactions transactions) {
        this.transactions = transactions;
    }
}
