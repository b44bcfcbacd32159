package unnamed;

import android.content.Intent;
import android.view.View;
import com.jalretix.fib.ui.BeneficiaryMaintainance;
import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.FundsToCardmenu;

/**
 * Funds-to-card row, shared by several screens: one constructor per screen.
 */
public class FtToCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Beneficiary maintenance: picks the card category for the Add / Delete tabs.
        if (beneficiaryMaintainance != null) {
            // Only the category is stored here; no screen is opened and no request is sent.
            beneficiaryMaintainance.beneficiaryData = StringConstants.decodeString(528);
            return;
        }
        // If both fields are null the click does nothing.
        if (screen != null) {
            // Funds-to-card row: opens the card menu and finishes this screen.
            screen.startActivity(new Intent(screen, FundsToCardmenu.class));
            screen.finish();
            return;
        }
    }

    /**
     * Set only by the first constructor and null otherwise.
     */
    public BeneficiaryMaintainance beneficiaryMaintainance;

    public FtToCardClickListener(BeneficiaryMaintainance beneficiaryMaintainance) {
        this.beneficiaryMaintainance = beneficiaryMaintainance;
    }

    /**
     * Set only by the second constructor and null otherwise.
     */
    public FundTransfer screen;

    public FtToCardClickListener(FundTransfer screen) {
        this.screen = screen;
    }
}
