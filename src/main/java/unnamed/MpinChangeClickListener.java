/*
 * On click in GMPPChangeMpin, shows a MessageDialog with the logged-out thank-you text, the TAG
 * title, a close button, the default icon and AppCrypto.dialogKeyS. The listener does no
 * navigation itself.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPChangeMpin;
import com.jalretix.fib.ui.R;

public class MpinChangeClickListener implements View.OnClickListener {
    public final GMPPChangeMpin mpinActivity;

    public MpinChangeClickListener(GMPPChangeMpin activity5) {
        this.mpinActivity = activity5;
    }

    @Override
    public void onClick(View view) {

        MessageDialog messageDialog = new MessageDialog(mpinActivity, this.mpinActivity.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), this.mpinActivity.getResources().getString(R.string.TAG), this.mpinActivity.getResources().getString(R.string.BUTTON_CLOSE), AppConfig.defaultIcon, AppCrypto.dialogKeyS);
        messageDialog.show();

    }
}
