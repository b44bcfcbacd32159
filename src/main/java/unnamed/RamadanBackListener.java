package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.RamadanResult;

/**
 * Back button of RamadanResult; RamadanCancelListener does the same, so both buttons lead to the
 * same place.
 */
public class RamadanBackListener implements View.OnClickListener {
    public final RamadanResult result;

    public RamadanBackListener(RamadanResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Back returns to the home screen and finishes this one.
        Intent intent = new Intent(result, HomeActivity.class);
        result.startActivity(intent);
        result.finish();
    }
}
