/*
 * On click, sends a logout request from the profile screen, or shows a no-connection dialog when
 * the network is down.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.MyProfile;
import com.jalretix.fib.ui.R;

public class ProfileLogoutListener implements View.OnClickListener {
    public final MyProfile profile;
    public ProfileLogoutListener(MyProfile myProfile) {
        this.profile = myProfile;
    }
    @Override
    public void onClick(View v) {
        profile.requestType = StringConstants.get(3226);
        MyProfile myProfile = profile;
        ParamMap params = new ParamMap();
        RequestParams requestFields = new RequestParams();
        // Parameters are filled only when requestType equals constant 3254, from the session id
        // and the logout request resource; otherwise an empty ParamMap is serialized and sent.
        if (profile.requestType.equals(StringConstants.get(3254))) {
            StringBuilder result = new StringBuilder();
            String logoutRequest  = myProfile.getResources().getString(R.string.LOG_OUT_REQ);
            ParamMap finalParams = RequestHelper.appendAndPut(result.append(StringConstants.get(3255)), AppConfig.sessionId, requestFields, logoutRequest);
            params = finalParams;
        }
        if (AppCrypto.isNetworkConnected(myProfile)) {
            ApiRequestTask httpTask = new ApiRequestTask();
            // Before execute is called, the task is stored on the activity and handed that
            // activity as both its activity and its listener.
            myProfile.requestTask = httpTask;
            httpTask.activity = myProfile;
            httpTask.listener = myProfile;
            httpTask.execute(ParamMap.serialize(params));
        } else {
            AppCrypto.showUDialog(myProfile.getResources().getString(R.string.isInternetConnection), myProfile);
        }
    }
}
