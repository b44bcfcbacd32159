package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FundTransfer;

/**
 * Account-to-wallet row: starts the echo test; its reply sends the key request, whose reply opens
 * AccountToWallet.
 */
public class WalletToAccountClickListener implements View.OnClickListener {
    public final FundTransfer screen;

    public WalletToAccountClickListener(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        screen.pendingAction = StringConstants.decodeString(2162);
        // pendingAction is assigned before requestData, so that call runs under this row's action.
        screen.requestData();
    }
}
