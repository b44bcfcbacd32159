package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AddDelBeneFormFtcard;
import com.jalretix.fib.ui.BeneficiaryMaintainance;

// Cancel on the card beneficiary form: hides the keyboard, returns to beneficiary maintenance.
public class FtcardCancelClickListener implements View.OnClickListener {
    public final AddDelBeneFormFtcard form;

    public FtcardCancelClickListener(AddDelBeneFormFtcard form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // A failure hiding the keyboard is ignored, so the return to maintenance still happens.
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.getStackTrace();
        }
        Intent intent = new Intent(form, BeneficiaryMaintainance.class);
        form.startActivity(intent);
        form.finish();
    }
}
