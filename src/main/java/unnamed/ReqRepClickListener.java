package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.R;

/**
 * Asks for the user's cards under the action the menu's reply checks for; that reply opens
 * ResetpinatmForm. The request is the first of the change-PIN names; MpinCheck sends the third.
 */
public class ReqRepClickListener implements View.OnClickListener {
    public final CardmanagementMenus activity;

    public ReqRepClickListener(CardmanagementMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the request goes out, since the menu's reply handler matches on it.
        activity.action = StringConstants.decodeString(1278);
        ParamMap params = RequestHelper.appendAndPut(new StringBuilder(), AppConfig.sessionId, new RequestParams(), AppConfig.changePinEndpoints[0]);
        if (AppCrypto.isNetworkConnected(activity)) {
            // The task is stored on the activity, which dismisses its dialog when the reply comes.
            ApiRequestTask task = new ApiRequestTask();
            activity.apiTask = task;
            task.activity = activity;
            task.responseListener = activity;
            // Sent as JSON text; serialize gives the same encoding as every other ParamMap name.
            task.execute(ParamMap.serialize(params));
        } else {
            // Offline: nothing is sent and apiTask keeps its previous value.
            AppCrypto.showUDialog(activity.getResources().getString(R.string.isInternetConnection), activity);
        }
    }
}
