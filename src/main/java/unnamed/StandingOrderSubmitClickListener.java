package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.AddDelStandingOrder;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

/**
 * Submit of the standing-order form. Every list must hold a real choice, not its prompt at
 * position 0, and every field must be filled; then MpinCheck takes over with the form's action as
 * the transaction type.
 */
public class StandingOrderSubmitClickListener implements View.OnClickListener {
    public final AddDelStandingOrder form;

    public StandingOrderSubmitClickListener(AddDelStandingOrder form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            // Hiding the keyboard is best effort: a failure is logged and the checks still run.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // action is compared with resource text, so it must come from the same strings. If it
        // matches neither, the click does nothing.
        if (form.action.equals(form.getResources().getString(R.string.Delete_Standing_Order))) {
            // Position 0 is the prompt, and <= 0 also catches -1 when nothing is selected.
            if (form.standingOrderSpinner.getSelectedItemPosition() <= 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(form, MpinCheck.class);
                intent.putExtra(StringConstants.decodeString(2617), form.action);
                // Delete sends only the action and the id of the chosen order.
                intent.putExtra(StringConstants.decodeString(2975), form.selectedStandingOrderId);
                form.startActivity(intent);
                // Finished, so back from MpinCheck does not return to the form.
                form.finish();
            }
        } else if (form.action.equals(form.getResources().getString(R.string.Add_Standing_Order))) {
            // Text fields that hold only whitespace count as empty. The dates stay null until they
            // are picked.
            if (form.accountSpinner.getSelectedItemPosition() <= 0 || form.beneficiarySpinner.getSelectedItemPosition() <= 0
                    || form.frequencySpinner.getSelectedItemPosition() <= 0
                    || RequestHelper.trimmedLength(form.orderNameEdit) == 0 || RequestHelper.trimmedLength(form.amountEdit) == 0
                    || form.startDate == null || form.endDate == null) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(form, MpinCheck.class);
                intent.putExtra(StringConstants.decodeString(2617), form.action);
                intent.putExtra(StringConstants.decodeString(2959), form.selectedAccountId);
                intent.putExtra(StringConstants.decodeString(2961), form.selectedBeneficiaryId);
                intent.putExtra(StringConstants.decodeString(2963), form.selectedFrequencyCode);
                intent.putExtra(StringConstants.decodeString(2965), form.startDate);
                intent.putExtra(StringConstants.decodeString(2967), form.endDate);
                // Amount and name go out trimmed, the same text the length checks measured.
                intent.putExtra(StringConstants.decodeString(2969), form.amountEdit.getText().toString().trim());
                intent.putExtra(StringConstants.decodeString(2971), form.orderNameEdit.getText().toString().trim());
                form.startActivity(intent);
                form.finish();
            }
        }
    }
}
