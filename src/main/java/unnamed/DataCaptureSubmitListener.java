/*
 * Submit handler for DataCaptureActivity. It hides the keyboard and requires a non-blank national
 * ID. It checks the email against a pattern only when one was typed. It then sets activity.action
 * to one of two StringConstants values and calls submitRequest.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.DataCaptureActivity;
import com.jalretix.fib.ui.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Validates the inputs of DataCaptureActivity and submits them
public class DataCaptureSubmitListener implements View.OnClickListener {
    public final DataCaptureActivity activity;

    public DataCaptureSubmitListener(DataCaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            ImageUtils.hideKeyboard(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The pattern is compiled on every click, and matches() requires the whole untrimmed email
        // text to fit it.
        Pattern EMAIL_ADDRESS = Pattern.compile(StringConstants.decodeString(1499));
        Matcher m = EMAIL_ADDRESS.matcher(activity.emailInput.getText().toString());
        Boolean b = m.matches();

        // A blank ID toasts the empty-field message. A non-blank email submits with action 1500
        // only if it matched, and a blank email skips the check and submits with action 1501.
        if (RequestHelper.trimmedLength(activity.nationalIdInput) == 0) {
            Toast.makeText(activity, activity.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        } else if (RequestHelper.trimmedLength(activity.emailInput) > 0) {
            if (!b) {
                Toast.makeText(activity, activity.getResources().getString(R.string.Please_enter_your_valid_email_address), Toast.LENGTH_SHORT).show();
            } else {
                activity.action = StringConstants.decodeString(1500);
                activity.submitRequest();
            }
        } else {
            activity.action = StringConstants.decodeString(1501);
            activity.submitRequest();
        }
    }
}
