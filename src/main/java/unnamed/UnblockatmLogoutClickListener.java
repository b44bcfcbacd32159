package unnamed;

import android.view.View;

import com.jalretix.fib.ui.UnblockatmForm;

/**
 * Logout button of UnblockatmForm. It sends through the form's own submitRequest, not through a
 * request of its own.
 */
public class UnblockatmLogoutClickListener implements View.OnClickListener {
    public final UnblockatmForm activity;

    public UnblockatmLogoutClickListener(UnblockatmForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logout action submitRequest checks for, set before it builds the request.
        activity.pendingAction = StringConstants.decodeString(4271);
        activity.submitRequest();
    }
}
