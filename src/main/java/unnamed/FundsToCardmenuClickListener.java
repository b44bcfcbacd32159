/*
 * On click, opens the FundTransfer screen and finishes the current menu, so it is removed from the
 * back stack rather than left beneath the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FundTransfer;
import com.jalretix.fib.ui.FundsToCardmenu;

public class FundsToCardmenuClickListener implements View.OnClickListener {
    public final FundsToCardmenu cardmenu;
    public FundsToCardmenuClickListener(FundsToCardmenu fundsToCardmenu) {
        this.cardmenu = fundsToCardmenu;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(cardmenu, FundTransfer.class);
        cardmenu.startActivity(intent);
        cardmenu.finish();
    }
}
