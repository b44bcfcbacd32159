package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.R;

import java.util.List;

/**
 * Spinner adapter shared by the forms that pick a branch or an account type; it takes the form as
 * an Activity so every form fits. Dropdown rows are bold on white, and the closed view uses the
 * hint colour.
 */
public class BranchSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Used only for its resources, to get the hint colour. The typeface comes from AppConfig, so
     * AppConfig must be set up before any row is drawn.
     */
    public final Activity form;

    public BranchSpinnerAdapter(Activity form, Context context, int resource, List<String> items) {
        super(context, resource, items);
        this.form = form;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The cast needs a TextView at the root of the row layout passed as resource; this holds
        // for both the dropdown and the closed view.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(AppConfig.typeface, Typeface.BOLD);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(AppConfig.typeface);
        ((TextView) view).setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
