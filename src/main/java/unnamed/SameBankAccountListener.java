/*
 * Click handler for SameBankAccount that starts FundTransfer and finishes SameBankAccount, so that
 * screen is removed from the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.SameBankAccount;

public class SameBankAccountListener implements View.OnClickListener {
    public final SameBankAccount account;

    public SameBankAccountListener(SameBankAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(account, FundTransfer.class);
        account.startActivity(intent);
        account.finish();
    }
}
