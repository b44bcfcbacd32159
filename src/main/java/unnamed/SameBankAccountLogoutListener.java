package unnamed;

import android.view.View;

import com.jalretix.fib.ui.SameBankAccount;

/**
 * Logout button of the SameBankAccount screen; it sends a request instead of only leaving the
 * screen.
 */
public class SameBankAccountLogoutListener implements View.OnClickListener {
    public final SameBankAccount account;

    public SameBankAccountLogoutListener(SameBankAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // The logout action is set before sendRequest builds the LOG_OUT_REQ request.
        account.action = StringConstants.decodeString(3864);
        account.sendRequest();
    }
}
