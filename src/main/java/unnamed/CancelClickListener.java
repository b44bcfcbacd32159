package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPTransferForm;

public class CancelClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (walletTransferForm != null) {
            walletTransferForm.startActivity(new Intent(walletTransferForm, GMPPFundTransfer.class));
            walletTransferForm.finish();
            return;
        }
    }

    public GMPPTransferForm walletTransferForm;

    public CancelClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
