package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RamadanResult;

public class RamadanSubmitListener implements View.OnClickListener {
    public final RamadanResult result;

    public RamadanSubmitListener(RamadanResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Set first: sendRequest reads action to choose which request it builds.
        result.action = StringConstants.decodeString(3518);
        result.sendRequest();
    }
}
