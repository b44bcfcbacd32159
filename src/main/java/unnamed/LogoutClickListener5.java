package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ChangeMpin;

/**
 * Logout button of the PIN change screen: sets the logout flow, then sends it.
 */
public class LogoutClickListener5 implements View.OnClickListener {
    public final ChangeMpin mpin;

    public LogoutClickListener5(ChangeMpin mpin) {
        this.mpin = mpin;
    }

    @Override
    public void onClick(View v) {
        // flowype is set before sendChangeRequest, so this click's request uses the logout flow.
        mpin.flowype = StringConstants.decodeString(1331);
        mpin.sendChangeRequest();
    }
}
