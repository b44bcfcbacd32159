package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FundTransfer;

/**
 * Beneficiary row: asks for the beneficiary list; FundTransfer.onResponse opens the transfer form.
 */
public class BeneficiaryClickListener implements View.OnClickListener {
    public final FundTransfer screen;

    public BeneficiaryClickListener(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // pendingAction is set first, so requestData and the reply see the same action.
        screen.pendingAction = StringConstants.decodeString(2158);
        // The transfer form opens only when the reply arrives in FundTransfer.onResponse, not
        // here.
        screen.requestData();
    }
}
