/*
 * Validates the transfer form for one of three transfer titles. When every check passes, it sets a
 * title-specific transferType and calls sendTransferRequest. Missing or malformed input gets a
 * toast, and an amount outside the configured limits gets a message dialog. The limits and the
 * parsed amount are written onto the form before the branch is chosen, and all three branches
 * compare against them the same way. A title that matches none of the three does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.TransferForm;

public class SubmitClickListener3 implements View.OnClickListener {
    public final TransferForm form;

    public SubmitClickListener3(TransferForm transferForm) {
        this.form = transferForm;
    }

    @Override
    public void onClick(View v) {
        // Keyboard hiding is best-effort; any exception is printed and validation continues.
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String feeAmount = RequestHelper.textOf(form.amountField);
        // Limits and amount are parsed only for a non-empty amount that does not start with
        // constant 4143; otherwise the form keeps its previous values. The branches below reject
        // an empty amount before comparing.
        if (feeAmount.length() != 0 && !feeAmount.startsWith(StringConstants.get(4143))) {
            // upperLimit holds the minimum and lowerLimit the maximum, and the comparisons below
            // use them that way. AppConfig.minAmount, AppConfig.maxAmount and the amount must all
            // parse as doubles.
            form.upperLimit  = Double.parseDouble(AppConfig.minAmount);
            form.lowerLimit = Double.parseDouble(AppConfig.maxAmount);
            form.feeAmount  = Double.parseDouble(feeAmount);
        }
        if (RequestHelper.equalsTransferResource(form,R.string.Own_Account,form.transferTitle)) {
            // Both spinners must have moved off their placeholder entries and the amount must be
            // non-blank; otherwise a generic empty-field toast is shown.
            if (!form.accountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_Source_Account))
                && !form.toAccountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_To_Account))
                && RequestHelper.trimmedLength(form.amountField) != 0) {
                // Source and destination are compared by their text, so choosing the same account
                // twice is refused.
                if (form.accountSpinner.getSelectedItem().toString().equals(form.toAccountSpinner.getSelectedItem().toString())) {
                    Toast.makeText(form, form.getResources().getString(R.string.fromandtoaccountvalidation), Toast.LENGTH_SHORT).show();
                } else if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.get(4144))) {
                    Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                } else {
                    // Example: with minimum 10 and maximum 5000, an amount of 6000 shows the
                    // maximum message, 5 shows the minimum message, and 200 is sent.
                    if (form.feeAmount  > form.lowerLimit) {
                        String string = form.getResources().getString(R.string.MAXAMTerr) + StringConstants.get(4145);
                        // The dialog joins the maximum error text, a separator from constant 4145
                        // and the configured maximum, and takes its title and button label from
                        // resources.
                        new MessageDialog(form, string + AppConfig.maxAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.dialogMode, AppCrypto.dialogKey).show();
                    } else if (form.feeAmount  < form.upperLimit) {
                        String string = form.getResources().getString(R.string.MINAMTerr) + StringConstants.get(4146);
                        new MessageDialog(form, string + AppConfig.minAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.dialogMode, AppCrypto.dialogKey).show();
                    } else {
                        form.transferType = StringConstants.get(4147);
                        form.sendTransferRequest();
                    }
                }
            } else {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            }
        } else if (RequestHelper.equalsTransferResource(form,R.string.Faisal_Bank_Account, form.transferTitle)) {
            // The beneficiary placeholder is matched ignoring case, while the source placeholder
            // must match exactly.
            if (!form.toAccountSpinner.getSelectedItem().toString().equalsIgnoreCase(form.getResources().getString(R.string.Select_Beneficiary))
                    && !form.accountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_Source_Account))
                    && RequestHelper.trimmedLength(form.amountField) != 0) {
                if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.get(4148))) {
                    Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                } else {
                    // Same limit checks as the first branch, with separators from constants 4149
                    // and 4150.
                    if (form.feeAmount  > form.lowerLimit) {
                        String string2 = form.getResources().getString(R.string.MAXAMTerr) + StringConstants.get(4149);
                        new MessageDialog(form, string2 + AppConfig.maxAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.dialogMode, AppCrypto.dialogKey).show();
                    } else if (form.feeAmount  < form.upperLimit) {
                        String string2 = form.getResources().getString(R.string.MINAMTerr) + StringConstants.get(4150);
                        new MessageDialog(form, string2 + AppConfig.minAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.dialogMode, AppCrypto.dialogKey).show();
                    } else {
                        form.transferType = StringConstants.get(4151);
                        form.sendTransferRequest();
                    }
                }
            } else {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            }
        } else if (RequestHelper.equalsTransferResource(form,R.string.Mobibank,form.transferTitle)) {
            if (!form.accountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_Source_Account))
                    && RequestHelper.trimmedLength(form.mobileField) != 0
                    && RequestHelper.trimmedLength(form.amountField) != 0) {
                // A mobile number shorter than 10 characters after trimming is refused before the
                // amount is checked.
                if (RequestHelper.trimmedLength(form.mobileField) < 10) {
                    Toast.makeText(form, form.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
                } else if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.get(4152))) {
                    Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                } else {
                    if (form.feeAmount  > form.lowerLimit) {
                        String string3 = form.getResources().getString(R.string.MAXAMTerr) + StringConstants.get(4153);
                        new MessageDialog(form, string3 + AppConfig.maxAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.dialogMode, AppCrypto.dialogKey).show();
                    } else if (form.feeAmount  < form.upperLimit) {
                        String string3 = form.getResources().getString(R.string.MINAMTerr) + StringConstants.get(4154);
                        new MessageDialog(form, string3 + AppConfig.minAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.dialogMode, AppCrypto.dialogKey).show();
                    } else {
                        // Each branch sets its own transferType constant, 4147, 4151 or 4155,
                        // right before sendTransferRequest.
                        form.transferType = StringConstants.get(4155);
                        form.sendTransferRequest();
                    }
                }
            } else {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            }
        }
    }
}
