package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.R;

/**
 * Submit buttons: each screen checks its form, then sends it.
 */
public class SubmitClickListener implements View.OnClickListener {
    public AccountopnActivity accountopnActivity;

    public SubmitClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    @Override
    public void onClick(View v) {
        if (accountopnActivity != null) {
            // Names, mobile and the date of birth are required, and the applicant must be 18 or
            // older (isDobValid shows its own message). Then the request goes out.
            AccountopnActivity a = accountopnActivity;
            if (RequestHelper.trimmedLength(a.firstNameField) == 0 || RequestHelper.trimmedLength(a.lastNameField) == 0
                    || RequestHelper.trimmedLength(a.mobileField) == 0 || a.dateOfBirth == null) {
                Toast.makeText(a, a.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else if (a.isDobValid(a.dateOfBirth)) {
                new AccountOpenClickListener(a).onClick(v);
            }
            return;
        }
    }
}
