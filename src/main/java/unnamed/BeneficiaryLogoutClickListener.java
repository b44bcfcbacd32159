package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AddDelBeneficiary;

// Logout icon of the older add/delete beneficiary entry: sets the logout type and submits.
public class BeneficiaryLogoutClickListener implements View.OnClickListener {
    public final AddDelBeneficiary activity;

    public BeneficiaryLogoutClickListener(AddDelBeneficiary activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // submitRequest reads requestType, so it is set first.
        activity.requestType = StringConstants.decodeString(164);
        activity.submitRequest();
    }
}
