package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.MyProfile;

/**
 * Back buttons: each screen returns to the menu it came from.
 */
public class BackClickListener implements View.OnClickListener {
    public AccountopnActivity accountopnActivity;

    public BackClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    @Override
    public void onClick(View v) {
        if (accountopnActivity != null) {
            accountopnActivity.startActivity(new Intent(accountopnActivity, MyProfile.class));
            accountopnActivity.finish();
            return;
        }
    }
}
