package unnamed;

import android.content.Intent;
import android.view.View;
import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPHomeActivity;
import com.jalretix.fib.gmppui.GMPPMyAccount;
import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.BillersHistory;
import com.jalretix.fib.ui.BlockatmForm;
import com.jalretix.fib.ui.CardblockunblockMenus;
import com.jalretix.fib.ui.CardmanagementMenus;
import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.FundsToCardmenu;
import com.jalretix.fib.ui.LocateUS;
import com.jalretix.fib.ui.MyProfile;
import com.jalretix.fib.ui.PreloginServices;

/**
 * Back icon shared by several screens: one constructor per screen, each leading to that screen's
 * menu.
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * Each constructor sets exactly one field. The first non-null field in this order decides the
     * target. With none set, nothing happens.
     */
    @Override
    public void onClick(View v) {
        if (billersHistory != null) {
            // Billers history returns to the Billers screen.
            Intent intent = new Intent(billersHistory, Billers.class);
            billersHistory.startActivity(intent);
            billersHistory.finish();
            return;
        }
        if (blockUnblockMenus != null) {
            // The block/unblock menu returns to the card management menu.
            Intent intent = new Intent(blockUnblockMenus, CardmanagementMenus.class);
            blockUnblockMenus.startActivity(intent);
            blockUnblockMenus.finish();
            return;
        }
        if (blockForm != null) {
            // The block form returns to the block/unblock menu.
            Intent intent = new Intent(blockForm, CardblockunblockMenus.class);
            blockForm.startActivity(intent);
            blockForm.finish();
            return;
        }
        if (cardForm != null) {
            // The card transfer form returns to the funds-to-card menu.
            cardForm.startActivity(new Intent(cardForm, FundsToCardmenu.class));
            cardForm.finish();
            return;
        }
        if (locateUs != null) {
            // The locator returns to the pre-login grid.
            locateUs.startActivity(new Intent(locateUs, PreloginServices.class));
            locateUs.finish();
            return;
        }
        if (accountopnActivity != null) {
            // The account opening form returns to the profile menu.
            accountopnActivity.startActivity(new Intent(accountopnActivity, MyProfile.class));
            accountopnActivity.finish();
            return;
        }
        if (walletAccount != null) {
            // The wallet account screen returns to the wallet home.
            walletAccount.startActivity(new Intent(walletAccount, GMPPHomeActivity.class));
            walletAccount.finish();
            return;
        }
        if (walletTransferForm != null) {
            // The wallet transfer form returns to the wallet fund transfer menu.
            walletTransferForm.startActivity(new Intent(walletTransferForm, GMPPFundTransfer.class));
            walletTransferForm.finish();
            return;
        }
    }

    /**
     * The fields are public and not final. Setting a second one later lets the earlier branch in
     * onClick win.
     */
    public BillersHistory billersHistory;

    public BackClickListener(BillersHistory billersHistory) {
        this.billersHistory = billersHistory;
    }

    public CardblockunblockMenus blockUnblockMenus;

    public BackClickListener(CardblockunblockMenus blockUnblockMenus) {
        this.blockUnblockMenus = blockUnblockMenus;
    }

    public BlockatmForm blockForm;

    public BackClickListener(BlockatmForm blockForm) {
        this.blockForm = blockForm;
    }

    public FTcardTransferForm cardForm;

    public BackClickListener(FTcardTransferForm cardForm) {
        this.cardForm = cardForm;
    }

    public LocateUS locateUs;

    public BackClickListener(LocateUS locateUs) {
        this.locateUs = locateUs;
    }

    public AccountopnActivity accountopnActivity;

    public BackClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    public GMPPMyAccount walletAccount;

    public BackClickListener(GMPPMyAccount walletAccount) {
        this.walletAccount = walletAccount;
    }

    public GMPPTransferForm walletTransferForm;

    public BackClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
