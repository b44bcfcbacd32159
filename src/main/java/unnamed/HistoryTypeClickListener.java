/*
 * Sets the cardless history screen's historyType to a decoded constant and then calls sendRequest,
 * so the request goes out with that type.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardlessHistory;

public class HistoryTypeClickListener implements View.OnClickListener {
    public final CardlessHistory history;

    public HistoryTypeClickListener(CardlessHistory form) {
        history = form;
    }

    @Override
    public void onClick(View view) {
        history.historyType = StringConstants.decodeString(1151);
        history.sendRequest();
    }
}
