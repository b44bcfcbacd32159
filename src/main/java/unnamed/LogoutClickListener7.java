package unnamed;

import android.view.View;

import com.jalretix.fib.ui.ChequeRequest;

public class LogoutClickListener7 implements View.OnClickListener {

    public final ChequeRequest activity;

    public LogoutClickListener7(ChequeRequest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the request type in the activity
        activity.requestType = StringConstants.decodeString(1407);

        // Trigger the sendRequest method in the activity
        activity.sendRequest();
    }
}
