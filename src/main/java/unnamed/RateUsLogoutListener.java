package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RateUs;

/**
 * Logout button: sets the screen's action to logout, then sends.
 */
public class RateUsLogoutListener implements View.OnClickListener {

    public final RateUs rateUs;

    public RateUsLogoutListener(RateUs rateUs) {
        this.rateUs = rateUs;
    }

    @Override
    public void onClick(View v) {
        // Must precede sendRequest, which builds the request for the action currently set.
        rateUs.action = StringConstants.decodeString(3556);
        rateUs.sendRequest();
    }
}
