/*
 * On click, sets the dispute type on RaiseDispute to a decoded constant, and only then calls
 * submitDispute.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RaiseDispute;

public class LogoutClickListener4 implements View.OnClickListener {
    public final RaiseDispute dispute;

    public LogoutClickListener4(RaiseDispute dispute) {
        this.dispute = dispute;
    }

    @Override
    public void onClick(View v) {
        dispute.disputeType =  StringConstants.decodeString(3341);
        dispute.submitDispute();
    }
}
