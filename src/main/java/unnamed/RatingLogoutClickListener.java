package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RatingForm;

/**
 * Logout button: sets the form's action to logout, then submits.
 */
public class RatingLogoutClickListener implements View.OnClickListener {

    public final RatingForm form;

    public RatingLogoutClickListener(RatingForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Set first, because submit builds the request for the current action.
        form.action = StringConstants.decodeString(3589);
        form.submit();
    }
}
