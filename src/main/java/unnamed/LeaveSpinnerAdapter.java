package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ChequeRequest;

import java.util.List;

/**
 * Spinner adapter of the cheque screen (leaves and stop reasons), using its typeface. Drop-down
 * rows are bold on white, and the selected view uses the hint colour.
 */
public class LeaveSpinnerAdapter extends ArrayAdapter<String> {
    public final ChequeRequest activity;

    /**
     * items is a raw List; each row shows the element's toString, as ArrayAdapter does.
     */
    public LeaveSpinnerAdapter(ChequeRequest activity, Context context, int resource, List items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The cast holds only when the row layout is a bare TextView; any other root throws
        // ClassCastException.
        TextView tv = (TextView) view;
        // Set on every call, since a recycled convertView may come back with other styling.
        tv.setTypeface(activity.typeface, Typeface.BOLD);
        tv.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(activity.typeface);
        ((TextView) view).setTextColor(activity.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
