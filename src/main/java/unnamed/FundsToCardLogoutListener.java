package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FundsToCardmenu;

/**
 * Logout icon of the funds-to-card menu.
 */
public class FundsToCardLogoutListener implements View.OnClickListener {
    public final FundsToCardmenu cardmenu;

    public FundsToCardLogoutListener(FundsToCardmenu cardmenu) {
        this.cardmenu = cardmenu;
    }

    @Override
    public void onClick(View v) {
        // The logout action is set before requestData builds the LOG_OUT_REQ request.
        cardmenu.pendingAction = StringConstants.decodeString(2129);
        cardmenu.requestData();
    }
}
