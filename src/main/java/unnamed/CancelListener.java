/*
 * Cancel button of the second account-opening form: it hides the keyboard, sets the form's
 * pendingAction to "cancel" and then calls the form's sendRequest().
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.OpenAccountForm2;

public class CancelListener implements View.OnClickListener
{
  public final OpenAccountForm2 activity;
  public CancelListener(OpenAccountForm2 activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    try {
      ImageUtils.hideKeyboard(activity);
    } catch (Exception e) {
      e.printStackTrace();
    }
    activity.pendingAction = "cancel";
    activity.sendRequest();

  };
}
