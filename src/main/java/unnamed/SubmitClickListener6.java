/*
 * Validates and submits the raise-dispute form. The screen type picks one of two branches with the
 * same checks; they differ only in the decoded userId and disputeType set before submitDispute is
 * called. A screenType that matches neither resource makes the click do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.RaiseDispute;

public class SubmitClickListener6 implements View.OnClickListener {
    public final RaiseDispute dispute;

    public SubmitClickListener6(RaiseDispute activity5) {
        dispute = activity5;
    }

    @Override
    public void onClick(View view) {

        if (dispute.screenType.equals(dispute.getResources().getString(R.string.Service_Dispute))) {
            // The form counts as empty when the spinner still shows the Select_Raise_Dispute
            // placeholder or the reason is blank after trimming. In that case a short toast is
            // shown and nothing is sent.
            if (dispute.serviceSpinner.getSelectedItem().equals(dispute.getResources().getString(R.string.Select_Raise_Dispute)) || RequestHelper.trimmedLength(dispute.reasonEdit) == 0) {
                Toast.makeText(dispute, dispute.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
            } else {
                dispute.userId = StringConstants.decodeString(3342);
                dispute.disputeType = StringConstants.decodeString(3343);
                dispute.submitDispute();
            }
        } else if (dispute.screenType.equals(dispute.getResources().getString(R.string.Transaction_Dispute))) {
            if (dispute.serviceSpinner.getSelectedItem().equals(dispute.getResources().getString(R.string.Select_Raise_Dispute)) || RequestHelper.trimmedLength(dispute.reasonEdit) == 0) {
                Toast.makeText(dispute, dispute.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
            } else {
                dispute.userId = StringConstants.decodeString(3344);
                dispute.disputeType = StringConstants.decodeString(3345);
                dispute.submitDispute();
            }
        }

    }
}
