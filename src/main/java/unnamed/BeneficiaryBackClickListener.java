package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AddDelBeneficiary;
import com.jalretix.fib.ui.BeneficiaryMaintainance;
import com.jalretix.fib.ui.HomeActivity;

/**
 * Back icon of the beneficiary screens: maintenance returns to the home menu, the older
 * add/delete entry returns to maintenance. Both finish their screen.
 */
public class BeneficiaryBackClickListener implements View.OnClickListener {

    /**
     * Maintenance is checked first. Each constructor sets only one field, and with neither set a
     * click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (maintainance != null) {
            // Maintenance returns to the home menu.
            Intent intent = new Intent(maintainance, HomeActivity.class);
            maintainance.startActivity(intent);
            maintainance.finish();
            return;
        }
        if (addDelBeneficiary != null) {
            // Add/delete returns to maintenance.
            Intent intent = new Intent(addDelBeneficiary, BeneficiaryMaintainance.class);
            addDelBeneficiary.startActivity(intent);
            addDelBeneficiary.finish();
            return;
        }
    }

    /**
     * Public and mutable. Setting both fields makes the maintenance branch win.
     */
    public BeneficiaryMaintainance maintainance;

    public BeneficiaryBackClickListener(BeneficiaryMaintainance maintainance) {
        this.maintainance = maintainance;
    }

    public AddDelBeneficiary addDelBeneficiary;

    public BeneficiaryBackClickListener(AddDelBeneficiary addDelBeneficiary) {
        this.addDelBeneficiary = addDelBeneficiary;
    }
}
