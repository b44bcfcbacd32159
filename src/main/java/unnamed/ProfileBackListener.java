package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.MyProfile;

/**
 * Back button of the profile menu: returns to the home screen and finishes the menu.
 */
public class ProfileBackListener implements View.OnClickListener {
    public final MyProfile profile;

    public ProfileBackListener(MyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profile, HomeActivity.class);
        profile.startActivity(intent);
        // Finishing after starting home takes the profile menu off the back stack, so Back from
        // home does not reopen it.
        profile.finish();
    }
}
