/*
 * Keeps the amount field of the same-bank one-off transfer form in shape while the user types. It
 * resets the field when its text matches or equals fixed patterns. When the text contains a marker
 * string and the last character is not a period, it cuts the text to the marker plus two
 * characters.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.jalretix.fib.ui.ftsamebank.withoutbenf.SameBankOnceoffSubForm;

public class AmountTextWatcher5 implements TextWatcher
{
  public final SameBankOnceoffSubForm form;
  public AmountTextWatcher5(SameBankOnceoffSubForm form){
    this.form = form;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before,int count)
  {
    String text = s.toString();
    if(form.amountField.getText().toString().matches(StringConstants.decodeString(1953)) || form.amountField.getText().toString().equals(StringConstants.decodeString(1954))){
      form.amountField.setText(StringConstants.decodeString(1955));
    }
    if(text.contains(StringConstants.decodeString(1956)))
    {
      char lastChar = s.charAt(s.length() - 1);
      if( lastChar != '.' ){
        // Truncation happens only when at least three characters follow the marker. For example,
        // with the marker at index 2 in a six-character text, 5 <= 5 holds and the text is cut to
        // its first five characters. setText fires this watcher again, and on that second pass the
        // shorter text no longer meets the condition.
        if(text.indexOf(StringConstants.decodeString(1957))+3 <= text.length()-1){
          String limitString = text.substring(0, text.indexOf(StringConstants.decodeString(1958)) + 3);
          form.amountField.setText(limitString);
          form.amountField.setSelection(limitString.length());
        }
      }
    }
  }
  public void afterTextChanged(Editable s){};
  public void beforeTextChanged(CharSequence s, int start, int count, int after){};
}
