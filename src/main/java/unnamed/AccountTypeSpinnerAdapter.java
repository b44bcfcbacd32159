package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.AddDelBeneFormFtcard;
import com.jalretix.fib.ui.R;

import java.util.List;

/**
 * Spinner adapter shared by several forms: one constructor per form. Drop-down rows are bold on
 * white, the closed spinner shows the form's typeface in the hint colour.
 */
public class AccountTypeSpinnerAdapter extends ArrayAdapter<String> {

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        if (ftcardForm != null) {
            ((TextView) view).setTypeface(ftcardForm.typeface, Typeface.BOLD);
            view.setBackgroundColor(Color.WHITE);
            return view;
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (ftcardForm != null) {
            ((TextView) view).setTypeface(ftcardForm.typeface);
            ((TextView) view).setTextColor(ftcardForm.getResources().getColorStateList(R.color.hintcolor));
            return view;
        }
        return view;
    }

    public AddDelBeneFormFtcard ftcardForm;

    public AccountTypeSpinnerAdapter(AddDelBeneFormFtcard form, Context context, int resource, List<String> objects) {
        super(context, resource, objects);
        this.ftcardForm = form;
    }
}
