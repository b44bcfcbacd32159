package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.PurchaseTransaction;

/**
 * Back button of the QR menu: returns to the home screen and finishes the menu.
 */
public class PurchaseTransactionClickListener implements View.OnClickListener {
    public final PurchaseTransaction activity;

    public PurchaseTransactionClickListener(PurchaseTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        // Finishing after starting home takes the QR menu off the back stack, so Back from home
        // does not return to it.
        activity.finish();
    }
}
