package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.BillersForm;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

/**
 * Submit on the delete-biller form: a saved biller must be chosen, then it goes to the MPIN step
 * and this form finishes.
 */
public class DeleteBillerClickListener implements View.OnClickListener {
    public final BillersForm form;

    public DeleteBillerClickListener(BillersForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The prompt (or a list that could not be loaded) means no saved biller is chosen.
        Object biller = form.beneficiarySpinner.getSelectedItem();
        // The prompt is compared after trimming, so a padded prompt entry still does not count as
        // a biller.
        if (biller == null || biller.toString().trim().equals(form.getResources().getString(R.string.Select_Billers))) {
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(form, MpinCheck.class);
            // Unlike adding a biller, only the action and the biller id go to MpinCheck.
            intent.putExtra(StringConstants.decodeString(675), StringConstants.decodeString(676));
            intent.putExtra(StringConstants.decodeString(680), form.selectedBillerId);
            form.startActivity(intent);
            form.finish();
        }
    }
}
