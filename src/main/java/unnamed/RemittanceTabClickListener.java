/*
 * Switches the cardless history screen to a fixed constant history type and asks it to send its
 * request.
 */
package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardlessHistory;

public class RemittanceTabClickListener implements View.OnClickListener {


    public final CardlessHistory cardlessHistoryScreen;

    public RemittanceTabClickListener(CardlessHistory _cardlessHistory) {
        cardlessHistoryScreen = _cardlessHistory;
    }

    @Override
    public void onClick(View v) {
        // historyType is set before sendRequest, so that call sees this value.
        cardlessHistoryScreen.historyType =  StringConstants.decodeString(1152);
        cardlessHistoryScreen.sendRequest();


    }
}
