/*
 * Cancel handler for CardlessWithdrawal: it tries to hide the soft keyboard, then opens
 * CardlessMenus and finishes the withdrawal screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalretix.fib.ui.CardlessMenus;
import com.jalretix.fib.ui.CardlessWithdrawal;

public class CancelClickListener3 implements View.OnClickListener {
    public final CardlessWithdrawal screen;

    public CancelClickListener3(CardlessWithdrawal screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // getCurrentFocus() returns null when nothing is focused; the resulting exception is
        // caught and logged so navigation still proceeds.
        try {
            InputMethodManager imm = (InputMethodManager) screen.getSystemService(StringConstants.decodeString(1232));
            imm.hideSoftInputFromWindow(screen.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(screen, CardlessMenus.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
