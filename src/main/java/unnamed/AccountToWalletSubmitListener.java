/*
 * Submit handler for the AccountToWallet screen. Each click copies the mobile field text into
 * wallet.placeholder and tries to hide the keyboard. It validates only when transactionType equals
 * the Account_To_Wallet string, and it shows a toast for the first check that fails. On success it
 * builds a string from the mobile digits with wallet.pendingTag inserted after the first six. It
 * encrypts that string into AppConfig.encryptedMobile, passes the form values to MpinCheck as
 * intent extras, and finishes the screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.jalretix.fib.ui.AccountToWallet;
import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;

        // Submit listener for the account-to-wallet screen
        public class AccountToWalletSubmitListener implements View.OnClickListener {
            public final AccountToWallet wallet;

            public AccountToWalletSubmitListener(AccountToWallet wallet) {
                this.wallet = wallet;
            }

            @Override
            public void onClick(View v) {
                // This runs on every click before any validation, so placeholder changes even when
                // the submit is rejected.
                wallet.placeholder = RequestHelper.textOf(wallet.mobileField);

                // Hiding the keyboard is guarded because getCurrentFocus() returns null when no
                // view has focus; any failure is only logged and the submit goes on.
                try {
                    InputMethodManager imm = (InputMethodManager) wallet.getSystemService(StringConstants.decodeString(88));
                    imm.hideSoftInputFromWindow(wallet.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // For any other transactionType the click does nothing further.
                if (wallet.transactionType.equals(wallet.getResources().getString(R.string.Account_To_Wallet))) {
                    // Only the first failing check shows a toast, in this order: the spinner still
                    // showing the Select_Source_Account prompt or a blank amount, then a trimmed
                    // mobile shorter than 12 characters, then an amount that starts with the
                    // StringConstants prefix.
                    if (wallet.accountSpinner.getSelectedItem().equals(wallet.getResources().getString(R.string.Select_Source_Account))
                            || RequestHelper.trimmedLength(wallet.amountField) == 0) {
                        Toast.makeText(wallet, wallet.getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
                    } else if (RequestHelper.trimmedLength(wallet.mobileField) < 12) {
                        Toast.makeText(wallet, wallet.getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
                    } else if (RequestHelper.textOf(wallet.amountField).startsWith(StringConstants.decodeString(89))) {
                        Toast.makeText(wallet, wallet.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                    } else {
                        // This is safe because the raw text is at least as long as its trimmed
                        // form, which was checked to be 12 or more. For example, "123456789012"
                        // splits into "123456" and "789012", and pendingTag goes between them.
                        String first6 = wallet.placeholder.substring(0, 6);
                        String last4 = wallet.placeholder.substring(6);
                        AppConfig.encryptedMobile = AppCrypto.encryptWithKeyP(
                                RequestHelper.newBuilder(first6).append(wallet.pendingTag).append(last4).toString());
                        Intent intent = new Intent(wallet, MpinCheck.class);
                        intent.putExtra(StringConstants.decodeString(90), wallet.getResources().getString(R.string.Account_To_Wallet));
                        // The mobile extra is the untrimmed field text, unlike most of the values
                        // below, which are trimmed.
                        intent.putExtra(StringConstants.decodeString(91), wallet.mobileField.getText().toString());
                        intent.putExtra(StringConstants.decodeString(92), true);
                        intent.putExtra(StringConstants.decodeString(93), wallet.selectedExpiry);
                        intent.putExtra(StringConstants.decodeString(94), AppConfig.mpinExtra);
                        intent.putExtra(StringConstants.decodeString(95), wallet.customerAccountField.getText().toString().trim());
                        intent.putExtra(StringConstants.decodeString(96), wallet.amountField.getText().toString().trim());
                        intent.putExtra(StringConstants.decodeString(97), wallet.pinField.getText().toString().trim());
                        intent.putExtra(StringConstants.decodeString(98), wallet.expiryDateField.getText().toString().trim());
                        intent.putExtra(StringConstants.decodeString(99), wallet.selectedAccountNumber);
                        intent.putExtra(StringConstants.decodeString(100), AppConfig.encryptedMobile);
                        intent.putExtra(StringConstants.decodeString(101), wallet.selectedAccountName);
                        wallet.startActivity(intent);
                        // Finishing removes the form, so returning from MpinCheck does not land
                        // back on it.
                        wallet.finish();
                    }
                }
            }
        }
