/*
 * On click, sends a logout request from the service result screen, or shows a no-connection dialog
 * when the network is unavailable.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ServiceResult;

public class ServiceResultLogoutListener implements View.OnClickListener {
    public final ServiceResult result;
    public ServiceResultLogoutListener(ServiceResult serviceResult) {
        this.result = serviceResult;
    }
    @Override
    public void onClick(View v) {
        result.selectedService = StringConstants.get(3933);
        ServiceResult serviceResult = result;
        ParamMap params = new ParamMap();
        RequestParams requestFields = new RequestParams();
        // Parameters are built only when selectedService equals constant 3939, from the session id
        // and the logout request resource; otherwise an empty ParamMap is sent.
        if (result.selectedService.equals(StringConstants.get(3939))) {
            StringBuilder builder = new StringBuilder();
            String logoutRequest  = serviceResult.getResources().getString(R.string.LOG_OUT_REQ);
            ParamMap finalParams = RequestHelper.appendAndPut(builder.append(StringConstants.get(3940)), AppConfig.sessionId, requestFields, logoutRequest);
            params = finalParams;
        }
        if (AppCrypto.isNetworkConnected(serviceResult)) {
            // The task is stored on the screen and handed it as activity and listener before start
            // is called with the serialized parameters.
            ApiRequestTask requestTask = new ApiRequestTask();
            serviceResult.requestTask = requestTask;
            requestTask.activity = serviceResult;
            requestTask.listener = serviceResult;
            requestTask.start(ParamMap.serialize(params));
        } else {
            AppCrypto.showUDialog(serviceResult.getResources().getString(R.string.isInternetConnection), serviceResult);
        }
    }
}
