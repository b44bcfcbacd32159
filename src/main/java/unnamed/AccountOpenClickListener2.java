package unnamed;

import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;

public class AccountOpenClickListener2 implements View.OnClickListener {
    public final AccountopnActivity activity;

    public AccountOpenClickListener2(AccountopnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click opens the date picker under the tag returned by StringConstants.decodeString(16).
        String tag = StringConstants.decodeString(16);
        activity.showDatePicker(tag);
    }
}
