package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AddDelBeneFormFtcard;

// Logout icon of the card beneficiary form: sets the logout request type and submits.
public class FtcardLogoutClickListener implements View.OnClickListener {
    public final AddDelBeneFormFtcard form;

    public FtcardLogoutClickListener(AddDelBeneFormFtcard form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The logout type must be set before submitRequest, which acts on requestType.
        form.requestType = StringConstants.decodeString(249);
        form.submitRequest();
    }
}
