package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardlessMenus;
import com.jalretix.fib.ui.R;

/**
 * Asks for the user's vouchers under the action the menu's reply checks for; that reply opens
 * CardlessWithdrawal in view mode. The request's name is a hidden string.
 */
public class ViewVouchersClickListener implements View.OnClickListener {
    public final CardlessMenus activity;

    public ViewVouchersClickListener(CardlessMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The action is set even when offline, so it stays changed if the dialog shows instead.
        activity.action = StringConstants.decodeString(1206);
        // The parameters are built before the connectivity check but are only sent when online.
        ParamMap params = RequestHelper.appendAndPut(new StringBuilder(), AppConfig.sessionId, new RequestParams(), StringConstants.decodeString(1211));
        if (AppCrypto.isNetworkConnected(activity)) {
            // The task is stored on the activity, which dismisses its dialog when the reply comes.
            ApiRequestTask task = new ApiRequestTask();
            activity.apiTask = task;
            // Both the owning activity and the listener are the menu, which handles the reply.
            task.activity = activity;
            task.responseListener = activity;
            task.execute(ParamMap.serialize(params));
        } else {
            AppCrypto.showUDialog(activity.getResources().getString(R.string.isInternetConnection), activity);
        }
    }
}
