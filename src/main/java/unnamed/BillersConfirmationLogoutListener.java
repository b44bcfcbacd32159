package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BillersConfirmation;

// Logout icon on the billers confirmation: sets the logout request type and sends the request.
public class BillersConfirmationLogoutListener implements View.OnClickListener {
    public final BillersConfirmation confirmation;

    public BillersConfirmationLogoutListener(BillersConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        // requestType must be set before sendRequest, which reads it.
        confirmation.requestType = StringConstants.decodeString(601);
        confirmation.sendRequest();
    }
}
