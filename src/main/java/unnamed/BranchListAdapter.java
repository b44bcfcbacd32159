/*
 * Lists branches in a ListView, showing each branch name in a row inflated from branchlistrow.
 * Rows are reused through a ViewHolder kept in the view's tag, and only the name view is left
 * visible. The alignment of the name follows the language code given at construction.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.R;

import java.util.ArrayList;
import java.util.List;

public class BranchListAdapter extends BaseAdapter {
	public List<Branch> branches = null;
	public LayoutInflater mInflater;
	public Typeface typeface;
	public Context src;
	public String language;
	public List<String> codes = null;
	public ArrayList<Branch> arraylist;
	public ArrayList<String> arrayCodelist;

	/**
	 * Copies items and codelist into new lists, so neither may be null. The typeface is loaded
	 * from the app's assets by file name.
	 */
	public BranchListAdapter(Context context, int res, 
			List<Branch> items, TypedArray typedArray, String typefaceName, 
			ArrayList<String> codelist, String Language) {
		super();
		
		mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		src = context;
		branches = items;
		arraylist = new ArrayList<Branch>();
	    arraylist.addAll(branches);
	    this.codes = codelist;
		this.arrayCodelist = new ArrayList<String>();
		this.arrayCodelist.addAll(codes);
		typeface = Typeface.createFromAsset(src.getAssets(),typefaceName);
		language = Language;
	}
	
	

	public int getCount() {
		// The count comes from branches, the list passed in, not from the copies.
		return branches.size();
	}

	public Object getItem(int position) {
		return branches.get(position);
	}

	/**
	 * Ids are positions, so they change whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		Branch item = new Branch("","","");
		// A null convertView means there is no row to reuse. One is inflated, and its four views
		// are looked up once and stored in the tag.
		if (convertView == null) {

			holder = new ViewHolder();		
			convertView = mInflater.inflate(R.layout.branchlistrow, null);
            holder.placeName = (TextView) convertView.findViewById(R.id.placename);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.workingHours = (TextView) convertView.findViewById(R.id.workinghours);
            holder.type = (TextView) convertView.findViewById(R.id.type);

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}	

		holder.placeName.setText(branches.get(position).name.trim());
		holder.placeName.setTypeface(typeface, Typeface.BOLD);
		// Only the exact code "ar_SA" right-aligns the name; any other value aligns it left, and a
		// null language throws.
		if (language.equals("ar_SA")) {
			holder.placeName.setGravity(Gravity.RIGHT);
		} else {
			holder.placeName.setGravity(Gravity.LEFT);
		}
		
		item = new Branch("","","");
		
		holder.address.setText(item.address.trim());
		// Address, working hours and type are hidden on every bind, so recycled rows stay hidden
		// as well.
		holder.address.setVisibility(View.GONE);
		holder.workingHours.setText(branches.get(position).workingHours.trim());
		holder.workingHours.setVisibility(View.GONE);
		holder.type.setVisibility(View.GONE);
		return convertView;
	}
	
	

	public class ViewHolder {

		public TextView placeName;
		public TextView address;
		public TextView workingHours;
		public TextView type;

	}

}
