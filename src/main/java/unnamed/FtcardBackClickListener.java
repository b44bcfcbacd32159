package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AddDelBeneFormFtcard;
import com.jalretix.fib.ui.BeneficiaryMaintainance;

// Back icon of the card beneficiary form: returns to beneficiary maintenance and finishes the form.
public class FtcardBackClickListener implements View.OnClickListener {
    public final AddDelBeneFormFtcard form;

    public FtcardBackClickListener(AddDelBeneFormFtcard form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Maintenance is started before finish, so Back does not return to this form.
        Intent intent = new Intent(form, BeneficiaryMaintainance.class);
        form.startActivity(intent);
        form.finish();
    }
}
