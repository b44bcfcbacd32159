package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.gmppui.GMPPForceChangeMpin;
import com.jalretix.fib.ui.LoginActivity;

/**
 * Back and cancel of the forced MPIN change: the change is required before the wallet opens, so
 * leaving it returns to the login screen.
 */
public class ForceChangeMpinBackListener implements View.OnClickListener {
    public final GMPPForceChangeMpin mpinActivity;

    public ForceChangeMpinBackListener(GMPPForceChangeMpin mpinActivity) {
        this.mpinActivity = mpinActivity;
    }

    /**
     * Login is started before finish, so the user never lands on this screen again through Back.
     */
    @Override
    public void onClick(View v) {
        mpinActivity.startActivity(new Intent(mpinActivity, LoginActivity.class));
        mpinActivity.finish();
    }
}
