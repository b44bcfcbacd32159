package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessATMForm;
import com.jalretix.fib.ui.CardlessMenus;

public class WithdrawAtmClickListener implements View.OnClickListener {
    public final CardlessMenus activity;

    public WithdrawAtmClickListener(CardlessMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CardlessATMForm.class);
        // CardlessATMForm reads its mode under this key; this value is the mode that fills its
        // account spinner.
        intent.putExtra(StringConstants.decodeString(1096), StringConstants.decodeString(1098));
        activity.startActivity(intent);
        // The menu finishes once the form is started, so Back from CardlessATMForm does not return
        // to this menu.
        activity.finish();
    }
}
