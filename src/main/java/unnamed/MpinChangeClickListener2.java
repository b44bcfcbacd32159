/*
 * Validates the current, new and confirm MPIN fields in a fixed order and shows a toast for the
 * first check that fails. When every check passes, it encrypts the old and new PINs with the
 * configured public key and a fresh UUID. It stores the results on the activity, sets the request
 * type and calls sendRequest.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.gmppui.GMPPChangeMpin;
import com.jalretix.fib.ui.R;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * Logic for Change MPIN.
 * User : new MPIN
 * User : Confirm MPIN
 * User : Old MPIN
 */
public class MpinChangeClickListener2 implements View.OnClickListener {

    public final GMPPChangeMpin mpinActivity;

    public MpinChangeClickListener2(GMPPChangeMpin _mpinActivity) {
        mpinActivity = _mpinActivity;

    }

    /**
     * OLD MPIN --> Should be 4 digits
     * NEW MPIN --> Should be 4 digits and MUST be different from the old one
     * CONFIRM MPIN --> Should be 4 digits and equal to the new one
     */

    @Override
    public void onClick(View v) {

        // The checks run in order: any field empty, any field not 4 characters, new differs from
        // confirm, new equals current. Lengths are measured after trimming, so " 12 " counts as 2
        // and fails the second check.
        if (RequestHelper.trimmedLength(mpinActivity.currentMpinField) == 0 || RequestHelper.trimmedLength(mpinActivity.newMpinField) == 0 || RequestHelper.trimmedLength(mpinActivity.confirmMpinField) == 0) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (RequestHelper.trimmedLength(mpinActivity.currentMpinField) != 4 || RequestHelper.trimmedLength(mpinActivity.newMpinField) != 4 || RequestHelper.trimmedLength(mpinActivity.confirmMpinField) != 4) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.MPinvalidation), Toast.LENGTH_LONG).show();
        } else if (!mpinActivity.newMpinField.getText().toString().equals(mpinActivity.confirmMpinField.getText().toString())) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.mpinconfirm), Toast.LENGTH_LONG).show();
        } else if (mpinActivity.newMpinField.getText().toString().equals(mpinActivity.currentMpinField.getText().toString())) {
            Toast.makeText(mpinActivity, mpinActivity.getResources().getString(R.string.oldpin), Toast.LENGTH_LONG).show();
        } else {
            // Read Public Key to encrypt request data
            String publicKey = AppConfig.publicKey;
            // A fresh UUID is made for each submit. The same value is passed to both encryptions
            // and kept on the activity.
            mpinActivity.appUuid = UUID.randomUUID().toString();
            mpinActivity.oldPin = RequestHelper.textOf(mpinActivity.currentMpinField);
            mpinActivity.newPin = RequestHelper.textOf(mpinActivity.newMpinField);
            try {
                // oldPin and newPin are overwritten in place with the encrypted text. On
                // UnsupportedEncodingException the stack trace is printed and no request is sent.
                mpinActivity.oldPin = AppCrypto.rsaEncrypt(mpinActivity.oldPin, publicKey, mpinActivity.appUuid);
                mpinActivity.newPin = AppCrypto.rsaEncrypt(mpinActivity.newPin, publicKey, mpinActivity.appUuid);
                // The request type is set after encryption and before sendRequest, so the call
                // sees both encrypted PINs and this type.
                mpinActivity.requestType = "gmppchange";
                mpinActivity.sendRequest();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

    }


}
