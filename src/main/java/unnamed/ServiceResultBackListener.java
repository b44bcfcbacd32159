package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.ServiceResult;

/**
 * Back button of the service result screen.
 */
public class ServiceResultBackListener implements View.OnClickListener {
    public final ServiceResult result;

    public ServiceResultBackListener(ServiceResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Back returns to the home screen and finishes the result.
        Intent intent = new Intent(result, HomeActivity.class);
        result.startActivity(intent);
        // Finishing keeps the result out of the back stack, so back from home does not reopen it.
        result.finish();
    }
}
