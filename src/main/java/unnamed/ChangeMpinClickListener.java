/*
 * One click handler shared by two screens. From the wallet account screen it sets requestType and
 * sends that screen's request. From the change-MPIN screen it returns to the wallet account screen
 * and finishes.
 */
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

  /**
   * Set only by the account constructor; it stays null when the handler is built for the
   * change-MPIN screen.
   */
  public GMPPMyAccount account;

  /**
   * Change-MPIN row of the wallet account screen: fetches the service key; the reply opens the
   * change-MPIN screen.
   */
  public ChangeMpinClickListener(GMPPMyAccount account){
    this.mpinActivity = null;
    this.account = account;
  }

  @Override
  public void onClick(View v){
    // This check must come first, because with the account constructor mpinActivity is null and
    // the code below would fail.
    if (account != null) {
      account.requestType = "publicKey";
      account.sendRequest();
      return;
    }
    Intent intent = new Intent(mpinActivity, GMPPMyAccount.class);
    mpinActivity.startActivity(intent);
    mpinActivity.finish();
  }
}
