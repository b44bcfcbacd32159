/*
 * Routes a tapped pre-login service to its screen by comparing the item's code, ignoring case,
 * against entries of AppCrypto.suspiciousPackages. Six of the matching branches start an activity
 * and finish the current one. The entry at index 5 instead sets a request type and asks the
 * services screen for data, so the screen stays open.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalretix.fib.ui.ForexRates;
import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.LoginActivity;
import com.jalretix.fib.ui.PreloginServices;
import com.jalretix.fib.ui.Products;
import com.jalretix.fib.ui.RateUs;
import com.jalretix.fib.ui.SelfRegistration;

public class PreloginItemClickListener implements AdapterView.OnItemClickListener {

	public final PreloginServices services;

	public PreloginItemClickListener(PreloginServices services) {
		this.services = services;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		Intent intent = new Intent();
		try {
			// The tapped item is stored on the screen before the code is compared.
			services.currentItem = services.items.get(position);
			// Checks run in order and stop at the first match, and a code that matches no entry
			// does nothing.
			if (services.currentItem.servCode.equalsIgnoreCase(AppCrypto.suspiciousPackages[0])) {
				intent.setClass(services, Products.class);
				services.startActivity(intent);
				services.finish();
			}
			else if (services.currentItem.servCode
					.equalsIgnoreCase(AppCrypto.suspiciousPackages[1])) {
				intent.setClass(services, LoginActivity.class);
				services.startActivity(intent);
				services.finish();
			}
			else if (services.currentItem.servCode.equalsIgnoreCase(AppCrypto.suspiciousPackages[2])) {
				// This branch builds a fresh Intent instead of reusing the shared one, to the same
				// effect.
				Intent intent1 = new Intent(services, SelfRegistration.class);
				services.startActivity(intent1);
				services.finish();
			}
			else if (services.currentItem.servCode.equalsIgnoreCase(AppCrypto.suspiciousPackages[3])) {
				intent.setClass(services, ForexRates.class);
				services.startActivity(intent);
				services.finish();
			}
			else if (services.currentItem.servCode
					.equalsIgnoreCase(AppCrypto.suspiciousPackages[4])) {
				intent.setClass(services, LocateUS.class);
				services.startActivity(intent);
				services.finish();
			}
			else if (services.currentItem.servCode
					.equalsIgnoreCase(AppCrypto.suspiciousPackages[5])) {
				// Nothing navigates here: the screen stays open and requests data instead.
				services.requestType = StringConstants
						.decodeString(3260);
				services.requestPreloginData();
			}
			else if (services.currentItem.servCode
					.equalsIgnoreCase(AppCrypto.suspiciousPackages[7])) {
				intent.setClass(services, RateUs.class);
				services.startActivity(intent);
				services.finish();
			}

		}
		catch (Exception localException) {

		}

	}
}
