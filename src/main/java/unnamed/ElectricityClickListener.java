/*
 * Click handler that sets the activity's biller type to a decoded constant and only then calls
 * requestHistory, so the new type is in place before the call.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BillersHistory;

public class ElectricityClickListener implements View.OnClickListener {

    public final BillersHistory activity;

    public ElectricityClickListener(BillersHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the biller type
        activity.billerType = StringConstants.decodeString(826);

        // Request the history
        activity.requestHistory();
    }
}
