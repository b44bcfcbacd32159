package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.R;

public class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (walletTransferForm != null) {
            // The wallet screens log out with the local message dialog only.
            new MessageDialog(walletTransferForm, walletTransferForm.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), walletTransferForm.getResources().getString(R.string.TAG), walletTransferForm.getResources().getString(R.string.BUTTON_CLOSE), AppConfig.appFont, AppCrypto.dialogKeyS).show();
            return;
        }
    }

    public GMPPTransferForm walletTransferForm;

    public LogoutClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
