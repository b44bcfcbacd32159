package unnamed;

import android.view.View;

import com.jalretix.fib.ui.MyAccount;
import com.jalretix.fib.ui.R;

/**
 * Balance enquiry button of MyAccount.
 */
public class BalanceEnquiryListener implements View.OnClickListener {
    public final MyAccount activity;

    public BalanceEnquiryListener(MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The label matches none of submitRequest's types; the reply's default branch hands it
        // to BalanceEnquiry as its enquiry type.
        activity.requestType = activity.getResources().getString(R.string.Balance_Enquiry);
        // submitRequest reads requestType, so requestType must be set first.
        activity.submitRequest();
    }
}
