package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardlessATMForm;

/**
 * Logout button of the cardless ATM form: sets the form's transaction type to logout, then
 * submits.
 */
public class ATMFormLogoutListener implements View.OnClickListener {
    public final CardlessATMForm activity;

    public ATMFormLogoutListener(CardlessATMForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logout type submitRequest checks for, set before it builds the request.
        activity.transactionType = StringConstants.decodeString(1100);
        activity.submitRequest();
    }
}
