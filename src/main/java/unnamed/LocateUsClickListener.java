package unnamed;

import android.view.View;

import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.R;

public class LocateUsClickListener implements View.OnClickListener {

    public final LocateUS activity;

    public LocateUsClickListener(LocateUS activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set the search type to "ATM"
        activity.searchType = activity.getResources().getString(R.string.ATM);
        // flagValue always keeps the localized label, even when searchType is replaced below.
        activity.flagValue = activity.getResources().getString(R.string.ATM);

        // Check if searchType is in Arabic and convert if necessary
        if (activity.searchType.equalsIgnoreCase("الصراف الآلي")) {
            activity.searchType = "ATM";
            activity.flagValue = activity.getResources().getString(R.string.ATM);
        }

        // Start the location search
        activity.startLocationSearch();
    }
}
