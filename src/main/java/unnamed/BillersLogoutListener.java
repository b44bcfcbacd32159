package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Billers;

// Logout icon on the "Billers" screen: sets the logout request type and sends the request.
public class BillersLogoutListener implements View.OnClickListener {
    public final Billers activity;

    public BillersLogoutListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // sendRequest reads requestType, so requestType is set first.
        activity.requestType = StringConstants.decodeString(565);
        activity.sendRequest();
    }
}
