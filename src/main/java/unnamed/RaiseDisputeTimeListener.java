/*
 * Writes the time chosen in a time picker into the dispute form's time field. The text is the
 * hour, a separator, the minute, a separator and the form's timeSecond value.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.jalretix.fib.ui.RaiseDispute;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class RaiseDisputeTimeListener implements TimePickerDialog.OnTimeSetListener
{
  public final RaiseDispute dispute;
  public final Calendar calendar;
  public RaiseDisputeTimeListener(RaiseDispute dispute, Calendar calendar){
    this.dispute = dispute;
    this.calendar = calendar;
  }

  @Override
  public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute)
  {
    SimpleDateFormat simpleDate = new SimpleDateFormat(StringConstants.decodeString(3346), Locale.ENGLISH);
    simpleDate.format(calendar.getTime());

    // Hour and minute are appended as plain ints without zero padding, so 9 and 5 appear as "9"
    // and "5".
    dispute.timeText.setText(selectedHour + StringConstants.decodeString(3347) + selectedMinute + StringConstants.decodeString(3348) + dispute.timeSecond);
  }
}
