/*
 * Spinner adapter for the standing order form that styles rows with the form's typeface. Dropdown
 * rows are bold on a white background, and the collapsed selected view uses the hint colour.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jalretix.fib.ui.AddDelStandingOrder;
import com.jalretix.fib.ui.R;

import java.util.List;

    public class StandingOrderAdapter extends ArrayAdapter<String> {


        public final AddDelStandingOrder standingOrderForm;

        public StandingOrderAdapter(AddDelStandingOrder _standingOrderForm, Context context, int standingorderactivity, List<String> recordsList) {
            // The int named standingorderactivity is passed to ArrayAdapter as its row layout
            // resource.
            super(context, standingorderactivity, recordsList);
            standingOrderForm = _standingOrderForm;

        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            // The cast to TextView holds only while that layout's root is a TextView; otherwise a
            // ClassCastException is thrown.
            View v = super.getDropDownView(position, convertView, parent);

            TextView tv = (TextView) v;

            tv.setTypeface(standingOrderForm.typeface, Typeface.BOLD);

            // The background is set on each call, so recycled rows from convertView also get the
            // white background.
            v.setBackgroundColor(Color.WHITE);


            return v;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = super.getView(position, convertView, parent);

            TextView tv = (TextView) v;

            tv.setTypeface(standingOrderForm.typeface);
            // The collapsed view uses normal weight and the hintcolor state list instead of the
            // bold dropdown style.
            tv.setTextColor(standingOrderForm.getResources().getColorStateList(R.color.hintcolor));

            return v;
        }
    }
