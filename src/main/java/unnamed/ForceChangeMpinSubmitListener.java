package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.gmppui.GMPPForceChangeMpin;
import com.jalretix.fib.ui.R;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Submit of the forced MPIN change: the same checks as the change-MPIN screen (all fields filled,
 * 4 digits each, new equal to confirm, new different from old), then the PINs are encrypted with
 * the service key and sent.
 */
public class ForceChangeMpinSubmitListener implements View.OnClickListener {
    public final GMPPForceChangeMpin mpinActivity;

    public ForceChangeMpinSubmitListener(GMPPForceChangeMpin mpinActivity) {
        this.mpinActivity = mpinActivity;
    }

    @Override
    public void onClick(View v) {
        // Empty fields are checked first, so a blank field gets the empty message and not the
        // length message.
        if (RequestHelper.trimmedLength(mpinActivity.currentMpinField) == 0 || RequestHelper.trimmedLength(mpinActivity.newMpinField) == 0 || RequestHelper.trimmedLength(mpinActivity.confirmMpinField) == 0) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (RequestHelper.trimmedLength(mpinActivity.currentMpinField) != 4 || RequestHelper.trimmedLength(mpinActivity.newMpinField) != 4 || RequestHelper.trimmedLength(mpinActivity.confirmMpinField) != 4) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.MPinvalidation), Toast.LENGTH_LONG).show();
        } else if (!mpinActivity.newMpinField.getText().toString().equals(mpinActivity.confirmMpinField.getText().toString())) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.mpinconfirm), Toast.LENGTH_LONG).show();
        } else if (mpinActivity.newMpinField.getText().toString().equals(mpinActivity.currentMpinField.getText().toString())) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.oldpin), Toast.LENGTH_LONG).show();
        } else {
            String publicKey = AppConfig.publicKey;
            // A new UUID is made on every submit; both PINs are encrypted with this same one,
            // which stays on the activity.
            mpinActivity.appUuid = UUID.randomUUID().toString();
            try {
                mpinActivity.oldPin = AppCrypto.rsaEncrypt(RequestHelper.textOf(mpinActivity.currentMpinField), publicKey, mpinActivity.appUuid);
                mpinActivity.newPin = AppCrypto.rsaEncrypt(RequestHelper.textOf(mpinActivity.newMpinField), publicKey, mpinActivity.appUuid);
                // requestType and both PINs must be set before sendRequest, which sends them.
                mpinActivity.requestType = "gmppchange";
                mpinActivity.sendRequest();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }
}
