/*
 * Click handler for the MyAccount screen: it starts HomeActivity from that screen and then
 * finishes MyAccount, so the account screen does not stay on the back stack.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.MyAccount;

// Returns from MyAccount to the home screen
public class AccountBackListener implements View.OnClickListener {
    public final MyAccount screen;

    public AccountBackListener(MyAccount screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(screen, HomeActivity.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
