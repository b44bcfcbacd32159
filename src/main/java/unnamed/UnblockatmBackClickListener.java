package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.UnblockatmForm;
import com.jalretix.fib.ui.CardblockunblockMenus;

public class UnblockatmBackClickListener implements View.OnClickListener {
    public final UnblockatmForm activity;

    public UnblockatmBackClickListener(UnblockatmForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardblockunblockMenus.class);

        activity.startActivity(intent);
        // The form finishes once the menu is started, so Back from the menu does not return here.
        activity.finish();
    }
}
