package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AddDelStandingOrder;
import com.jalretix.fib.ui.R;

public class StandingOrderClickListener implements View.OnClickListener {
    public final AddDelStandingOrder order;

    public StandingOrderClickListener(AddDelStandingOrder order) {
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        // requestType is reset on every click before the comparison below.
        order.requestType =  gr.a(314);
        ParamMap paramsmap;
        RequestParams params;
        String urlTemp;
        paramsmap = new ParamMap();
        params = new RequestParams();

        // Parameters are filled only when requestType matches. Otherwise an empty ParamMap is
        // encoded and sent.
        if (order.requestType.equals( gr.a(392))) {
            String type = order.getResources().getString(R.string.LOG_OUT_REQ);
            urlTemp =  gr.a(393);
            paramsmap = RequestHelper.appendAndPut(new StringBuilder().append(urlTemp), AppConfig.defaultPath, params, type);
        }
        // A new request task is created per click, and only when connected. Offline, a dialog is
        // shown instead.
        if (AppCrypto.isNetworkConnected(order)) {
            order.request = new ApiRequestTask();
            order.request.host = order;
            order.request.context = order;
            order.request.execute(ParamMap.encode(paramsmap));

        } else {
            String ntcnnection = order.getResources().getString(R.string.isInternetConnection);
            AppCrypto.showUDialog(ntcnnection, order);
        }
    }
}
