package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.FundsToCardmenu;

public class FtToCardClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (screen != null) {
            // Funds-to-card row: opens the card menu and finishes this screen.
            screen.startActivity(new Intent(screen, FundsToCardmenu.class));
            screen.finish();
            return;
        }
    }

    public FundTransfer screen;

    public FtToCardClickListener(FundTransfer screen) {
        this.screen = screen;
    }
}
