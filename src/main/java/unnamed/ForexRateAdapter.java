/*
 * Shows one row per StatementItem with buy, sell and mid rates and the currency code. New rows are
 * inflated from forexadapter, and old rows are reused through a ForexViewHolder kept in the view's
 * tag. Rows alternate between two background colors by position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalretix.fib.ui.R;

import java.util.ArrayList;

public class ForexRateAdapter extends ArrayAdapter<StatementItem> {

	public Context context;
	public ArrayList<StatementItem> items;
	public Typeface typeface;
	
	/**
	 * Passes 0 as the resource id because getView inflates its own layout. items refers to the
	 * list passed in, which getView indexes by position.
	 */
	public ForexRateAdapter(Context context,ArrayList<StatementItem> objects,Typeface typeface) {
		super(context, 0, objects);
		
		this.context = context;
		this.items = objects;
		this.typeface = typeface;
	}
	
	public class ForexViewHolder {
	
		public TextView buyRate,sellRate,midRate,currencyCode;
		public LinearLayout rowLayout;
	}
	
	/**
	 * All rows share one view type, so a recycled view may come back for any position and is
	 * filled in again each time.
	 */
	@Override
	public int getViewTypeCount() {
	
		return 1;
	}
	
	@Override
	public int getItemViewType(int position) {
		
		return 0;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		
		StatementItem satementitemObj = items.get(position);
		
		ForexViewHolder holder;
		if (convertView == null) {
			
			holder = new ForexViewHolder();
			
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflating with parent and false takes layout params from the list without attaching
			// the row; the list attaches it itself.
			convertView = inflater.inflate(R.layout.forexadapter, parent, false);
				
			holder.buyRate = (TextView) convertView.findViewById(R.id.txtvewbuy);
			holder.sellRate = (TextView) convertView.findViewById(R.id.txtvewsell);
			holder.midRate = (TextView) convertView.findViewById(R.id.txtvewmid);
			holder.currencyCode = (TextView) convertView.findViewById(R.id.txtvewcur);
			
			// Text, typeface and background are set below on every call, for new and recycled rows.
			
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.llytpaymntadatper);
			
			convertView.setTag(holder);
		}
		else {
			holder = (ForexViewHolder) convertView.getTag();
		}
		
		holder.buyRate.setText(satementitemObj.buyRate);
		holder.buyRate.setTypeface(typeface);
		holder.sellRate.setText(satementitemObj.sellRate);
		holder.sellRate.setTypeface(typeface);
		holder.midRate.setText(satementitemObj.midRate);
		holder.midRate.setTypeface(typeface);
		holder.currencyCode.setText(satementitemObj.currencyCode);
		holder.currencyCode.setTypeface(typeface);
		
		// Even positions get cream and odd positions get tabborder, so rows 0, 2 and 4 are cream.
		// Both branches set a background, so a reused row never keeps the other color.
		if(position%2==0) {
			holder.rowLayout.setBackgroundResource(R.color.cream);
		}
		else {
			holder.rowLayout.setBackgroundResource(R.color.tabborder);
		}
		
		return convertView;
	}

}
