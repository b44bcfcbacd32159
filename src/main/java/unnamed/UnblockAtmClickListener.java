/*
 * Leaves the unblock-ATM form for CardmanagementMenus. It first tries to hide the soft keyboard,
 * then finishes the form so it is dropped from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.UnblockatmForm;

public class UnblockAtmClickListener implements View.OnClickListener {
    public final UnblockatmForm form;

    public UnblockAtmClickListener(UnblockatmForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {

        try {
            // Errors while hiding the keyboard are caught and not rethrown, so navigation
            // still happens.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.getStackTrace();
        }
        Intent intent = new Intent( form, CardmanagementMenus.class);
        form.startActivity(intent);
        form.finish();
    }
}
