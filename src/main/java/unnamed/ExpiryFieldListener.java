package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AccountToWallet;

/**
 * Expiry date field and icon: open the month-and-year picker.
 */
public class ExpiryFieldListener implements View.OnClickListener {
    public final AccountToWallet wallet;

    public ExpiryFieldListener(AccountToWallet wallet) {
        this.wallet = wallet;
    }

    /**
     * Both the field and its icon use this listener and open the same dialog.
     */
    @Override
    public void onClick(View v) {
        AccountToWallet.showMonthYearDialog(wallet);
    }
}
