package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;

/**
 * Delete tab of beneficiary maintenance: asks for the beneficiary list of the chosen category
 * (same bank or card); the reply opens the matching form in delete mode.
 */
public class DeleteBeneficiaryClickListener implements View.OnClickListener {
    public final BeneficiaryMaintainance activity;

    public DeleteBeneficiaryClickListener(BeneficiaryMaintainance activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // beneficiaryData must not be null, because equals is called on it. Only the two known
        // categories send a request; any other value does nothing.
        if (activity.beneficiaryData.equals(StringConstants.decodeString(531))) {
            activity.requestType = StringConstants.decodeString(532);
            activity.sendRequest();
        } else if (activity.beneficiaryData.equals(StringConstants.decodeString(533))) {
            activity.requestType = StringConstants.decodeString(534);
            activity.sendRequest();
        }
    }
}
