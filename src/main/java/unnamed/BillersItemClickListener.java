package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Billers;

// First button on the "Billers" screen: requests the billers list.
public class BillersItemClickListener implements View.OnClickListener {
    public final Billers activity;

    public BillersItemClickListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // requestType must be set before sendRequest, which reads it.
        activity.requestType = StringConstants.decodeString(566);
        activity.sendRequest();
    }
}
