package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChequeRequest;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.Request;

public class ChequeStatusClickListener implements View.OnClickListener {

    public final Request activity;

    public ChequeStatusClickListener(Request activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Create an intent to navigate to ChequeRequest
        Intent intent = new Intent(activity, ChequeRequest.class);

        // Pass the cheque status label
        intent.putExtra(StringConstants.decodeString(3634), activity.getResources().getString(R.string.Cheque_Status));

        // Start the new activity
        activity.startActivity(intent);

        // Finish the current activity
        activity.finish();
    }
}
