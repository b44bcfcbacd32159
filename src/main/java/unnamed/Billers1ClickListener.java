package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Billers;

// Second button on the "Billers" screen: requests the saved billers.
public class Billers1ClickListener implements View.OnClickListener {
    public final Billers activity;

    public Billers1ClickListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // requestType must be set before sendRequest, which reads it.
        activity.requestType = StringConstants.decodeString(567);
        activity.sendRequest();
    }
}
