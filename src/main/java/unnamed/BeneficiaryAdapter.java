package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.TransferForm;

import java.util.List;

public class BeneficiaryAdapter extends ArrayAdapter<String> {
    public final TransferForm form;

    /**
     * The rows are cast to TextView, so the layout resource i must inflate a bare TextView.
     */
    public BeneficiaryAdapter(TransferForm transferForm, Context context, int i, List hintList){
        super(context,i,hintList);
        form=transferForm;
    }


    // styles the rows of the opened dropdown list
    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup)
    {
        // Open dropdown rows get bold text on white; the closed spinner at 70 keeps normal weight
        // and takes the hint colour.
        View view1 = super.getDropDownView(i, view, viewGroup);

        ((TextView)view1).setTypeface(form.typeface,Typeface.BOLD);
        view1.setBackgroundColor(Color.WHITE);

        return view1;
    }

    // styles the selected item shown in the closed spinner
    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        View view1 = super.getView(i, view, viewGroup);

        ((TextView)view1).setTypeface(form.typeface);
        ((TextView)view1).setTextColor(form.getResources().getColorStateList(R.color.hintcolor));

        return view1;
    }

}
