/*
 * Handles a back click on the transfer form. It compares the form's transferTitle with string
 * resources and opens the matching earlier screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.SameBankAccount;
import com.jalretix.fib.ui.TransferForm;

public class BackClickListener3 implements View.OnClickListener
{
    public final TransferForm form;

    public BackClickListener3(TransferForm form)
    {
        this.form = form;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent;

        // The first two titles skip this block and go to FundTransfer at the bottom; any other
        // title enters here.
        if (!RequestHelper.equalsTransferResource(this.form, R.string.Own_Account, this.form.transferTitle) && !RequestHelper.equalsTransferResource(this.form, R.string.Other_Faisal_Bank_Account, this.form.transferTitle)) {
            // A third title also returns to FundTransfer.
            if (RequestHelper.equalsTransferResource(this.form, R.string.Mobibank, this.form.transferTitle)) {
                intent = new Intent(this.form, FundTransfer.class);
                this.form.startActivity(intent);
                this.form.finish();
                return;
            }

            // Two more titles lead to SameBankAccount. A title that matches none of the five does
            // nothing, and the form stays open.
            if (RequestHelper.equalsTransferResource(this.form, R.string.Faisal_Bank_Account, this.form.transferTitle) || RequestHelper.equalsTransferResource(this.form, R.string.Same_Bank_Account, this.form.transferTitle)) {
                intent = new Intent(this.form, SameBankAccount.class);
                this.form.startActivity(intent);
                this.form.finish();
                return;
            }

            return;
        }

        // Calling finish() after startActivity closes the form, so it is not left on the back
        // stack under the new screen.
        intent = new Intent(this.form, FundTransfer.class);
        this.form.startActivity(intent);
        this.form.finish();
    }
}
