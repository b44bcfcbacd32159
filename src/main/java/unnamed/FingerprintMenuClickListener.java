/*
 * Opens MyProfile from the fingerprint menu and finishes the menu, so the menu is dropped from the
 * back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.FingerprintMenuActivity;
import com.jalretix.fib.ui.MyProfile;

public class FingerprintMenuClickListener implements View.OnClickListener
{
  public final FingerprintMenuActivity activity;
  public FingerprintMenuClickListener(FingerprintMenuActivity activity){
    this.activity = activity;
  }
  @Override
  public void onClick(View v)
  {
    Intent intent1 = new Intent(activity, MyProfile.class);
    activity.startActivity(intent1);
    activity.finish();

  };
}
