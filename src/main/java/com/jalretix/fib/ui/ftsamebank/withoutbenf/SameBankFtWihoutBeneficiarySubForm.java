/*
 * Collects an amount and remarks for a same-bank transfer whose details arrive as intent extras.
 * It shows those details in a table and checks the amount against the configured minimum and
 * maximum before sending a transfer request. onCreate wires the views and builds the table, and
 * onClick validates input and sets transactionType before calling sendRequest. sendRequest starts
 * an ApiRequestTask whose listener is this activity, and onServerResponse then shows a dialog,
 * opens MpinCheck with the transfer data, or opens ResultActivity. The amount, remarks,
 * transactionType and the latest task are shared fields that carry state between these steps.
 */
package com.jalretix.fib.ui.ftsamebank.withoutbenf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.MpinCheck;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;
import com.jalretix.fib.ui.SameBankAccount;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.AmountWatcher;
import unnamed.ImageUtils;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class SameBankFtWihoutBeneficiarySubForm extends AppCompatActivity implements View.OnClickListener, ResponseListener {

    public EditText amountField, remarksField;
    public TextView submitButton, cancelButton;
    public ApiRequestTask task;
    public TableRow row;
    public TextView labelText, separatorText, valueText;
    public TableRow.LayoutParams firstParams;
    public ImageView backImage;
    public ImageView logoutImage;
    public TableLayout confirmTable;
    /**
     * Set on submit from the AppConfig limit strings and the typed amount, then compared in
     * onClick; the limit checks are reached only after the amount text has passed the empty and
     * prefix checks.
     */
    public double minAmount, maxAmount, enteredAmount;
    public Typeface typeface;
    /**
     * Start as constant values, are overwritten with the trimmed field text on each submit, and
     * are then read by sendRequest and forwarded to MpinCheck.
     */
    @NonNull
    public String amount = StringConstants.decodeString(1814),
            remarks = StringConstants.decodeString(1815);
    public TextView headerText;
    /**
     * Null until a click sets it; sendRequest and onServerResponse both branch on it with equals
     * calls, so it has to be set before any request is sent.
     */
    public String transactionType = null;
    public int marginLeft = 5, marginRight = 5;
    /**
     * Replaced on every sendRequest call, so the initial empty map is never the one sent.
     */
    public ParamMap request = new ParamMap();
    public RequestParams requestFactory = new RequestParams();
    /**
     * Holds the most recent parsed reply; each call to onServerResponse overwrites it.
     */
    public ServerResponse response;
    /**
     * Accepts an edit only if the whole resulting amount text matches a fixed pattern; otherwise
     * it undoes deletions and swaps typed input for a constant.
     */
    public InputFilter amountFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Rebuilds the text as it would read after the edit: dest with the range dstart..dend
            // replaced by the typed characters, so typing "5" at the end of "12" gives "125".
            StringBuilder result = new StringBuilder(dest);
            String thisChar = source.subSequence(start, end).toString();
            result.replace(dstart, dend, thisChar);

            // Returning null tells the EditText to keep the edit exactly as typed.
            if (result.toString().matches(StringConstants.decodeString(1812))) {
                return null;

            } else {
                // An empty source means characters are being removed; returning the removed slice
                // of dest puts them back, so a deletion that breaks the pattern is cancelled.
                // Deleting the "2" from "125" returns "2" and the field stays "125".
                if (source.length() == 0) {
                    return dest.subSequence(dstart, dend);
                }

            }

            // Any other rejected insertion is replaced by this constant instead of the typed
            // characters.
            return StringConstants.decodeString(1813);
        }
    };

    /**
     * Called by ApiRequestTask with the raw reply text; it uses the task field, so it relies on
     * task pointing at the request most recently started by sendRequest.
     */
    @Override
    public void onServerResponse(String result) {
        // The progress dialog is closed before any branch, so the timeout, error and success paths
        // all leave no spinner behind.
        task.progressDialog.dismiss();

        // One fixed marker result is treated as a timeout and is not parsed.
        if (result.equalsIgnoreCase(StringConstants.decodeString(1839))) {
            AppCrypto.showUDialog(
                    getResources().getString(R.string.SERVER_TIMEOUT), this);

        } else {
            try {
                response = new ServerResponse(
                        result);
                // A reply with an empty message is reported with the generic server-error text.
                if (response.getMessage().length() != 0) {

                    // A matching status marks a failure: its message is shown in a dialog, except
                    // one specific message, which is replaced by the session-expired text.
                    if (response.getStatus().equals(StringConstants.decodeString(1840))) {

                        if (response.getMessage().equals(StringConstants.decodeString(1841))) {
                            AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                            task.progressDialog.dismiss();
                        } else {
                            AppCrypto.showSDialog(response.getMessage(), this);
                            task.progressDialog.dismiss();
                        }

                    } else {
                        // Otherwise the message is itself JSON; a parse failure or a missing key
                        // throws and ends in the server-error dialog of the catch below.
                        JSONObject json = new JSONObject(response.getMessage());

                        // When this field equals the constant and transactionType matches the
                        // transfer value, the user moves on to MpinCheck; if transactionType does
                        // not match, no screen is opened.
                        if (json.getString(StringConstants.decodeString(1842)).equals(StringConstants.decodeString(1843))) {
                            if (transactionType.equalsIgnoreCase(StringConstants.decodeString(1844))) {

                                // Forwards the six incoming transfer details (each sanitized), a
                                // constant value, the validated amount and remarks, and one value
                                // read from the JSON reply.
                                Intent intent = new Intent(
                                        this, MpinCheck.class);
                                intent.putExtra(StringConstants.decodeString(1845), getResources().getString(R.string.Same_Bank_Account));
                                intent.putExtra(StringConstants.decodeString(1846), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1847))));
                                intent.putExtra(StringConstants.decodeString(1848), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1849))));
                                intent.putExtra(StringConstants.decodeString(1850), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1851))));
                                intent.putExtra(StringConstants.decodeString(1852), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1853))));
                                intent.putExtra(StringConstants.decodeString(1854), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1855))));
                                intent.putExtra(StringConstants.decodeString(1856), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1857))));
                                intent.putExtra(StringConstants.decodeString(1858), StringConstants.decodeString(1859));
                                intent.putExtra(StringConstants.decodeString(1860), amount);
                                intent.putExtra(StringConstants.decodeString(1861), remarks);
                                intent.putExtra(StringConstants.decodeString(1862), json.getString(
                                        StringConstants.decodeString(1863)));
                                // finish ends this form once MpinCheck is started, so it is not
                                // left under the next screen.
                                startActivity(intent);
                                finish();

                            }

                        } else {
                            // Any other reply is shown on ResultActivity with the JSON message,
                            // titled Own_Account or Same_Bank_Account depending on
                            // transactionType.
                            String message = json.getString(
                                    StringConstants.decodeString(1864));
                            Intent intent = new Intent(
                                    this, ResultActivity.class);
                            intent.putExtra(StringConstants.decodeString(1865), message);
                            if (transactionType.equals(StringConstants.decodeString(1866))) {
                                intent.putExtra(StringConstants.decodeString(1867), getResources().getString(R.string.Own_Account));
                            } else {
                                intent.putExtra(StringConstants.decodeString(1868), getResources().getString(R.string.Same_Bank_Account));
                            }
                            intent.putExtra(StringConstants.decodeString(1869), StringConstants.decodeString(1870));
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
                }
            } catch (Exception e) {
                // Any exception while reading the reply, such as malformed JSON, ends in the
                // generic server-error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }

        }
    }

    /**
     * The three checks are separate ifs, but each tests a different view id, so at most one branch
     * runs per click.
     */
    @Override
    public void onClick(View v) {
        try {
            // The keyboard is hidden on every click, before any branch runs.
            ImageUtils.hideKeyboard(this);
            if (v.getId() == R.id.cancelBtn
                    || v.getId() == R.id.back) {

                // Cancel and the back image both return to SameBankAccount and finish this form.
                startActivity(new Intent(
                        this, SameBankAccount.class));
                finish();

            }
            if (v.getId() == R.id.logout) {
                // transactionType is set before sendRequest because sendRequest calls
                // equalsIgnoreCase on it, which would throw on null.
                transactionType = StringConstants.decodeString(1823);
                sendRequest(getResources().getString(R.string.LOG_OUT_REQ));
            }
            if (v.getId() == R.id.submitBtn) {
                // Both values are trimmed, so surrounding spaces never reach the checks, the
                // request or MpinCheck.
                amount = amountField.getText().toString().trim();
                remarks = remarksField.getText().toString().trim();
                // Parsing runs only for non-empty text without the rejected prefix, so
                // Double.parseDouble is never given an empty string here.
                if (amount.length() != 0 && !amount.startsWith(StringConstants.decodeString(1824))) {
                    minAmount = Double.parseDouble(
                            AppConfig.minAmountLimit);
                    maxAmount = Double.parseDouble(
                            AppConfig.maxAmountLimit);
                    enteredAmount = Double.parseDouble(amount);

                }
                // Checks run in a fixed order: empty, leading prefix, above maximum, below
                // minimum; only text passing all four is sent. With a maximum of 50000, an amount
                // of 60000 stops at the maximum check, and the dialog shows the MAXAMTerr text, a
                // separator constant and 50000.
                if (amount.length() == 0) {
                    Toast.makeText(this,
                            getResources().getString(R.string.txtEmpty),
                            Toast.LENGTH_LONG).show();

                } else if (amount.startsWith(StringConstants.decodeString(1825))) {
                    Toast.makeText(this,
                            getResources().getString(R.string.amountvalidation),
                            Toast.LENGTH_SHORT).show();

                } else if (enteredAmount > maxAmount) {
                    new MessageDialog(
                            SameBankFtWihoutBeneficiarySubForm.this,
                            getResources().getString(R.string.MAXAMTerr)
                                    + StringConstants.decodeString(1826)
                                    + AppConfig.maxAmountLimit,
                            getResources().getString(R.string.TAG),
                            getResources().getString(R.string.Ok),
                            AppConfig.appTypeface,
                            AppCrypto.dialogKeyG).show();

                } else if (enteredAmount < minAmount) {
                    new MessageDialog(
                            SameBankFtWihoutBeneficiarySubForm.this,
                            getResources().getString(R.string.MINAMTerr)
                                    + StringConstants.decodeString(1827)
                                    + AppConfig.minAmountLimit,
                            getResources().getString(R.string.TAG),
                            getResources().getString(R.string.Ok),
                            AppConfig.appTypeface,
                            AppCrypto.dialogKeyG).show();

                } else {
                    // transactionType is set before sendRequest, which reads it to decide whether
                    // to add the amount, remarks and account fields.
                    transactionType = StringConstants.decodeString(1828);

                    String accFlag = ImageUtils.sanitize(getIntent().getStringExtra(
                            StringConstants.decodeString(1829)));
                    String url = AppConfig.baseUrl;
                    // The request goes to AppConfig.transferUrl; its reply arrives later in
                    // onServerResponse.
                    sendRequest(AppConfig.transferUrl);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the request parameters for requestType, adds the transfer fields when transactionType
     * matches, and sends them on a new ApiRequestTask whose reply comes back to onServerResponse.
     */
    public void sendRequest(String requestType) {
        try {

            request = requestFactory.buildParams(requestType,
                    StringConstants.decodeString(1830) + AppConfig.baseUrl);
            // On a match, the base request is discarded and rebuilt for AppConfig.transferUrl;
            // then the remarks, the amount and two incoming extras are added.
            if (transactionType.equalsIgnoreCase(StringConstants.decodeString(1831))) {
                request = requestFactory.buildParams(
                        AppConfig.transferUrl,
                        StringConstants.decodeString(1832)
                                + AppConfig.baseUrl);
                request.put(StringConstants.decodeString(1833), remarks);
                request.put(StringConstants.decodeString(1834), amount);
                request.put(StringConstants.decodeString(1835), ImageUtils.sanitize(getIntent()
                        .getStringExtra(StringConstants.decodeString(1836))));
                request.put(StringConstants.decodeString(1837), ImageUtils.sanitize(getIntent()
                        .getStringExtra(StringConstants.decodeString(1838))));
            }
            // Without a network connection nothing is sent, and the isInternetConnection message
            // is shown.
            if (AppCrypto
                    .isNetworkConnected(this)) {
                // A new task is made for each request; onServerResponse dismisses this task's
                // progress dialog, so the field must refer to the request in flight.
                task = new ApiRequestTask();

                task.context = this;
                // Setting the listener to this activity routes the reply to onServerResponse.
                task.listener = this;
                task.execute(ParamMap.toJson(request));
            } else {
                AppCrypto.showUDialog(
                        getResources().getString(R.string.isInternetConnection),
                        this);
            }

        } catch (Exception e) {
        }

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The title feature is removed before super.onCreate and setContentView, since window
        // features have to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samebankftwithoutbenfsubfrmlay);
        typeface = AppConfig.appTypeface;
        // All view wiring sits in one try; if a view lookup fails, the remaining steps are skipped
        // and only the stack trace is printed.
        try {

            //display header text
            headerText = findViewById(R.id.txtvewHeader);
            headerText.setText(getResources().getString(R.string.Same_Bank_Account));
            headerText.setTypeface(typeface, Typeface.BOLD);

            backImage = findViewById(R.id.back);
            backImage.setVisibility(View.VISIBLE);
            backImage.setOnClickListener(this);

            logoutImage = findViewById(R.id.logout);
            logoutImage.setOnClickListener(this);

            confirmTable = findViewById(R.id.confmTabLay);
            amountField = findViewById(R.id.edtFtAmt);
            amountField.setTypeface(typeface);
            // Only the amount field gets the pattern filter; remarks accept any text.
            amountField.setFilters(new InputFilter[]{amountFilter});
            remarksField = findViewById(R.id.edtRemarks);
            remarksField.setTypeface(typeface);
            amountField.addTextChangedListener(new AmountWatcher(
                    SameBankFtWihoutBeneficiarySubForm.this));
            submitButton = findViewById(R.id.submitBtn);
            cancelButton = findViewById(R.id.cancelBtn);
            submitButton.setTypeface(typeface, Typeface.BOLD);
            cancelButton.setTypeface(typeface, Typeface.BOLD);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            // Called after confirmTable is found, since buildConfirmTable clears and fills that
            // view.
            buildConfirmTable();
            // The hint shows the MAXAMT text followed by the configured maximum limit.
            amountField.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.decodeString(1816) + AppConfig.maxAmountLimit);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    //builds table showing the transfer details passed to this screen
    public final void buildConfirmTable() {

        // Pairs each label from R.array.ft_benf_list with the incoming extra at the same index.
        // valueArray holds three entries, so a longer label list throws on index three, and the
        // catch keeps the rows already added.
        try {
            // Clearing first keeps a repeated call from adding a second set of rows.
            confirmTable.removeAllViews();
            confirmTable.setVisibility(View.VISIBLE);

            String valueArray[] = {
                    ImageUtils.sanitize(getIntent().getStringExtra(StringConstants.decodeString(1817))),
                    ImageUtils.sanitize(getIntent().getStringExtra(StringConstants.decodeString(1818))),
                    ImageUtils.sanitize(getIntent().getStringExtra(StringConstants.decodeString(1819)))};
            String labelArray[] = getResources().getStringArray(R.array.ft_benf_list);
            for (int i = 0; i < labelArray.length; i++) {
                // Width 0 with weights lets the weights split the row: 1.2, 0.1 and 0.8 out of 2.1
                // give about 57%, 5% and 38% of the width.
                firstParams = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.FILL_PARENT, 1.2f);
                firstParams.setMargins(marginLeft, 0, marginRight, 0);
                TableRow.LayoutParams secondParms = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.FILL_PARENT, 0.8f);
                secondParms.setMargins(marginLeft, 0, marginRight, 0);
                TableRow.LayoutParams spaceParams = new TableRow.LayoutParams(
                        0,
                        TableRow.LayoutParams.FILL_PARENT, 0.1f);
                spaceParams.setMargins(marginLeft, 0, marginRight, 0);

                labelText = new TextView(
                        this);
                separatorText = new TextView(
                        this);
                valueText = new TextView(
                        this);

                labelText.setTextColor(getResources().getColor(R.color.black));
                separatorText.setTextColor(getResources().getColor(R.color.black));
                valueText.setTextColor(getResources().getColor(R.color.black));

                // One language code right-aligns all three cells, and every other code left-aligns
                // them; the text and typefaces set are the same in both branches.
                if (AppConfig.languageCode.equals(StringConstants.decodeString(1820))) {

                    labelText.setText(ImageUtils.sanitize(labelArray[i]));
                    valueText.setText(ImageUtils.sanitize(valueArray[i]));
                    labelText.setTypeface(typeface, Typeface.BOLD);
                    valueText.setTypeface(typeface);

                    labelText.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.RIGHT);
                    valueText.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.RIGHT);
                    separatorText.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.RIGHT);
                } else {

                    labelText.setText(ImageUtils.sanitize(labelArray[i]));
                    valueText.setText(ImageUtils.sanitize(valueArray[i]));
                    labelText.setTypeface(typeface, Typeface.BOLD);
                    valueText.setTypeface(typeface);

                    labelText.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.LEFT);
                    valueText.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.LEFT);
                    separatorText.setGravity(Gravity.CENTER_VERTICAL
                            | Gravity.LEFT);
                }
                // The separator cell shows a constant between label and value.
                separatorText.setText(StringConstants.decodeString(1821));
                separatorText.setTypeface(typeface, Typeface.BOLD);
                // The padding of 10 pixels on every side applies to the separator cell only.
                separatorText.setPadding(10, 10, 10, 10);
                row = new TableRow(this);
                // For this language code, the label gets the wide 1.2 cell and the value gets the
                // 0.8 cell; for any other code the two widths swap.
                if (AppConfig.languageCode.equals(StringConstants.decodeString(1822))) {
                    row.addView(labelText, firstParams);
                    row.addView(separatorText, spaceParams);
                    row.addView(valueText, secondParms);
                } else {
                    row.addView(labelText, secondParms);
                    row.addView(separatorText, spaceParams);
                    row.addView(valueText, firstParams);
                }

                confirmTable.addView(row);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so the system back key does nothing; only the back image and the cancel button
     * leave this form.
     */
    @Override
    public void onBackPressed() {

    }
}
