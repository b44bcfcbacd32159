/*
 * On click, returns from the beneficiary add/delete form to the BeneficiaryMaintainance screen and
 * finishes the form so it leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AddDelBeneForm;
import com.jalretix.fib.ui.BeneficiaryMaintainance;

public class BackClickListener6 implements View.OnClickListener {
    public final AddDelBeneForm form;

    public BackClickListener6(AddDelBeneForm form6) {
        this.form = form6;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(this.form, BeneficiaryMaintainance.class);
        this.form.startActivity(i);
        this.form.finish();
    }
}
