/*
 * Leaves the RateUs screen for PreloginServices, and finishes RateUs so that Back from the new
 * screen does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.PreloginServices;
import com.jalretix.fib.ui.RateUs;

public class RateUsClickListener implements View.OnClickListener {
    public final RateUs us;

    public RateUsClickListener(RateUs us) {
        this.us = us;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent( us, PreloginServices.class);
        us.startActivity(i);
        us.finish();
    }
}
