package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessWithdrawal;
import com.jalretix.fib.ui.CardlessMenus;

/**
 * Leaves the cardless withdrawal screen for the cardless menu. The screen finishes, so Back does
 * not return to it.
 */
public class CardlessWithdrawalClickListener implements View.OnClickListener {
    public final CardlessWithdrawal activity;

    public CardlessWithdrawalClickListener(CardlessWithdrawal activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardlessMenus.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
