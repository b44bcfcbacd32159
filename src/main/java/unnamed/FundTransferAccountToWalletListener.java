package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPFundTransfer;

/**
 * Account-to-wallet row: fetches the service key; the reply encrypts the wallet data with it and sends it on.
 */
public class FundTransferAccountToWalletListener implements View.OnClickListener {
    public final GMPPFundTransfer transfer;

    public FundTransferAccountToWalletListener(GMPPFundTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View view) {
        // The type must be set before sendRequest, which builds the request from it.
        transfer.requestType = "public";
        transfer.sendRequest();
    }
}
