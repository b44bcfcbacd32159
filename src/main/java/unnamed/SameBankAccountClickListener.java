package unnamed;

import android.view.View;
import com.jalretix.fib.ui.AddDelBeneficiary;
import com.jalretix.fib.ui.SameBankAccount;

/**
 * Same-bank account row, shared by several screens: one constructor per screen.
 */
public class SameBankAccountClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Older add/delete beneficiary entry: asks for branches and account types; the reply
        // opens the same-bank beneficiary form.
        if (addDelBeneficiary != null) {
            addDelBeneficiary.requestType = StringConstants.decodeString(163);
            addDelBeneficiary.submitRequest();
            return;
        }
        if (account != null) {
            // Asks for the beneficiary list; SameBankAccount.onResponse opens the transfer form.
            account.action = StringConstants.decodeString(3866);
            account.sendRequest();
            return;
        }
    }

    /**
     * Not final: each constructor assigns just its own field.
     */
    public AddDelBeneficiary addDelBeneficiary;

    public SameBankAccountClickListener(AddDelBeneficiary addDelBeneficiary) {
        this.addDelBeneficiary = addDelBeneficiary;
    }

    public SameBankAccount account;

    public SameBankAccountClickListener(SameBankAccount account) {
        this.account = account;
    }
}
