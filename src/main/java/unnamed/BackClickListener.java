package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPHomeActivity;
import com.jalretix.fib.gmppui.GMPPMyAccount;
import com.jalretix.fib.gmppui.GMPPTransferForm;

public class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (walletAccount != null) {
            walletAccount.startActivity(new Intent(walletAccount, GMPPHomeActivity.class));
            walletAccount.finish();
            return;
        }
        if (walletTransferForm != null) {
            walletTransferForm.startActivity(new Intent(walletTransferForm, GMPPFundTransfer.class));
            walletTransferForm.finish();
            return;
        }
    }

    public GMPPMyAccount walletAccount;

    public BackClickListener(GMPPMyAccount walletAccount) {
        this.walletAccount = walletAccount;
    }

    public GMPPTransferForm walletTransferForm;

    public BackClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
