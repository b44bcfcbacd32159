/*
 * On click, hides the keyboard and leaves the billers form, choosing the next screen from the
 * intent that opened it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.BeneficiaryMaintainance;
import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersForm;

public class BillersFormClickListener implements View.OnClickListener {
    public final BillersForm form;

    public BillersFormClickListener(BillersForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        //Hide keyboard
        try {
            // Any failure while hiding the keyboard is swallowed, so the navigation below still
            // happens.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.getStackTrace();
        }
        boolean hasFirstExtra = form.getIntent().getStringExtra(StringConstants.decodeString(677)) != null;
        boolean hasSecondExtra = form.getIntent().getStringExtra(StringConstants.decodeString(678)) != null;

        // If either decoded extra is present, even as an empty string, the user goes to
        // BeneficiaryMaintainance; with neither present, the user goes to Billers. The form
        // finishes in both cases.
        if (hasFirstExtra || hasSecondExtra) {
            Intent i = new Intent(form, BeneficiaryMaintainance.class);
            form.startActivity(i);
            form.finish();
        } else {
            Intent i = new Intent(form, Billers.class);
            form.startActivity(i);
            form.finish();
        }
    }
}
