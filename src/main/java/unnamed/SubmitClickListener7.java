/*
 * Handles submit on the cheque screen. It first hides the keyboard and then branches on
 * requestType, compared against three localized strings: cheque book request, stop cheque request
 * and cheque status. The first two validate their inputs, open MpinCheck with the chosen values as
 * extras and finish this screen. Cheque status validates and then calls sendRequest directly. Any
 * other requestType does nothing after hiding the keyboard.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalretix.fib.ui.ChequeRequest;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

public class SubmitClickListener7 implements View.OnClickListener {

    public final ChequeRequest chequeRequestScreen;

    public SubmitClickListener7(ChequeRequest _chequeRequest) {
        chequeRequestScreen = _chequeRequest;
    }

    @Override
    public void onClick(View arg0) {
        InputMethodManager imm;
        try {
            // Any failure here, such as having no focused view, is caught so that validation still
            // runs.
            imm = (InputMethodManager) chequeRequestScreen.getSystemService(StringConstants.decodeString(1389));
            imm.hideSoftInputFromWindow(chequeRequestScreen.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // requestType is compared with resource strings, so it must hold exactly the localized
        // text of one of them.
        if (chequeRequestScreen.requestType.equals(chequeRequestScreen.getResources().getString(R.string.Cheque_Book_Request))) {
            // A spinner still showing its "Select ..." placeholder counts as not chosen, and the
            // empty-field toast is shown.
            if (chequeRequestScreen.spinnerAccount.getSelectedItem().equals(chequeRequestScreen.getResources().getString(R.string.Select_Source_Account))
                    || chequeRequestScreen.spinnerLeaves.getSelectedItem().equals(chequeRequestScreen.getResources().getString(R.string.Select_Leaves))
                    || chequeRequestScreen.spinnerBranch.getSelectedItem().equals(chequeRequestScreen.getResources().getString(R.string.Select_Branch))) {
                Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {
                Intent mpinscreen = new Intent(chequeRequestScreen, MpinCheck.class);
                // The extra keys are constant strings from StringConstants, and each value comes
                // from the selections stored on the screen.
                mpinscreen.putExtra(StringConstants.decodeString(1390), chequeRequestScreen.getResources().getString(R.string.Cheque_Book_Request));
                mpinscreen.putExtra(StringConstants.decodeString(1391), chequeRequestScreen.selectedAccountCode);
                mpinscreen.putExtra(StringConstants.decodeString(1392), chequeRequestScreen.selectedAccountName);
                mpinscreen.putExtra(StringConstants.decodeString(1393), chequeRequestScreen.selectedLeaveCode);
                mpinscreen.putExtra(StringConstants.decodeString(1394), chequeRequestScreen.selectedBranchCode);
                mpinscreen.putExtra(StringConstants.decodeString(1395), chequeRequestScreen.selectedBranchName);
                mpinscreen.putExtra(StringConstants.decodeString(1396), chequeRequestScreen.selectedLeaveName);
                chequeRequestScreen.startActivity(mpinscreen);
                // This screen is finished after MpinCheck starts, so going back does not return
                // here.
                chequeRequestScreen.finish();
            }
        } else if (chequeRequestScreen.requestType.equals(chequeRequestScreen.getResources().getString(R.string.Stop_Cheque_Request))) {
            // A stop cheque request needs a source account and a cheque number that is not blank
            // after trimming.
            if (chequeRequestScreen.spinnerAccount.getSelectedItem().equals(chequeRequestScreen.getResources().getString(R.string.Select_Source_Account))
                    || RequestHelper.trimmedLength(chequeRequestScreen.edittextChequeNumber) == 0) {
                Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {

                // An amount whose text starts with the constant prefix from decodeString(1397) is
                // rejected with the amount validation message. An empty amount is not checked
                // here.
                if (RequestHelper.textOf(chequeRequestScreen.edittextChequeAmount).startsWith(StringConstants.decodeString(1397))) {
                    Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                } else if (chequeRequestScreen.spinnerReason.getSelectedItem().equals(chequeRequestScreen.getResources().getString(R.string.Select_Reason))) {
                    Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();

                } else {
                    Intent mpinscreen = new Intent(chequeRequestScreen, MpinCheck.class);
                    mpinscreen.putExtra(StringConstants.decodeString(1398), chequeRequestScreen.getResources().getString(R.string.Stop_Cheque_Request));
                    mpinscreen.putExtra(StringConstants.decodeString(1399), chequeRequestScreen.selectedAccountCode);
                    mpinscreen.putExtra(StringConstants.decodeString(1400), chequeRequestScreen.selectedAccountName);
                    mpinscreen.putExtra(StringConstants.decodeString(1401), chequeRequestScreen.edittextChequeNumber.getText().toString());
                    mpinscreen.putExtra(StringConstants.decodeString(1402), chequeRequestScreen.selectedReasonCode);
                    // Both the reason code and the trimmed text of the chosen reason are passed
                    // on.
                    mpinscreen.putExtra(StringConstants.decodeString(1403), chequeRequestScreen.spinnerReason.getSelectedItem().toString().trim());
                    chequeRequestScreen.startActivity(mpinscreen);
                    chequeRequestScreen.finish();
                }
            }
        } else if (chequeRequestScreen.requestType.equals(chequeRequestScreen.getResources().getString(R.string.Cheque_Status))) {
            // A cheque status request needs a source account, and its cheque number must not equal
            // the constant from decodeString(1404).
            if (chequeRequestScreen.spinnerAccount.getSelectedItem().equals(chequeRequestScreen.getResources().getString(R.string.Select_Source_Account))) {
                Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
            } else if (RequestHelper.textOf(chequeRequestScreen.edittextChequeNumber).equals(StringConstants.decodeString(1404))) {
                Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();

            } else {
                // A number starting with the constant prefix from decodeString(1405) is rejected
                // with the number validation message.
                if (RequestHelper.textOf(chequeRequestScreen.edittextChequeNumber).startsWith(StringConstants.decodeString(1405))) {
                    Toast.makeText(chequeRequestScreen, chequeRequestScreen.getResources().getString(R.string.numbervalidation), Toast.LENGTH_SHORT).show();
                } else {
                    // Status requests skip MpinCheck and leave this screen open, sending the
                    // request straight from here.
                    chequeRequestScreen.sendRequest();
                }
            }

        }
    }
}
