package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersConfirmation;

// Cancel on the billers confirmation: drops the payment, returns to the "Billers" screen.
public class BillersConfirmationCancelListener implements View.OnClickListener {
    public final BillersConfirmation confirmation;

    public BillersConfirmationCancelListener(BillersConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it does not stay up over the next screen.
        try {
            ImageUtils.hideKeyboard(confirmation);
        } catch (Exception e) {
            // The failure is ignored, and navigation below always proceeds.
            e.getStackTrace();
        }
        Intent intent = new Intent(confirmation, Billers.class);
        confirmation.startActivity(intent);
        confirmation.finish();
    }
}
