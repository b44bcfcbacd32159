package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BillersHistory;

/**
 * Logout icon shared by several screens: one constructor per screen, each setting that screen's
 * logout request type and sending it.
 */
public class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (billersHistory != null) {
            billersHistory.billerType = StringConstants.decodeString(829);
            billersHistory.requestHistory();
            return;
        }
    }

    public BillersHistory billersHistory;

    public LogoutClickListener(BillersHistory billersHistory) {
        this.billersHistory = billersHistory;
    }
}
