/*
 * Spinner adapter for the PIN generation form that styles rows with the form's typeface. Dropdown
 * rows are bold on white, and the collapsed selected view uses the hint colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.GeneratenactivatepinForm;
import com.jalretix.fib.ui.R;

import java.util.List;

public class GeneratePinAdapter extends ArrayAdapter<String> {

    public final GeneratenactivatepinForm generateForm;

    public GeneratePinAdapter(GeneratenactivatepinForm _generateForm, Context context, int resourceId, List<String> resourceList) {
        super(context, resourceId, resourceList);
        generateForm = _generateForm;

    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        // The row view comes from ArrayAdapter. The cast below holds only while the row layout's
        // root is a TextView; otherwise a ClassCastException is thrown.
        View v = super.getDropDownView(position, convertView, parent);

        TextView tv = (TextView) v;

        tv.setTypeface(generateForm.typeface, Typeface.BOLD);

        // Background and typeface are set on each call, so recycled convertViews never keep stale
        // styling.
        v.setBackgroundColor(Color.WHITE);


        return v;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);

        TextView tv = (TextView) v;

        tv.setTypeface(generateForm.typeface);
        // The collapsed view takes the form's typeface at normal weight and the hintcolor state
        // list, rather than the bold dropdown style.
        tv.setTextColor(generateForm.getResources().getColorStateList(R.color.hintcolor));

        return v;
    }
}
