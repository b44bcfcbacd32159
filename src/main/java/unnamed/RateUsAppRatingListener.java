package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.RateUs;
import com.jalretix.fib.ui.RatingForm;

/**
 * App rating needs no server data first: opens RatingForm with the app rating title.
 */
public class RateUsAppRatingListener implements View.OnClickListener {

    public final RateUs rateUs;

    public RateUsAppRatingListener(RateUs rateUs) {
        this.rateUs = rateUs;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(rateUs, RatingForm.class);
        // RatingForm compares this title with the resource text to tell app rating from service
        // rating, so it must match exactly.
        intent.putExtra(StringConstants.decodeString(3581), rateUs.getResources().getString(R.string.App_Rating));
        rateUs.startActivity(intent);
        rateUs.finish();
    }
}
