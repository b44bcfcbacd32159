package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPHomeActivity;

public class FundTransferBackListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (walletTransfer != null) {
            walletTransfer.startActivity(new Intent(walletTransfer, GMPPHomeActivity.class));
            walletTransfer.finish();
            return;
        }
    }

    public GMPPFundTransfer walletTransfer;

    public FundTransferBackListener(GMPPFundTransfer walletTransfer) {
        this.walletTransfer = walletTransfer;
    }
}
