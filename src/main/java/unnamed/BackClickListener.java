package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.FundsToCardmenu;

/**
 * Back button of several screens; each constructor serves one screen and its branch in onClick.
 */
public class BackClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (cardForm != null) {
            // The card transfer form returns to the funds-to-card menu.
            cardForm.startActivity(new Intent(cardForm, FundsToCardmenu.class));
            cardForm.finish();
            return;
        }
    }

    public FTcardTransferForm cardForm;

    public BackClickListener(FTcardTransferForm cardForm) {
        this.cardForm = cardForm;
    }
}
