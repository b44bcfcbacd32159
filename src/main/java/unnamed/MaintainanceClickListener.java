/*
 * Click handler that stores a decoded request type on the BeneficiaryMaintainance activity and
 * then calls its sendRequest, so the type is set before sending.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;

public class MaintainanceClickListener implements View.OnClickListener {

    public final BeneficiaryMaintainance activity;

    public MaintainanceClickListener(BeneficiaryMaintainance activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the request type
        activity.requestType = StringConstants.decodeString(530);

        // Send the request
        activity.sendRequest();
    }
}
