/*
 * Opens the cheque request screen from the request menu, passing the Cheque_Book_Request label as
 * an extra. It then finishes the menu so that the menu leaves the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChequeRequest;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.Request;

public class BookRequestClickListener implements View.OnClickListener {
  public final Request activity;

  public BookRequestClickListener(Request activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent chequebook = new Intent(activity, ChequeRequest.class);
    chequebook.putExtra(StringConstants.decodeString(3632), activity.getResources().getString(R.string.Cheque_Book_Request));
    activity.startActivity(chequebook);
    activity.finish();
  }
}
