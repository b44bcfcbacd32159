package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.AddDelBeneFormFtcard;
import com.jalretix.fib.ui.R;

import java.util.List;

/**
 * Spinner adapter for the beneficiary form.
 * Applies the form's typeface and colors for both dropdown and normal view.
 */
public class BeneficiaryAdapter2 extends ArrayAdapter<String> {
    public BeneficiaryAdapter2(AddDelBeneFormFtcard form, Context context, int resource, List data) {
        super(context, resource, data);
        this.form = form;
    }

    public final AddDelBeneFormFtcard form;

    /**
     * Returns the dropdown view, styled with bold typeface and white background.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast requires the row layout's root to be a TextView; otherwise it throws
        // ClassCastException.
        TextView textView = (TextView) view;
        // Rows may be recycled through convertView, so the style is applied again on every call.
        textView.setTypeface(form.typeface, Typeface.BOLD);
        textView.setBackgroundColor(Color.WHITE);
        return view;
    }

    /**
     * Returns the normal view, styled with custom typeface and hint color.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view;
        textView.setTypeface(form.typeface);
        // The closed spinner shows the hint color, while dropdown rows are bold on white.
        textView.setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
