/*
 * Cancel action for the MPIN change screen: it hides the keyboard, opens MyProfile and finishes
 * the ChangeMpin activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChangeMpin;
import com.jalretix.fib.ui.MyProfile;

public class CancelClickListener5 implements View.OnClickListener {
    public final ChangeMpin mpin;

    public CancelClickListener5(ChangeMpin activity2) {
        mpin = activity2;
    }

    @Override
    public void onClick(View view) {

        try {
            // Exceptions from hiding the keyboard are only printed, so navigation continues.
            ImageUtils.hideKeyboard(mpin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent i = new Intent(mpin, MyProfile.class);
        mpin.startActivity(i);
        mpin.finish();
    }
}
