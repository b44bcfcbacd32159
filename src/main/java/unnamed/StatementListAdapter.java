package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.R;

import java.util.ArrayList;

/**
 * Mini statement rows: date, type, currency, amount and balance of each StatementItem.
 */
public class StatementListAdapter extends ArrayAdapter<StatementItem> {

	public Context context;
	public ArrayList<StatementItem> items;
	public String mode, title;

	public StatementListAdapter(Context context, ArrayList<StatementItem> objects, String mode, String title) {
		// Resource 0 is never used, because getView inflates its own layout and does not call
		// super.
		super(context, 0, objects);

		this.context = context;
		// The same list the base adapter was given; getView reads from this reference.
		this.items = objects;
		this.mode = mode;
		this.title = title;
	}

	/**
	 * Caches the five views, so findViewById runs once per inflated row.
	 */
	public class StatementViewHolder {

		public TextView date, type, currency, amount, balance;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		StatementItem item = items.get(position);

		StatementViewHolder holder;
		if (convertView == null) {

			holder = new StatementViewHolder();

			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.statementlistrow, parent, false);

			holder.date = (TextView) convertView.findViewById(R.id.txtdate);
			holder.type = (TextView) convertView.findViewById(R.id.txttrans);
			holder.currency = (TextView) convertView.findViewById(R.id.txtdes);
			holder.amount = (TextView) convertView.findViewById(R.id.txtcr);
			holder.balance = (TextView) convertView.findViewById(R.id.txtbal);
			convertView.setTag(holder);
		}
		else {
			// Recycled rows come from this adapter, so their tag is always a StatementViewHolder.
			holder = (StatementViewHolder) convertView.getTag();
		}

		// All five fields are set on every call, so a recycled row keeps nothing from its last
		// item.
		holder.date.setText(item.date);
		holder.type.setText(item.type);
		holder.currency.setText(item.currency);
		holder.amount.setText(item.amount);
		holder.balance.setText(item.balance);
		return convertView;
	}

}
