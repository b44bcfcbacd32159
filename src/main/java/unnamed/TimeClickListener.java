package unnamed;

import android.app.TimePickerDialog;
import android.view.View;

import com.jalretix.fib.ui.RaiseDispute;

import java.util.Calendar;

/**
 * Opens the time picker for the dispute time; RaiseDisputeTimeListener writes the picked time.
 */
public class TimeClickListener implements View.OnClickListener {
    public final RaiseDispute dispute;

    public TimeClickListener(RaiseDispute dispute) {
        this.dispute = dispute;
    }

    @Override
    public void onClick(View v) {
        // The picker opens on the current time, in 24-hour form.
        Calendar calendar = Calendar.getInstance();
        dispute.timeHour = calendar.get(Calendar.HOUR_OF_DAY);
        dispute.timeMinute = calendar.get(Calendar.MINUTE);
        // The seconds are stored as well, though the picker offers only hours and minutes.
        dispute.timeSecond = calendar.get(Calendar.SECOND);
        // The listener gets the same Calendar these values were read from.
        TimePickerDialog timePicker = new TimePickerDialog(dispute,
                new RaiseDisputeTimeListener(dispute, calendar), dispute.timeHour, dispute.timeMinute, true);
        timePicker.show();
    }
}
