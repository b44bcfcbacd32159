package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.UnblockatmForm;

/**
 * Sends the unblock request once a card is chosen; the placeholder shows the empty-field message
 * and sends nothing.
 */
public class UnblockatmSubmitClickListener implements View.OnClickListener {
    public final UnblockatmForm form;

    public UnblockatmSubmitClickListener(UnblockatmForm form) {
        this.form = form;
    }

    /**
     * An empty spinner reports -1, and the <= 0 test refuses that just as it refuses the
     * placeholder.
     */
    @Override
    public void onClick(View v) {
        // Position 0 is the "select card" placeholder.
        if (form.accountSpinner.getSelectedItemPosition() <= 0) {
            // This branch leaves pendingAction as it was and sends nothing.
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else {
            // The unblock action submitRequest checks for, set before it builds the request.
            form.pendingAction = StringConstants.decodeString(4273);
            form.submitRequest();
        }
    }
}
