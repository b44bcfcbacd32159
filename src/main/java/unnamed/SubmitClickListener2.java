package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.CardlessWithdrawal;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

/**
 * Checks the cardless form for its mode and hands the entries to MpinCheck, under the keys
 * MpinCheck reads for that mode. A missing entry shows the empty-field message and opens nothing.
 */
public class SubmitClickListener2 implements View.OnClickListener {
    public final CardlessWithdrawal form;

    public SubmitClickListener2(CardlessWithdrawal form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            // Best effort: a failure is logged and the checks continue.
            ImageUtils.hideKeyboard(form);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String amount = form.amountEdit.getText().toString().trim();
        String remarks = form.remarksEdit.getText().toString().trim();
        String mobile = form.mobileEdit.getText().toString().trim();
        // The intent is built first and each branch adds its own keys. It starts only after that
        // branch's checks pass.
        Intent mpin = new Intent(form, MpinCheck.class);
        // The mode text is MpinCheck's transaction type.
        mpin.putExtra(StringConstants.decodeString(2617), form.mode);
        // Position 0 of each spinner is its placeholder.
        if (form.mode.equals(form.getResources().getString(R.string.ATM_Agent))
                || form.mode.equals(form.getResources().getString(R.string.Remittance))) {
            // Remarks are optional in these two modes and may go out empty.
            if (form.accountSpinner.getSelectedItemPosition() <= 0 || amount.length() == 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                return;
            }
            boolean agent = form.mode.equals(form.getResources().getString(R.string.ATM_Agent));
            // ATM agent and remittance send the same three values under different keys, chosen by
            // agent.
            mpin.putExtra(StringConstants.decodeString(agent ? 2872 : 2880), form.selectedAccountCode);
            mpin.putExtra(StringConstants.decodeString(agent ? 2874 : 2882), amount);
            mpin.putExtra(StringConstants.decodeString(agent ? 2876 : 2884), remarks);
        } else if (form.mode.equals(form.getResources().getString(R.string.generate))) {
            if (form.accountSpinner.getSelectedItemPosition() <= 0 || mobile.length() == 0 || amount.length() == 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                return;
            }
            // Only a lower bound: 10 or more characters pass, and this check does not look for
            // digits.
            if (mobile.length() < 10) {
                Toast.makeText(form, form.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
                return;
            }
            mpin.putExtra(StringConstants.decodeString(2889), form.selectedAccountCode);
            mpin.putExtra(StringConstants.decodeString(2891), mobile);
            mpin.putExtra(StringConstants.decodeString(2893), amount);
        } else if (form.mode.equals(form.getResources().getString(R.string.view))) {
            if (form.voucherSpinner.getSelectedItemPosition() <= 0) {
                Toast.makeText(form, form.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                return;
            }
            // View mode sends only the chosen voucher.
            mpin.putExtra(StringConstants.decodeString(2897), form.selectedVoucherCode);
        } else {
            // An unknown mode opens nothing and shows no message.
            return;
        }
        form.startActivity(mpin);
        // MpinCheck's back leads to the cardless menu, so this form is closed.
        form.finish();
    }
}
