/*
 * Spinner adapter for string options that draws items in the activity's typeface. The closed view
 * uses the hint color, and each drop-down row is bold on a white background.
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
import com.jalretix.fib.ui.RamadanResult;

import java.util.List;

public class RamadanResultAdapter extends ArrayAdapter<String> {
    public final RamadanResult activity;
    public RamadanResultAdapter(RamadanResult ramadanResult, Context context, int simple_spinner_item, List options) {
        super(context, simple_spinner_item, options);
        this.activity = ramadanResult;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast assumes the row layout given to the constructor has a TextView as its root.
        TextView tv = (TextView) view;
        tv.setTypeface(activity.typeface, Typeface.BOLD);
        tv.setBackgroundColor(Color.WHITE);
        return view;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Restyles whatever view the superclass returns, which may be a recycled convertView, so
        // the style is set again on every call.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(activity.typeface);
        ((TextView) view).setTextColor(activity.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
