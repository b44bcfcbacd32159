/*
 * Backs a grid of services in which each cell shows a ServiceItem's name in the given typeface,
 * along with its image resource. A cell view is inflated only when no recycled view is supplied; a
 * ViewHolder kept as the view's tag is then reused to rebind it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalretix.fib.ui.R;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {
	/**
	 * The list is static, so constructing a new adapter replaces the list seen by every existing
	 * instance.
	 */
	public static ArrayList<ServiceItem> items;
	public LayoutInflater inflater;
	public Typeface typeface;

	public GridViewAdapter(Context context,
			ArrayList<ServiceItem> servItems, Typeface typeface) {
		items = servItems;
		inflater = LayoutInflater.from(context);
		this.typeface = typeface;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int pos) {
		// The position doubles as the id, so ids stay stable only while the list order does.
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		try {
			if (convertView == null) {
				// Inflating with a null parent means the row root's layout parameters are not
				// resolved against the grid.
				convertView = inflater.inflate(R.layout.gridviewrow, null);

				holder = new ViewHolder();

				holder.text = (TextView) convertView.findViewById(R.id.grid_text);
				holder.image = (ImageView) convertView.findViewById(R.id.grid_image);
				convertView.setTag(holder);

			} else {
				// Recycled views carry the holder set at inflation, which avoids repeated
				// findViewById lookups.
				holder = (ViewHolder) convertView.getTag();
			}

			// Bind on every call so recycled views show the current item
			ServiceItem item = items.get(pos);
			holder.text.setText(item.servName);
			holder.text.setTypeface(typeface);

			holder.image.setImageResource(item.servImage);
		} catch (Exception ex) {
		}

		return convertView;
	}

	public static class ViewHolder {
		public TextView text;
		public ImageView image;
	}

}
