/*
 * Keeps the transfer form's amount field to at most two decimal places as the user types, and
 * clears a lone zero or a bare point.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalretix.fib.gmppui.GMPPTransferForm;

public class AmountTextWatcher4 implements TextWatcher {
    public final GMPPTransferForm form;
    public AmountTextWatcher4 (GMPPTransferForm form) {
        this.form = form;
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String amountFieldString = s.toString();
        // String.matches must match the whole text, so only a field holding exactly 0 or exactly a
        // point is cleared.
        if(form.amountEdit.getText().toString().matches("^0") || form.amountEdit.getText().toString().equals(".")) {
            form.amountEdit.setText("");
        }
        if (amountFieldString.contains(".") && s.charAt(s.length() - 1) != '.') {
            // Truncates only when more than two digits follow the point. For 12.345 the point is
            // at index 2 and 5 <= 5, which gives 12.34. setText fires this watcher again, but the
            // shorter text fails this check.
            if ((amountFieldString.indexOf(".") + 3) <= (amountFieldString.length()-1)) {
                String substring = amountFieldString.substring(0, amountFieldString.indexOf(".") + 3);
                form.amountEdit.setText(substring);
                form.amountEdit.setSelection(substring.length());
            }
        }
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
}
