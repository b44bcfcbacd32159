package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.CardblockunblockMenus;

/**
 * Opens the card block/unblock screen and finishes the card management menu, so Back from that
 * screen does not return to it.
 */
public class BlockUnblockClickListener implements View.OnClickListener {
    public final CardmanagementMenus activity;

    public BlockUnblockClickListener(CardmanagementMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardblockunblockMenus.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
