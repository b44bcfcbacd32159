/*
 * Back button of the cardless history screen. If scrollView1 is visible, it goes to the service
 * transactions screen. Otherwise it starts a fresh CardlessHistory; either way the current screen
 * is finished.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardlessHistory;
import com.jalretix.fib.ui.ServiceTransactions;

public class HistoryBackListener implements View.OnClickListener
{
  public final CardlessHistory activity;
  public HistoryBackListener(CardlessHistory activity){
    this.activity = activity;
  }
  @Override
  public void onClick(View v)
  {
    // The visibility of scrollView1 tells which of the two views is showing.
    if (activity.scrollView1.getVisibility() == View.VISIBLE)
    {
      Intent btnStatement = new Intent(activity, ServiceTransactions.class);
      activity.startActivity(btnStatement);
      activity.finish();
    }
    else
    {

      Intent btnStatement = new Intent(activity, CardlessHistory.class);
      activity.startActivity(btnStatement);
      activity.finish();
    }
  };
}
