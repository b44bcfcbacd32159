/*
 * Runs a three-mode transfer form whose current mode sits in tabMode, and every mode ends in a
 * server request built by sendRequest and answered through onResponse. In modes[0] the three text
 * fields are validated and sent. In modes[1] the typed entry is sent, and a success reply moves
 * the form to modes[2] and fills the to-account spinner from the returned list. In modes[2] the
 * chosen to-account is sent. Success replies in modes[0] and modes[2] open a sub-form with the
 * selected fields, while other replies open ResultActivity. onCreate must build the lists and
 * views before loadSourceAccounts or either spinner listener runs.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalretix.fib.ui.ftsamebank.withoutbenf.SameBankFtWihoutBeneficiarySubForm;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountList;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.ImageUtils;

/**
 * The activity is both the click handler for its buttons and tabs and the ResponseListener for
 * ApiRequestTask, so onClick starts requests and onResponse routes their replies.
 */
public class FttocardWihoutBeneficiaryMainForm extends AppCompatActivity implements ResponseListener, View.OnClickListener {
    /**
     * Holds the task from the latest sendRequest; onResponse dismisses its progressDialog, so a
     * reply is only expected after sendRequest has assigned this.
     */
    public ApiRequestTask request;
    public ServerResponse response;
    public Typeface typeface;
    public TextView headerText, accountTab, cifTab;
    @NonNull
    public String sourceAccountNumber = StringConstants.decodeString(2022), sourceAccountName = StringConstants.decodeString(2023), toAccountNumber = StringConstants.decodeString(2025), toAccountEntry = StringConstants.decodeString(2026);
    public Spinner sourceAccountSpinner, toAccountSpinner;
    public ImageView backButton, logoutButton;
    public TextView submitButton, cancelButton;
    /**
     * Shared by both spinner listeners and only ever incremented in this class, so styling starts
     * from the second selection event across either spinner, not per spinner.
     */
    public int selectionCount = 0;
    /**
     * Replaced on each sendRequest by the map crypto.encrypt returns, then filled with fields for
     * the current mode.
     */
    public ParamMap payload = new ParamMap();
    public RequestParams crypto = new RequestParams();
    public EditText toAccountInput, beneficiaryNameInput, beneficiaryAccountInput, mobileInput;
    /**
     * Parallel lists: index i of a names list and of its accounts list come from the same split
     * row, and index 0 of both holds the prompt text, so a spinner position indexes straight into
     * the matching accounts list.
     */
    public ArrayList<String> sourceNames, sourceAccounts, toNames, toAccounts;
    public ArrayAdapter sourceAdapter, toAdapter;
    @NonNull
    public AccountList toAccountList;
    @NonNull
    public String tabMode = StringConstants.decodeString(2027);
    @Nullable
    public String[] submitActions = new String[]{StringConstants.decodeString(2028), StringConstants.decodeString(2029)};
    @Nullable
    public String[] modes = new String[]{StringConstants.decodeString(2030), StringConstants.decodeString(2031), StringConstants.decodeString(2032)};

    @Override
    public void onResponse(String success) {
        request.progressDialog.dismiss();
        // A reply equal to this constant is shown with the SERVER_TIMEOUT message and is never
        // parsed.
        if (success.equalsIgnoreCase(StringConstants.decodeString(2044))) {
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                request.progressDialog.dismiss();
                response = new ServerResponse(success);

                // A result equal to this constant is an error: data equal to a second constant
                // maps to SESSION_EXPIRED, and any other data is shown as the server sent it.
                if (response.getResult().equals(StringConstants.decodeString(2045))) {
                    if (response.getData().equals(StringConstants.decodeString(2046)))
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                    else
                        AppCrypto.showSDialog(response.getData(), this);
                } else {
                    // An empty code sends the data to ResultActivity; a non-empty code other than
                    // the one checked next sends the message there; only that code continues by
                    // mode.
                    if (response.getCode().length() != 0) {
                        if (response.getCode().equalsIgnoreCase(StringConstants.decodeString(2047))) {
                            if (tabMode.equalsIgnoreCase(modes[0])) {
                                // The object under this key is flattened into two parallel lists
                                // in the order its key iterator yields them; for example an object
                                // with a→1 and b→2 gives keys [a, b] and values [1, 2].
                                JSONObject jsonObject = new JSONObject(response.getData()).getJSONObject(StringConstants.decodeString(2048));
                                ArrayList<String> keys = new ArrayList<>();
                                ArrayList<String> values = new ArrayList<>();
                                Iterator<String> keysIterator = jsonObject.keys();

                                // Bounded by length() instead of hasNext(); both count the same
                                // keys, so each key is read once.
                                for (int index = 0; index < jsonObject.length(); index++) {
                                    String key = keysIterator.next();
                                    String value = jsonObject.getString(key);
                                    keys.add(key);
                                    values.add(value);
                                }
                                // Carries the source fields, the typed entry and the flattened
                                // key/value lists to FttoCardWihoutBeneficiarySubForm.
                                Intent fttocardsubFrmWithBeneficiary;
                                fttocardsubFrmWithBeneficiary = new Intent(FttocardWihoutBeneficiaryMainForm.this, FttoCardWihoutBeneficiarySubForm.class);
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2049), sourceAccountNumber);
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2050), sourceAccountName);
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2051), toAccountEntry);
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2052), toAccountEntry);
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2053), sourceAccountName);
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2054), StringConstants.decodeString(2055));
                                fttocardsubFrmWithBeneficiary.putExtra(StringConstants.decodeString(2056), StringConstants.decodeString(2057));
                                fttocardsubFrmWithBeneficiary.putStringArrayListExtra(StringConstants.decodeString(2058), keys);
                                fttocardsubFrmWithBeneficiary.putStringArrayListExtra(StringConstants.decodeString(2059), values);
                                startActivity(fttocardsubFrmWithBeneficiary);
                                // finish removes this form, so backing out of the sub-form does
                                // not return here.
                                finish();
                            } else if (tabMode.equalsIgnoreCase(modes[2])) {
                                // In modes[2] the chosen to-account from the spinner is forwarded
                                // together with one value read from the reply.
                                Intent fttocardsubFrm = new Intent(FttocardWihoutBeneficiaryMainForm.this, SameBankFtWihoutBeneficiarySubForm.class);
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2060), sourceAccountNumber);
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2061), sourceAccountName);
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2062), toAccountNumber);
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2063), toAccountNumber);
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2064), sourceAccountName);
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2065), StringConstants.decodeString(2066));
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2067), StringConstants.decodeString(2068));
                                fttocardsubFrm.putExtra(StringConstants.decodeString(2069), response.getValue(StringConstants.decodeString(2070)));
                                startActivity(fttocardsubFrm);
                                finish();
                            } else if (tabMode.equalsIgnoreCase(modes[1])) {
                                // The mode changes before the list is checked, so even after an
                                // empty list and the error dialog the next submit follows the
                                // modes[2] checks.
                                tabMode = modes[2];

                                if (response.getList(StringConstants.decodeString(2071)).size() > 0) {
                                    toAccountList = response.getList(StringConstants.decodeString(2072));
                                    // Fills the to-account spinner; loadToAccounts also disables
                                    // the typed input and shows that spinner.
                                    loadToAccounts(toAccountList);
                                } else {
                                    AppCrypto.showGenericDialog(getResources().getString(R.string.dialog_server_eng_err), this);
                                }

                            }
                        } else {
                            // Any non-empty code other than the success code ends the flow on
                            // ResultActivity with the reply's message.
                            Intent screen = new Intent(FttocardWihoutBeneficiaryMainForm.this, ResultActivity.class);
                            screen.putExtra(StringConstants.decodeString(2073), response.getMessage());
                            screen.putExtra(StringConstants.decodeString(2074), getResources().getString(R.string.Without_Beneficiary));
                            screen.putExtra(StringConstants.decodeString(2075), StringConstants.decodeString(2076));
                            screen.putExtra(StringConstants.decodeString(2077), StringConstants.decodeString(2078));
                            startActivity(screen);
                            finish();
                        }
                    } else {
                        Intent screen = new Intent(FttocardWihoutBeneficiaryMainForm.this, ResultActivity.class);
                        screen.putExtra(StringConstants.decodeString(2079), response.getData());
                        screen.putExtra(StringConstants.decodeString(2080), getResources().getString(R.string.Without_Beneficiary));
                        screen.putExtra(StringConstants.decodeString(2081), StringConstants.decodeString(2082));
                        screen.putExtra(StringConstants.decodeString(2083), StringConstants.decodeString(2084));
                        startActivity(screen);
                        finish();
                    }
                }


            } catch (Exception e) {
                // Any parse failure, such as invalid JSON or a missing key, lands here and shows
                // the generic server error dialog instead of crashing.
                e.printStackTrace();
                AppCrypto.showPlainDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * Left empty, so the system back key does nothing; the back icon and cancel button are the
     * ways out, both leading to FundsToCardmenu.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Builds the request for requestType and adds fields chosen by tabMode at call time, so a
     * logout request also carries the current mode's fields.
     */
    public void sendRequest(String requestType) {
        try {
            // The key passed to encrypt is a decoded prefix joined with AppConfig.appKey.
            payload = crypto.encrypt(requestType, StringConstants.decodeString(2033) + AppConfig.appKey);
            if (tabMode.equalsIgnoreCase(modes[0])) {
                payload.put(StringConstants.decodeString(2034), beneficiaryNameInput.getText().toString().trim());
                payload.put(StringConstants.decodeString(2035), beneficiaryAccountInput.getText().toString().trim());
                payload.put(StringConstants.decodeString(2036), mobileInput.getText().toString().trim());
            } else if (tabMode.equalsIgnoreCase(modes[1])) {
                payload.put(StringConstants.decodeString(2037), toAccountEntry);
            } else if (tabMode.equalsIgnoreCase(modes[2])) {
                payload.put(StringConstants.decodeString(2038), toAccountNumber);
            }
            // Without a network no task is created, so request still refers to any earlier task.
            if (AppCrypto.isNetworkConnected(this)) {
                request = new ApiRequestTask();
                request.listener = this;
                request.activity = this;
                // The reply comes back through onResponse because listener is set to this
                // activity.
                request.execute(ParamMap.encode(payload));
            } else {
                AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds both source lists from AppConfig.accountList: a prompt row first, then one row per
     * entry, and the spinner gets a new adapter and listener each call.
     */
    public final void loadSourceAccounts() {
        try {
            JSONArray jsonArray = AppConfig.accountList;
            sourceAccounts.clear();
            sourceNames.clear();
            sourceAccounts.add(getResources().getString(R.string.Select_Source_Account));
            sourceNames.add(getResources().getString(R.string.Select_Source_Account));
            // Each entry's string is split on a decoded separator: part 0 becomes the account
            // number and part 1 the name. An entry with fewer than two parts throws, and the catch
            // keeps only the rows added before it.
            for (int index = 0; index < jsonArray.length(); index++) {
                String[] data = jsonArray.get(index).toString().split(StringConstants.decodeString(2042));
                sourceNames.add(data[1]);
                sourceAccounts.add(data[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Dropdown rows use the bold typeface on white, while the closed spinner shows the
            // plain typeface in hintcolor.
            sourceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sourceNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    view.setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface);
                    ((TextView) view).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return view;
                }
            };

            sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sourceAccountSpinner.setAdapter(sourceAdapter);
            sourceAccountSpinner.setOnItemSelectedListener(new SourceAccountSelectedListener());
        } catch (Exception e) {
        }
    }

    /**
     * Same building as loadSourceAccounts, but from the reply's list with its own separator. It
     * first disables the typed input and shows the to-account spinner, which the tab branch of
     * onClick later reverses.
     */
    public final void loadToAccounts(AccountList filteredList) {

        try {

            toAccounts.clear();
            toNames.clear();

            toAccountInput.setEnabled(false);
            toAccountSpinner.setVisibility(View.VISIBLE);

            toAccounts.add(getResources().getString(R.string.Select_To_Account));
            toNames.add(getResources().getString(R.string.Select_To_Account));

            for (int index = 0; index < filteredList.size(); index++) {
                // Part 0 of each split row becomes the stored account and part 1 the shown name; a
                // short row throws and leaves the lists partly filled.
                String[] data = filteredList.get(index).toString().split(StringConstants.decodeString(2043));
                toNames.add(data[1]);
                toAccounts.add(data[0]);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            toAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, toNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    view.setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface);
                    ((TextView) view).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return view;
                }
            };

            toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            toAccountSpinner.setAdapter(toAdapter);
            toAccountSpinner.setOnItemSelectedListener(new ToAccountSelectedListener());
        } catch (Exception e) {
        }
    }

    /**
     * Dispatches by view id: cancel or back, logout, submit, or otherwise the two tabs.
     */
    @Override
    public void onClick(View view) {
        try {
            ImageUtils.hideKeyboard(FttocardWihoutBeneficiaryMainForm.this);
            // Cancel and the back icon behave the same: open FundsToCardmenu and close this form.
            if (view.getId() == R.id.cancelBtn || view.getId() == R.id.back) {
                Intent screen = new Intent(FttocardWihoutBeneficiaryMainForm.this, FundsToCardmenu.class);
                startActivity(screen);
                finish();
            }  else if (view.getId() == R.id.logout) {
                // Logout goes through the same request path, so its reply is also handled by
                // onResponse.
                sendRequest(getResources().getString(R.string.LOG_OUT_REQ));
            } else if (view.getId() == R.id.submitBtn) {
                // Captured before the mode checks; modes[1] validates and sends this value.
                toAccountEntry = toAccountInput.getText().toString().trim();
                if (tabMode.equalsIgnoreCase(modes[0])) {
                    try {
                        ImageUtils.hideKeyboard(FttocardWihoutBeneficiaryMainForm.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Checks run in order and only the first failure shows a toast. All three
                    // fields must be non-empty, the first two trimmed fields must each have at
                    // least 16 characters and match, and the third must have at least 12
                    // characters and start with a decoded prefix. For example, two equal 16-digit
                    // entries and a 12-character mobile entry with that prefix send
                    // submitActions[0].
                    if (beneficiaryNameInput.getText().toString().trim().length() == 0 || beneficiaryAccountInput.getText().toString().trim().length() == 0 || mobileInput.getText().toString().trim().length() == 0) {
                        Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else if (beneficiaryNameInput.getText().toString().trim().length() < 16) {
                        Toast.makeText(this, getResources().getString(R.string.carnumberlengthvaidation), Toast.LENGTH_SHORT).show();

                    } else if (beneficiaryAccountInput.getText().toString().trim().length() < 16) {
                        Toast.makeText(this, getResources().getString(R.string.carnumberlengthvaidation), Toast.LENGTH_SHORT).show();
                    } else if (!(beneficiaryNameInput.getText().toString().equalsIgnoreCase(beneficiaryAccountInput.getText().toString()))) {
                        Toast.makeText(this, getResources().getString(R.string.bothcardnumber), Toast.LENGTH_SHORT).show();
                    } else if (mobileInput.getText().toString().trim().length() < 12) {
                        Toast.makeText(this, getResources().getString(R.string.cardmobilenumbervalidation), Toast.LENGTH_SHORT).show();

                    } else if (!(mobileInput.getText().toString().trim().startsWith(StringConstants.decodeString(2039)))) {
                        Toast.makeText(this, getResources().getString(R.string.cardmobilenumbervalidation), Toast.LENGTH_SHORT).show();

                    } else {
                        sendRequest(submitActions[0]);
                    }
                }
                // Separate ifs instead of else-if; tabMode only changes in onResponse, after the
                // request returns, so a single click runs just one of these blocks.
                if (tabMode.equalsIgnoreCase(modes[1])) {
                    // modes[1] needs a chosen source row (its name is not the prompt text) and a
                    // non-empty typed entry.
                    if (sourceAccountName.length() == 0 || sourceAccountName.equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account)) || toAccountEntry.length() == 0) {
                        Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else {
                        sendRequest(submitActions[1]);
                    }
                }
                if (tabMode.equalsIgnoreCase(modes[2])) {
                    // modes[2] needs both spinners moved off their prompt rows, which is detected
                    // by comparing with the prompt strings.
                    if (sourceAccountName.length() == 0 || sourceAccountName.equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account)) || toAccountNumber.length() == 0 || toAccountNumber.equalsIgnoreCase(getResources().getString(R.string.Select_To_Account))) {
                        Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else {
                        sendRequest(submitActions[0]);
                    }
                }
            } else {
                // Any other clicked view re-enables typed input and hides the to-account spinner,
                // undoing loadToAccounts; a tab click therefore always leaves modes[2].
                toAccountInput.setEnabled(true);
                toAccountSpinner.setVisibility(View.GONE);
                if (view.getId() == R.id.tabOne) {
                    tabMode = modes[0];
                    accountTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    cifTab.setTextColor(ContextCompat.getColor(this, R.color.white));
                    accountTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border));
                    cifTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border1));
                    // Reloading resets the source spinner to its prompt row plus the AppConfig
                    // entries.
                    loadSourceAccounts();
                    toAccountInput.setText(StringConstants.decodeString(2040));
                    toAccountInput.setHint(getResources().getString(R.string.Beneficiary_Account_Number));
                }
                if (view.getId() == R.id.tabTwo) {
                    tabMode = modes[1];
                    accountTab.setTextColor(ContextCompat.getColor(this, R.color.white));
                    cifTab.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    accountTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border1));
                    cifTab.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border));
                    loadSourceAccounts();
                    // The typed input is reset to a decoded constant and its hint switches to the
                    // cifenter text for this mode.
                    toAccountInput.setText(StringConstants.decodeString(2041));
                    toAccountInput.setHint(getResources().getString(R.string.cifenter));
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets up the window, binds every view and click listener, then loads the source accounts.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // requestWindowFeature has to run before setContentView, so the window flags are set ahead
        // of super.onCreate and the layout.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.fttocardwithoutbenfmainfrmlay);
        typeface = AppConfig.typeface;
        try {
            // The lists are created here, before loadSourceAccounts at the end, because that
            // method clears and fills them.
            tabMode = modes[0];
            sourceNames = new ArrayList<>();
            sourceAccounts = new ArrayList<>();
            toNames = new ArrayList<>();
            toAccounts = new ArrayList<>();

            accountTab = findViewById(R.id.tabOne);
            cifTab = findViewById(R.id.tabTwo);
            accountTab.setTypeface(typeface, Typeface.BOLD);
            cifTab.setTypeface(typeface, Typeface.BOLD);
            accountTab.setOnClickListener(this);
            cifTab.setOnClickListener(this);
            accountTab.setText(getResources().getString(R.string.viaaccount));
            cifTab.setText(getResources().getString(R.string.viacif));

            headerText = findViewById(R.id.txtvewHeader);
            headerText.setText(getResources().getString(R.string.Without_Beneficiary));
            headerText.setTypeface(typeface, Typeface.BOLD);

            backButton = findViewById(R.id.back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);
            logoutButton = findViewById(R.id.logout);
            logoutButton.setOnClickListener(this);
            sourceAccountSpinner = findViewById(R.id.srcAccNoSpin);
            toAccountSpinner = findViewById(R.id.toAccNoSpin);
            toAccountInput = findViewById(R.id.edtToAccOrCif);
            toAccountInput.setTypeface(typeface);

            beneficiaryNameInput = findViewById(R.id.editbenname);
            beneficiaryAccountInput = findViewById(R.id.editbenacntnum);
            mobileInput = findViewById(R.id.editmobileNum);


            beneficiaryNameInput.setTypeface(typeface);
            // Asks the keyboard for ASCII-capable input on this field.
            beneficiaryNameInput.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
            beneficiaryAccountInput.setTypeface(typeface);
            mobileInput.setTypeface(typeface);


            submitButton = findViewById(R.id.submitBtn);
            cancelButton = findViewById(R.id.cancelBtn);

            submitButton.setTypeface(typeface, Typeface.BOLD);
            cancelButton.setTypeface(typeface, Typeface.BOLD);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            loadSourceAccounts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the chosen row's account and name from the parallel source lists; choosing the prompt
     * row stores the prompt text, which the submit checks reject.
     */
    public class SourceAccountSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int index, long id) {
            sourceAccountNumber = sourceAccounts.get(index);
            sourceAccountName = sourceNames.get(index);
            // the first automatic selections keep the default look
            selectionCount++;
            if (selectionCount > 1) {
                if (index == 0) {
                    // The constant decides right or left gravity; the prompt row is drawn gray and
                    // real rows black.
                    if (AppConfig.language.equals(StringConstants.decodeString(2018))) {
                        ((TextView) selectedView).setGravity(Gravity.RIGHT);
                        ((TextView) selectedView).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) selectedView).setTextColor(Color.GRAY);
                        ((TextView) selectedView).setGravity(Gravity.LEFT);
                    }
                } else {
                    if (AppConfig.language.equals(StringConstants.decodeString(2019))) {
                        ((TextView) selectedView).setGravity(Gravity.RIGHT);
                        ((TextView) selectedView).setTextColor(Color.BLACK);
                    } else {
                        ((TextView) selectedView).setTextColor(Color.BLACK);
                        ((TextView) selectedView).setGravity(Gravity.LEFT);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Only toAccountNumber is updated from the chosen row; choosing the prompt row stores the
     * prompt text, which the modes[2] check rejects.
     */
    public class ToAccountSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View selectedView, int index, long id) {
            // toAccountNumber holds the account number of the chosen row. The third-tab check and
            // payload use that value.
            toAccountNumber = toAccounts.get(index);
            // Increments the same counter as the source listener, so events from either spinner
            // count toward the threshold.
            selectionCount++;
            if (selectionCount > 1) {
                if (index == 0) {
                    // As in the source listener: right or left gravity by language, gray for the
                    // prompt row and black for real rows.
                    if (AppConfig.language.equals(StringConstants.decodeString(2020))) {
                        ((TextView) selectedView).setGravity(Gravity.RIGHT);
                        ((TextView) selectedView).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) selectedView).setTextColor(Color.GRAY);
                        ((TextView) selectedView).setGravity(Gravity.LEFT);
                    }
                } else {
                    if (AppConfig.language.equals(StringConstants.decodeString(2021))) {
                        ((TextView) selectedView).setGravity(Gravity.RIGHT);
                        ((TextView) selectedView).setTextColor(Color.BLACK);
                    } else {
                        ((TextView) selectedView).setTextColor(Color.BLACK);
                        ((TextView) selectedView).setGravity(Gravity.LEFT);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}
