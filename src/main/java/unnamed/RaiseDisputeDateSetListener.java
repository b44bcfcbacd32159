/*
 * Writes the date picked in a dialog into the dispute screen's start-date text, then dismisses the
 * picker whether or not the text was updated.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.jalretix.fib.ui.RaiseDispute;

import java.text.SimpleDateFormat;

public class RaiseDisputeDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final RaiseDispute dispute;
    public final String dateField;

    public RaiseDisputeDateSetListener(RaiseDispute raiseDispute, String fromOrToDate) {
        this.dispute = raiseDispute;
        this.dateField = fromOrToDate;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        StringConstants.get(3333);
        String dayText = "";
        // Days below 10 get the prefix from constant 3334, so day 5 becomes that prefix followed
        // by 5. Months are padded the same way with constant 3336.
        if (day < 10) {
            dayText = StringConstants.get(3334) + day;
        } else {
            dayText = String.valueOf(day);
        }
        String monthText = "";
        StringConstants.get(3335);

        // DatePicker months are zero-based, so January arrives as 0 and is written as 1.
        if ((month + 1) < 10) {
            monthText = StringConstants.get(3336) + (month + 1);
        } else {
            monthText = String.valueOf(month + 1);
        }

        // Only this dateField value updates the screen. Day, month and year are joined with the
        // separators from constants 3338 and 3339 and kept in serviceCode.
        if (dateField.equalsIgnoreCase(StringConstants.get(3337))) {
            StringBuilder sb = RequestHelper.builderOf(dayText);
            sb.append(StringConstants.get(3338));
            sb.append(monthText);
            sb.append(StringConstants.get(3339));
            sb.append(year);
            dispute.serviceCode = sb.toString();
            new SimpleDateFormat(StringConstants.get(3340))
                    .format(dispute.calendar.getTime());

            dispute.startDateText.setText(dispute.serviceCode);
        }
        dispute.datePicker.dismiss();
    }
}
