package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.CardlessWithdrawal;
import com.jalretix.fib.ui.R;

import java.util.List;

/**
 * Voucher spinner adapter for CardlessWithdrawal. Every row view is cast to TextView, so the
 * layout resource passed in must be a single TextView.
 */
public class VoucherAdapter extends ArrayAdapter<String> {

    public final CardlessWithdrawal form;

    public VoucherAdapter(CardlessWithdrawal form, Context context, int resourceId, List<String> items) {
        super(context, resourceId, items);
        this.form = form;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Row views are recycled through convertView, so the typeface and background have to be
        // set again on each call.
        View v = super.getDropDownView(position, convertView, parent);
        // Dropdown rows: the form's typeface in bold on white.
        ((TextView) v).setTypeface(form.font, Typeface.BOLD);
        v.setBackgroundColor(Color.WHITE);
        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        // The closed spinner shows its selection in the plain face and the hint colour.
        ((TextView) v).setTypeface(form.font);
        ((TextView) v).setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return v;
    }
}
