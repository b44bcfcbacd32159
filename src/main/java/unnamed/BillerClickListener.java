package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;
import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.R;

// Biller row of beneficiary maintenance: opens "Billers" with the extra that shows its add / delete
// buttons, and finishes this screen.
public class BillerClickListener implements View.OnClickListener {
    public final BeneficiaryMaintainance activity;

    public BillerClickListener(BeneficiaryMaintainance activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Billers.class);
        // The value is the localized resource text, so it follows the device language.
        intent.putExtra(StringConstants.decodeString(529), activity.getResources().getString(R.string.Billers));
        activity.startActivity(intent);
        // The maintenance screen is finished and does not stay below Billers.
        activity.finish();
    }
}
