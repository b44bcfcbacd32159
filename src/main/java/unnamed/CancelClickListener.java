package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.MyProfile;

/**
 * Cancel buttons: each screen drops its form and returns to the menu it came from.
 */
public class CancelClickListener implements View.OnClickListener {
    public AccountopnActivity accountopnActivity;

    public CancelClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    @Override
    public void onClick(View v) {
        if (accountopnActivity != null) {
            try {
                ImageUtils.hideKeyboard(accountopnActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            accountopnActivity.startActivity(new Intent(accountopnActivity, MyProfile.class));
            accountopnActivity.finish();
            return;
        }
    }
}
