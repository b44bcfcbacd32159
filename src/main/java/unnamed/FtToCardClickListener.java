package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.FundsToCardmenu;

public class FtToCardClickListener implements View.OnClickListener {
    public FundTransfer screen;

    public FtToCardClickListener(FundTransfer screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        if (screen != null) {
            // Funds-to-card row: opens the card menu and finishes this screen.
            screen.startActivity(new Intent(screen, FundsToCardmenu.class));
            screen.finish();
            return;
        }
    }
}
