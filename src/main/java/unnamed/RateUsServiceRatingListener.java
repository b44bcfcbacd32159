package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RateUs;

/**
 * Service rating first fetches the service list; RateUs.onResponse then opens RatingForm.
 */
public class RateUsServiceRatingListener implements View.OnClickListener {

    public final RateUs rateUs;

    public RateUsServiceRatingListener(RateUs rateUs) {
        this.rateUs = rateUs;
    }

    @Override
    public void onClick(View v) {
        // Set before sending: RateUs.onResponse checks this action to open RatingForm with the
        // service list.
        rateUs.action = StringConstants.decodeString(3558);
        rateUs.sendRequest();
    }
}
