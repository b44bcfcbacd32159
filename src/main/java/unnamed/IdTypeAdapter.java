package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.AccountopnActivity;

/**
 * ID type spinner items in the form's typeface; the drop-down rows are bold on white.
 */
public class IdTypeAdapter extends ArrayAdapter<String> {
    public final AccountopnActivity activity;

    /**
     * Each item view must be a TextView, because both overrides cast the view to one.
     */
    public IdTypeAdapter(AccountopnActivity activity, Context context, int resource, String[] items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are styled again on every call, so a reused view never keeps another row's
        // style.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(activity.typeface, Typeface.BOLD);
        // The background is set on every call, so reused drop-down rows stay white.
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner shows the typeface's own style, not bold.
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(activity.typeface);
        return view;
    }
}
