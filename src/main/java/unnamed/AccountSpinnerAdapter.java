/*
 * Styles a string spinner for one of two screens. The constructor used decides whether the wallet
 * screen or the reset form supplies the typeface. Each row view that ArrayAdapter returns is
 * restyled before it is handed back.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.AccountToWallet;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResetpinatmForm;

import java.util.List;

public class AccountSpinnerAdapter extends ArrayAdapter<String>
{
	public final ResetpinatmForm form;
	
	/**
	 * This constructor leaves wallet null, so both view methods fall back to the form's typeface.
	 */
	public AccountSpinnerAdapter(ResetpinatmForm localResetpinatmForm, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.form = localResetpinatmForm;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		View vi = super.getDropDownView(position, convertView, parent);
		TextView tv = (TextView) vi;
		// Open-list rows are bold. With the wallet constructor form is null, so the wallet check
		// has to come first.
		tv.setTypeface(this.wallet != null ? this.wallet.typeface : this.form.typeface, Typeface.BOLD);
		// Opaque white, used behind each dropdown row.
		vi.setBackgroundColor(Color.WHITE);
		return vi;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = super.getView(position, convertView, parent);
		TextView tv = (TextView) view;
		tv.setTypeface(this.wallet != null ? this.wallet.typeface : this.form.typeface);
		// The closed spinner draws its text with the hintcolor state list.
		tv.setTextColor(getContext().getResources().getColorStateList(R.color.hintcolor));
		return view;
	}

	public AccountToWallet wallet;

	/**
	 * form is final, so it must be set here; it is set to null, and wallet is what the typeface
	 * lookups read.
	 */
	public AccountSpinnerAdapter(AccountToWallet wallet, Context context, int resource, List objects) {
		super(context, resource, objects);
		this.form = null;
		this.wallet = wallet;
	}
}
