package unnamed;

import android.view.View;

import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.R;

/**
 * Branch button of the locator screen. Both fields are written before startLocationSearch is
 * called, so the search starts with the branch choice already in place.
 */
public class BranchClickListener implements View.OnClickListener {

    public final LocateUS activity;

    public BranchClickListener(LocateUS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the search type to "BRANCH"; flagValue tells BranchMenu which rows to show.
        activity.searchType = activity.getResources().getString(R.string.BRANCH);
        activity.flagValue = activity.getResources().getString(R.string.BRANCH);

        // Start the location search
        activity.startLocationSearch();
    }
}
