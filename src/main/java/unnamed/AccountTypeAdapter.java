/*
 * Restyles ArrayAdapter's string rows with the form's typeface. Rows in the open list are bold on
 * a white background, and the closed spinner is plain with the hintcolor text colors.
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

public class AccountTypeAdapter extends ArrayAdapter<String>
{
	public final RamadanForm form;

	public AccountTypeAdapter(RamadanForm form, Context context, int resource, List objects)
	{
		super(context, resource, objects);
		this.form = form;
    }

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View vi = super.getDropDownView(position, convertView, parent);
		TextView tv = (TextView) vi;
		// form is read on every call, so it must not be null.
		tv.setTypeface(this.form.typeface, Typeface.BOLD);
		// Opaque white, as the dropdown row background.
		vi.setBackgroundColor(Color.WHITE);
		return vi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		TextView tv = (TextView) view;
		tv.setTypeface(this.form.typeface);
		// The colors come from the form's resources, not from the adapter's context.
		tv.setTextColor(this.form.getResources().getColorStateList(R.color.hintcolor));
		return view;
	}
}
