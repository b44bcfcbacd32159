package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.ServiceTransactions;

/**
 * Back icon: one constructor per screen that uses it.
 */
public class BackListener implements View.OnClickListener {

    public ServiceTransactions serviceTransactions;

    public BackListener(ServiceTransactions activity) {
        this.serviceTransactions = activity;
    }

    @Override
    public void onClick(View v) {
        if (serviceTransactions != null) {
            // Back goes to the home screen and finishes this one.
            serviceTransactions.startActivity(new Intent(serviceTransactions, HomeActivity.class));
            serviceTransactions.finish();
            return;
        }
    }
}
