package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.jalretix.fib.ui.RaiseDispute;

import java.util.Calendar;

/**
 * Opens the date picker for the dispute date; RaiseDisputeDateSetListener writes the picked date.
 */
public class DateStartClickListener implements View.OnClickListener {
    public final RaiseDispute dispute;

    public DateStartClickListener(RaiseDispute dispute) {
        this.dispute = dispute;
    }

    @Override
    public void onClick(View v) {
        // A fresh calendar on each click, so the picker opens on today's date rather than on the
        // last date picked.
        dispute.calendar = Calendar.getInstance();
        dispute.dateYear = dispute.calendar.get(Calendar.YEAR);
        // Calendar months count from 0, so January is 0. DatePickerDialog takes the month on the
        // same base.
        dispute.dateMonth = dispute.calendar.get(Calendar.MONTH);
        dispute.dateDay = dispute.calendar.get(Calendar.DAY_OF_MONTH);
        // The tag is the one the date-set listener checks before it writes the start field.
        dispute.datePicker = new DatePickerDialog(dispute,
                new RaiseDisputeDateSetListener(dispute, StringConstants.decodeString(3337)),
                dispute.dateYear, dispute.dateMonth, dispute.dateDay);
        dispute.datePicker.show();
    }
}
