package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RamadanResult;

public class RamadanLogoutListener implements View.OnClickListener {
    public final RamadanResult result;

    public RamadanLogoutListener(RamadanResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // The action is set first because sendRequest builds its request from it.
        result.action = StringConstants.decodeString(3516);
        result.sendRequest();
    }
}
