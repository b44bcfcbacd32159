package unnamed;

import android.content.Intent;
import android.view.View;
import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.PreloginServices;

/**
 * Back icon shared by several screens: one constructor per screen, each leading to that screen's
 * menu.
 */
public class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (locateUs != null) {
            // The locator returns to the pre-login grid.
            locateUs.startActivity(new Intent(locateUs, PreloginServices.class));
            locateUs.finish();
            return;
        }
    }

    public LocateUS locateUs;

    public BackClickListener(LocateUS locateUs) {
        this.locateUs = locateUs;
    }
}
