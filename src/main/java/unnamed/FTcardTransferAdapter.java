/*
 * Feeds string items to a spinner on FTcardTransferForm and restyles the views that ArrayAdapter
 * builds. Open drop-down rows get the form's typeface in bold on a white background. The closed
 * selection gets the form's typeface and the hint colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.R;

import java.util.List;

public class FTcardTransferAdapter extends ArrayAdapter<String> {
    public final FTcardTransferForm form;

    public FTcardTransferAdapter(FTcardTransferForm form, Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.form = form;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The TextView casts depend on textViewResourceId naming a layout whose root is a
        // TextView, which ArrayAdapter itself requires when no field id is given.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(form.typeface, Typeface.BOLD);
        // Styling is set on every call because super may return a recycled convertView that came
        // from another position.
        view.setBackgroundColor(Color.WHITE);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTypeface(form.typeface);
        view.setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
        return view;
    }
}
