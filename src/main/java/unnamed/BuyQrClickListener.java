package unnamed;

import android.view.View;

import com.jalretix.fib.ui.PurchaseTransaction;

/**
 * Buy: shows the static and dynamic QR payment choices, or hides them when they are shown.
 */
public class BuyQrClickListener implements View.OnClickListener {
    public final PurchaseTransaction activity;

    public BuyQrClickListener(PurchaseTransaction activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static layout's state decides for both, so the two layouts always end up with the
        // same visibility, even if they differed before the click.
        int visibility = activity.staticLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        activity.staticLayout.setVisibility(visibility);
        activity.dynamicLayout.setVisibility(visibility);
    }
}
