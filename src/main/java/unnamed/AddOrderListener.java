package unnamed;

import android.view.View;

import com.jalretix.fib.ui.StandingOrder;

/**
 * Add row: asks for the standing-order setup lists; the reply opens AddDelStandingOrder in add mode.
 */
public class AddOrderListener implements View.OnClickListener {
    public final StandingOrder order;

    public AddOrderListener(StandingOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // The order matters: the type is assigned before sendRequest is called.
        order.orderType = StringConstants.decodeString(4112);
        order.sendRequest();
    }
}
