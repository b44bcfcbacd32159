/*
 * Click handler for BlockatmForm that tries to hide the keyboard, then opens CardmanagementMenus
 * and finishes the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.BlockatmForm;
import com.jalretix.fib.ui.CardmanagementMenus;

public class BlockAtmClickListener implements View.OnClickListener {
    public final BlockatmForm form;

    public BlockAtmClickListener(BlockatmForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            // The exception is neither logged nor rethrown, so navigation still happens.
            e.getStackTrace();
        }
        Intent intent = new Intent(form, CardmanagementMenus.class);
        form.startActivity(intent);
        form.finish();
    }
}
