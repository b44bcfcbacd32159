/*
 * Click handler for TransferForm that sets form.transferType to a StringConstants value before
 * calling sendTransferRequest, which then sees that type.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.TransferForm;

public class LogoutClickListener3 implements View.OnClickListener {
    public final TransferForm form;

    public LogoutClickListener3(TransferForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        form.transferType = StringConstants.decodeString(4136);
        form.sendTransferRequest();
    }
}
