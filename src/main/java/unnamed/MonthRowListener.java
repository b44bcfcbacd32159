package unnamed;

import android.view.View;
import android.widget.TextView;

import com.jalretix.fib.ui.AccountToWallet;

/**
 * A month row of the picker: puts the shown year and this row's month into the title.
 */
public class MonthRowListener implements View.OnClickListener {
    public final AccountToWallet wallet;
    public final TextView rowText;
    public final TextView titleText;
    public final TextView yearText;

    public MonthRowListener(AccountToWallet wallet, TextView rowText, TextView titleText, TextView yearText) {
        this.wallet = wallet;
        this.rowText = rowText;
        this.titleText = titleText;
        this.yearText = yearText;
    }

    @Override
    public void onClick(View v) {
        // trim drops padding in the row text; the year comes from the year label, not a calendar.
        // Only the title changes.
        titleText.setText(yearText.getText().toString() + StringConstants.decodeString(161) + rowText.getText().toString().trim());
    }
}
