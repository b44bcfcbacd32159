package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RamadanForm;

public class LogoutClickListener2 implements View.OnClickListener {
    public final RamadanForm form;

    public LogoutClickListener2(RamadanForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // requestType is assigned first, so sendRequest sees it on this click.
        form.requestType = StringConstants.decodeString(3464);
        form.sendRequest();
    }
}
