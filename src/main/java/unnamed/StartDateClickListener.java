package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AddDelStandingOrder;

/**
 * Opens the date picker for the standing order's start date.
 */
public class StartDateClickListener implements View.OnClickListener {
    /**
     * Held for the listener's lifetime, so every click opens the picker on this same form.
     */
    public final AddDelStandingOrder form;

    public StartDateClickListener(AddDelStandingOrder form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // The same marker showDatePicker compares to pick the start date.
        form.showDatePicker(StringConstants.decodeString(325));
    }
}
