package unnamed;

import android.view.View;
import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.R;

/**
 * Logout for either transfer screen; the constructor used decides which field is non-null.
 */
public class FundTransferLogoutListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (screen != null) {
            // The logout action is set before requestData builds the LOG_OUT_REQ request.
            screen.pendingAction = StringConstants.decodeString(2156);
            screen.requestData();
            return;
        }
        if (walletTransfer != null) {
            // The wallet screens log out with the local message dialog only.
            new MessageDialog(walletTransfer, walletTransfer.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), walletTransfer.getResources().getString(R.string.TAG), walletTransfer.getResources().getString(R.string.BUTTON_CLOSE), AppConfig.appFont, AppCrypto.dialogKeyS).show();
            return;
        }
    }

    public FundTransfer screen;

    public FundTransferLogoutListener(FundTransfer screen) {
        this.screen = screen;
    }

    public GMPPFundTransfer walletTransfer;

    public FundTransferLogoutListener(GMPPFundTransfer walletTransfer) {
        this.walletTransfer = walletTransfer;
    }
}
