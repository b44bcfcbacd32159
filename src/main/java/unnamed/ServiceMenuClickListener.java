package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RaiseDisputeMenus;

/**
 * Services entry of the dispute menu. submitRequest reads action, so action is set first.
 */
public class ServiceMenuClickListener implements View.OnClickListener {

    public final RaiseDisputeMenus activity;

    public ServiceMenuClickListener(RaiseDisputeMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the action and submit the request
        activity.action = "servicedispute";
        activity.submitRequest();
    }
}
