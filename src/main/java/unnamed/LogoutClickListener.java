package unnamed;

import android.view.View;

import com.jalretix.fib.ui.BlockatmForm;
import com.jalretix.fib.ui.CardblockunblockMenus;

public class LogoutClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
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

    public CardblockunblockMenus blockUnblockMenus;

    public LogoutClickListener(CardblockunblockMenus blockUnblockMenus) {
        this.blockUnblockMenus = blockUnblockMenus;
    }

    public BlockatmForm blockForm;

    public LogoutClickListener(BlockatmForm blockForm) {
        this.blockForm = blockForm;
    }
}
