package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessMenus;
import com.jalretix.fib.ui.CardlessWithdrawal;
import com.jalretix.fib.ui.R;

/**
 * Opens the cardless withdrawal screen in generate mode and finishes the menu.
 */
public class GenerateVouchersClickListener implements View.OnClickListener {
    public final CardlessMenus activity;

    public GenerateVouchersClickListener(CardlessMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardlessWithdrawal.class);
        // CardlessWithdrawal reads its mode under this key and compares it with the resource text.
        intent.putExtra(StringConstants.decodeString(1238), activity.getResources().getString(R.string.generate));
        activity.startActivity(intent);
        activity.finish();
    }
}
