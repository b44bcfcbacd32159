package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersConfirmation;

// Back icon on the billers confirmation: returns to the "Billers" screen and finishes this one.
public class BillersConfirmationBackListener implements View.OnClickListener {
    public final BillersConfirmation confirmation;

    public BillersConfirmationBackListener(BillersConfirmation confirmation) {
        this.confirmation = confirmation;
    }

    @Override
    public void onClick(View view) {
        // A new Billers screen is started rather than returning through the stack.
        Intent intent = new Intent(confirmation, Billers.class);
        confirmation.startActivity(intent);
        confirmation.finish();
    }
}
