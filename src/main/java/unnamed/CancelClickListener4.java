package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessATMForm;
import com.jalretix.fib.ui.CardlessMenus;

/**
 * Cancel button of the cardless ATM form. The form finishes once the menu is started, so it leaves
 * the back stack.
 */
public class CancelClickListener4 implements View.OnClickListener {
    public final CardlessATMForm form;

    public CancelClickListener4(CardlessATMForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        // A failed keyboard hide is logged and ignored; cancel always returns to the cardless menu.
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(form, CardlessMenus.class);
        form.startActivity(intent);
        form.finish();
    }
}
