/*
 * Sets the billers form's action to a fixed constant string and then submits the form's request.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BillersForm;

public class BillersClickListener3 implements View.OnClickListener {

    public final BillersForm billersForm;

    public BillersClickListener3(BillersForm _billersForm) {
        billersForm = _billersForm;
    }

    @Override
    public void onClick(View v) {
        // This is assigned first, so submitRequest sees the new action when it runs.
        billersForm.action = StringConstants.decodeString(679);
        billersForm.submitRequest();
    }
}
