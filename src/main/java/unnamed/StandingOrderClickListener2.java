/*
 * On click, sets the StandingOrder screen's order type from a stored string constant and sends its
 * request.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.StandingOrder;

public class StandingOrderClickListener2 implements View.OnClickListener {

	public final StandingOrder order;

	public StandingOrderClickListener2(StandingOrder order) {
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		order.orderType = StringConstants
				.decodeString(4104);
		order.sendRequest();
	}

}
