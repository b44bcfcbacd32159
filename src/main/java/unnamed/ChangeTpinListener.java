package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChangeMpin;
import com.jalretix.fib.ui.MyProfile;
import com.jalretix.fib.ui.R;

/**
 * Opens the PIN change screen for the TPIN: any extra value other than the MPIN one selects the
 * TPIN kind there.
 */
public class ChangeTpinListener implements View.OnClickListener {
    public final MyProfile profile;

    public ChangeTpinListener(MyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profile, ChangeMpin.class);
        // Same key as ChangeMpinListener. The localized Change_Tpin text serves as the value and
        // only has to differ from the MPIN value.
        intent.putExtra(StringConstants.decodeString(1317), profile.getResources().getString(R.string.Change_Tpin));
        profile.startActivity(intent);
        profile.finish();
    }
}
