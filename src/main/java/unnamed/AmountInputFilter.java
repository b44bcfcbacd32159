package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.jalretix.fib.ui.BillersForm;

/**
 * Amount filter of the billers form: an edit is let through only when the whole text after it
 * still matches the amount pattern.
 */
public class AmountInputFilter implements InputFilter {
    public final BillersForm form;

    public AmountInputFilter(BillersForm form) {
        this.form = form;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit: dest with dstart..dend replaced by the new span.
        StringBuilder builder = new StringBuilder(dest);
        builder.replace(dstart, dend, source.subSequence(start, end).toString());
        // The whole text is checked against the pattern, not just the typed span, so a paste is
        // judged as a whole.
        if (!builder.toString().matches(StringConstants.decodeString(681))) {
            // A deletion that would break the pattern keeps the removed span.
            if (source.length() == 0) {
                return dest.subSequence(dstart, dend);
            }
            // Any other rejected edit is replaced by this fixed text.
            return StringConstants.decodeString(682);
        }
        // Returning null keeps the edit as typed.
        return null;
    }
}
