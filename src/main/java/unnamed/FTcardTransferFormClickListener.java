/*
 * On click, sets the form's transferType to constant 1623 and then calls submitTransfer, in that
 * order, so the type is set before submission starts.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FTcardTransferForm;

public class FTcardTransferFormClickListener implements View.OnClickListener {
    public final FTcardTransferForm form;
    public FTcardTransferFormClickListener(FTcardTransferForm transferForm) {
        this.form = transferForm;
    }
    @Override
    public void onClick(View v) {
        form.transferType = StringConstants.get(1623);
        form.submitTransfer();
    }
}
