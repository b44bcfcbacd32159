package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BillersHistory;

/**
 * Telecom entry of the biller history. requestHistory reads billerType, so billerType must be set
 * first.
 */
public class TelecomClickListener implements View.OnClickListener {

    public final BillersHistory activity;

    public TelecomClickListener(BillersHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the biller type
        activity.billerType = StringConstants.decodeString(827);

        // Request the history
        activity.requestHistory();
    }
}
