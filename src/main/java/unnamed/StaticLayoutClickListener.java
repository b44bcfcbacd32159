package unnamed;

import android.content.Intent;
import android.util.Base64;
import android.view.View;

import com.jalretix.fib.ui.Merchant;
import com.jalretix.fib.ui.PurchaseTransaction;
import com.jalretix.fib.ui.R;

/**
 * Opens the merchant screen for a static QR payment; the screen reads its role from the
 * extra, in Base64.
 */
public class StaticLayoutClickListener implements View.OnClickListener {
    public final PurchaseTransaction activity;

    public StaticLayoutClickListener(PurchaseTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Merchant.class);
        // Same extra key as the sell button. Only the encoded resource string differs, and that
        // text alone tells Merchant which role it has.
        intent.putExtra(StringConstants.decodeString(2492), Base64.encodeToString(activity.getResources().getString(R.string.Static_QR_Code).getBytes(), Base64.DEFAULT));
        activity.startActivity(intent);
        // Finished, so back from Merchant does not return here.
        activity.finish();
    }
}
