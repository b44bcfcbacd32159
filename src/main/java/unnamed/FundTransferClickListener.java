package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.TransferForm;

/**
 * Own-account row: opens the transfer form titled Own_Account. The accounts come from AppConfig,
 * so no request is sent first.
 */
public class FundTransferClickListener implements View.OnClickListener {
    public final FundTransfer screen;

    public FundTransferClickListener(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The screen finishes after starting the form, so Back does not return to the menu.
        Intent intent = new Intent(screen, TransferForm.class);
        // TransferForm reads its title under this key; the Own_Account text picks the own-account
        // mode.
        intent.putExtra(StringConstants.decodeString(4167), screen.getResources().getString(R.string.Own_Account));
        screen.startActivity(intent);
        screen.finish();
    }
}
