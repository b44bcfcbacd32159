package unnamed;

import android.app.Dialog;
import android.view.View;

import com.jalretix.fib.ui.AccountToWallet;

/**
 * Cancel of the month-and-year picker: closes it and keeps the expiry date as it was.
 */
public class CancelDialogListener implements View.OnClickListener {
    public final AccountToWallet wallet;
    public final Dialog dialog;

    public CancelDialogListener(AccountToWallet wallet, Dialog dialog) {
        this.wallet = wallet;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses the dialog; no value is read from the picker or written back.
        dialog.dismiss();
    }
}
