/*
 * Runs a one-off transfer between accounts of the same bank as a short sequence of steps tracked
 * in the field mode. It starts at modeCodes[3]: the user picks a source account and types a
 * to-account or CIF value, and submit sends a lookup request. onServerResponse then either shows
 * one beneficiary name and moves to modeCodes[4], or fills the to-account spinner from the reply
 * and moves to modeCodes[2], making amount and remarks visible in both cases. A second submit
 * checks the amount against the AppConfig limits and sends the transfer through sendRequest, and a
 * reply with the expected result code opens MpinCheck. The spinner listeners, onClick and
 * sendRequest all share the selected-account, amount and mode fields.
 */
package com.jalretix.fib.ui.ftsamebank.withoutbenf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;
import com.jalretix.fib.ui.SameBankAccount;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountList;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ImageUtils;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.AmountWatcher;

/**
 * Receives network replies through ResponseListener.onServerResponse and handles clicks on the
 * back, logout, submit and cancel views through one onClick.
 */
public class SamebankOnceoffActivity extends AppCompatActivity implements ResponseListener, OnClickListener {

    /**
     * toAccountInput takes the to-account or CIF value; beneficiaryNameInput is shown read-only
     * once a lookup reply supplies the holder name.
     */
    public EditText toAccountInput, amountInput, remarksInput, beneficiaryNameInput;

    public TextView headerText, submitButton, cancelButton;

    public Typeface typeface;

    public ImageView backButton, logoutButton;

    public Spinner sourceSpinner, toSpinner;

    /**
     * Parallel lists: position i in a names list matches position i in its numbers list, and
     * position 0 holds the placeholder text in both, so a spinner position indexes either list.
     */
    public ArrayList<String> sourceAccountNames, sourceAccountNumbers, toAccountNames, toAccountNumbers;

    /**
     * Holds the latest request; onServerResponse dismisses its progress dialog, so a reply must
     * only arrive after sendRequest has set it.
     */
    public ApiRequestTask requestTask;

    /**
     * Filled from the lookup reply when the entered CIF returns accounts, then handed to
     * populateToAccounts.
     */
    @NonNull
    public AccountList toAccountList;

    public ArrayAdapter sourceAdapter, toAdapter;

    /**
     * The selected* fields are written by the spinner listeners; onClick compares the names with
     * the placeholder strings to tell a real choice from none.
     */
    @NonNull
    public String selectedSourceNumber = StringConstants.decodeString(1883);

    @NonNull
    public String selectedSourceName = StringConstants.decodeString(1884);

    @NonNull
    public String selectedToNumber = StringConstants.decodeString(1885);

    @NonNull
    public String selectedToName = StringConstants.decodeString(1886);

    /**
     * Re-read from toAccountInput on every submit, in every step, and sent by sendRequest.
     */
    @NonNull
    public String toAccountOrCif = StringConstants.decodeString(1887);

    public ServerResponse serverResponse;

    /**
     * Set on submit only when the amount text is non-empty and passes the prefix check, so
     * otherwise they keep their last values, 0.0 at first.
     */
    public double minAmount, maxAmount, enteredAmount;

    /**
     * Shared by both spinner listeners; styling starts only once the combined count passes 1, so
     * the first onItemSelected call leaves its view as the adapter drew it.
     */
    public int selectionCount = 0;

    @NonNull
    public String amountText = StringConstants.decodeString(1888);

    @NonNull
    public String remarksText = StringConstants.decodeString(1889);

    /**
     * Replaced on each sendRequest by requestBuilder.build, then extended with step-specific
     * fields.
     */
    public ParamMap requestJson = new ParamMap();

    public RequestParams requestBuilder = new RequestParams();

    /**
     * Current step of the form; onCreate sets it to modeCodes[3], and onServerResponse moves it to
     * modeCodes[4] or modeCodes[2].
     */
    @NonNull
    public String mode = StringConstants.decodeString(1890);

    /**
     * In this class index 1 goes with the lookup and the one-off transfer, index 0 with the
     * transfer to a listed account, and index 3 with logout.
     */
    @Nullable
    public String[] actionCodes = {StringConstants.decodeString(1891), StringConstants.decodeString(1892), StringConstants.decodeString(1893), StringConstants.decodeString(1894)};

    /**
     * onClick and sendRequest compare mode with indices 1 to 4; index 3 is the lookup step, 4 the
     * single-beneficiary step and 2 the account-list step.
     */
    @Nullable
    public String[] modeCodes = {StringConstants.decodeString(1895), StringConstants.decodeString(1896), StringConstants.decodeString(1897), StringConstants.decodeString(1898), StringConstants.decodeString(1899)};

    /**
     * Accepts an edit only if the text it would produce matches pattern 1877; returning null keeps
     * the typed characters as they are.
     */
    public InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the would-be text by splicing source[start,end) over dest[dstart,dend); for
            // example dest "12" with "3" typed at the end gives "123", which is then tested.
            StringBuilder newVal = new StringBuilder(dest);
            newVal.replace(dstart, dend, source.subSequence(start, end).toString());
            if (newVal.toString().matches(StringConstants.decodeString(1877))) {
                // A full match lets the edit through unchanged.
                return null;
            } else if (source.length() == 0) {
                // A deletion (empty source) whose result fails the pattern is undone by returning
                // the slice it would remove, so the old characters stay.
                return dest.subSequence(dstart, dend);
            }
            // Any other rejected input is replaced by constant 1878 instead of the typed
            // characters.
            return StringConstants.decodeString(1878);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before the content view is set, so it comes ahead of
        // setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.onceoffserviceform);
        typeface = AppConfig.typeface;

        try {
            // The form always opens at the lookup step.
            mode = modeCodes[3];
            sourceAccountNames = new ArrayList<>();
            sourceAccountNumbers = new ArrayList<>();
            toAccountNames = new ArrayList<>();
            toAccountNumbers = new ArrayList<>();

            headerText = (TextView) findViewById(R.id.txtvewHeader);
            headerText.setText(this.getResources().getString(R.string.Same_Bank_Account));
            headerText.setTypeface(this.typeface, Typeface.BOLD);

            backButton = (ImageView) findViewById(R.id.back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);

            logoutButton = (ImageView) findViewById(R.id.logout);
            logoutButton.setOnClickListener(this);

            sourceSpinner = (Spinner) findViewById(R.id.srcAccNoSpin);
            toSpinner = (Spinner) findViewById(R.id.toAccNoSpin);
            toAccountInput = (EditText) findViewById(R.id.edtToAccOrCif);
            beneficiaryNameInput = (EditText) findViewById(R.id.editbenname);

            toAccountInput.setTypeface(typeface);
            submitButton = (TextView) findViewById(R.id.submitBtn);
            cancelButton = (TextView) findViewById(R.id.cancelBtn);

            submitButton.setTypeface(typeface, Typeface.BOLD);
            cancelButton.setTypeface(typeface, Typeface.BOLD);

            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            amountInput = (EditText) findViewById(R.id.edtFtAmt);
            amountInput.setTypeface(typeface);
            // The filter checks each keystroke before AmountWatcher, added below, sees the change.
            amountInput.setFilters(new InputFilter[]{amountFilter});
            remarksInput = (EditText) findViewById(R.id.edtRemarks);
            remarksInput.setTypeface(typeface);
            amountInput.addTextChangedListener(new AmountWatcher(this));

            // The hint shows the configured maximum amount appended to the MAXAMT label.
            amountInput.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.decodeString(1900) + AppConfig.maxAmount);
            // Needs the list fields and sourceSpinner set up above, so it must stay at the end of
            // this block.
            populateSourceAccounts();
        } catch (Exception e) {
            // Any setup exception is only printed; the screen stays with whatever views were wired
            // before it.
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the source spinner from AppConfig.accountList, with the placeholder first and
     * then one "number, separator, name" entry per account.
     */
    public final void populateSourceAccounts() {
        try {
            JSONArray srcAccounts = AppConfig.accountList;
            // Clearing both lists together keeps them the same length and aligned by position when
            // the method runs again.
            this.sourceAccountNumbers.clear();
            this.sourceAccountNames.clear();
            // The placeholder entry always comes first
            this.sourceAccountNumbers.add(this.getResources().getString(R.string.Select_Source_Account));
            this.sourceAccountNames.add(this.getResources().getString(R.string.Select_Source_Account));

            for (int i = 0; i < srcAccounts.length(); ++i) {
                String acInfo = srcAccounts.get(i).toString();
                // An entry with no separator splits into one element, so splitData[1] throws; the
                // catch below ends the loop, and the adapter is still built from the entries added
                // before it.
                String[] splitData = acInfo.split(StringConstants.decodeString(1951));
                this.sourceAccountNames.add(splitData[1]);
                this.sourceAccountNumbers.add(splitData[0]);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
                return;
            }
        }

        try {
            // The adapter shows only the names list; listeners read the number from the numbers
            // list at the same position.
            this.sourceAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.sourceAccountNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Drop-down rows are bold on white; the cast holds because the drop-down
                    // layout's root is a TextView.
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    ((TextView) view).setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The closed spinner shows the selected row in the hint color with the regular
                    // typeface.
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTypeface(typeface);
                    ((TextView) v).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return v;
                }
            };

            this.sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.sourceSpinner.setAdapter(this.sourceAdapter);
            // The listener is attached after the adapter, so its first call sees the filled lists.
            this.sourceSpinner.setOnItemSelectedListener(new SourceAccountSelectListener());
        } catch (Exception e) {
        }

    }

    /**
     * Same steps as populateSourceAccounts, but fed from the AccountList in a lookup reply and
     * split on separator 1952; it also makes toSpinner visible, which stays hidden until a lookup
     * returns accounts.
     */
    public final void populateToAccounts(AccountList toaccdata) {
        try {
            this.toAccountNumbers.clear();
            this.toAccountNames.clear();
            this.toSpinner.setVisibility(View.VISIBLE);
            // The placeholder entry always comes first
            this.toAccountNumbers.add(this.getResources().getString(R.string.Select_To_Account));
            this.toAccountNames.add(this.getResources().getString(R.string.Select_To_Account));

            for (int i = 0; i < toaccdata.size(); ++i) {
                String acInfo = toaccdata.get(i).toString();
                // A malformed entry stops the loop as in populateSourceAccounts, leaving the
                // earlier entries in the spinner.
                String[] splitData = acInfo.split(StringConstants.decodeString(1952));
                this.toAccountNames.add(splitData[1]);
                this.toAccountNumbers.add(splitData[0]);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ignored) {
                return;
            }
        }

        try {
            this.toAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.toAccountNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    ((TextView) view).setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    ((TextView) v).setTypeface(typeface);
                    ((TextView) v).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return v;
                }
            };
            this.toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.toSpinner.setAdapter(this.toAdapter);
            this.toSpinner.setOnItemSelectedListener(new ToAccountSelectListener());
        } catch (Exception e) {
        }

    }

    /**
     * Stores the number and name at the chosen position; position 0 stores the placeholder text,
     * which onClick rejects as no choice.
     */
    public class SourceAccountSelectListener implements OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> spin, View view, int position, long id) {
            SamebankOnceoffActivity.this.selectedSourceNumber = sourceAccountNumbers.get(position);
            SamebankOnceoffActivity.this.selectedSourceName = sourceAccountNames.get(position);
            // The counter is shared with ToAccountSelectListener, so a selection in either spinner
            // advances it.
            ++SamebankOnceoffActivity.this.selectionCount;
            if (SamebankOnceoffActivity.this.selectionCount > 1) {
                // The placeholder is drawn gray and a real account black; gravity is RIGHT when
                // AppConfig.language matches the constant and LEFT otherwise.
                if (position == 0) {
                    if (AppConfig.language.equals(StringConstants.decodeString(1879))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else if (AppConfig.language.equals(StringConstants.decodeString(1880))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
        }
    }

    /**
     * Mirrors SourceAccountSelectListener for the to-account spinner, storing into
     * selectedToNumber and selectedToName.
     */
    public class ToAccountSelectListener implements OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> spin, View view, int position, long id) {
            SamebankOnceoffActivity.this.selectedToNumber = toAccountNumbers.get(position);
            SamebankOnceoffActivity.this.selectedToName = toAccountNames.get(position);
            ++SamebankOnceoffActivity.this.selectionCount;
            if (SamebankOnceoffActivity.this.selectionCount > 1) {
                // Same coloring and gravity rules as the source spinner, with their own language
                // constants.
                if (position == 0) {
                    if (AppConfig.language.equals(StringConstants.decodeString(1881))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else if (AppConfig.language.equals(StringConstants.decodeString(1882))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * The system back key does nothing here; leaving the form goes through the back or cancel
     * views in onClick.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Dispatches on the clicked view's id; the submit handling depends on mode, so the same button
     * performs the lookup first and the transfer later.
     */
    @Override
    public void onClick(View view) {
        try {
            // Hiding the keyboard first keeps it from covering any toast or dialog shown below.
            ImageUtils.hideKeyboard(this);
            if (view.getId() != R.id.cancelBtn && view.getId() != R.id.back) {
                if (view.getId() == R.id.logout) {
                    // Logout goes through the same request path, with mode left as it is.
                    this.sendRequest(this.getResources().getString(R.string.LOG_OUT_REQ), this.actionCodes[3]);
                } else if (view.getId() == R.id.submitBtn) {
                    // Read on every submit, so later steps send the value that was looked up; the
                    // input is disabled after the lookup, which keeps it fixed.
                    this.toAccountOrCif = this.toAccountInput.getText().toString().trim();
                    if (this.mode.equalsIgnoreCase(this.modeCodes[3])) {
                        // Needs a real source account and a non-empty to value before the length
                        // check.
                        if (this.selectedSourceName.length() != 0 && !this.selectedSourceName.equalsIgnoreCase(this.getResources().getString(R.string.Select_Source_Account)) && this.toAccountOrCif.length() != 0) {
                            // The to value needs at least five characters: "1234" shows the
                            // accorciferr toast, "12345" sends the lookup.
                            if (this.toAccountOrCif.length() < 5) {
                                Toast.makeText(this, this.getResources().getString(R.string.accorciferr), Toast.LENGTH_LONG).show();
                            } else {
                                // With mode at modeCodes[3] and actionCodes[1], sendRequest takes
                                // its else branch and adds only the to-account or CIF value.
                                this.sendRequest(this.modeCodes[3], this.actionCodes[1]);
                            }
                        } else {
                            Toast.makeText(this, this.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                        }
                    } else if (this.mode.equalsIgnoreCase(this.modeCodes[2])) {
                        this.amountText = this.amountInput.getText().toString().trim();
                        this.remarksText = this.remarksInput.getText().toString().trim();
                        if (this.amountText.length() != 0 && !this.amountText.startsWith(StringConstants.decodeString(1901))) {
                            // A text that Double.parseDouble rejects throws here and lands in the
                            // outer catch, which only prints it.
                            this.minAmount = Double.parseDouble(AppConfig.minAmount);
                            this.maxAmount = Double.parseDouble(AppConfig.maxAmount);
                            this.enteredAmount = Double.parseDouble(this.amountText);
                        }

                        // Checks run in order: empty, above maximum, below minimum, then both
                        // spinner choices; with a maximum of 5000 an amount of 6000 shows the
                        // MAXAMTerr dialog with 5000 appended.
                        if (this.amountText.length() == 0) {
                            Toast.makeText(this, this.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                        } else if (this.enteredAmount > this.maxAmount) {
                            new MessageDialog(this, this.getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(1902) + AppConfig.maxAmount, this.getResources().getString(R.string.TAG), this.getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyG).show();
                        } else if (this.enteredAmount < this.minAmount) {
                            new MessageDialog(this, this.getResources().getString(R.string.MINAMTerr) + StringConstants.decodeString(1903) + AppConfig.minAmount, this.getResources().getString(R.string.TAG), this.getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyG).show();
                        } else if (this.selectedSourceName.length() != 0 && !this.selectedSourceName.equalsIgnoreCase(this.getResources().getString(R.string.Select_Source_Account)) && this.selectedToName.length() != 0 && !this.selectedToName.equalsIgnoreCase(this.getResources().getString(R.string.Select_To_Account))) {
                            // Sent while mode is modeCodes[2] with actionCodes[0], which selects
                            // the sendRequest branch that adds selectedToNumber, amount, remarks
                            // and the source number.
                            this.sendRequest(this.modeCodes[4], this.actionCodes[0]);
                        } else {
                            Toast.makeText(this, this.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                        }
                    } else if (this.mode.equalsIgnoreCase(this.modeCodes[4])) {
                        this.amountText = this.amountInput.getText().toString().trim();
                        this.remarksText = this.remarksInput.getText().toString().trim();
                        // Disabled again here so the value checked by the lookup cannot change
                        // before the transfer.
                        this.toAccountInput.setEnabled(false);
                        if (this.amountText.length() != 0 && !this.amountText.startsWith(StringConstants.decodeString(1904))) {
                            this.minAmount = Double.parseDouble(AppConfig.minAmount);
                            this.maxAmount = Double.parseDouble(AppConfig.maxAmount);
                            this.enteredAmount = Double.parseDouble(this.amountText);
                        }

                        if (this.amountText.length() == 0) {
                            Toast.makeText(this, this.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                        } else if (this.amountText.startsWith(StringConstants.decodeString(1905))) {
                            Toast.makeText(this, this.getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                        } else if (this.enteredAmount > this.maxAmount) {
                            new MessageDialog(this, this.getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(1906) + AppConfig.maxAmount, this.getResources().getString(R.string.TAG), this.getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyG).show();
                        } else if (this.enteredAmount < this.minAmount) {
                            new MessageDialog(this, this.getResources().getString(R.string.MINAMTerr) + StringConstants.decodeString(1907) + AppConfig.minAmount, this.getResources().getString(R.string.TAG), this.getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyG).show();
                        } else if (this.selectedSourceName.length() != 0 && !this.selectedSourceName.equalsIgnoreCase(this.getResources().getString(R.string.Select_Source_Account)) && this.toAccountOrCif.length() != 0) {
                            // With mode modeCodes[4] and actionCodes[1], sendRequest adds the to
                            // value, amount, remarks and the source number.
                            this.sendRequest(this.modeCodes[4], this.actionCodes[1]);
                        } else {
                            Toast.makeText(this, this.getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            } else {
                // Back and cancel both return to SameBankAccount and finish this screen,
                // discarding what was entered.
                this.startActivity(new Intent(this, SameBankAccount.class));
                this.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Routes each reply by timeout sentinel, empty body, status, then result code, and each
     * outcome either updates this form or leaves it for another screen.
     */
    @Override
    public void onServerResponse(String resultJson) {
        // Dismissed first so the progress dialog closes on every path, including the timeout and
        // error dialogs below.
        this.requestTask.progressDialog.dismiss();
        // The sentinel string 1919 stands for a timed-out request and gets the SERVER_TIMEOUT
        // dialog.
        if (resultJson.equalsIgnoreCase(StringConstants.decodeString(1919))) {
            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                this.serverResponse = new ServerResponse(resultJson);
                if (this.serverResponse.getBody().length() == 0) {
                    AppCrypto.showSDialog(this.getResources().getString(R.string.dialog_server_eng_err), this);
                } else if (this.serverResponse.getStatus().equals(StringConstants.decodeString(1920))) {
                    if (this.serverResponse.getBody().equals(StringConstants.decodeString(1921))) {
                        AppCrypto.showSDialog(this.getResources().getString(R.string.SESSION_EXPIRED), this);
                        this.requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(this.serverResponse.getBody(), this);
                        this.requestTask.progressDialog.dismiss();
                    }
                } else if (this.serverResponse.getResultCode().length() != 0) {
                    // The body is parsed as a JSON object before the result code is checked, so a
                    // non-JSON body throws and ends in the catch that shows the server error
                    // dialog.
                    JSONObject responseObject = new JSONObject(this.serverResponse.getBody());
                    if (this.serverResponse.getResultCode().equalsIgnoreCase(StringConstants.decodeString(1922))) {
                        // A message containing marker 1923 is handled as the reply to the
                        // to-account or CIF lookup; field 1924 equal to 1925 picks the single-name
                        // path, anything else the account-list path.
                        if (this.serverResponse.getMessage().contains(StringConstants.decodeString(1923))) {
                            if (this.serverResponse.getField(StringConstants.decodeString(1924)).equalsIgnoreCase(StringConstants.decodeString(1925))) {
                                String holdername1;
                                // The name is shown and the step advances only when the form is
                                // still at the lookup step; in any other mode this reply changes
                                // nothing.
                                if (this.mode.equalsIgnoreCase(this.modeCodes[3])) {
                                    holdername1 = this.serverResponse.getField(StringConstants.decodeString(1926));
                                    this.beneficiaryNameInput.setVisibility(View.VISIBLE);
                                    this.beneficiaryNameInput.setText(holdername1);
                                    this.beneficiaryNameInput.setTypeface(this.typeface);
                                    this.beneficiaryNameInput.setEnabled(false);
                                    if (AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(1927))) {
                                        System.out.println(StringConstants.decodeString(1928) + AppConfig.language.toString());
                                        this.beneficiaryNameInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    } else {
                                        this.beneficiaryNameInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                    }

                                    this.amountInput.setVisibility(View.VISIBLE);
                                    this.remarksInput.setVisibility(View.VISIBLE);
                                    this.toAccountInput.setEnabled(false);
                                    // The next submit now validates the amount and sends the
                                    // one-off transfer.
                                    this.mode = this.modeCodes[4];
                                }
                            } else {
                                // The entered CIF has accounts to choose from
                                if (this.serverResponse.getAccountList(StringConstants.decodeString(1929)).size() > 0) {
                                    // Fills toSpinner from the reply; the holder name from field
                                    // 1931 is also shown read-only.
                                    this.toAccountList = this.serverResponse.getAccountList(StringConstants.decodeString(1930));
                                    this.populateToAccounts(this.toAccountList);
                                    this.toAccountInput.setEnabled(false);
                                    String holdername = this.serverResponse.getField(StringConstants.decodeString(1931));
                                    this.beneficiaryNameInput.setVisibility(View.VISIBLE);
                                    this.beneficiaryNameInput.setText(holdername);
                                    this.beneficiaryNameInput.setTypeface(this.typeface);
                                    if (AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(1932))) {
                                        this.beneficiaryNameInput.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                                    } else {
                                        this.beneficiaryNameInput.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                                    }

                                    this.beneficiaryNameInput.setEnabled(false);
                                    this.amountInput.setVisibility(View.VISIBLE);
                                    this.remarksInput.setVisibility(View.VISIBLE);
                                    // The next submit now requires a real choice in toSpinner.
                                    this.mode = this.modeCodes[2];
                                } else {
                                    // A reply with neither a single name nor any accounts is
                                    // treated as a server error.
                                    AppCrypto.showGenericDialog(this.getResources().getString(R.string.dialog_server_eng_err), this);
                                }
                            }
                        } else if (this.mode.equalsIgnoreCase(this.modeCodes[4])) {
                            // Both remaining branches open MpinCheck with the same-bank title and
                            // a value read from the reply body; finish removes this form from the
                            // back stack.
                            Intent intent = new Intent(SamebankOnceoffActivity.this, MpinCheck.class);
                            intent.putExtra(StringConstants.decodeString(1933), getResources().getString(R.string.Same_Bank_Account));
                            intent.putExtra(StringConstants.decodeString(1934), responseObject.getString(StringConstants.decodeString(1935)));
                            SamebankOnceoffActivity.this.startActivity(intent);
                            SamebankOnceoffActivity.this.finish();
                        } else {
                            Intent intent = new Intent(SamebankOnceoffActivity.this, MpinCheck.class);
                            intent.putExtra(StringConstants.decodeString(1936), getResources().getString(R.string.Same_Bank_Account));
                            intent.putExtra(StringConstants.decodeString(1937), responseObject.getString(StringConstants.decodeString(1938)));
                            SamebankOnceoffActivity.this.startActivity(intent);
                            SamebankOnceoffActivity.this.finish();
                        }
                    } else {
                        // Any other non-empty result code ends on ResultActivity with the server
                        // message and two constant extras.
                        Intent resultIntent = new Intent(SamebankOnceoffActivity.this, ResultActivity.class);
                        resultIntent.putExtra(StringConstants.decodeString(1939), this.serverResponse.getMessage());
                        resultIntent.putExtra(StringConstants.decodeString(1940), this.getResources().getString(R.string.Same_Bank_Account));
                        resultIntent.putExtra(StringConstants.decodeString(1941), StringConstants.decodeString(1942));
                        resultIntent.putExtra(StringConstants.decodeString(1943), StringConstants.decodeString(1944));
                        this.startActivity(resultIntent);
                        this.finish();
                    }
                } else {
                    // A reply without a result code ends on ResultActivity with the raw body
                    // instead of the message.
                    Intent resultIntent = new Intent(SamebankOnceoffActivity.this, ResultActivity.class);
                    resultIntent.putExtra(StringConstants.decodeString(1945), this.serverResponse.getBody());
                    resultIntent.putExtra(StringConstants.decodeString(1946), this.getResources().getString(R.string.Same_Bank_Account));
                    resultIntent.putExtra(StringConstants.decodeString(1947), StringConstants.decodeString(1948));
                    resultIntent.putExtra(StringConstants.decodeString(1949), StringConstants.decodeString(1950));
                    this.startActivity(resultIntent);
                    this.finish();
                }
            } catch (Exception e) {
                // Any parse or field failure while handling the reply is printed and shown as the
                // server error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(this.getResources().getString(R.string.dialog_server_eng_err), this);
            }

        }
    }

    /**
     * Builds the request from msg and the prefixed AppConfig.requestSuffix, adds fields chosen by
     * mode and actionType, then sends it if the device is online; every network call in this class
     * goes through here.
     */
    public void sendRequest(String msg, String actionType) {
        try {
            this.requestJson = this.requestBuilder.build(msg, StringConstants.decodeString(1908) + AppConfig.requestSuffix);
            // The else branch runs only for actionCodes[1] at the lookup step, sending just the
            // to-account or CIF value.
            if (!actionType.equalsIgnoreCase(this.actionCodes[1]) || !this.mode.equalsIgnoreCase(this.modeCodes[3])) {
                if (this.mode.equalsIgnoreCase(this.modeCodes[1])) {
                    this.requestJson.put(StringConstants.decodeString(1910), this.toAccountOrCif);
                } else if (this.mode.equalsIgnoreCase(this.modeCodes[4]) && actionType.equalsIgnoreCase(this.actionCodes[1])) {
                    this.requestJson.put(StringConstants.decodeString(1911), this.toAccountOrCif);
                    this.requestJson.put(StringConstants.decodeString(1912), amountText);
                    this.requestJson.put(StringConstants.decodeString(1913), remarksText);
                    this.requestJson.put(StringConstants.decodeString(1914), this.selectedSourceNumber);
                } else if (this.mode.equalsIgnoreCase(this.modeCodes[2]) && actionType.equalsIgnoreCase(this.actionCodes[0])) {
                    this.requestJson.put(StringConstants.decodeString(1915), selectedToNumber);
                    this.requestJson.put(StringConstants.decodeString(1916), amountText);
                    this.requestJson.put(StringConstants.decodeString(1917), remarksText);
                    this.requestJson.put(StringConstants.decodeString(1918), selectedSourceNumber);
                }
            } else {
                this.requestJson.put(StringConstants.decodeString(1909), this.toAccountOrCif);
            }

            if (AppCrypto.isNetworkConnected(this)) {
                // A new task per request replaces requestTask, so onServerResponse dismisses the
                // dialog of the latest request.
                this.requestTask = new ApiRequestTask();
                this.requestTask.responseListener = this;
                this.requestTask.activityContext = this;
                // The parameter map is serialized before sending; the reply arrives through
                // onServerResponse via responseListener.
                this.requestTask.send(ParamMap.serialize(this.requestJson));
            } else {
                // Offline, nothing is sent and only the connection dialog is shown, so mode stays
                // unchanged.
                AppCrypto.showUDialog(this.getResources().getString(R.string.isInternetConnection), this);
            }
        } catch (Exception e) {
        }

    }

}
