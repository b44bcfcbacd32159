/*
 * Cancel action of the cheque request screen: it hides the soft keyboard, returns to the request
 * menu and finishes the current screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalretix.fib.ui.ChequeRequest;
import com.jalretix.fib.ui.Request;

public class CancelClickListener7 implements View.OnClickListener
{
  public final ChequeRequest activity;
  public CancelClickListener7(ChequeRequest activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // getCurrentFocus() returns null when no view has focus. The catch lets navigation go on in
    // that case.
    try {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringConstants.decodeString(1406));
      imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    } catch (Exception e) {
      e.getStackTrace();
    }
    Intent cancel = new Intent(activity, Request.class);
    activity.startActivity(cancel);
    activity.finish();
  };
}
