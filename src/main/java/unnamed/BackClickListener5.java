/*
 * Returns from the change-MPIN screen to MyProfile, and finishing ChangeMpin drops it from the
 * back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChangeMpin;
import com.jalretix.fib.ui.MyProfile;

public class BackClickListener5 implements View.OnClickListener {
    public final ChangeMpin mpin;

    public BackClickListener5(ChangeMpin mpin) {
        this.mpin = mpin;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent( mpin, MyProfile.class);
        mpin.startActivity(intent);
        mpin.finish();

    }
}
