package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessMenus;
import com.jalretix.fib.ui.CardlessWithdrawal;
import com.jalretix.fib.ui.R;

/**
 * ATM option of the cardless menu. It opens CardlessWithdrawal in ATM mode and closes the menu.
 */
public class AtmClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // With no menu set, a click does nothing.
        if (cardlessMenus != null) {
            Intent intent = new Intent(cardlessMenus, CardlessWithdrawal.class);
            // CardlessWithdrawal reads its mode under this key and compares it with the resource text.
            intent.putExtra(StringConstants.decodeString(1238), cardlessMenus.getResources().getString(R.string.ATM_Agent));
            cardlessMenus.startActivity(intent);
            // Finishing after startActivity keeps the menu off the back stack.
            cardlessMenus.finish();
            return;
        }
    }

    public CardlessMenus cardlessMenus;

    public AtmClickListener(CardlessMenus cardlessMenus) {
        this.cardlessMenus = cardlessMenus;
    }
}
