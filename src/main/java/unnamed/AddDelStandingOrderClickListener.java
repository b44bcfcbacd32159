/*
 * Handles a click on the standing-order add/delete form. It hides the soft keyboard, then opens
 * the StandingOrder screen and closes the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalretix.fib.ui.AddDelStandingOrder;
import com.jalretix.fib.ui.StandingOrder;

public class AddDelStandingOrderClickListener implements View.OnClickListener {
    public final AddDelStandingOrder form;

    public AddDelStandingOrderClickListener(AddDelStandingOrder form3) {
        form = form3;
    }

    @Override
    public void onClick(View view) {

        //Hide soft key
        try {
            // The service named by the decoded constant is cast to InputMethodManager. If no view
            // has focus, getCurrentFocus() returns null and the resulting exception lands in the
            // catch, so the navigation below still runs.
            InputMethodManager inputManager = (InputMethodManager) form.getSystemService(StringConstants.decodeString(320));
            inputManager.hideSoftInputFromWindow(form.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //go back
        Intent i = new Intent(form, StandingOrder.class);
        form.startActivity(i);
        form.finish();

    }
}
