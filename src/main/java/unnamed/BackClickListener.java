package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.PreloginServices;

public class BackClickListener implements View.OnClickListener {

    public LocateUS locateUs;

    public BackClickListener(LocateUS locateUs) {
        this.locateUs = locateUs;
    }

    @Override
    public void onClick(View v) {
        if (locateUs != null) {
            // Back from the locator returns to the prelogin grid.
            Intent intent = new Intent(locateUs, PreloginServices.class);
            locateUs.startActivity(intent);
            locateUs.finish();
            return;
        }
    }
}
