/*
 * On click, opens HomeActivity from the data capture screen and finishes the capture activity, so
 * pressing back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.DataCaptureActivity;
import com.jalretix.fib.ui.HomeActivity;

public class DataCaptureHomeListener implements View.OnClickListener
{
    public final DataCaptureActivity activity;

    public DataCaptureHomeListener(DataCaptureActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity, HomeActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
