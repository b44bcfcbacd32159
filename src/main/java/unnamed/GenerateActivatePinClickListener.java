/*
 * Leaves the generate-and-activate-PIN form for CardmanagementMenus.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.GeneratenactivatepinForm;

public class GenerateActivatePinClickListener implements View.OnClickListener {
    public final GeneratenactivatepinForm form;

    public GenerateActivatePinClickListener(GeneratenactivatepinForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( form, CardmanagementMenus.class);
        form.startActivity(intent);
        form.finish();
        // finishAffinity also finishes the activities below this one in the task that share its
        // affinity. As a result, Back from the menu does not reach earlier screens.
        form.finishAffinity();
    }
}
