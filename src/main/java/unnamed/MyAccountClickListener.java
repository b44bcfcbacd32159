package unnamed;

import android.view.View;

import com.jalretix.fib.ui.MyAccount;

public class MyAccountClickListener implements View.OnClickListener {
    public final MyAccount activity;

    public MyAccountClickListener(MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set before submitRequest, so this click's request carries this type.
        activity.requestType = StringConstants.decodeString(3204);
        activity.submitRequest();
    }
}
