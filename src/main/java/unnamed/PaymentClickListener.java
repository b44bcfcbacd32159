package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.BillersForm;
import com.jalretix.fib.ui.R;

/**
 * Submit on the saved-biller payment form: needs a source account, a biller and an amount, then
 * sends the enquiry for the chosen biller.
 */
public class PaymentClickListener implements View.OnClickListener {
    public final BillersForm form;

    public PaymentClickListener(BillersForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Hiding the keyboard is best-effort; a failure there must not stop the checks below.
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // The prompts sit at index 0 of both spinners, so a still-selected prompt (or a list that
        // could not be loaded) means nothing was chosen.
        Object account = form.accountSpinner.getSelectedItem();
        Object biller = form.beneficiarySpinner.getSelectedItem();
        if (account == null || account.toString().trim().equals(form.getResources().getString(R.string.Select_Source_Account))
                || biller == null || biller.toString().trim().equals(form.getResources().getString(R.string.Select_Billers))
                || RequestHelper.trimmedLength(form.amountField) == 0) {
            // Empty or unchosen fields are checked first, so the prefix check below only ever sees
            // a non-empty amount.
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
        } else if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.decodeString(664)) ||
                   RequestHelper.textOf(form.amountField).startsWith(StringConstants.decodeString(665))) {
            // Reached only for a non-empty amount that starts with one of the two rejected
            // prefixes.
            Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
        } else {
            // Set before submitRequest, which builds the enquiry from the current action.
            form.action = StringConstants.decodeString(666);
            form.submitRequest();
        }
    }
}
