package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.RamadanForm;

/**
 * Submit buttons: each screen checks its form, then sends it.
 */
public class SubmitClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (ramadanForm != null) {
            // The answer spinner still on its prompt row, or with no answers at all, counts as empty.
            if (ramadanForm.accountSpinner.getSelectedItem() == null
                    || ramadanForm.accountSpinner.getSelectedItem().equals(ramadanForm.getResources().getString(R.string.SelectAnser))) {
                Toast.makeText(ramadanForm, ramadanForm.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
            } else {
                ramadanForm.requestType = StringConstants.decodeString(3466);
                ramadanForm.sendRequest();
            }
            return;
        }
    }

    public RamadanForm ramadanForm;

    public SubmitClickListener(RamadanForm ramadanForm) {
        this.ramadanForm = ramadanForm;
    }
}
