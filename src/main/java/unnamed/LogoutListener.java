package unnamed;

import android.view.View;
import com.jalretix.fib.ui.AccountToWallet;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ServiceTransactions;
import com.jalretix.fib.ui.StandingOrder;

/**
 * Logout button of several screens: sends LOG_OUT_REQ. Each constructor serves one screen and its
 * branch in onClick.
 */
public class LogoutListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Each constructor sets one field; the first non-null field picks the branch.
        if (transactions != null) {
            // Type first, then the request, as in the other branches.
            transactions.transactionType = StringConstants.decodeString(3954);
            transactions.requestTransactionData();
            return;
        }
        if (order != null) {
            order.orderType = StringConstants.decodeString(4108);
            order.sendRequest();
            return;
        }
        if (wallet != null) {
            // AccountToWallet has no request method of its own, so the logout request is built
            // here as FundTransfer builds it; action is set first, since onResponse branches on it.
            wallet.action = StringConstants.decodeString(135);
            String type = wallet.getResources().getString(R.string.LOG_OUT_REQ);
            // This request takes AppConfig.baseUrl and a prefix, not the session id the other
            // logout listeners pass.
            ParamMap params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(2157)), AppConfig.baseUrl, new RequestParams(), type);
            if (AppCrypto.isNetworkConnected(wallet)) {
                wallet.request = new ApiRequestTask();
                wallet.request.activity = wallet;
                wallet.request.responseListener = wallet;
                // Serialized with toJsonString.
                wallet.request.execute(ParamMap.toJsonString(params));
            } else {
                // Offline, nothing is sent, yet action keeps the logout value set above.
                AppCrypto.showUDialog(wallet.getResources().getString(R.string.isInternetConnection), wallet);
            }
            return;
        }
    }

    public ServiceTransactions transactions;

    public LogoutListener(ServiceTransactions transactions) {
        this.transactions = transactions;
    }

    public StandingOrder order;

    public LogoutListener(StandingOrder order) {
        this.order = order;
    }

    public AccountToWallet wallet;

    public LogoutListener(AccountToWallet wallet) {
        this.wallet = wallet;
    }
}
