package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.ChequeRequest;
import com.jalretix.fib.ui.Request;

/**
 * Back action of ChequeRequest. It opens Request explicitly, not the previous screen on the stack.
 */
public class BackClickListener7 implements View.OnClickListener {
    public final ChequeRequest activity;

    public BackClickListener7(ChequeRequest activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Back returns to the cheque menu and finishes this screen.
        Intent back = new Intent(activity, Request.class);
        activity.startActivity(back);
        activity.finish();
    }
}
