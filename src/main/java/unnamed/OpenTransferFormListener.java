/*
 * Click handler on FundTransfer that opens TransferForm with one extra, keyed by a StringConstants
 * entry and holding the Mobibank string resource, then finishes FundTransfer.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.TransferForm;

public class OpenTransferFormListener implements View.OnClickListener {
    public final FundTransfer screen;

    public OpenTransferFormListener(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen, TransferForm.class);
        intent.putExtra(StringConstants.decodeString(2153), screen.getResources().getString(R.string.Mobibank));
        screen.startActivity(intent);
        screen.finish();
    }
}
