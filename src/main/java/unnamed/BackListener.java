package unnamed;

import android.content.Intent;
import android.view.View;
import com.jalretix.fib.ui.AccountToWallet;
import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.ServiceTransactions;
import com.jalretix.fib.ui.StandingOrder;

/**
 * Back button of several screens; each constructor serves one screen and its branch in onClick.
 */
public class BackListener implements View.OnClickListener {

    /**
     * Each constructor sets one field. The first non-null field in this order wins. With none set,
     * nothing happens.
     */
    @Override
    public void onClick(View v) {
        if (transactions != null) {
            // The history menu returns to the home screen.
            transactions.startActivity(new Intent(transactions, HomeActivity.class));
            transactions.finish();
            return;
        }
        if (order != null) {
            // The standing-order menu returns to the fund transfer menu.
            order.startActivity(new Intent(order, FundTransfer.class));
            order.finish();
            return;
        }
        // Account-to-wallet returns to the fund transfer menu, the same target as the
        // standing-order menu.
        if (wallet != null) {
            wallet.startActivity(new Intent(wallet, FundTransfer.class));
            wallet.finish();
            return;
        }
    }

    /**
     * Public and not final. Assigning another field later changes which branch runs.
     */
    public ServiceTransactions transactions;

    public BackListener(ServiceTransactions transactions) {
        this.transactions = transactions;
    }

    public StandingOrder order;

    public BackListener(StandingOrder order) {
        this.order = order;
    }

    public AccountToWallet wallet;

    public BackListener(AccountToWallet wallet) {
        this.wallet = wallet;
    }
}
