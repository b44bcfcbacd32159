/*
 * Drives a screen that collects an amount, account, PIN, mobile, expiry and remarks, and routes
 * the server reply after a request is sent. onCreate binds the views, fills the account spinner
 * from AppConfig.accountList only when the transaction type extra matches the Account_To_Wallet
 * string, and hands clicks to listener classes that receive this activity. Replies arrive in
 * onResponse, which reads the shared request field to close its progress dialog, so request must
 * be set before a reply comes in. showMonthYearDialog builds a month and year picker whose
 * listeners also receive the activity and its views.
 */
package com.jalretix.fib.ui;

import static unnamed.StringConstants.decodeString;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountSpinnerAdapter;
import unnamed.AccountToWalletClickListener;
import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.BackListener;
import unnamed.CancelDialogListener;
import unnamed.ExpiryFieldListener;
import unnamed.LogoutListener;
import unnamed.MonthRowListener;
import unnamed.NextYearListener;
import unnamed.OkDialogListener;
import unnamed.PreviousYearListener;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.AccountToWalletSubmitListener;

/**
 * Fields are public so the listener classes built with this activity can read and write them; for
 * example action is compared in onResponse before ResultActivity opens.
 */
public class AccountToWallet extends AppCompatActivity implements ResponseListener {
    /**
     * Set by whoever starts the request; onResponse dismisses this task's progressDialog on every
     * path, so it must not be null when a reply arrives.
     */
    public ApiRequestTask request;
    public EditText amountField, customerAccountField, pinField, remarksField, mobileField,
            expiryDateField;
    public ImageView backButton, logoutButton, expiryDateIcon;
    public TextView submitText, cancelText, headerText;
    public Typeface typeface;
    public Spinner accountSpinner;
    /**
     * action starts null and onResponse calls equals on it, so a success reply with action unset
     * throws and lands in the catch, which shows the generic server error dialog.
     */
    public String action = null, headerLabel = decodeString(112), transactionType, selectedExpiry = null,
            pendingTag = decodeString(113), selectedAccountNumber, selectedAccountName = null,
            placeholder;
    /**
     * Parallel lists: index i in both refers to the same account, and index 0 holds the select
     * prompt in each, so a spinner position indexes both lists directly.
     */
    public ArrayList<String> accountNumbers, accountNames;

    /**
     * Rejects any edit whose resulting text would not match the pattern at index 104.
     */
    public InputFilter amountFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // Builds the text as it would read after the edit by splicing the inserted range of
            // source into the current content between dstart and dend.
            StringBuilder modifiedText = new StringBuilder(dest);

            modifiedText.replace(dstart, dend, source.subSequence(start, end).toString());

            // Returning null from an InputFilter keeps the edit as typed; any other return value
            // replaces the inserted text.
            if (!modifiedText.toString().matches(decodeString(104)))

            {
                // A deletion (empty source) that would leave a non-matching text is undone by
                // returning the characters being removed; a rejected insertion is replaced by the
                // string at index 105.
                if (source.length() == 0)
                    return dest.subSequence(dstart, dend);
                return decodeString(105);
            }

            return null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before the content view is set, since requesting a window feature after
        // content is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallettoaccount);
        typeface = AppConfig.defaultTypeface;
        Intent i = getIntent();
        // transactionType is compared with equals below, so the launching intent has to carry this
        // extra.
        transactionType = i.getStringExtra(decodeString(114));
        headerText = findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);
        submitText = findViewById(R.id.txtvewsubmit);
        cancelText = findViewById(R.id.txtvewcancel);
        submitText.setTypeface(typeface, Typeface.BOLD);
        cancelText.setTypeface(typeface, Typeface.BOLD);

        amountField = findViewById(R.id.amount);
        customerAccountField = findViewById(R.id.customerAccount);
        pinField = findViewById(R.id.intepin);
        mobileField = findViewById(R.id.editmobilenum);
        expiryDateField = findViewById(R.id.expirydate);
        expiryDateIcon = findViewById(R.id.expirydatepic);
        remarksField = findViewById(R.id.remarks);
        remarksField.setTypeface(typeface);
        expiryDateField.setTypeface(typeface);
        amountField.setTypeface(typeface);
        customerAccountField.setTypeface(typeface);
        pinField.setTypeface(typeface);
        mobileField.setTypeface(typeface);
        // Only amountField gets the filter; the other fields accept input as typed.
        amountField.setFilters(new InputFilter[]{amountFilter});

        accountNames = new ArrayList<>();
        accountNumbers = new ArrayList<>();
        accountSpinner = findViewById(R.id.spinneraccount);
        // The spinner is filled and given a listener only for the Account_To_Wallet type;
        // otherwise selectedAccountNumber stays null.
        if (transactionType.equals(getResources().getString(R.string.Account_To_Wallet))) {
            // Both lists start with the same prompt, so position 0 means no account chosen, which
            // the spinner listener draws in gray.
            accountNames.add(getResources().getString(R.string.Select_Source_Account));
            accountNumbers.add(getResources().getString(R.string.Select_Source_Account));
            try {
                JSONArray jsonArray = AppConfig.accountList;
                for (int index = 0; index < jsonArray.length(); index++) {
                    // Each entry is split on the separator at index 129: part 0 is the account
                    // number and part 1 the name shown; an entry without the separator throws, and
                    // the catch leaves the lists partly filled with no adapter set.
                    String[] key_value_pair = jsonArray.get(index).toString().split(decodeString(129));
                    accountNames.add(key_value_pair[1]);
                    accountNumbers.add(key_value_pair[0]);
                }
                ArrayAdapter<String> accountAdapter = new AccountSpinnerAdapter(this, AccountToWallet.this, android.R.layout.simple_spinner_item, accountNames);
                accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                accountSpinner.setAdapter(accountAdapter);
                accountSpinner.setOnItemSelectedListener(new AccountToWalletSpinnerListener());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The icon and the field each get their own ExpiryFieldListener on this activity, so
        // either tap is handled the same way.
        expiryDateIcon.setOnClickListener(new ExpiryFieldListener(this));

        expiryDateField.setOnClickListener(new ExpiryFieldListener(this));

        submitText.setOnClickListener(new AccountToWalletSubmitListener(this));
        cancelText.setOnClickListener(new AccountToWalletClickListener(this));

        backButton = findViewById(R.id.back);
        // System back does nothing here because onBackPressed is empty, so leaving the screen goes
        // through this header button or logout.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackListener(this));
        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutListener(this));
    }

    @Override
    public void onResponse(String response) {
        // The string at index 130 marks a timeout reply and is checked before any parsing.
        if (response.equalsIgnoreCase(decodeString(130))) {
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), AccountToWallet.this);
        } else {
            try {
                // Closed before parsing, as GMPPFundTransfer does, so every reply and a failed
                // parse leave no progress dialog open.
                request.progressDialog.dismiss();
                ServerResponse serverResponse = new ServerResponse(response);
                // A status equal to index 131 is an error reply: a message equal to index 132
                // becomes the session-expired text, any other message is shown as received.
                if (serverResponse.getStatus().equals(decodeString(131))) {
                    if (serverResponse.getMessage().equals(decodeString(132))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), AccountToWallet.this);
                        request.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(serverResponse.getMessage(), AccountToWallet.this);
                        request.progressDialog.dismiss();
                    }

                } else {
                    // Otherwise the message is itself JSON, and its field at index 133 picks the
                    // outcome.
                    JSONObject json = new JSONObject(serverResponse.getMessage());
                    if (json.getString(decodeString(133)).equals(decodeString(134))) {
                        // The first outcome only acts when action equals index 135; for any other
                        // action the progress dialog is already closed and nothing else happens.
                        if (action.equals(decodeString(135))) {
                            // The raw reply is stored in AppConfig.lastResponse before
                            // ResultActivity starts, and finish removes this screen so it is not
                            // returned to.
                            AppConfig.lastResponse = response;
                            Intent intent = new Intent(AccountToWallet.this, ResultActivity.class);
                            intent.putExtra(decodeString(136), json.getString(decodeString(137)));
                            intent.putExtra(decodeString(138), getResources().getString(R.string.Account_To_Wallet));
                            intent.putExtra(decodeString(139), decodeString(140));
                            startActivity(intent);
                            finish();
                        }
                    } else if (json.getString(decodeString(141)).equals(decodeString(142))) {
                        Intent intent = new Intent(AccountToWallet.this, ResultActivity.class);
                        intent.putExtra(decodeString(143), json.getString(decodeString(144)));
                        intent.putExtra(decodeString(145), getResources().getString(R.string.Account_To_Wallet));
                        intent.putExtra(decodeString(146), decodeString(147));
                        startActivity(intent);
                        finish();
                    } else {
                        // Any other outcome value shows the generic server error text.
                        AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), AccountToWallet.this);
                    }

                }
            } catch (Exception e) {
                // Parse failures and missing JSON fields, including a null action, end here with
                // the generic server error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), AccountToWallet.this);
            }

        }
    }

    /**
     * Left empty so the system back action is ignored on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Keeps selectedAccountNumber and selectedAccountName in step with the spinner; position 0 is
     * the prompt and is drawn gray, any real account is drawn black.
     */
    public class AccountToWalletSpinnerListener implements Spinner.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedAccountNumber = accountNumbers.get(position);
            selectedAccountName = accountNames.get(position);
            // The selected view is cast to TextView, so the adapter's item view must be one.
            TextView textColor = (TextView) view;
            if (position == 0) {
                // For the prompt, right alignment follows the language at index 110; for accounts,
                // the check at 243 uses index 111; otherwise text is left aligned.
                if (AppConfig.language.equals(decodeString(110))) {
                    textColor.setGravity(Gravity.RIGHT);
                    textColor.setTextColor(Color.GRAY);
                } else {
                    textColor.setTextColor(Color.GRAY);
                    textColor.setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(decodeString(111))) {
                    textColor.setGravity(Gravity.RIGHT);
                    textColor.setTextColor(Color.BLACK);
                } else {
                    textColor.setTextColor(Color.BLACK);
                    textColor.setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    public View anchorView = null;

    /**
     * Static, taking the activity as argument; each call builds a new dialog titled with the
     * current year and month and holding one clickable row per month.
     */
    public static void showMonthYearDialog(final AccountToWallet wallet) {
        try {

            final Dialog dialog = new Dialog(wallet);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Outside taps do not dismiss it; the cancel and OK listeners are the ones handed the
            // dialog.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.monthandyeardialog);
            // Twelve labels from indexes 148 to 159 in order, so row i shows label i.
            String[] months = {decodeString(148), decodeString(149), decodeString(150), decodeString(151), decodeString(152), decodeString(153), decodeString(154), decodeString(155), decodeString(156), decodeString(157),
                    decodeString(158), decodeString(159)};
            final ArrayList<String> monthNames = new ArrayList<>(Arrays.asList(months));
            TextView TitleText, yearTextview, okBtn, cancelBtn;
            String mon;
            Button Previous, Next;
            int year;
            TitleText = dialog.findViewById(R.id.title);
            yearTextview = dialog.findViewById(R.id.yearText);
            Previous = dialog.findViewById(R.id.Previous);
            Next = dialog.findViewById(R.id.Next);
            okBtn = dialog.findViewById(R.id.okBtn);
            cancelBtn = dialog.findViewById(R.id.cancelBtn);
            TitleText.setTypeface(AppConfig.defaultTypeface);
            yearTextview.setTypeface(AppConfig.defaultTypeface);
            okBtn.setTypeface(AppConfig.defaultTypeface, Typeface.BOLD);
            cancelBtn.setTypeface(AppConfig.defaultTypeface, Typeface.BOLD);
            // The calendar starts at now; its year seeds the year text and the title, which joins
            // the year, the separator at index 161 and the month formatted with pattern 160.
            Calendar cal = Calendar.getInstance();
            year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            SimpleDateFormat month_date = new SimpleDateFormat(decodeString(160));
            mon = month_date.format(cal.getTime());

            yearTextview.setText(String.valueOf(year));
            TitleText.setText(String.valueOf(year) + decodeString(161) + mon);
            Next.setVisibility(View.VISIBLE);
            // Both year listeners get the same Calendar instance and title view, so a change one
            // makes to cal is seen by the other.
            Previous.setOnClickListener(new PreviousYearListener(wallet, cal, TitleText, year, Previous, yearTextview, mon));
            Next.setOnClickListener(new NextYearListener(wallet, Previous, TitleText, cal, yearTextview, year, mon));
            cancelBtn.setOnClickListener(new CancelDialogListener(wallet, dialog));
            okBtn.setOnClickListener(new OkDialogListener(wallet, dialog, TitleText));

            TableLayout tl = dialog.findViewById(R.id.tableLayout);
            for (int i = 0; i < monthNames.size(); i++) {
                TableRow tr = new TableRow(wallet);
                // One LayoutParams object is set on both the row and its text, with 10 pixel top
                // and bottom margins.
                TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 10, 0, 10);
                tr.setLayoutParams(params);
                TextView rowText = new TextView(wallet);
                rowText.setTypeface(AppConfig.defaultTypeface, Typeface.BOLD);
                // Each label is prefixed with the string at index 162.
                rowText.setText(decodeString(162) + monthNames.get(i));
                rowText.setTextColor(ContextCompat.getColor(wallet, R.color.black));
                rowText.setTextSize(17f);
                rowText.setLayoutParams(params);
                rowText.setGravity(Gravity.CENTER);
                tr.setGravity(Gravity.CENTER);
                tr.addView(rowText);
                tl.addView(tr);
                // The listener is attached to the row, not the text, and receives the row text
                // together with the title and year views.
                tr.setOnClickListener(new MonthRowListener(wallet, rowText, TitleText, yearTextview));
            }
            dialog.show();
        } catch (Exception e) {
            // Any failure while building is swallowed; getStackTrace only returns the trace
            // without printing it, and the dialog is not shown if the failure came before show.
            e.getStackTrace();
        }
    }


}
