package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.ResetpinatmForm;

public class PinCancelClickListener implements View.OnClickListener {
    public final ResetpinatmForm form;

    public PinCancelClickListener(ResetpinatmForm i){
        form =i;
    }
    @Override
    public void onClick(View v) {
        // Hiding the keyboard may throw; the failure is swallowed so the return to the card
        // management menu still happens.
        try {
            ImageUtils.hideKeyboard(form);
        }catch (Exception e){
            e.getStackTrace();
        }

        Intent intent = new Intent(form, CardmanagementMenus.class);
        form.startActivity(intent);
        form.finish();
    }
}
