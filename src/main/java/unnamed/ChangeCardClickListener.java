/*
 * On click, shows only a long toast. It uses constant 1258 when AppConfig.language matches
 * constant 1257 ignoring case, and constant 1259 for any other language.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.CardmanagementMenus;

public class ChangeCardClickListener implements View.OnClickListener {
    public final CardmanagementMenus menus;
    public ChangeCardClickListener(CardmanagementMenus menus) {
        this.menus = menus;
    }
    @Override
    public void onClick(View v) {
        if (AppConfig.language.equalsIgnoreCase(StringConstants.get(1257))) {
            Toast.makeText(menus, StringConstants.get(1258), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(menus, StringConstants.get(1259), Toast.LENGTH_LONG).show();
        }
    }
}
