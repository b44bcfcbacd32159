package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.gmppui.GMPPChangeMpin;
import com.jalretix.fib.gmppui.GMPPMyAccount;

public class ChangeMpinClickListener implements View.OnClickListener
{
  public final GMPPChangeMpin mpinActivity;
  public ChangeMpinClickListener(GMPPChangeMpin mpinActivity){
    this.mpinActivity = mpinActivity;
  }

  @Override
  public void onClick(View v){
    // Returns to the account screen. Finishing here keeps the PIN change form off the back stack.
    Intent intent = new Intent(mpinActivity, GMPPMyAccount.class);
    mpinActivity.startActivity(intent);
    mpinActivity.finish();
  }
}
