package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.ui.R;

public class FundTransferLogoutListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (walletTransfer != null) {
            // The wallet screens log out with the local message dialog only.
            new MessageDialog(walletTransfer, walletTransfer.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), walletTransfer.getResources().getString(R.string.TAG), walletTransfer.getResources().getString(R.string.BUTTON_CLOSE), AppConfig.appFont, AppCrypto.dialogKeyS).show();
            return;
        }
    }

    public GMPPFundTransfer walletTransfer;

    public FundTransferLogoutListener(GMPPFundTransfer walletTransfer) {
        this.walletTransfer = walletTransfer;
    }
}
