package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessMenus;
import com.jalretix.fib.ui.HomeActivity;

public class MenusBackListener implements View.OnClickListener {

    public final CardlessMenus activity;

    public MenusBackListener(CardlessMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Create an Intent to navigate to HomeActivity
        Intent backIntent = new Intent(activity, HomeActivity.class);

        // Start the HomeActivity
        activity.startActivity(backIntent);

        // Finish the current activity
        activity.finish();
    }
}
