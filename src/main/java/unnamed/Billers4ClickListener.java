package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Billers;

// Fifth button on the "Billers" screen (shown when opened from beneficiary maintenance): add a
// biller. extraValue is set before the list request so the reply opens the form in add mode.
public class Billers4ClickListener implements View.OnClickListener {
    public final Billers activity;

    public Billers4ClickListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both fields are set before sendRequest, so the list reply sees add mode.
        activity.extraValue = StringConstants.decodeString(569);
        activity.requestType = StringConstants.decodeString(570);
        activity.sendRequest();
    }
}
