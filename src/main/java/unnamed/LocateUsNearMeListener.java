/*
 * On click, puts the LocateUS screen into near-me mode and starts its location search.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.R;

public class LocateUsNearMeListener implements View.OnClickListener {

	public final LocateUS locateUs;

	public LocateUsNearMeListener(LocateUS locateUs) {
		this.locateUs = locateUs;
	}

	@Override
	public void onClick(View arg0) {

		// Set search type and launch location service
		locateUs.searchType = locateUs.getResources().getString(
				R.string.NearMe);
		locateUs.flagValue = locateUs.getResources().getString(
				R.string.NearMe);
		// When the resource resolves to the localized label checked here, searchType is reset to
		// the English "Near Me" while flagValue keeps the localized text.
		if (locateUs.searchType.equalsIgnoreCase("بالقرب مني")) {
			locateUs.searchType = "Near Me";
			locateUs.flagValue = locateUs.getResources().getString(
					R.string.NearMe);
		}

		locateUs.startLocationSearch();
	}

}
