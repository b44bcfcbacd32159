/*
 * Limits what a cardless-ATM amount field holds as the user types. Some whole-field values are
 * replaced by a fixed value. Text containing a decoded marker is cut so that at most two
 * characters follow it. Only onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalretix.fib.ui.CardlessATMForm;

public class AmountTextWatcher2 implements TextWatcher {
    public final CardlessATMForm form;

    public AmountTextWatcher2(CardlessATMForm form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //no usage
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final String str = s.toString();
        if (form.amountField.getText().toString().matches(StringConstants.decodeString(1074)) || form.amountField.getText().toString().equals(StringConstants.decodeString(1075))) {
            form.amountField.setText(StringConstants.decodeString(1076));
        }
        if (str.contains(StringConstants.decodeString(1077))) {
            if ( s.charAt(s.length() - 1) != '.') {
                // The guard uses the index from decodeString(1078) and the cut point from
                // decodeString(1079). If both are found at index 2 in a 6-character string, 2+3 <=
                // 5 holds and the text becomes its first 5 characters, which keeps two after the
                // marker.
                if (str.indexOf(StringConstants.decodeString(1078)) + 3 <= str.length() - 1) {
                    String temp = str.substring(0, str.indexOf(StringConstants.decodeString(1079)) + 3);
                    form.amountField.setText(temp);
                    // The cursor is moved to the end of the shortened text, because setText does
                    // not keep the earlier cursor position.
                    form.amountField.setSelection(temp.length());
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
//no usage
    }
}
