package unnamed;

import android.view.View;
import com.jalretix.fib.ui.BillersHistory;
import com.jalretix.fib.ui.BlockatmForm;
import com.jalretix.fib.ui.CardblockunblockMenus;

/**
 * Logout icon shared by several screens: one constructor per screen, each setting that screen's
 * logout request type and sending it.
 */
public class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (billersHistory != null) {
            billersHistory.billerType = StringConstants.decodeString(829);
            billersHistory.requestHistory();
            return;
        }
        if (blockUnblockMenus != null) {
            // The logout type sendCardRequest checks for, set before it builds the request.
            blockUnblockMenus.requestType = StringConstants.decodeString(1058);
            blockUnblockMenus.sendCardRequest();
            return;
        }
        if (blockForm != null) {
            // The logout type submitRequest checks for, set before it builds the request.
            blockForm.requestType = StringConstants.decodeString(884);
            blockForm.submitRequest();
            return;
        }
    }

    public BillersHistory billersHistory;

    public LogoutClickListener(BillersHistory billersHistory) {
        this.billersHistory = billersHistory;
    }

    public CardblockunblockMenus blockUnblockMenus;

    public LogoutClickListener(CardblockunblockMenus blockUnblockMenus) {
        this.blockUnblockMenus = blockUnblockMenus;
    }

    public BlockatmForm blockForm;

    public LogoutClickListener(BlockatmForm blockForm) {
        this.blockForm = blockForm;
    }
}
