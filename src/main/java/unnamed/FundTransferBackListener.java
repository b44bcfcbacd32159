package unnamed;

import android.content.Intent;
import android.view.View;
import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPHomeActivity;
import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.HomeActivity;

/**
 * Back for either transfer screen; exactly one field is set by the constructor used.
 */
public class FundTransferBackListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The bank screen returns to HomeActivity, the wallet screen returns to GMPPHomeActivity.
        if (screen != null) {
            // Back from the transfer menu returns to the home grid.
            screen.startActivity(new Intent(screen, HomeActivity.class));
            screen.finish();
            return;
        }
        // If neither field is set the click does nothing.
        if (walletTransfer != null) {
            walletTransfer.startActivity(new Intent(walletTransfer, GMPPHomeActivity.class));
            walletTransfer.finish();
            return;
        }
    }

    public FundTransfer screen;

    public FundTransferBackListener(FundTransfer screen) {
        this.screen = screen;
    }

    public GMPPFundTransfer walletTransfer;

    public FundTransferBackListener(GMPPFundTransfer walletTransfer) {
        this.walletTransfer = walletTransfer;
    }
}
