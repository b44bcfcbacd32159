package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import com.jalretix.fib.gmppui.GMPPTransferForm;
import com.jalretix.fib.ui.FTcardTransferForm;
import com.jalretix.fib.ui.FttoCardWihoutBeneficiarySubForm;
import com.jalretix.fib.ui.TransferForm;
import com.jalretix.fib.ui.ftsamebank.withoutbenf.SameBankFtWihoutBeneficiarySubForm;
import com.jalretix.fib.ui.ftsamebank.withoutbenf.SamebankOnceoffActivity;

/**
 * Amount field watcher of several forms: clears a field holding only "0" or ".", and cuts input to
 * two decimal places. Each constructor serves one form and its branch in onTextChanged.
 */
public class AmountWatcher implements TextWatcher {

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each constructor sets only its own form field, so at most one branch runs; with none
        // set, nothing happens.
        if (cardSubForm != null) {
            limit(cardSubForm.amountInput, s);
            return;
        }
        if (transferForm != null) {
            limit(transferForm.amountField, s);
            return;
        }
        if (cardForm != null) {
            limit(cardForm.amountField, s);
            return;
        }
        if (onceoffForm != null) {
            limit(onceoffForm.amountInput, s);
            return;
        }
        if (sameBankSubForm != null) {
            limit(sameBankSubForm.amountField, s);
            return;
        }
        if (walletTransferForm != null) {
            limit(walletTransferForm.amountEdit, s);
            return;
        }
    }

    /**
     * The same checks as AmountTextWatcher4: the field's whole text "0" or "." is cleared, and
     * "12.345" becomes "12.34" with the cursor at the end.
     */
    public static void limit(EditText amountField, CharSequence s) {
        String amount = s.toString();
        // String.matches needs the whole text to match, so "^0" hits only "0", not "05".
        if (amountField.getText().toString().matches("^0") || amountField.getText().toString().equals(".")) {
            amountField.setText("");
        }
        // A trailing dot is left alone so "12." can still be typed. An empty text has no ".", so
        // charAt is never reached for it.
        if (amount.contains(".") && s.charAt(s.length() - 1) != '.') {
            // The text is cut when more than two digits follow the dot: in "12.345" the dot is at
            // 2, 2+3=5 <= 5, which gives "12.34". setText fires this watcher again, but the
            // shorter text then passes.
            if ((amount.indexOf(".") + 3) <= (amount.length() - 1)) {
                String substring = amount.substring(0, amount.indexOf(".") + 3);
                amountField.setText(substring);
                amountField.setSelection(substring.length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public FttoCardWihoutBeneficiarySubForm cardSubForm;

    public AmountWatcher(FttoCardWihoutBeneficiarySubForm cardSubForm) {
        this.cardSubForm = cardSubForm;
    }

    public TransferForm transferForm;

    public AmountWatcher(TransferForm transferForm) {
        this.transferForm = transferForm;
    }

    public FTcardTransferForm cardForm;

    public AmountWatcher(FTcardTransferForm cardForm) {
        this.cardForm = cardForm;
    }

    public SamebankOnceoffActivity onceoffForm;

    public AmountWatcher(SamebankOnceoffActivity onceoffForm) {
        this.onceoffForm = onceoffForm;
    }

    public SameBankFtWihoutBeneficiarySubForm sameBankSubForm;

    public AmountWatcher(SameBankFtWihoutBeneficiarySubForm sameBankSubForm) {
        this.sameBankSubForm = sameBankSubForm;
    }


    public GMPPTransferForm walletTransferForm;

    public AmountWatcher(GMPPTransferForm walletTransferForm) {
        this.walletTransferForm = walletTransferForm;
    }
}
