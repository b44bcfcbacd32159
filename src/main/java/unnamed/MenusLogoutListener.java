package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardlessMenus;
import com.jalretix.fib.ui.R;

/**
 * Logout button of the cardless menu: sets the menu's action to logout and sends the logout
 * request. When offline, it shows the internet-connection dialog instead.
 */
public class MenusLogoutListener implements View.OnClickListener {
    public final CardlessMenus activity;

    public MenusLogoutListener(CardlessMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before the network check, so it holds the logout value even when offline.
        activity.action = "logout";
        // Built with the current session id before connectivity is known.
        ParamMap params = RequestHelper.appendAndPut(new StringBuilder(), AppConfig.sessionId, new RequestParams(), activity.getResources().getString(R.string.LOG_OUT_REQ));
        if (AppCrypto.isNetworkConnected(activity)) {
            // The task is stored on the activity, which dismisses its dialog when the reply comes.
            ApiRequestTask task = new ApiRequestTask();
            activity.apiTask = task;
            task.activity = activity;
            task.responseListener = activity;
            task.execute(ParamMap.serialize(params));
        } else {
            // Offline, no task is created, so apiTask keeps its earlier value.
            AppCrypto.showUDialog(activity.getResources().getString(R.string.isInternetConnection), activity);
        }
    }
}
