package unnamed;

import android.view.View;
import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.BillersHistory;
import com.jalretix.fib.ui.BlockatmForm;
import com.jalretix.fib.ui.CardblockunblockMenus;
import com.jalretix.fib.ui.PurchaseTransaction;
import com.jalretix.fib.ui.R;

/**
 * Logout icon shared by several screens: one constructor per screen, each setting that screen's
 * logout request type and sending it.
 */
public class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Only the field set by the constructor used is non-null, so exactly one branch runs.
        if (billersHistory != null) {
            // Set first, as in the other branches, so the call that follows sees it.
            billersHistory.billerType = StringConstants.decodeString(829);
            billersHistory.requestHistory();
            return;
        }
        if (blockUnblockMenus != null) {
            // The logout type sendCardRequest checks for, set before it builds the request.
            blockUnblockMenus.requestType = StringConstants.decodeString(1058);
            blockUnblockMenus.sendCardRequest();
            return;
        }
        if (blockForm != null) {
            // The logout type submitRequest checks for, set before it builds the request.
            blockForm.requestType = StringConstants.decodeString(884);
            blockForm.submitRequest();
            return;
        }
        if (purchaseTransaction != null) {
            // The menu has no request builder of its own, so the logout request is built here.
            String logoutRequest = purchaseTransaction.getResources().getString(R.string.LOG_OUT_REQ);
            // Built with the current session id; it is sent only when a network is present.
            ParamMap params = RequestHelper.appendAndPut(new StringBuilder(), AppConfig.sessionId, new RequestParams(), logoutRequest);
            if (AppCrypto.isNetworkConnected(purchaseTransaction)) {
                // A new task per click; the screen is both the owner and the listener for the
                // reply.
                purchaseTransaction.requestTask = new ApiRequestTask();
                purchaseTransaction.requestTask.activity = purchaseTransaction;
                purchaseTransaction.requestTask.responseListener = purchaseTransaction;
                purchaseTransaction.requestTask.execute(ParamMap.toRequestString(params));
            } else {
                // Offline, nothing is sent and only the connection message is shown.
                AppCrypto.showUDialog(purchaseTransaction.getResources().getString(R.string.isInternetConnection), purchaseTransaction);
            }
            return;
        }
        if (accountopnActivity != null) {
            // Same order as above: request type first, then submitRequest.
            accountopnActivity.requestType = StringConstants.decodeString(53);
            accountopnActivity.submitRequest();
            return;
        }
        if (walletTransferForm != null) {
            // The wallet screens log out with the local message dialog only.
            new MessageDialog(walletTransferForm, walletTransferForm.getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), walletTransferForm.getResources().getString(R.string.TAG), walletTransferForm.getResources().getString(R.string.BUTTON_CLOSE), AppConfig.appFont, AppCrypto.dialogKeyS).show();
            return;
        }
    }

    /**
     * Fields are public and not final; each constructor sets one and leaves the rest null.
     */
    public BillersHistory billersHistory;

    public LogoutClickListener(BillersHistory billersHistory) {
        this.billersHistory = billersHistory;
    }

    public CardblockunblockMenus blockUnblockMenus;

    public LogoutClickListener(CardblockunblockMenus blockUnblockMenus) {
        this.blockUnblockMenus = blockUnblockMenus;
    }

    public BlockatmForm blockForm;

    public LogoutClickListener(BlockatmForm blockForm) {
        this.blockForm = blockForm;
    }

    public PurchaseTransaction purchaseTransaction;
    /**
     * Declared with purchaseTransaction, but set only by the AccountopnActivity constructor.
     */
    public AccountopnActivity accountopnActivity;

    public LogoutClickListener(PurchaseTransaction purchaseTransaction) {
        this.purchaseTransaction = purchaseTransaction;
    }

    public LogoutClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    public GMPPTransferForm walletTransferForm;

    public LogoutClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
