package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FundTransfer;

public class FundTransferLogoutListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (screen != null) {
            // The logout action is set before requestData builds the LOG_OUT_REQ request.
            screen.pendingAction = StringConstants.decodeString(2156);
            screen.requestData();
            return;
        }
    }

    public FundTransfer screen;

    public FundTransferLogoutListener(FundTransfer screen) {
        this.screen = screen;
    }
}
