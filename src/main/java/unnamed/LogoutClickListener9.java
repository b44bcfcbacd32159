/*
 * Click handler that shows a message dialog with the logged-out text, a title and a close button,
 * styled with the shared typeface. The key passed last is the dialog type, which chooses the
 * button's action in MessageDialog.onClick.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPForceChangeMpin;
import com.jalretix.fib.ui.R;

public class LogoutClickListener9 implements View.OnClickListener {

    public final GMPPForceChangeMpin activity;

    public LogoutClickListener9(GMPPForceChangeMpin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Show the logged-out message dialog
        MessageDialog msgDialog = new MessageDialog(
                activity,
                activity.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout),
                activity.getResources().getString(R.string.TAG),
                activity.getResources().getString(R.string.BUTTON_CLOSE),
                AppConfig.typeface,
                AppCrypto.dialogKeyS
        );
        msgDialog.show();
    }
}
