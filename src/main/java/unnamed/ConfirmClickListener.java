package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.BillersForm;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

/**
 * Submit on the add-biller form: the number and the name must be filled in, then the chosen
 * biller goes to the MPIN step and this form finishes.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final BillersForm form;

    public ConfirmClickListener(BillersForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            // A failed keyboard hide is ignored, so the field check still runs.
            e.getStackTrace();
        }
        // Blank counts as empty, because both fields are measured after trimming.
        if (RequestHelper.trimmedLength(form.meterOrNumberField) == 0 || RequestHelper.trimmedLength(form.beneficiaryNameField) == 0) {
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(form, MpinCheck.class);
            // The first extra tells MpinCheck that this is an add-biller request. The remaining
            // extras carry the chosen biller and the entered values.
            intent.putExtra(StringConstants.decodeString(667), form.getResources().getString(R.string.addBillers));
            intent.putExtra(StringConstants.decodeString(668), form.selectedBillerId);
            intent.putExtra(StringConstants.decodeString(669), form.subBillerId);
            // The third spinner must hold a selection, because toString is called on it; the
            // selection is sent trimmed.
            intent.putExtra(StringConstants.decodeString(670), form.thirdSpinner.getSelectedItem().toString().trim());
            intent.putExtra(StringConstants.decodeString(673), RequestHelper.textOf(form.meterOrNumberField));
            intent.putExtra(StringConstants.decodeString(674), RequestHelper.textOf(form.beneficiaryNameField));
            form.startActivity(intent);
            form.finish();
        }
    }
}
