package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.CardlessATMForm;
import com.jalretix.fib.ui.R;

/**
 * Checks the cardless-via-ATM form: an account chosen, mobile and amount filled, a 10-digit
 * mobile, and the amount within AppConfig's limits. Only then is the request sent.
 */
public class SubmitClickListener4 implements View.OnClickListener {
    public final CardlessATMForm form;

    public SubmitClickListener4(CardlessATMForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both entries are trimmed, so spaces alone count as empty.
        String amount = form.amountField.getText().toString().trim();
        String mobile = form.mobileField.getText().toString().trim();
        // Position 0 is the "select account" placeholder.
        if (form.accountSpinner.getSelectedItemPosition() <= 0 || mobile.length() == 0 || amount.length() == 0) {
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (mobile.length() < 10) {
            // Only the length is checked here: 10 or more characters pass.
            Toast.makeText(form, form.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
        } else {
            // amountLimitZ is the amount, amountLimitA the minimum and amountLimitB the maximum;
            // amounts equal to a limit pass.
            form.amountLimitZ = Double.parseDouble(amount);
            // The limits are parsed from AppConfig's text on every click. parseDouble throws
            // NumberFormatException on text that is not a number.
            form.amountLimitA = Double.parseDouble(AppConfig.minAmount);
            form.amountLimitB = Double.parseDouble(AppConfig.maxAmount);
            // The maximum is checked first. With limits 100 and 5000, an amount of 5000 passes and
            // 5000.01 shows the maximum message.
            if (form.amountLimitZ > form.amountLimitB) {
                AppCrypto.showLDialog(form.getResources().getString(R.string.MAXAMTerr) + " " + AppConfig.maxAmount, form);
            } else if (form.amountLimitZ < form.amountLimitA) {
                AppCrypto.showLDialog(form.getResources().getString(R.string.MINAMTerr) + " " + AppConfig.minAmount, form);
            } else {
                // The cardless type submitRequest checks for, set before it builds the request.
                form.transactionType = StringConstants.decodeString(1102);
                form.submitRequest();
            }
        }
    }
}
