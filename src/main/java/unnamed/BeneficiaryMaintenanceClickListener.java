/*
 * Handles the add-beneficiary tap on the beneficiary maintenance screen. Depending on the screen's
 * beneficiaryData, it opens one of two add/delete beneficiary forms and then closes the
 * maintenance screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AddDelBeneForm;
import com.jalretix.fib.ui.AddDelBeneFormFtcard;
import com.jalretix.fib.ui.BeneficiaryMaintainance;
import com.jalretix.fib.ui.R;

public class BeneficiaryMaintenanceClickListener implements View.OnClickListener {
  public final BeneficiaryMaintainance activity;

  public BeneficiaryMaintenanceClickListener(BeneficiaryMaintainance activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Only these two values of beneficiaryData lead anywhere; for any other value the click does
    // nothing.
    if (activity.beneficiaryData.equals(StringConstants.decodeString(521))) {
      Intent addbeneficiary = new Intent(activity, AddDelBeneForm.class);
      // The submit handler of AddDelBeneForm compares one of its intent extras with
      // R.string.Add_Beneficiary and its title with R.string.Same_Bank_Account, so these resource
      // strings decide which branch that form takes.
      addbeneficiary.putExtra(StringConstants.decodeString(522), activity.getResources().getString(R.string.Same_Bank_Account));
      addbeneficiary.putExtra(StringConstants.decodeString(523), activity.getResources().getString(R.string.Add_Beneficiary));
      activity.startActivity(addbeneficiary);
      // finish() removes the maintenance screen from the back stack, so leaving the form does not
      // return here.
      activity.finish();
    } else if (activity.beneficiaryData.equals(StringConstants.decodeString(524))) {
      Intent addbeneficiary = new Intent(activity, AddDelBeneFormFtcard.class);
      addbeneficiary.putExtra(StringConstants.decodeString(525), activity.getResources().getString(R.string.Same_Bank_Account));
      addbeneficiary.putExtra(StringConstants.decodeString(526), activity.getResources().getString(R.string.Add_Beneficiary));
      activity.startActivity(addbeneficiary);
      activity.finish();
    }
  }
}
