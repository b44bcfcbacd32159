package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.HomeActivity;

/**
 * Back button of the card management menu: opens HomeActivity and finishes the menu, so it is not
 * left on the stack.
 */
public class CardmanagementBackListener implements View.OnClickListener {
    public final CardmanagementMenus activity;

    public CardmanagementBackListener(CardmanagementMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
