package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;

/**
 * Funds-to-card row, shared by several screens: one constructor per screen.
 */
public class FtToCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Beneficiary maintenance: picks the card category for the Add / Delete tabs.
        if (beneficiaryMaintainance != null) {
            beneficiaryMaintainance.beneficiaryData = StringConstants.decodeString(528);
            return;
        }
    }

    public BeneficiaryMaintainance beneficiaryMaintainance;

    public FtToCardClickListener(BeneficiaryMaintainance beneficiaryMaintainance) {
        this.beneficiaryMaintainance = beneficiaryMaintainance;
    }
}
