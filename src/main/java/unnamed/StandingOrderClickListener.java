/*
 * Serves two screens through one listener, and the constructor used decides the path. Built with
 * FundTransfer, a click opens StandingOrder and finishes FundTransfer. Built with
 * AddDelStandingOrder, a click sets a request type and builds parameters. It then runs an
 * ApiRequestTask when a network is available, or otherwise shows a no-connection dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AddDelStandingOrder;
import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.StandingOrder;

public class StandingOrderClickListener implements View.OnClickListener {
    public final AddDelStandingOrder order;

    public StandingOrderClickListener(AddDelStandingOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // transfer is non-null only through the FundTransfer constructor, which leaves order null.
        // This early return therefore keeps that path away from the order code below.
        if (transfer != null) {
            // The FundTransfer row opens the standing-order menu.
            transfer.startActivity(new Intent(transfer, StandingOrder.class));
            transfer.finish();
            return;
        }
        order.requestType =  StringConstants.decodeString(314);
        ParamMap paramsmap;
        RequestParams params;
        String urlTemp;
        paramsmap = new ParamMap();
        params = new RequestParams();

        // Parameters are filled in only when requestType equals decodeString(392). Otherwise
        // paramsmap stays the empty ParamMap created above.
        if (order.requestType.equals( StringConstants.decodeString(392))) {
            String type = order.getResources().getString(R.string.LOG_OUT_REQ);
            urlTemp =  StringConstants.decodeString(393);
            paramsmap = RequestHelper.appendAndPut(new StringBuilder().append(urlTemp), AppConfig.defaultPath, params, type);
        }
        if (AppCrypto.isNetworkConnected(order)) {
            // A new ApiRequestTask is made on each click, with host and context both set to the
            // order screen before execute receives the encoded parameters.
            order.request = new ApiRequestTask();
            order.request.host = order;
            order.request.context = order;
            order.request.execute(ParamMap.encode(paramsmap));

        } else {
            String ntcnnection = order.getResources().getString(R.string.isInternetConnection);
            AppCrypto.showUDialog(ntcnnection, order);
        }
    }

    public FundTransfer transfer;

    public StandingOrderClickListener(FundTransfer transfer) {
        this.order = null;
        this.transfer = transfer;
    }
}
