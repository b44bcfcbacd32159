package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.jalretix.fib.ui.AccountToWallet;

/**
 * OK of the month-and-year picker: the title's year and month become the expiry date.
 */
public class OkDialogListener implements View.OnClickListener {
    /**
     * Title text is read as it stands: it already holds year, separator and month in the form the
     * expiry field expects.
     */
    public final AccountToWallet wallet;
    public final Dialog dialog;
    public final TextView titleText;

    public OkDialogListener(AccountToWallet wallet, Dialog dialog, TextView titleText) {
        this.wallet = wallet;
        this.dialog = dialog;
        this.titleText = titleText;
    }

    @Override
    public void onClick(View v) {
        wallet.selectedExpiry = titleText.getText().toString();
        wallet.expiryDateField.setText(wallet.selectedExpiry);
        dialog.dismiss();
    }
}
