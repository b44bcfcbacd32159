/*
 * Picks the screen to go back to from BillersForm. It goes to BeneficiaryMaintainance when the
 * launching intent carried either of two string extras, and to Billers otherwise. In both cases
 * the form finishes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;
import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersForm;

public class BillersClickListener2 implements View.OnClickListener {
    public final BillersForm form;

    public BillersClickListener2(BillersForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // getStringExtra returns null only when the extra is absent, so a present extra with any
        // value, even an empty one, selects the beneficiary path.
        if (form.getIntent().getStringExtra( StringConstants.decodeString(671)) != null ||
                form.getIntent().getStringExtra( StringConstants.decodeString(672)) != null ) {
            Intent intent = new Intent( form, BeneficiaryMaintainance.class);
            form.startActivity(intent);
            form.finish();

        } else {
            Intent intent = new Intent( form, Billers.class);
            form.startActivity(intent);
            form.finish();

        }
    }
}
