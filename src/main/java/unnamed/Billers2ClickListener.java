package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersHistory;

// Third button on the "Billers" screen: opens the biller payment history.
public class Billers2ClickListener implements View.OnClickListener {
    public final Billers activity;

    public Billers2ClickListener(Billers activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BillersHistory.class);
        // Unlike the other Billers buttons, this one does not finish the screen, so Billers stays
        // below the history screen.
        activity.startActivity(intent);
    }
}
