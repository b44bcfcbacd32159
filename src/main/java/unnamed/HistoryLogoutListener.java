package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardlessHistory;

/**
 * Logout icon of the cardless history screen.
 */
public class HistoryLogoutListener implements View.OnClickListener {
    public final CardlessHistory activity;

    public HistoryLogoutListener(CardlessHistory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The logout type sendRequest checks for, set before it builds the request.
        activity.historyType = StringConstants.decodeString(1154);
        activity.sendRequest();
    }
}
