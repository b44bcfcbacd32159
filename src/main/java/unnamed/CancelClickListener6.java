package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.RaiseDispute;
import com.jalretix.fib.ui.RaiseDisputeMenus;

/**
 * Cancel button of the dispute form. The form is finished, so anything entered in it is discarded.
 */
public class CancelClickListener6 implements View.OnClickListener {
    public final RaiseDispute dispute;

    public CancelClickListener6(RaiseDispute dispute) {
        this.dispute = dispute;
    }

    @Override
    public void onClick(View v) {
        // Returns to the dispute menu and finishes the form.
        Intent intent = new Intent(dispute, RaiseDisputeMenus.class);
        dispute.startActivity(intent);
        dispute.finish();
    }
}
