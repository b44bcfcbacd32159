package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPFundTransfer;

/**
 * Wallet-to-account row: asks for the bank list; the reply asks for the branch and account-type list, then opens the transfer form.
 */
public class FundTransferWalletToAccountListener implements View.OnClickListener {
    public final GMPPFundTransfer transfer;

    public FundTransferWalletToAccountListener(GMPPFundTransfer transfer) {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View view) {
        // The type must be set before sendRequest; the bank-list request is built from it.
        transfer.requestType = "wallettoaccount";
        transfer.sendRequest();
    }
}
