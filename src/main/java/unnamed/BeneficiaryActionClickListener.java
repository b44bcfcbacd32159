/*
 * Sets the beneficiary form's action to a fixed constant string and then has the form send its
 * request.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AddDelBeneForm;

public class BeneficiaryActionClickListener implements View.OnClickListener {


    public final AddDelBeneForm beneficiaryForm;

    public BeneficiaryActionClickListener(AddDelBeneForm _beneficiaryForm) {
        beneficiaryForm = _beneficiaryForm;
    }

    @Override
    public void onClick(View v) {
        // This is assigned before sendRequest runs, so any read of action inside that call sees
        // this value.
        beneficiaryForm.action = StringConstants.decodeString(180);
        beneficiaryForm.sendRequest();
    }

}
