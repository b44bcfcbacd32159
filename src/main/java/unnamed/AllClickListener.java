package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BillersHistory;

/**
 * The "all" choice of the biller history: sets the biller type, then requests the history again.
 */
public class AllClickListener implements View.OnClickListener {

    public final BillersHistory activity;

    public AllClickListener(BillersHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the biller type
        activity.billerType = StringConstants.decodeString(825);

        // Request the history
        activity.requestHistory();
    }
}
