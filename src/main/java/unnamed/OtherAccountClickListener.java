package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.SameBankAccount;

/**
 * Same-bank row: opens the SameBankAccount menu and finishes this screen.
 */
public class OtherAccountClickListener implements View.OnClickListener {
    public final FundTransfer screen;

    public OtherAccountClickListener(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen, SameBankAccount.class);
        screen.startActivity(intent);
        // Finishing after starting the menu drops FundTransfer from the back stack, so Back does
        // not return to it.
        screen.finish();
    }
}
