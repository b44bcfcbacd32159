/*
 * Submit handler of the add/delete beneficiary form, which takes its mode from the form's
 * launching intent. In add mode it acts only for the same-bank title. There it requires the name,
 * account and mobile inputs to be non-blank and the mobile to be at least 10 characters. It then
 * sets the action and sends the form's request. In delete mode it needs a real spinner choice and
 * passes the chosen beneficiary's code and name to MpinCheck, closing the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.AddDelBeneForm;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

public class SubmitClickListener8 implements View.OnClickListener{
  public final AddDelBeneForm activity;
  public SubmitClickListener8(AddDelBeneForm activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    try {
      ImageUtils.hideKeyboard(activity);
    } catch (Exception e) {
      e.getStackTrace();
    }
    // The launching intent must carry this extra. getStringExtra returns null when it is missing,
    // and equals would then throw.
    if (activity.getIntent().getStringExtra(StringConstants.decodeString(181)).equals(activity.getResources().getString(R.string.Add_Beneficiary))) {
      // In add mode, any title other than Same_Bank_Account makes the click do nothing.
      if (activity.title.equals(activity.getResources().getString(R.string.Same_Bank_Account))) {
        if (RequestHelper.trimmedLength(activity.beneNameInput) != 0 && RequestHelper.trimmedLength(activity.accountNumberInput) != 0 && RequestHelper.trimmedLength(activity.mobileNumberInput) != 0) {
          // For example, a mobile trimmed to 9 characters shows mobilenumbervalidation, while 10
          // or more sends the request.
          if (RequestHelper.trimmedLength(activity.mobileNumberInput) < 10) {
            Toast.makeText(activity, activity.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
          } else {
            activity.action = StringConstants.decodeString(182);
            activity.sendRequest();
          }
        } else {
          Toast.makeText(activity, activity.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        }
      }
    } else if (activity.getIntent().getStringExtra(StringConstants.decodeString(183)).equals(activity.getResources().getString(R.string.Delete_Beneficiary))) {
      // getSelectedItem() returns null when the spinner has no items, and equals on the next line
      // would then throw.
      Object spinnerSelection = activity.beneficiarySpinner.getSelectedItem();
      // The Select_Beneficiary placeholder entry counts as no choice.
      if (spinnerSelection.equals(activity.getResources().getString(R.string.Select_Beneficiary))){
        Toast.makeText(activity, activity.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
      }else {
        Intent myIntent = new Intent(activity, MpinCheck.class);
        myIntent.putExtra(StringConstants.decodeString(184), activity.getResources().getString(R.string.Delete_Beneficiary));
        // The code and name come from form fields, not from the spinner item itself.
        myIntent.putExtra(StringConstants.decodeString(185), activity.selectedBeneficiaryCode);
        myIntent.putExtra(StringConstants.decodeString(186), activity.selectedBeneficiaryName);
        activity.startActivity(myIntent);
        activity.finish();
      }
    }
  }
}
