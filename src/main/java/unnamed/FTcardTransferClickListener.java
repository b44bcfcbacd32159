/*
 * Validates a funds transfer on the card transfer form and sends it on. The listener hides the
 * keyboard, loads the amount bounds and the entered amount into form fields, then branches on
 * form.accountMode against three mode resources. In each branch only the first failing check shows
 * a toast or dialog. When every check passes, the own-account branch hands off to MpinCheck
 * through intent extras, while the other two branches set transferType and call
 * form.submitTransfer. An accountMode that matches none of the three does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

public class FTcardTransferClickListener implements View.OnClickListener {
    public final FTcardTransferForm form;

    public FTcardTransferClickListener(FTcardTransferForm form3) {
        this.form = form3;
    }

    @Override
    public void onClick(View view) {

        //Hide keyboard
        try {
            // Keyboard errors are printed and ignored, so validation still runs.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String amountStr;
        amountStr = RequestHelper.textOf(form.amountField);
        // The fields are refreshed only for a non-empty amount without the decoded prefix;
        // otherwise limitAmount, feeAmount and balanceAmount keep their earlier values.
        // limitAmount takes AppConfig.minAmount and feeAmount takes AppConfig.maxAmount, and the
        // checks below use them as the lower and upper bounds.
        if (amountStr.length() != 0 && !amountStr.startsWith(StringConstants.decodeString(1630))) {
            form.limitAmount = Double.parseDouble(AppConfig.minAmount);
            form.feeAmount = Double.parseDouble(AppConfig.maxAmount);
            form.balanceAmount = Double.parseDouble(amountStr);
        }

        // Own-account checks run in this order: required selections and amount, distinct accounts,
        // the decoded amount prefix, the maximum, then the minimum.
        if (RequestHelper.equalsFTcardResource(form, R.string.Own_Account, form.accountMode)) {
            if (form.sourceAccountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_Source_Account)) || form.toAccountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_To_Account)) || RequestHelper.trimmedLength(form.amountField) == 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else if (form.sourceAccountSpinner.getSelectedItem().toString().equals(form.toAccountSpinner.getSelectedItem().toString())) {
                // Source and destination are compared as the strings of their selected items, so
                // choosing the same account for both is refused.
                Toast.makeText(form, form.getResources().getString(R.string.fromandtoaccountvalidation), Toast.LENGTH_SHORT).show();
            } else if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.decodeString(1631))) {
                Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
            }
            //checking amount validaions with MIN and Max
            else if (form.balanceAmount > form.feeAmount) {
                // Example: with maxAmount "5000" and an entered 6000, balanceAmount 6000 exceeds
                // feeAmount 5000. This dialog then shows MAXAMTerr joined by a decoded separator
                // to the raw maxAmount text.
                MessageDialog messageDialog = new MessageDialog(form, form.getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(1632) + AppConfig.maxAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.defaultIcon, AppCrypto.dialogKeyG);
                messageDialog.show();
            } else if (form.balanceAmount < form.limitAmount) {
                MessageDialog messageDialog = new MessageDialog(form, form.getResources().getString(R.string.MINAMTerr) + StringConstants.decodeString(1633) + AppConfig.minAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.defaultIcon, AppCrypto.dialogKeyG);
                messageDialog.show();
            } else {
                // The destination account is put under two different decoded keys. The amount is
                // passed as the field's text, not as the parsed balanceAmount.
                Intent i = new Intent(form, MpinCheck.class);
                //own account tranfer Transfer
                i.putExtra(StringConstants.decodeString(1634), form.getResources().getString(R.string.Own_Account));
                i.putExtra(StringConstants.decodeString(1635), form.sourceAccount);
                i.putExtra(StringConstants.decodeString(1636), form.toAccount);
                i.putExtra(StringConstants.decodeString(1637), form.toAccount);
                i.putExtra(StringConstants.decodeString(1638), form.toAccountName);
                i.putExtra(StringConstants.decodeString(1639), form.sourceAccountName);
                i.putExtra(StringConstants.decodeString(1640), form.amountField.getText().toString());
                i.putExtra(StringConstants.decodeString(1641), form.remarksField.getText().toString());
                form.startActivity(i);
                // Finishing removes the form, so the user does not come back to it from MpinCheck.
                form.finish();
            }
        } else if (RequestHelper.equalsFTcardResource(form, R.string.Faisal_Bank_Account, form.accountMode)) {
            // The second mode compares the destination with the Select_Beneficiary placeholder,
            // ignoring case, and has no same-account check. Its amount checks match the
            // own-account branch.
            if (form.toAccountSpinner.getSelectedItem().toString().equalsIgnoreCase(form.getResources().getString(R.string.Select_Beneficiary)) || form.sourceAccountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_Source_Account)) || RequestHelper.trimmedLength(form.amountField) == 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.decodeString(1642))) {
                Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
            }//checking amount validaions with MIN and Max
            else if (form.balanceAmount > form.feeAmount) {
                MessageDialog messageDialog = new MessageDialog(form, form.getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(1643) + AppConfig.maxAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.defaultIcon, AppCrypto.dialogKeyG);
                messageDialog.show();
            } else if (form.balanceAmount < form.limitAmount) {
                MessageDialog messageDialog = new MessageDialog(form, form.getResources().getString(R.string.MINAMTerr) + StringConstants.decodeString(1644) + AppConfig.minAmount, form.getResources().getString(R.string.TAG), form.getResources().getString(R.string.Ok), AppConfig.defaultIcon, AppCrypto.dialogKeyG);
                messageDialog.show();
            } else {
                // transferType is set first, so submitTransfer runs with this mode's decoded type.
                form.transferType = StringConstants.decodeString(1645);

                form.submitTransfer();
            }
        } else if (RequestHelper.equalsFTcardResource(form, R.string.Mobibank, form.accountMode)) {
            // The third mode also needs a mobile number of at least 10 trimmed characters. Unlike
            // the other two modes, it checks no minimum or maximum amount.
            if (form.sourceAccountSpinner.getSelectedItem().equals(form.getResources().getString(R.string.Select_Source_Account)) || RequestHelper.trimmedLength(form.mobileField) == 0 || RequestHelper.trimmedLength(form.amountField) == 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else if (!(RequestHelper.trimmedLength(form.mobileField) >= 10)) {
                Toast.makeText(form, form.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
            } else if (RequestHelper.textOf(form.amountField).startsWith(StringConstants.decodeString(1646))) {
                Toast.makeText(form, form.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
            } else {
                form.transferType = StringConstants.decodeString(1647);

                form.submitTransfer();
            }
        }
    }
}
