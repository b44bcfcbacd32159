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
        // Each click opens the date picker under the tag returned by gr.a(16).
        String tag = gr.a(16);
        activity.showDatePicker(tag);
    }
}
