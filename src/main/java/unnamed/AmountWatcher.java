package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalretix.fib.gmppui.GMPPTransferForm;

public class AmountWatcher implements TextWatcher {
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (walletTransferForm != null) {
            limit(walletTransferForm.amountEdit, s);
            return;
        }
    }

    public GMPPTransferForm walletTransferForm;

    public AmountWatcher(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
