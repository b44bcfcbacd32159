package unnamed;

import android.view.View;

import com.jalretix.fib.ui.MyAccount;

public class RequestListener implements View.OnClickListener {
    public final MyAccount activity;

    public RequestListener(MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // requestType is set first because submitRequest builds its request from it.
        activity.requestType = StringConstants.decodeString(3206);
        activity.submitRequest();
    }
}
