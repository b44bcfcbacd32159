package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.AddDelBeneFormFtcard;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

/**
 * Submit on the card beneficiary form. Delete mode needs a chosen beneficiary and goes to the MPIN
 * step; add mode needs every field (mobile number of at least 10 characters) and asks the server
 * for the beneficiary name.
 */
public class FtcardSubmitClickListener implements View.OnClickListener {
    public final AddDelBeneFormFtcard form;

    public FtcardSubmitClickListener(AddDelBeneFormFtcard form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.getStackTrace();
        }
        // The form's intent must carry this extra; if it is missing, equals is called on null and
        // throws.
        if (form.getIntent().getStringExtra(StringConstants.decodeString(244)).equals(form.getResources().getString(R.string.Delete_Beneficiary))) {
            // The placeholder item (or a list that could not be loaded) means no beneficiary is chosen.
            Object beneficiary = form.accountSpinner.getSelectedItem();
            if (beneficiary == null || beneficiary.equals(form.getResources().getString(R.string.Select_Beneficiary))) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
            } else {
                // The code and name are passed as extras for the MPIN step; this form finishes
                // once that step starts.
                Intent intent = new Intent(form, MpinCheck.class);
                intent.putExtra(StringConstants.decodeString(245), form.getResources().getString(R.string.Ft_card_delben));
                intent.putExtra(StringConstants.decodeString(246), form.selectedBeneficiaryCode);
                intent.putExtra(StringConstants.decodeString(247), form.selectedBeneficiaryName);
                form.startActivity(intent);
                form.finish();
            }
        } else if (RequestHelper.trimmedLength(form.nameInput) != 0 && RequestHelper.trimmedLength(form.beneficiaryNameInput) != 0
                && RequestHelper.trimmedLength(form.accountNumberInput) != 0 && RequestHelper.trimmedLength(form.mobileNumberInput) != 0) {
            // Only a lower bound applies: 9 trimmed characters are rejected, 10 or more pass.
            if (RequestHelper.trimmedLength(form.mobileNumberInput) < 10) {
                Toast.makeText(form, form.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
            } else {
                // In add mode the request type is set before submitRequest asks for the
                // beneficiary name.
                form.requestType = StringConstants.decodeString(248);
                form.submitRequest();
            }
        } else {
            Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
        }
    }
}
