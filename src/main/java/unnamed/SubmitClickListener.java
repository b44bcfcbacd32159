package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.R;

public class SubmitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (walletTransferForm != null) {
            // Account number and amount are required; the service key is fetched first, and its
            // reply sends the transfer.
            if (RequestHelper.trimmedLength(walletTransferForm.accountNumberEdit) == 0 || RequestHelper.trimmedLength(walletTransferForm.amountEdit) == 0) {
                Toast.makeText(walletTransferForm, walletTransferForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                return;
            }
            walletTransferForm.step = "publickey";
            walletTransferForm.sendRequest();
            return;
        }
    }

    public GMPPTransferForm walletTransferForm;

    public SubmitClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
