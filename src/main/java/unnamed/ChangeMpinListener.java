package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChangeMpin;
import com.jalretix.fib.ui.MyProfile;

/**
 * Opens the PIN change screen for the MPIN: the extra carries the value ChangeMpin tests for the
 * MPIN kind.
 */
public class ChangeMpinListener implements View.OnClickListener {
    public final MyProfile profile;

    public ChangeMpinListener(MyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(profile, ChangeMpin.class);
        // Key and value are fixed strings. ChangeMpin compares this value to choose the MPIN form,
        // so both must stay in step with it.
        intent.putExtra(StringConstants.decodeString(1317), StringConstants.decodeString(1318));
        profile.startActivity(intent);
        profile.finish();
    }
}
