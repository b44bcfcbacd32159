package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.RateUs;
import com.jalretix.fib.ui.RatingForm;

/**
 * Back from the rating form returns to RateUs.
 */
public class RatingBackClickListener implements View.OnClickListener {

    public final RatingForm form;

    public RatingBackClickListener(RatingForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(form, RateUs.class);
        form.startActivity(intent);
        // Finished so Back from RateUs does not reopen this form.
        form.finish();
    }
}
