package unnamed;

import android.view.View;

import com.jalretix.fib.ui.CardblockunblockMenus;

/**
 * Block button of the card block/unblock menu.
 */
public class BlockClickListener implements View.OnClickListener {
    public final CardblockunblockMenus activity;

    public BlockClickListener(CardblockunblockMenus activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The block type sendCardRequest checks for; its reply opens BlockatmForm.
        activity.requestType = StringConstants.decodeString(1054);
        // Nothing opens here. BlockatmForm opens only from the reply.
        activity.sendCardRequest();
    }
}
