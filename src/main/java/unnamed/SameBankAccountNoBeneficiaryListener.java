package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.SameBankAccount;
import com.jalretix.fib.ui.ftsamebank.withoutbenf.SameBankFtWihoutBeneficiaryMainForm;

/**
 * No-beneficiary row: opens the same-bank form that looks the account up by number or CIF.
 */
public class SameBankAccountNoBeneficiaryListener implements View.OnClickListener {
    public final SameBankAccount account;

    public SameBankAccountNoBeneficiaryListener(SameBankAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        account.startActivity(new Intent(account, SameBankFtWihoutBeneficiaryMainForm.class));
        // Finished after the new form starts, so Back from that form does not return to this list.
        account.finish();
    }
}
