package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersHistory;

/**
 * Back icon shared by several screens: one constructor per screen, each leading to that screen's
 * menu.
 */
public class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (billersHistory != null) {
            Intent intent = new Intent(billersHistory, Billers.class);
            billersHistory.startActivity(intent);
            billersHistory.finish();
            return;
        }
    }

    public BillersHistory billersHistory;

    public BackClickListener(BillersHistory billersHistory) {
        this.billersHistory = billersHistory;
    }
}
