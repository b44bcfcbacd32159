/*
 * Gates account opening on the user type when clicked from MyProfile. A matching type moves to
 * AccountopnActivity with one extra set. Any other type shows a notice dialog and stays on the
 * profile screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.MyProfile;
import com.jalretix.fib.ui.R;

public class AccountOpenListener implements View.OnClickListener {
    public final MyProfile profile;

    public AccountOpenListener(MyProfile profile) {
        this.profile = profile;
    }

    @Override
    public void onClick(View v) {
        String check_menu =  StringConstants.decodeString(3231);
        // The comparison ignores case, and AppConfig.userType must be non-null here or
        // equalsIgnoreCase throws.
        if (AppConfig.userType.equalsIgnoreCase(check_menu)) {
            Intent intent = new Intent( profile, AccountopnActivity.class);
            intent.putExtra( StringConstants.decodeString(3232),  StringConstants.decodeString(3233));
            profile.startActivity(intent);
            // Finishing MyProfile drops it from the back stack, so Back from AccountopnActivity
            // does not return to it.
            profile.finish();

        } else {
            MessageDialog msgDialog = new MessageDialog( profile, profile.getResources().getString(R.string.comesoon),
                    profile.getResources().getString(R.string.TAG), profile.getResources().getString(R.string.Ok), AppConfig.okAction, AppCrypto.dialogKeyG);
            msgDialog.show();
        }
    }
}
