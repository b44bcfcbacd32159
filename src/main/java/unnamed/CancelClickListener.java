package unnamed;

import android.content.Intent;
import android.view.View;
import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.AccountopnActivity;
import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.FundsToCardmenu;
import com.jalretix.fib.ui.MyProfile;
import com.jalretix.fib.ui.TransferForm;

/**
 * Cancel button of several forms: hides the keyboard and leaves the form for its menu. Each
 * constructor serves one form and its branch in onClick.
 */
public class CancelClickListener implements View.OnClickListener {

    /**
     * Only the form given to the constructor is non-null. The branches are tried in field order,
     * and each one returns after navigating.
     */
    @Override
    public void onClick(View v) {
        if (transferForm != null) {
            try {
                // A failed keyboard hide is logged and ignored, so the form is still left.
                ImageUtils.hideKeyboard(transferForm);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The transfer form's menu depends on its title, as for its back button.
            new BackClickListener3(transferForm).onClick(v);
            return;
        }
        if (cardForm != null) {
            try {
                ImageUtils.hideKeyboard(cardForm);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The card form returns to the funds-to-card menu and finishes, so Back does not
            // return to it.
            cardForm.startActivity(new Intent(cardForm, FundsToCardmenu.class));
            cardForm.finish();
            return;
        }
        if (accountopnActivity != null) {
            try {
                ImageUtils.hideKeyboard(accountopnActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Account opening returns to the profile screen.
            accountopnActivity.startActivity(new Intent(accountopnActivity, MyProfile.class));
            accountopnActivity.finish();
            return;
        }
        // The wallet form skips the keyboard hide and goes straight to the wallet transfer screen.
        if (walletTransferForm != null) {
            walletTransferForm.startActivity(new Intent(walletTransferForm, GMPPFundTransfer.class));
            walletTransferForm.finish();
            return;
        }
    }

    /**
     * The four form fields are set only by their own constructor; the other three stay null.
     */
    public TransferForm transferForm;

    public CancelClickListener(TransferForm transferForm) {
        this.transferForm = transferForm;
    }

    public FTcardTransferForm cardForm;

    public CancelClickListener(FTcardTransferForm cardForm) {
        this.cardForm = cardForm;
    }

    public AccountopnActivity accountopnActivity;

    public CancelClickListener(AccountopnActivity accountopnActivity) {
        this.accountopnActivity = accountopnActivity;
    }

    public GMPPTransferForm walletTransferForm;

    public CancelClickListener(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
