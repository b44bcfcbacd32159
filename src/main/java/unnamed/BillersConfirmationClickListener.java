/*
 * Validates a biller payment amount against the lower and upper limits passed in the launching
 * intent. Empty input, and amounts starting with either of two rejected prefixes, are turned away
 * with toasts before any limit is read. An amount outside the limits gets a language-specific
 * dialog. Otherwise the amount goes to MpinCheck and this confirmation screen closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalretix.fib.ui.BillersConfirmation;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

public class BillersConfirmationClickListener implements View.OnClickListener {
    public final BillersConfirmation confirmation;

    public BillersConfirmationClickListener(BillersConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View v) {
        // Hiding the keyboard is best-effort; any failure here, such as there being no focused
        // view, is caught so validation still runs.
        try {
            InputMethodManager inputManager = (InputMethodManager) confirmation.getSystemService(StringConstants.get(604));
            inputManager.hideSoftInputFromWindow(confirmation.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.getStackTrace();
        }
        if (RequestHelper.trimmedLength(confirmation.chequeAmountField) == 0) {
            Toast.makeText(confirmation, confirmation.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (RequestHelper.textOf(confirmation.chequeAmountField).startsWith(StringConstants.get(605)) ||
                   RequestHelper.textOf(confirmation.chequeAmountField).startsWith(StringConstants.get(606))) {
            Toast.makeText(confirmation, confirmation.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
        } else {
            // The extra named by constant 607 serves as the lower limit and 608 as the upper one.
            // Both extras and the typed amount must parse as floats for the comparisons below.
            confirmation.firstDetailValue  = confirmation.getIntent().getStringExtra(StringConstants.get(607));
            confirmation.secondDetailValue  = confirmation.getIntent().getStringExtra(StringConstants.get(608));
            if (Float.parseFloat(confirmation.chequeAmountField.getText().toString()) < Float.parseFloat(confirmation.firstDetailValue)) {
                // Only two language values produce a dialog. With any other language an
                // out-of-range amount shows nothing and the screen stays open.
                if (AppConfig.language.equals(StringConstants.get(609))) {
                    String message = confirmation.getResources().getString(R.string.billermin) + StringConstants.get(610);
                    AppCrypto.showUDialog(message + confirmation.firstDetailValue, confirmation);
                } else if (AppConfig.language.equals(StringConstants.get(611))) {
                    String s = StringConstants.get(612) + confirmation.firstDetailValue;
                    String message = StringConstants.get(613) + s + StringConstants.get(614);
                    AppCrypto.showUDialog(message, confirmation);
                }
            } else if (Float.parseFloat(confirmation.chequeAmountField.getText().toString()) > Float.parseFloat(confirmation.secondDetailValue)) {
                if (AppConfig.language.equals(StringConstants.get(615))) {
                    String s = StringConstants.get(616) + confirmation.secondDetailValue;
                    String message = s + StringConstants.get(617);
                    AppCrypto.showUDialog(message, confirmation);
                } else  if (AppConfig.language.equals(StringConstants.get(618))) {
                        String s = StringConstants.get(619) + confirmation.secondDetailValue;
                        String message = StringConstants.get(620) + s + StringConstants.get(621);
                        AppCrypto.showUDialog(message, confirmation);
                    }
            } else {
                // The screen title and the raw amount text travel as extras under constants 622
                // and 623; finish then removes this screen from the back stack.
                Intent intent = new Intent(confirmation, MpinCheck.class);
                intent.putExtra(StringConstants.get(622), confirmation.getResources().getString(R.string.Billers_Confirmation));
                intent.putExtra(StringConstants.get(623), confirmation.chequeAmountField.getText().toString());
                confirmation.startActivity(intent);
                confirmation.finish();
            }
        }
    }
}
