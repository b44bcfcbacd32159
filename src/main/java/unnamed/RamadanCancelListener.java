package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.RamadanResult;

/**
 * Cancel button of RamadanResult; nothing is sent or saved here, it only leaves for the home
 * screen.
 */
public class RamadanCancelListener implements View.OnClickListener {
    public final RamadanResult result;

    public RamadanCancelListener(RamadanResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Cancel returns to the home screen and finishes this one.
        Intent intent = new Intent(result, HomeActivity.class);
        result.startActivity(intent);
        result.finish();
    }
}
