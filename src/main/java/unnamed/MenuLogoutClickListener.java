/*
 * On click, sets the owning screen's action to "logout" and submits its request.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.RaiseDisputeMenus;

public class MenuLogoutClickListener implements View.OnClickListener {

	public final RaiseDisputeMenus menus;

	public MenuLogoutClickListener(RaiseDisputeMenus menus) {
		this.menus = menus;
	}

	@Override
	public void onClick(View v) {
		menus.action = "logout";
		menus.submitRequest();
	}

}
