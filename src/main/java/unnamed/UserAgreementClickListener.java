/*
 * Handles the user agreement submit. After the keyboard is hidden, a checked agreement box sends
 * the request; otherwise an error dialog asks the user to accept.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.UserAgreementActivity;

public class UserAgreementClickListener implements View.OnClickListener {
    public final UserAgreementActivity activity;

    public UserAgreementClickListener(UserAgreementActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View view) {
        //Hide keyboard
        try {
            // Keyboard errors are only printed, so the checkbox test below still runs.
            ImageUtils.hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //request
        if (activity.agreeCheckBox.isChecked()) {
            // pendingAction is set before submitRequest is called, so the request runs with this
            // decoded action already in place.
            activity.pendingAction = StringConstants.decodeString(4303);

            activity.submitRequest();
        } else {
            MessageDialog messageDialog = new MessageDialog(activity, activity.getResources().getString(R.string.USERAGREEACCEPTERR), activity.getResources().getString(R.string.TAG), activity.getResources().getString(R.string.Ok), AppConfig.defaultIcon, AppCrypto.dialogKeyG);
            messageDialog.show();
        }

    }
}
