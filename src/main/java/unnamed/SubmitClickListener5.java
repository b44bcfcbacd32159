package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.ChangeMpin;
import com.jalretix.fib.ui.R;

/**
 * Submit of the PIN change screen. All three PINs must be 4 digits, the new one must match its
 * confirmation and differ from the current one; otherwise a toast says why and nothing is sent.
 * The flow follows the app mode (wallet) or the PIN kind the screen was opened for.
 */
public class SubmitClickListener5 implements View.OnClickListener {
    public final ChangeMpin mpin;

    public SubmitClickListener5(ChangeMpin mpin) {
        this.mpin = mpin;
    }

    @Override
    public void onClick(View v) {
        // Lengths are taken after trimming, so spaces alone count as empty.
        if (RequestHelper.trimmedLength(mpin.editTextCurrentMPin) == 0 || RequestHelper.trimmedLength(mpin.editTextNewMPin) == 0 || RequestHelper.trimmedLength(mpin.editTextConfirmNewMPin) == 0) {
            Toast.makeText(mpin, mpin.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (RequestHelper.trimmedLength(mpin.editTextCurrentMPin) != 4 || RequestHelper.trimmedLength(mpin.editTextNewMPin) != 4 || RequestHelper.trimmedLength(mpin.editTextConfirmNewMPin) != 4) {
            // Four characters after trimming; this check does not look for digits.
            Toast.makeText(mpin, mpin.getResources().getString(R.string.MPinvalidation), Toast.LENGTH_LONG).show();
        } else if (!RequestHelper.textOf(mpin.editTextNewMPin).equals(RequestHelper.textOf(mpin.editTextConfirmNewMPin))) {
            Toast.makeText(mpin, mpin.getResources().getString(R.string.mpinconfirm), Toast.LENGTH_LONG).show();
        } else if (RequestHelper.textOf(mpin.editTextNewMPin).equals(RequestHelper.textOf(mpin.editTextCurrentMPin))) {
            // Checked after the match, so a new PIN equal to the current one is refused even when
            // it was confirmed.
            Toast.makeText(mpin, mpin.getResources().getString(R.string.oldpin), Toast.LENGTH_LONG).show();
        } else {
            try {
                // The keyboard is hidden only once every check passes, and it stays up while a
                // toast shows.
                ImageUtils.hideKeyboard(mpin);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The app mode comes before the PIN kind, and mPinpType is compared ignoring case.
            if (AppConfig.appMode.equals(StringConstants.decodeString(1319))) {
                mpin.flowype = StringConstants.decodeString(1333);
            } else if (mpin.mPinpType.equalsIgnoreCase(StringConstants.decodeString(1318))) {
                mpin.flowype = StringConstants.decodeString(1320);
            } else {
                mpin.flowype = StringConstants.decodeString(1325);
            }
            // sendChangeRequest reads flowype, so flowype is set first.
            mpin.sendChangeRequest();
        }
    }
}
