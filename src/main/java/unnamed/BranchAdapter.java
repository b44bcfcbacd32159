/*
 * Spinner adapter for RamadanForm. ArrayAdapter builds each row, and then the returned TextView is
 * restyled with the form's typeface. Dropdown rows are drawn bold on white, and the closed spinner
 * view uses the hintcolor color state list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.RamadanForm;

import java.util.List;

public class BranchAdapter extends ArrayAdapter<String> {
    public final RamadanForm form;

    public BranchAdapter(RamadanForm form, Context context, int resource, List items) {
        super(context, resource, items);
        this.form = form;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast needs the resource layout passed to the constructor to be a TextView, otherwise
        // a ClassCastException is thrown.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(form.typeface, Typeface.BOLD);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        // form.typeface is read on every bind, so a later change to it shows up on the next
        // redraw.
        tv.setTypeface(form.typeface);
        tv.setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
