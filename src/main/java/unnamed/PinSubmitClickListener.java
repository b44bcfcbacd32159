package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResetpinatmForm;

/**
 * Checks the reset form before its request: both PIN fields filled, 4 digits each and equal, and
 * a card chosen. Only the first failure is shown, and nothing is sent then.
 */
public class PinSubmitClickListener implements View.OnClickListener {
    public final ResetpinatmForm form;

    public PinSubmitClickListener(ResetpinatmForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            // Best-effort: a failure to hide the keyboard must not stop validation.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both inputs are trimmed, so a field of only spaces counts as empty and padding never
        // changes the length test.
        String newPin = form.newPinInput.getText().toString().trim();
        String confirmPin = form.confirmPinInput.getText().toString().trim();
        if (newPin.length() == 0 || confirmPin.length() == 0) {
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (newPin.length() != 4 || confirmPin.length() != 4) {
            // Both must be exactly 4 characters: "123" or "12345" is refused here, while "1234"
            // against "1235" fails only at the match check.
            Toast.makeText(form, form.getResources().getString(R.string.MPinvalidation), Toast.LENGTH_LONG).show();
        } else if (!newPin.equals(confirmPin)) {
            Toast.makeText(form, form.getResources().getString(R.string.mpinconfirm), Toast.LENGTH_LONG).show();
        } else if (form.accountSpinner.getSelectedItemPosition() <= 0) {
            // Position 0 is the "select card" placeholder.
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else {
            // The PIN action submit checks for, set before it builds the request.
            form.action = StringConstants.decodeString(3656);
            form.submit();
        }
    }
}
