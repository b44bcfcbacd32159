package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalretix.fib.ui.AccountToWallet;

import java.util.Calendar;

/**
 * Steps the picker's year forward and shows the previous-year button again.
 */
public class NextYearListener implements View.OnClickListener {
    public final AccountToWallet wallet;
    public final Button previousButton;
    public final TextView titleText;
    public final Calendar calendar;
    public final TextView yearText;
    public final int firstYear;
    public final String month;

    public NextYearListener(AccountToWallet wallet, Button previousButton, TextView titleText, Calendar calendar,
                            TextView yearText, int firstYear, String month) {
        this.wallet = wallet;
        this.previousButton = previousButton;
        this.titleText = titleText;
        this.calendar = calendar;
        this.yearText = yearText;
        this.firstYear = firstYear;
        this.month = month;
    }

    @Override
    public void onClick(View v) {
        // The calendar is shared with the picker, so the change persists; the year rises by one
        // per click with no upper limit.
        calendar.add(Calendar.YEAR, 1);
        int year = calendar.get(Calendar.YEAR);
        yearText.setText(String.valueOf(year));
        // Uses the month fixed at construction, not any month picked since.
        titleText.setText(String.valueOf(year) + StringConstants.decodeString(161) + month);
        // After stepping forward an earlier year exists, so the previous button is shown again.
        previousButton.setVisibility(View.VISIBLE);
    }
}
