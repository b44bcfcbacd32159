/*
 * Click handler on GMPPMyAccount that builds a MessageDialog and shows it. The dialog gets the
 * logged-out message, TAG and close-button strings, plus AppConfig.dialogValue and
 * AppCrypto.dialogKeyS. The handler itself only shows the dialog.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPMyAccount;
import com.jalretix.fib.ui.R;

public class LogoutClickListener8 implements View.OnClickListener {
    public final GMPPMyAccount screen;

    public LogoutClickListener8(GMPPMyAccount screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        MessageDialog dialog = new MessageDialog(
                screen,
                screen.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout),
                screen.getResources().getString(R.string.TAG),
                screen.getResources().getString(R.string.BUTTON_CLOSE),
                AppConfig.dialogValue,
                AppCrypto.dialogKeyS
        );
        dialog.show();
    }
}
