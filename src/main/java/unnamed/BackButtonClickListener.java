package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.MyProfile;

/**
 * Back button of the account opening form: returns to the profile menu and finishes the form.
 */
public class BackButtonClickListener implements View.OnClickListener {
    public final AccountopnActivity activity;

    public BackButtonClickListener(AccountopnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts a fresh profile screen rather than returning through the back stack.
        Intent intent = new Intent(activity, MyProfile.class);
        activity.startActivity(intent);
        // Finishing keeps the form off the back stack.
        activity.finish();
    }
}
