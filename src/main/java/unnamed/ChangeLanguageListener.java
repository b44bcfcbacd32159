package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChangeLanguage;
import com.jalretix.fib.ui.MyProfile;

/**
 * Opens the language change screen.
 */
public class ChangeLanguageListener implements View.OnClickListener {
    public final MyProfile profile;

    public ChangeLanguageListener(MyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profile, ChangeLanguage.class);
        profile.startActivity(intent);
        // Finishing the profile screen drops it from the back stack, so Back from the language
        // screen does not return to it.
        profile.finish();
    }
}
