package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalretix.fib.ui.AccountToWallet;

import java.util.Calendar;

/**
 * Steps the picker's year back, never before the year it opened with; at that year the button
 * hides itself.
 */
public class PreviousYearListener implements View.OnClickListener {
    public final AccountToWallet wallet;
    public final Calendar calendar;
    public final TextView titleText;
    public final int firstYear;
    public final Button previousButton;
    public final TextView yearText;
    public final String month;

    public PreviousYearListener(AccountToWallet wallet, Calendar calendar, TextView titleText, int firstYear,
                                Button previousButton, TextView yearText, String month) {
        this.wallet = wallet;
        this.calendar = calendar;
        this.titleText = titleText;
        this.firstYear = firstYear;
        this.previousButton = previousButton;
        this.yearText = yearText;
        this.month = month;
    }

    @Override
    public void onClick(View v) {
        // The guard keeps the year from dropping below firstYear even if a click arrives after the
        // button hid.
        if (calendar.get(Calendar.YEAR) > firstYear) {
            calendar.add(Calendar.YEAR, -1);
            int year = calendar.get(Calendar.YEAR);
            yearText.setText(String.valueOf(year));
            // Same title form as showMonthYearDialog: year, separator, month.
            titleText.setText(String.valueOf(year) + StringConstants.decodeString(161) + month);
        }
        // Checked after the step, so the button hides on the very click that reaches firstYear,
        // not one click later.
        if (calendar.get(Calendar.YEAR) <= firstYear) {
            previousButton.setVisibility(View.INVISIBLE);
        }
    }
}
