package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Billers;

// Sixth button on the "Billers" screen (shown when opened from beneficiary maintenance): delete a
// biller. The reply opens the form in delete mode because extraMode is set.
public class Billers5ClickListener implements View.OnClickListener {
    public final Billers activity;

    public Billers5ClickListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the type is set here. extraValue keeps whatever it last held.
        activity.requestType = StringConstants.decodeString(571);
        activity.sendRequest();
    }
}
