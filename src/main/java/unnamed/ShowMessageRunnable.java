package unnamed;

import com.jalretix.fib.ui.LocateUS;

/**
 * Posted to the UI thread by the locator search; shows the message the search left in
 * LocateUS.message.
 */
public class ShowMessageRunnable implements Runnable {

    public final LocateUS activity;

    public ShowMessageRunnable(LocateUS activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reads the static message when the runnable runs, not when it is posted, so a later
        // search can replace it.
        AppCrypto.showUDialog(LocateUS.message, activity);
    }
}
