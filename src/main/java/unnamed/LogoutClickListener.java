package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.PurchaseTransaction;
import com.jalretix.fib.ui.R;

/**
 * Logout buttons: each screen sends the logout request, and its reply handler shows the result.
 */
public class LogoutClickListener implements View.OnClickListener {
    public PurchaseTransaction purchaseTransaction;
    public AccountopnActivity accountopnActivity;

    public LogoutClickListener(PurchaseTransaction purchaseTransaction) {
        this.purchaseTransaction = purchaseTransaction;
    }

    public LogoutClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    @Override
    public void onClick(View v) {
        if (purchaseTransaction != null) {
            // The menu has no request builder of its own, so the logout request is built here.
            String logoutRequest = purchaseTransaction.getResources().getString(R.string.LOG_OUT_REQ);
            ParamMap params = RequestHelper.appendAndPut(new StringBuilder(), AppConfig.sessionId, new RequestParams(), logoutRequest);
            if (AppCrypto.isNetworkConnected(purchaseTransaction)) {
                purchaseTransaction.requestTask = new ApiRequestTask();
                purchaseTransaction.requestTask.activity = purchaseTransaction;
                purchaseTransaction.requestTask.responseListener = purchaseTransaction;
                purchaseTransaction.requestTask.execute(ParamMap.toRequestString(params));
            } else {
                AppCrypto.showUDialog(purchaseTransaction.getResources().getString(R.string.isInternetConnection), purchaseTransaction);
            }
            return;
        }
        if (accountopnActivity != null) {
            accountopnActivity.requestType = StringConstants.decodeString(53);
            accountopnActivity.submitRequest();
            return;
        }
    }
}
