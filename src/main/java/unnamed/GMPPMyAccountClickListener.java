package unnamed;

import android.view.View;

import com.jalretix.fib.gmppui.GMPPMyAccount;

/**
 * Wallet balance row: fetches the service key first; the reply then sends the balance request.
 */
public class GMPPMyAccountClickListener implements View.OnClickListener {
    public final GMPPMyAccount account;

    public GMPPMyAccountClickListener(GMPPMyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // The first request asks only for the key; the balance request comes after the reply.
        account.requestType = "publickey";
        account.sendRequest();
    }
}
