package unnamed;

import android.view.View;

import com.jalretix.fib.ui.StandingOrder;

/**
 * Delete row: asks for the existing standing orders; the reply opens AddDelStandingOrder in delete
 * mode.
 */
public class DeleteOrderListener implements View.OnClickListener {
    public final StandingOrder order;

    public DeleteOrderListener(StandingOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // orderType is set before sendRequest, so the request asks for the list to delete from.
        order.orderType = StringConstants.decodeString(4110);
        order.sendRequest();
    }
}
