/*
 * Collects a source account, an amount and remarks for a funds-to-card transfer without a
 * beneficiary, checks the amount against configured limits, and sends the request through an
 * ApiRequestTask whose reply comes back to onResponse. onCreate binds the views, then loadAccounts
 * fills the account spinner from AppConfig.accountList and buildConfirmTable draws key/value rows
 * from the launching intent. The spinner listener stores the chosen account, and the submit click
 * stores the trimmed amount and remarks; submitRequest reads both to build the request. A reply
 * with the expected code opens MpinCheck with an id taken from the response, and any other reply
 * ends in a dialog.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AmountWatcher;
import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.ImageUtils;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class FttoCardWihoutBeneficiarySubForm extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    /**
     * Builds the base parameter map for a request type; submitRequest uses it on every call.
     */
    public RequestParams parser = new RequestParams();
    /**
     * Replaced on each submitRequest call, so it only ever holds the parameters of the latest
     * request.
     */
    public ParamMap requestParams = new ParamMap();
    /**
     * Parallel to accountNames: index i in both lists is the same account, and index 0 in both is
     * the "select source account" prompt, so spinner positions can be used directly as indexes.
     */
    public ArrayList<String> accountNumbers;
    public ArrayList<String> accountNames;

    public TextView cancelButton;
    public ArrayAdapter accountAdapter;
    public TextView headerText;
    public ImageView backButton;
    public ImageView logoutButton;
    public Spinner accountSpinner;
    public TextView submitButton;
    /**
     * amount, minAmount and maxAmount are set only on a submit whose amount text is non-empty and
     * passes the prefix check; otherwise they keep their previous values.
     */
    public double amount;
    public double minAmount;
    public double maxAmount;
    public EditText amountInput;
    public EditText remarksInput;
    /**
     * Kept so onResponse can dismiss the progress dialog of the request that produced the reply;
     * it is assigned in submitRequest before execute.
     */
    public ApiRequestTask requestTask;
    public ServerResponse response;
    public Typeface typeface;
    public TableLayout confirmTable;

    /**
     * Counts every onItemSelected call; restyling of the selected view only starts from the second
     * call.
     */
    public int selectionCount = 0;
    @NonNull
    public String amountText = StringConstants.decodeString(2095);
    @NonNull
    public String remarksText = StringConstants.decodeString(2096);
    @NonNull
    public String selectedAccountNumber = StringConstants.decodeString(2097);
    @NonNull
    public String selectedAccountName = StringConstants.decodeString(2098);

    @Override
    public void onResponse(String result) {
        // The dialog is dismissed before any branch, so every path, including the timeout and the
        // parse failures, leaves it closed.
        requestTask.progressDialog.dismiss();

        // A reply equal to this marker is treated as a timeout and returns before any parsing is
        // attempted.
        if (result.equalsIgnoreCase(StringConstants.decodeString(2119))) {
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
            return;
        }

        try {
            // A parse failure here, or at the JSON step below, falls to the catch block, which
            // shows the generic server error dialog.
            response = new ServerResponse(result);

            // An empty message ends handling without showing any dialog.
            if (response.getMessage().length() != 0) {
                // A matching status means the message is shown as text; one specific message gets
                // the session-expired dialog instead.
                if (response.getStatus().equals(StringConstants.decodeString(2120))) {
                    if (response.getMessage().equals(StringConstants.decodeString(2121))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        requestTask.progressDialog.dismiss();
                        return;
                    }
                    requestTask.progressDialog.dismiss();
                    AppCrypto.showSDialog(response.getMessage(), this);
                    return;
                }

                // Past the status check the message must be a JSON object; plain text at this
                // point throws and reaches the catch block.
                JSONObject jsonObject = new JSONObject(response.getMessage());

                // An empty code takes no action after the progress dialog is gone.
                if (response.getCode().length() != 0) {
                    // Only this code continues the flow: the id read from the JSON and the form
                    // title go to MpinCheck, and finish removes this form from the back stack.
                    if (response.getCode().equalsIgnoreCase(StringConstants.decodeString(2122))) {
                        String verId = jsonObject.getString(StringConstants.decodeString(2123));
                        Intent mpinIntent = new Intent(this, MpinCheck.class);
                        mpinIntent.putExtra(StringConstants.decodeString(2124), getResources().getString(R.string.Ft_card_withoutben));
                        mpinIntent.putExtra(StringConstants.decodeString(2125), verId);
                        startActivity(mpinIntent);
                        finish();
                    } else {
                        AppCrypto.showSDialog(response.getMessage(), this);
                        requestTask.progressDialog.dismiss();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
        }
    }

    public void submitRequest(String requestType) {
        try {
            // The base map combines the request type with a prefixed base URL.
            requestParams = parser.parse(requestType, StringConstants.decodeString(2114) + AppConfig.baseUrl);

            // Only the transfer request type carries the account, amount and remarks; other types,
            // such as logout, send only the base parameters.
            if (requestType.equalsIgnoreCase(StringConstants.decodeString(2115))) {
                requestParams.put(StringConstants.decodeString(2116), selectedAccountNumber);
                requestParams.put(StringConstants.decodeString(2117), amountText);
                requestParams.put(StringConstants.decodeString(2118), remarksText);
            }

            // Network availability is checked before a task is created, so when offline no request
            // is sent and requestTask stays as it was.
            if (AppCrypto.isNetworkConnected(this)) {
                requestTask = new ApiRequestTask();
                // Listener and context are set before execute so the reply is delivered to
                // onResponse on this activity.
                requestTask.responseListener = this;
                requestTask.context = this;
                requestTask.execute(ParamMap.encode(requestParams));
            } else {
                AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
            }
        } catch (Exception e) {
        }
    }

    public final void loadAccounts() {
        try {
            JSONArray accountArray = AppConfig.accountList;
            // Both lists are cleared first so a repeated call does not duplicate entries.
            accountNumbers.clear();
            accountNames.clear();

            // The prompt is added to both lists so they stay index-aligned with the spinner
            // positions.
            accountNumbers.add(getResources().getString(R.string.Select_Source_Account));
            accountNames.add(getResources().getString(R.string.Select_Source_Account));

            for (int i = 0; i < accountArray.length(); ++i) {
                // Each entry is split into a number (part 0) and a name (part 1). An entry without
                // the separator throws at part 1, and the catch keeps the entries added before it.
                // A null account list leaves only the prompt.
                String[] accountParts = accountArray.get(i).toString().split(StringConstants.decodeString(2126));
                accountNames.add(accountParts[1]);
                accountNumbers.add(accountParts[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The adapter is backed by accountNames, so the spinner shows names while the listener
            // also reads numbers at the same position.
            accountAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Dropdown rows are drawn bold on a white background.
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    view.setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The closed spinner shows its text in the hint color; the selection listener
                    // overrides the color from its second call on.
                    View view = super.getView(position, convertView, parent);
                    TextView textView = (TextView) view;
                    textView.setTypeface(typeface);
                    textView.setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return view;
                }
            };
            accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(accountAdapter);
            accountSpinner.setOnItemSelectedListener(new AccountSelectionListener());
        } catch (Exception e) {
        }
    }

    public final void buildConfirmTable() {
        try {
            Intent intent = getIntent();
            // Clearing first keeps a repeated call from stacking rows.
            confirmTable.removeAllViews();
            confirmTable.setVisibility(View.VISIBLE);

            // Keys and values are parallel lists from the intent extras. The key count drives the
            // loop, so a shorter value list throws partway, and the catch keeps the rows already
            // added.
            ArrayList<String> confirmKeys = intent.getStringArrayListExtra(StringConstants.decodeString(2100));
            ArrayList<String> confirmValues = intent.getStringArrayListExtra(StringConstants.decodeString(2101));

            // With no key list the table is made visible but stays empty.
            if (confirmKeys != null) {
                for (int i = 0; i < confirmKeys.size(); ++i) {
                    TableRow tableRow = new TableRow(this);
                    String key = confirmKeys.get(i);
                    String value = confirmValues.get(i);

                    TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
                    layoutParams.setMargins(10, 10, 10, 10);

                    // The language code picks the row style: black text with vertical padding, or
                    // blue text with the key right-aligned. Both styles use weights of 3:1:3, so
                    // key and value each take 3/7 of the row width and the separator takes 1/7.
                    if (AppConfig.languageCode.equals(StringConstants.decodeString(2102))) {
                        TextView keyTextView = new TextView(this);
                        keyTextView.setText(StringConstants.decodeString(2103) + key);
                        keyTextView.setTypeface(typeface, Typeface.BOLD);
                        keyTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                        keyTextView.setTextColor(getResources().getColor(R.color.black));
                        keyTextView.setPadding(0, 15, 0, 15);

                        TextView separatorTextView = new TextView(this);
                        separatorTextView.setText(StringConstants.decodeString(2104));
                        separatorTextView.setTypeface(typeface, Typeface.BOLD);
                        separatorTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        separatorTextView.setTextColor(getResources().getColor(R.color.black));
                        separatorTextView.setGravity(Gravity.CENTER);
                        separatorTextView.setPadding(0, 20, 0, 20);

                        TextView valueTextView = new TextView(this);
                        valueTextView.setText(StringConstants.decodeString(2105) + value);
                        valueTextView.setTypeface(typeface, Typeface.NORMAL);
                        valueTextView.setGravity(Gravity.LEFT);
                        valueTextView.setTextColor(getResources().getColor(R.color.black));
                        valueTextView.setPadding(0, 15, 0, 15);
                        valueTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

                        tableRow.addView(keyTextView);
                        tableRow.addView(separatorTextView);
                        tableRow.addView(valueTextView);
                        confirmTable.addView(tableRow);
                    } else {
                        TextView keyTextView = new TextView(this);
                        keyTextView.setText(StringConstants.decodeString(2106) + key);
                        keyTextView.setTypeface(typeface, Typeface.BOLD);
                        keyTextView.setGravity(Gravity.RIGHT);
                        keyTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                        keyTextView.setTextColor(getResources().getColor(R.color.blueclr));

                        TextView separatorTextView = new TextView(this);
                        separatorTextView.setText(StringConstants.decodeString(2107));
                        separatorTextView.setTypeface(typeface, Typeface.BOLD);
                        separatorTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        separatorTextView.setTextColor(getResources().getColor(R.color.blueclr));
                        separatorTextView.setGravity(Gravity.CENTER);

                        TextView valueTextView = new TextView(this);
                        valueTextView.setText(StringConstants.decodeString(2108) + value);
                        valueTextView.setTypeface(typeface);
                        valueTextView.setGravity(Gravity.LEFT);
                        valueTextView.setTextColor(getResources().getColor(R.color.blueclr));
                        valueTextView.setLayoutParams(new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

                        tableRow.addView(keyTextView);
                        tableRow.addView(separatorTextView);
                        tableRow.addView(valueTextView);
                        confirmTable.addView(tableRow);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View clickedView) {
        try {
            // The keyboard is hidden before any action, including the validation toasts.
            ImageUtils.hideKeyboard(this);

            // Back and cancel lead to the same place: the funds-to-card menu opens and this form
            // finishes.
            if (clickedView.getId() == R.id.cancelBtn || clickedView.getId() == R.id.back) {
                startActivity(new Intent(this, FundsToCardmenu.class));
                finish();
            }

            if (clickedView.getId() == R.id.logout) {
                submitRequest(getResources().getString(R.string.LOG_OUT_REQ));
            }

            if (clickedView.getId() == R.id.submitBtn) {
                amountText = amountInput.getText().toString().trim();
                remarksText = remarksInput.getText().toString().trim();

                // Parsing is skipped for empty text or text starting with the checked prefix.
                // Unparseable limits or amounts throw into the empty catch, and nothing is shown.
                if (amountText.length() != 0 && !amountText.startsWith(StringConstants.decodeString(2109))) {
                    minAmount = Double.parseDouble(AppConfig.minAmountLimit);
                    maxAmount = Double.parseDouble(AppConfig.maxAmountLimit);
                    amount = Double.parseDouble(amountText);
                }

                // Checks run in order: missing account or amount, then the bad prefix, then max,
                // then min. For example, with limits 10 and 5000, an amount of 6000 shows the max
                // dialog, 5 shows the min dialog, and 100 is submitted.
                if (selectedAccountName.length() == 0 || selectedAccountName.equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account)) || amountText.length() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                } else {
                    if (amountText.startsWith(StringConstants.decodeString(2110))) {
                        Toast.makeText(this, getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                    } else if (amount > maxAmount) {
                        new MessageDialog(this, getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(2111) + AppConfig.maxAmountLimit, getResources().getString(R.string.TAG), getResources().getString(R.string.Ok), AppConfig.appTypeface, AppCrypto.dialogKeyG).show();
                    } else if (amount < minAmount) {
                        new MessageDialog(this, getResources().getString(R.string.MINAMTerr) + StringConstants.decodeString(2112) + AppConfig.minAmountLimit, getResources().getString(R.string.TAG), getResources().getString(R.string.Ok), AppConfig.appTypeface, AppCrypto.dialogKeyG).show();
                    } else {
                        submitRequest(StringConstants.decodeString(2113));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title and fullscreen settings are applied before super.onCreate and setContentView;
        // requestWindowFeature has to precede adding content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fttocardwithoutbenfsubfrmlay);
        typeface = AppConfig.appTypeface;

        try {
            // The lists must exist before loadAccounts, which clears and fills them.
            accountNames = new ArrayList<String>();
            accountNumbers = new ArrayList<String>();

            headerText = (TextView) findViewById(R.id.txtvewHeader);
            headerText.setText(getResources().getString(R.string.Without_Beneficiary));
            headerText.setTypeface(typeface, Typeface.BOLD);

            backButton = (ImageView) findViewById(R.id.back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(this);

            logoutButton = (ImageView) findViewById(R.id.logout);
            logoutButton.setOnClickListener(this);

            confirmTable = (TableLayout) findViewById(R.id.confmTabLay);
            accountSpinner = (Spinner) findViewById(R.id.srcAccNoSpin);

            amountInput = (EditText) findViewById(R.id.edtFtAmt);
            amountInput.setTypeface(typeface);
            // amountFilter is an instance field initializer, so it is already set when onCreate
            // runs.
            amountInput.setFilters(new InputFilter[]{amountFilter});

            remarksInput = (EditText) findViewById(R.id.edtRemarks);
            remarksInput.setTypeface(typeface);

            amountInput.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.decodeString(2099) + AppConfig.maxAmountLimit);
            amountInput.addTextChangedListener(new AmountWatcher(this));

            submitButton = (TextView) findViewById(R.id.submitBtn);
            cancelButton = (TextView) findViewById(R.id.cancelBtn);

            submitButton.setTypeface(typeface, Typeface.BOLD);
            cancelButton.setTypeface(typeface, Typeface.BOLD);

            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            // loadAccounts runs after the spinner is found, and buildConfirmTable runs after the
            // table is found; both depend on those views.
            loadAccounts();
            buildConfirmTable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The empty body makes the system back key do nothing, so the form can only be left through
     * the back or cancel views or a successful reply.
     */
    @Override
    public void onBackPressed() {
    }

    // Rejects any edit after which the amount text no longer matches the allowed pattern
    public InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit, so the pattern is tested on the
            // whole result and not just on the typed characters.
            StringBuilder sb = new StringBuilder(dest);
            sb.replace(dstart, dend, source.subSequence(start, end).toString());

            // On a mismatch, a deletion (empty source) returns the removed text so it stays in
            // place, and an insertion is replaced by the constant; returning null accepts the edit
            // unchanged.
            if (!sb.toString().matches(StringConstants.decodeString(2091)))
                return source.length() == 0 ? dest.subSequence(dstart, dend) : StringConstants.decodeString(2092);

            return null;
        }
    };

    /**
     * Keeps the selected account fields in sync with the spinner and recolors the closed view.
     */
    public class AccountSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
            // The position indexes both parallel lists, so the stored number and name always
            // belong to the same entry.
            selectedAccountNumber = accountNumbers.get(i);
            selectedAccountName = accountNames.get(i);

            // The counter is incremented on every call, so only the first callback skips
            // restyling.
            if (++selectionCount > 1) {
                // Position 0, the prompt, is shown in gray and real accounts in black; the
                // language code chooses right or left alignment.
                if (i == 0) {
                    if (AppConfig.languageCode.equals(StringConstants.decodeString(2093))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else if (AppConfig.languageCode.equals(StringConstants.decodeString(2094))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * Nothing happens here, so the previously stored account number and name remain in effect.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
