package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.RaiseDisputeMenus;

public class MenuBackClickListener implements View.OnClickListener {

    public final RaiseDisputeMenus activity;

    public MenuBackClickListener(RaiseDisputeMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back goes to the home screen and finishes the dispute menu.
        Intent backIntent = new Intent(activity, HomeActivity.class);
        activity.startActivity(backIntent);
        // Finishing the dispute menu means Back from home won't return to it.
        activity.finish();
    }
}
