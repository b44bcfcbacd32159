package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalretix.fib.gmppui.GMPPMyAccount;
import com.jalretix.fib.ui.R;

import java.util.ArrayList;

/**
 * Rows of the wallet mini statement: type, payee, amount and status of each transaction.
 */
public class StatementAdapter extends BaseAdapter {
    public final ArrayList<StatementItem> items;
    public final LayoutInflater inflater;
    public final Typeface typeface;

    /**
     * items is kept by reference, so later changes to the list show after notifyDataSetChanged.
     */
    public StatementAdapter(GMPPMyAccount account, ArrayList<StatementItem> items, Typeface typeface) {
        this.items = items;
        this.inflater = LayoutInflater.from(account);
        this.typeface = typeface;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled. Every field is set again below, so no value from an earlier item
        // remains.
        if (convertView == null) {
            // attachToRoot is false because the list attaches the row itself.
            convertView = inflater.inflate(R.layout.gmppstatementrow, parent, false);
        }
        StatementItem item = items.get(position);
        bind(convertView, R.id.txtvewtype, item.type);
        bind(convertView, R.id.txtvewpayee, item.payeeId);
        bind(convertView, R.id.txtvewamount, item.amount);
        bind(convertView, R.id.txtvewstatus, item.status);
        return convertView;
    }

    /**
     * Finds the view on every bind; an id the row layout lacks gives a null view.
     */
    public void bind(View row, int id, String text) {
        TextView view = (TextView) row.findViewById(id);
        view.setText(text);
        view.setTypeface(typeface);
    }
}
