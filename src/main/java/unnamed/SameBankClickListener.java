package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;

// Same-bank row of beneficiary maintenance: picks the same-bank category for the Add / Delete tabs.
public class SameBankClickListener implements View.OnClickListener {
    public final BeneficiaryMaintainance activity;

    public SameBankClickListener(BeneficiaryMaintainance activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only records the category; nothing is sent until the Add or Delete tab uses
        // beneficiaryData.
        activity.beneficiaryData = StringConstants.decodeString(527);
    }
}
