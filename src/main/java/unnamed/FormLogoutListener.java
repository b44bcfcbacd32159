package unnamed;

import android.view.View;

import com.jalretix.fib.ui.OpenAccountForm2;

/**
 * Logout button of the photo step: sets the logout action, then sends it.
 */
public class FormLogoutListener implements View.OnClickListener {
    public final OpenAccountForm2 form;

    public FormLogoutListener(OpenAccountForm2 form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The action is set first because sendRequest acts on pendingAction.
        form.pendingAction = "logout";
        form.sendRequest();
    }
}
