/*
 * Styles the biller spinner of the billers form. The collapsed view uses the form's typeface and
 * the hintcolor color list. Each dropdown row uses the same typeface in bold on a white
 * background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.BillersForm;
import com.jalretix.fib.ui.R;

import java.util.List;

public class BillerSpinnerAdapter extends ArrayAdapter<String> {
  public final BillersForm form;

  public BillerSpinnerAdapter(BillersForm form, Context context, int textViewResourceId, List objects) {
    super(context, textViewResourceId, objects);
    this.form = form;
  }

  @Override
  public View getDropDownView(int position, View convertView, ViewGroup parent) {
    // The cast requires the item resource given to the constructor to be a single TextView.
    View mView = super.getDropDownView(position, convertView, parent);
    ((TextView) mView).setTypeface(form.typeface, Typeface.BOLD);
    mView.setBackgroundColor(Color.WHITE);
    return mView;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Styling is applied again on every call because convertView may be a recycled row that still
    // carries another state.
    View mView = super.getView(position, convertView, parent);
    ((TextView) mView).setTypeface(form.typeface);
    ((TextView) mView).setTextColor(form.getResources().getColorStateList(R.color.hintcolor));
    return mView;
  }
}
