package unnamed;

import android.view.View;
import android.widget.Toast;
import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.BlockatmForm;
import com.jalretix.fib.ui.GeneratenactivatepinForm;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.RamadanForm;

/**
 * Submit buttons: each screen checks its form, then sends it.
 */
public class SubmitClickListener implements View.OnClickListener {

    /**
     * Only the field of the constructor used is non-null. Its branch runs and returns, and the
     * others never run.
     */
    @Override
    public void onClick(View v) {
        if (ramadanForm != null) {
            // The answer spinner still on its prompt row, or with no answers at all, counts as empty.
            if (ramadanForm.accountSpinner.getSelectedItem() == null
                    || ramadanForm.accountSpinner.getSelectedItem().equals(ramadanForm.getResources().getString(R.string.SelectAnser))) {
                Toast.makeText(ramadanForm, ramadanForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
            } else {
                // sendRequest reads requestType, so requestType is set first.
                ramadanForm.requestType = StringConstants.decodeString(3466);
                ramadanForm.sendRequest();
            }
            return;
        }
        if (generateForm != null) {
            try {
                // Best effort: a failure is logged and the checks continue.
                ImageUtils.hideKeyboard(generateForm);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both PINs are trimmed, so spaces alone count as empty and are not counted towards
            // the 4 digits.
            String newPin = generateForm.newPinEdit.getText().toString().trim();
            String confirmPin = generateForm.confirmPinEdit.getText().toString().trim();
            // Both PINs filled, 4 digits each and equal, and a card chosen (position 0 is the
            // placeholder); only the first failure is shown, and nothing is sent then.
            if (newPin.length() == 0 || confirmPin.length() == 0) {
                Toast.makeText(generateForm, generateForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else if (newPin.length() != 4 || confirmPin.length() != 4) {
                Toast.makeText(generateForm, generateForm.getResources().getString(R.string.MPinvalidation), Toast.LENGTH_LONG).show();
            } else if (!newPin.equals(confirmPin)) {
                Toast.makeText(generateForm, generateForm.getResources().getString(R.string.mpinconfirm), Toast.LENGTH_LONG).show();
            } else if (generateForm.accountSpinner.getSelectedItemPosition() <= 0) {
                Toast.makeText(generateForm, generateForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {
                // The PIN action requestData checks for, set before it builds the request.
                generateForm.pendingAction = StringConstants.decodeString(2198);
                generateForm.requestData();
            }
            return;
        }
        if (blockForm != null) {
            // Position 0 is the "select card" placeholder.
            if (blockForm.accountSpinner.getSelectedItemPosition() <= 0) {
                Toast.makeText(blockForm, blockForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {
                // The block action submitRequest checks for, set before it builds the request.
                blockForm.requestType = StringConstants.decodeString(886);
                blockForm.submitRequest();
            }
            return;
        }
        if (accountopnActivity != null) {
            // Names, mobile and the date of birth are required, and the applicant must be 18 or
            // older (isDobValid shows its own message). Then the request goes out.
            AccountopnActivity a = accountopnActivity;
            // Names and mobile that hold only whitespace count as empty.
            if (RequestHelper.trimmedLength(a.firstNameField) == 0 || RequestHelper.trimmedLength(a.lastNameField) == 0
                    || RequestHelper.trimmedLength(a.mobileField) == 0 || a.dateOfBirth == null) {
                Toast.makeText(a, a.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else if (a.isDobValid(a.dateOfBirth)) {
                // Sending is handed to AccountOpenClickListener with the same view. A failed
                // birth-date check stops here silently, since isDobValid has already shown its
                // message.
                new AccountOpenClickListener(a).onClick(v);
            }
            return;
        }
        if (walletTransferForm != null) {
            // Account number and amount are required; the service key is fetched first, and its
            // reply sends the transfer.
            if (RequestHelper.trimmedLength(walletTransferForm.accountNumberEdit) == 0 || RequestHelper.trimmedLength(walletTransferForm.amountEdit) == 0) {
                Toast.makeText(walletTransferForm, walletTransferForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                return;
            }
            // sendRequest branches on step, so step is set first. Each click starts again from the
            // key step.
            walletTransferForm.step = "publickey";
            walletTransferForm.sendRequest();
            return;
        }
    }

    /**
     * Each form field sits beside its constructor. That constructor sets only that field and
     * leaves the others null.
     */
    public RamadanForm ramadanForm;

    public SubmitClickListener(RamadanForm ramadanForm) {
        this.ramadanForm = ramadanForm;
    }

    public GeneratenactivatepinForm generateForm;

    public SubmitClickListener(GeneratenactivatepinForm generateForm) {
        this.generateForm = generateForm;
    }

    public BlockatmForm blockForm;

    public SubmitClickListener(BlockatmForm blockForm) {
        this.blockForm = blockForm;
    }

    public AccountopnActivity accountopnActivity;

    public SubmitClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    public GMPPTransferForm walletTransferForm;

    public SubmitClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
