package unnamed;

import android.view.View;

import com.jalretix.fib.ui.SameBankAccount;

/**
 * Beneficiary row of several screens; each constructor serves one screen and its branch in onClick.
 */
public class SameBankAccountClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (account != null) {
            // Asks for the beneficiary list; SameBankAccount.onResponse opens the transfer form.
            account.action = StringConstants.decodeString(3866);
            account.sendRequest();
            return;
        }
    }

    public SameBankAccount account;

    public SameBankAccountClickListener(SameBankAccount account) {
        this.account = account;
    }
}
