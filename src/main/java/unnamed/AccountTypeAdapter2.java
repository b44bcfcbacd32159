/*
 * Spinner adapter for a list of strings that restyles the views ArrayAdapter builds, using the
 * owning form's typeface. The closed view gets the form's hint colour, while drop-down rows are
 * bold on a white background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.AddDelBeneForm;
import com.jalretix.fib.ui.R;

import java.util.List;

public class AccountTypeAdapter2 extends ArrayAdapter<String> {

    public final AddDelBeneForm form;

    public AccountTypeAdapter2(AddDelBeneForm form, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.form = form;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row from the resource passed to the constructor;
        // the cast below requires that resource to be a bare TextView.
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view;
        tv.setTypeface(form.typeface, Typeface.BOLD);
        tv.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view;
        // The selected item shows in the regular style, unlike the bold rows in the open list.
        tv.setTypeface(form.typeface);
        tv.setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
