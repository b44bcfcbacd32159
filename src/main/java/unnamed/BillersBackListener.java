package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.HomeActivity;

// Back icon on the "Billers" screen: returns to the home menu and finishes this screen.
public class BillersBackListener implements View.OnClickListener {
    public final Billers activity;

    public BillersBackListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A fresh home screen is started and Billers is finished, so back does not return to it.
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
