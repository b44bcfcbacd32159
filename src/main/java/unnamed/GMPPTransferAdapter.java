/*
 * Feeds string items to a spinner on GMPPTransferForm. Open drop-down rows use the form's typeface
 * in bold on white. The closed selection uses the same typeface at normal weight, and all other
 * styling comes from the item layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.gmppui.GMPPTransferForm;

import java.util.List;

public class GMPPTransferAdapter extends ArrayAdapter<String> {
    public final GMPPTransferForm form;

    public GMPPTransferAdapter(GMPPTransferForm form, Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
        this.form = form;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // super may hand back a recycled convertView, so the typeface and background are applied
        // again on every call rather than once per view.
        View view = super.getDropDownView(position, convertView, parent);
        ((TextView) view).setTypeface(form.typeface, Typeface.BOLD);
        view.setBackgroundColor(Color.WHITE);
        return view;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTypeface(form.typeface);
        return view;
    }
}
