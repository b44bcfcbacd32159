package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPMyAccount;

/**
 * Wallet mini-statement row: fetches the service key first; the reply then asks for the last
 * transactions.
 */
public class MiniStatementClickListener implements View.OnClickListener {
    public final GMPPMyAccount account;

    public MiniStatementClickListener(GMPPMyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // "public" asks for the service key; the statement request follows only after that reply.
        account.requestType = "public";
        account.sendRequest();
    }
}
