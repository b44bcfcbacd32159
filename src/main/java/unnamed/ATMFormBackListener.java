package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessATMForm;
import com.jalretix.fib.ui.CardlessMenus;

public class ATMFormBackListener implements View.OnClickListener {
    public final CardlessATMForm activity;

    public ATMFormBackListener(CardlessATMForm activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns to the cardless menu; the form is finished so it does not stay behind on the
        // back stack.
        Intent intent = new Intent(activity, CardlessMenus.class);

        activity.startActivity(intent);
        activity.finish();
    }
}
