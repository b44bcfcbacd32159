/*
 * On click, stores a decoded action string in the transfer screen's pendingAction and then calls
 * requestData. The order means the value is already set when requestData runs.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.FundTransfer;

public class FundTransferSubmitListener implements View.OnClickListener
{
    public final FundTransfer transfer;

    public FundTransferSubmitListener(FundTransfer transfer)
    {
        this.transfer = transfer;
    }

    @Override
    public void onClick(View view)
    {
        transfer.pendingAction = StringConstants.decodeString(2152);
        transfer.requestData();
    }
}
