/*
 * On click, leaves the PIN generation form for CardmanagementMenus, hiding the keyboard first and
 * finishing the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.GeneratenactivatepinForm;

public class GeneratePinClickListener implements View.OnClickListener {
    public final GeneratenactivatepinForm form;

    public GeneratePinClickListener(GeneratenactivatepinForm form2) {
        this.form = form2;
    }

    @Override
    public void onClick(View arg0) {
        try {
            // Exceptions here are caught and dropped, since getStackTrace only reads the trace, so
            // navigation still runs.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.getStackTrace();
        }
        Intent i = new Intent(this.form, CardmanagementMenus.class);
        form.startActivity(i);
        form.finish();
    }
}
