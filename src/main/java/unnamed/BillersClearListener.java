package unnamed;

import android.view.View;

import com.jalretix.fib.ui.Billers;

// Sets the request type on the "Billers" screen and sends the request.
public class BillersClearListener implements View.OnClickListener {
    public final Billers activity;

    public BillersClearListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The request type is set before sendRequest, and extraMode is cleared only after
        // sendRequest returns.
        activity.requestType = StringConstants.decodeString(568);
        activity.sendRequest();
        activity.extraMode = null;
    }
}
