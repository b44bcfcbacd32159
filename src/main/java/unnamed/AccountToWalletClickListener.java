package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AccountToWallet;
import com.jalretix.fib.ui.FundTransfer;

/**
 * Cancel of the account-to-wallet form: hides the keyboard and returns to the fund transfer menu.
 */
public class AccountToWalletClickListener implements View.OnClickListener {
    public final AccountToWallet wallet;

    public AccountToWalletClickListener(AccountToWallet wallet) {
        this.wallet = wallet;
    }

    @Override
    public void onClick(View v) {
        // A failure to hide the keyboard is only logged, so the screen still leaves.
        try {
            ImageUtils.hideKeyboard(wallet);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new FundTransfer is started with no flags, and this form is finished.
        wallet.startActivity(new Intent(wallet, FundTransfer.class));
        wallet.finish();
    }
}
