/*
 * On click, sets the menu's requestType to constant 1053 and then calls sendCardRequest, so the
 * type is set before the request goes out.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardblockunblockMenus;

public class CardblockunblockMenusClickListener implements View.OnClickListener {
    public final CardblockunblockMenus menus;

    public CardblockunblockMenusClickListener(CardblockunblockMenus menus) {
        this.menus = menus;
    }

    @Override
    public void onClick(View v) {
        menus.requestType = StringConstants.get(1053);
        menus.sendCardRequest();
    }
}
