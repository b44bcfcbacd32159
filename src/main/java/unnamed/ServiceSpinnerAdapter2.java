/*
 * Adapter for a string spinner on RatingForm that styles rows with the form's typeface. The closed
 * spinner shows normal text in the hintcolor colors, while drop-down rows are bold on white.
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
import com.jalretix.fib.ui.RatingForm;

import java.util.List;

public class ServiceSpinnerAdapter2 extends ArrayAdapter<String> {
    public final RatingForm form;

    public ServiceSpinnerAdapter2(RatingForm arg2, Context arg3, int arg4, List<String> arg5) {
        super(arg3, arg4, arg5);
        this.form = arg2;
    }

    @Override
    public View getDropDownView(int arg2, View arg3, ViewGroup arg4) {
        // Both overrides cast the row view to TextView, so the layout resource passed to the
        // constructor must have a TextView as its root.
        View v = super.getDropDownView(arg2, arg3, arg4);
        ((TextView) v).setTypeface(form.typeface, Typeface.BOLD);
        v.setBackgroundColor(Color.WHITE);
        return v;
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        View view = super.getView(pos, cnvtView, prnt);
        ((TextView) view).setTypeface(form.typeface);
        ((TextView) view).setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
