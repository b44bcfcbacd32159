package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AddDelStandingOrder;

/**
 * Opens the date picker for the standing order's end date: any type other than the start marker
 * writes the end date.
 */
public class EndDateClickListener implements View.OnClickListener {
    public final AddDelStandingOrder form;

    public EndDateClickListener(AddDelStandingOrder form) {
        this.form = form;
    }

    /**
     * The picker gets a type other than the start marker, so the chosen date goes to the end date.
     */
    @Override
    public void onClick(View v) {
        form.showDatePicker(StringConstants.decodeString(338));
    }
}
