/*
 * Collects an amount and remarks for a once-off same-bank transfer using details passed in as
 * intent extras. It lists those details in a table and checks the amount against configured limits
 * before requesting the transfer. onCreate wires the views and builds the table, and onClick
 * validates the amount, sets transactionType and calls sendRequest. sendRequest starts an
 * ApiRequestTask that reports back to onServerResponse, which opens MpinCheck, opens
 * ResultActivity or shows a dialog. The amount, remarks, transactionType and task fields carry
 * state from the click to the reply.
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
import unnamed.ImageUtils;
import unnamed.MessageDialog;
import unnamed.AmountTextWatcher5;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class SameBankOnceoffSubForm extends AppCompatActivity implements View.OnClickListener, ResponseListener {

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
     * Filled on submit from the AppConfig limit strings and the typed amount; onClick compares
     * them only after the amount has passed the empty and prefix checks.
     */
    public double minAmount, maxAmount, enteredAmount;
    public Typeface typeface;
    /**
     * Begin as constants, are replaced with the trimmed field text on each submit, and are then
     * sent by sendRequest and passed on to MpinCheck.
     */
    @NonNull
    public String amount = StringConstants.decodeString(1961),
            remarks = StringConstants.decodeString(1962);
    public TextView headerText;
    /**
     * Stays null until a click assigns it; sendRequest and onServerResponse call equals methods on
     * it, so it must be assigned before a request goes out.
     */
    public String transactionType = null;
    public int marginLeft = 5, marginRight = 5;
    /**
     * sendRequest replaces this map on each call, so the empty initial map is never sent.
     */
    public ParamMap request = new ParamMap();
    public RequestParams requestFactory = new RequestParams();
    /**
     * Last parsed reply, overwritten by every onServerResponse call.
     */
    public ServerResponse response;
    /**
     * Lets an edit through only when the full amount text after the edit matches a fixed pattern;
     * otherwise it cancels deletions and replaces typed input with a constant.
     */
    public InputFilter amountFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Produces the post-edit text by swapping dest's range dstart..dend for the new
            // characters; inserting "0" after "10" yields "100", which is what gets checked.
            StringBuilder result = new StringBuilder(dest);
            String thisChar = source.subSequence(start, end).toString();
            result.replace(dstart, dend, thisChar);

            // A null return keeps the edit as typed.
            if (result.toString().matches(StringConstants.decodeString(1959))) {
                return null;

            } else {
                // Empty source signals a deletion; handing back the deleted slice of dest restores
                // it, so a deletion that breaks the pattern has no effect. Removing "0" from the
                // end of "100" returns "0" and the field still reads "100".
                if (source.length() == 0) {
                    return dest.subSequence(dstart, dend);
                }
            }

            // Rejected insertions are replaced by this constant rather than the typed characters.
            return StringConstants.decodeString(1960);
        }
    };

    /**
     * ApiRequestTask calls this with the raw reply; it closes the dialog of the task field, which
     * is the task started by the last sendRequest.
     */
    @Override
    public void onServerResponse(String result) {
        // Dismissing the progress dialog first means no branch below, error or success, leaves it
        // showing.
        task.progressDialog.dismiss();

        // A fixed marker value is treated as a server timeout and is not parsed further.
        if (result.equalsIgnoreCase(StringConstants.decodeString(1986))) {
            AppCrypto.showUDialog(
                    getResources().getString(R.string.SERVER_TIMEOUT), this);

        } else {
            try {
                response = new ServerResponse(
                        result);
                // An empty message is reported with the generic server-error dialog.
                if (response.getMessage().length() != 0) {

                    // A matching status is a failure reply: its message goes into a dialog, except
                    // one specific message, which is shown as the session-expired text instead.
                    if (response.getStatus().equals(StringConstants.decodeString(1987))) {

                        if (response.getMessage().equals(StringConstants.decodeString(1988))) {
                            AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                            task.progressDialog.dismiss();
                        } else {
                            AppCrypto.showSDialog(response.getMessage(), this);
                            task.progressDialog.dismiss();
                        }

                    } else {
                        // Otherwise the message is a JSON object; malformed JSON or a missing key
                        // throws and is handled by the server-error dialog in the catch.
                        JSONObject json = new JSONObject(response.getMessage());

                        // If this field equals the constant and transactionType matches the
                        // transfer value, MpinCheck is opened; when transactionType does not
                        // match, nothing further happens.
                        if (json.getString(StringConstants.decodeString(1989)).equals(StringConstants.decodeString(1990))) {
                            if (transactionType.equalsIgnoreCase(StringConstants.decodeString(1991))) {

                                // Passes on the six incoming transfer extras (sanitized), a
                                // constant value, the entered amount and remarks, and one field
                                // taken from the JSON reply.
                                Intent intent = new Intent(
                                        this, MpinCheck.class);
                                intent.putExtra(StringConstants.decodeString(1992), getResources().getString(R.string.Same_Bank_Account));
                                intent.putExtra(StringConstants.decodeString(1993), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1994))));
                                intent.putExtra(StringConstants.decodeString(1995), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1996))));
                                intent.putExtra(StringConstants.decodeString(1997), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(1998))));
                                intent.putExtra(StringConstants.decodeString(1999), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(2000))));
                                intent.putExtra(StringConstants.decodeString(2001), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(2002))));
                                intent.putExtra(StringConstants.decodeString(2003), ImageUtils.sanitize(getIntent().getStringExtra(
                                        StringConstants.decodeString(2004))));
                                intent.putExtra(StringConstants.decodeString(2005), StringConstants.decodeString(2006));
                                intent.putExtra(StringConstants.decodeString(2007), amount);
                                intent.putExtra(StringConstants.decodeString(2008), remarks);
                                intent.putExtra(StringConstants.decodeString(2009), json.getString(
                                        StringConstants.decodeString(2010)));
                                // After MpinCheck starts, finish closes this form so it does not
                                // stay beneath the new screen.
                                startActivity(intent);
                                finish();

                            }

                        } else {
                            // All other replies go to ResultActivity with the JSON message, titled
                            // Own_Account or Same_Bank_Account according to transactionType.
                            String message = json.getString(
                                    StringConstants.decodeString(2011));
                            Intent intent = new Intent(
                                    this, ResultActivity.class);
                            intent.putExtra(StringConstants.decodeString(2012), message);
                            if (transactionType.equals(StringConstants.decodeString(2013))) {
                                intent.putExtra(StringConstants.decodeString(2014), getResources().getString(R.string.Own_Account));
                            } else {
                                intent.putExtra(StringConstants.decodeString(2015), getResources().getString(R.string.Same_Bank_Account));
                            }
                            intent.putExtra(StringConstants.decodeString(2016), StringConstants.decodeString(2017));
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
                }
            } catch (Exception e) {
                // Any failure while handling the reply, such as bad JSON, shows the generic
                // server-error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }

        }
    }

    /**
     * Each if tests a different view id, so a single click runs at most one branch even though
     * they are not chained with else.
     */
    @Override
    public void onClick(View v) {
        try {
            // The soft keyboard is hidden on every click, before any branch runs.
            ImageUtils.hideKeyboard(this);
            if (v.getId() == R.id.cancelBtn
                    || v.getId() == R.id.back) {

                // The cancel button and the back image both go back to SameBankAccount and end
                // this form.
                startActivity(new Intent(
                        this, SameBankAccount.class));
                finish();

            }
            if (v.getId() == R.id.logout) {
                // Assigned ahead of sendRequest, which calls equalsIgnoreCase on transactionType
                // and would throw if it were still null.
                transactionType = StringConstants.decodeString(1970);
                sendRequest(getResources().getString(R.string.LOG_OUT_REQ));
            }
            if (v.getId() == R.id.submitBtn) {
                // Trimming keeps leading and trailing spaces out of the checks, the request and
                // the MpinCheck extras.
                amount = amountField.getText().toString().trim();
                remarks = remarksField.getText().toString().trim();
                // Limits and amount are parsed only for non-empty text lacking the rejected
                // prefix, so parseDouble is never called on an empty string here.
                if (amount.length() != 0 && !amount.startsWith(StringConstants.decodeString(1971))) {
                    minAmount = Double.parseDouble(
                            AppConfig.minAmountLimit);
                    maxAmount = Double.parseDouble(
                            AppConfig.maxAmountLimit);
                    enteredAmount = Double.parseDouble(amount);

                }
                // Validation order is empty, leading prefix, over maximum, under minimum; only
                // text passing every check is submitted. With a minimum of 100, an amount of 50 is
                // under the limit, and the dialog shows the MINAMTerr text, a separator constant
                // and 100.
                if (amount.length() == 0) {
                    Toast.makeText(this,
                            getResources().getString(R.string.txtEmpty),
                            Toast.LENGTH_LONG).show();

                } else if (amount.startsWith(StringConstants.decodeString(1972))) {
                    Toast.makeText(this,
                            getResources().getString(R.string.amountvalidation),
                            Toast.LENGTH_SHORT).show();

                } else if (enteredAmount > maxAmount) {
                    new MessageDialog(
                            SameBankOnceoffSubForm.this,
                            getResources().getString(R.string.MAXAMTerr)
                                    + StringConstants.decodeString(1973)
                                    + AppConfig.maxAmountLimit,
                            getResources().getString(R.string.TAG),
                            getResources().getString(R.string.Ok),
                            AppConfig.appTypeface,
                            AppCrypto.dialogKeyG).show();

                } else if (enteredAmount < minAmount) {
                    new MessageDialog(
                            SameBankOnceoffSubForm.this,
                            getResources().getString(R.string.MINAMTerr)
                                    + StringConstants.decodeString(1974)
                                    + AppConfig.minAmountLimit,
                            getResources().getString(R.string.TAG),
                            getResources().getString(R.string.Ok),
                            AppConfig.appTypeface,
                            AppCrypto.dialogKeyG).show();

                } else {
                    // transactionType is assigned before sendRequest, which uses it to decide
                    // whether the transfer fields are added.
                    transactionType = StringConstants.decodeString(1975);

                    String accFlag = ImageUtils.sanitize(getIntent().getStringExtra(
                            StringConstants.decodeString(1976)));
                    String url = AppConfig.baseUrl;
                    // The transfer request goes to AppConfig.transferUrl, and its reply is handled
                    // later in onServerResponse.
                    sendRequest(AppConfig.transferUrl);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates the parameters for requestType, adds the transfer fields when transactionType
     * matches, and sends them on a fresh ApiRequestTask that reports to onServerResponse.
     */
    public void sendRequest(String requestType) {
        try {

            request = requestFactory.buildParams(requestType,
                    StringConstants.decodeString(1977) + AppConfig.baseUrl);
            // On a match, the first request is thrown away and rebuilt for AppConfig.transferUrl
            // with the remarks, amount and two incoming extras added.
            if (transactionType.equalsIgnoreCase(StringConstants.decodeString(1978))) {
                request = requestFactory.buildParams(
                        AppConfig.transferUrl,
                        StringConstants.decodeString(1979)
                                + AppConfig.baseUrl);
                request.put(StringConstants.decodeString(1980), remarks);
                request.put(StringConstants.decodeString(1981), amount);
                request.put(StringConstants.decodeString(1982), ImageUtils.sanitize(getIntent()
                        .getStringExtra(StringConstants.decodeString(1983))));
                request.put(StringConstants.decodeString(1984), ImageUtils.sanitize(getIntent()
                        .getStringExtra(StringConstants.decodeString(1985))));
            }
            // With no network connection nothing is sent, and the isInternetConnection message is
            // shown instead.
            if (AppCrypto
                    .isNetworkConnected(this)) {
                // Each request gets its own task; onServerResponse dismisses that task's progress
                // dialog, so the field must hold the request currently running.
                task = new ApiRequestTask();

                task.context = this;
                // The listener is this activity, so the reply is delivered to onServerResponse.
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
        // The no-title feature is requested before super.onCreate and setContentView, because
        // window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samebankftwithoutbenfsubfrmlay);
        typeface = AppConfig.appTypeface;
        // One try covers all view setup; a failing lookup skips the rest of the setup and only
        // prints the stack trace.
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
            // The pattern filter is set on the amount field only; the remarks field takes free
            // text.
            amountField.setFilters(new InputFilter[]{amountFilter});

            remarksField = findViewById(R.id.edtRemarks);
            remarksField.setTypeface(typeface);
            amountField.addTextChangedListener(new AmountTextWatcher5(
                    SameBankOnceoffSubForm.this));
            submitButton = findViewById(R.id.submitBtn);
            cancelButton = findViewById(R.id.cancelBtn);
            submitButton.setTypeface(typeface, Typeface.BOLD);
            cancelButton.setTypeface(typeface, Typeface.BOLD);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            // Runs once confirmTable has been found, because buildConfirmTable clears and refills
            // it.
            buildConfirmTable();
            // The hint joins the MAXAMT text and the configured maximum limit.
            amountField.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.decodeString(1963)
                    + AppConfig.maxAmountLimit);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    //builds table showing the transfer details passed to this screen
    public final void buildConfirmTable() {
        // Matches each label in R.array.ft_benf_list to the incoming extra at the same position.
        // Only three values exist, so a fourth label throws on the index, and the catch keeps
        // whatever rows were added.
        try {

            // Removing old rows first means calling this again does not duplicate the table.
            confirmTable.removeAllViews();
            confirmTable.setVisibility(View.VISIBLE);

            String valueArray[] = {
                    ImageUtils.sanitize(getIntent().getStringExtra(StringConstants.decodeString(1964))),
                    ImageUtils.sanitize(getIntent().getStringExtra(StringConstants.decodeString(1965))),
                    ImageUtils.sanitize(getIntent().getStringExtra(StringConstants.decodeString(1966)))};
            String labelArray[] = getResources().getStringArray(R.array.ft_benf_list);
            for (int i = 0; i < labelArray.length; i++) {
                // With zero width, the weights share the row: 1.2, 0.1 and 0.8 of a total 2.1 come
                // to roughly 57%, 5% and 38%.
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

                // A single language code aligns all three cells to the right, and all other codes
                // align them to the left; both branches set the same text and typefaces.
                if (AppConfig.languageCode.equals(StringConstants.decodeString(1967))) {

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
                // The middle cell shows a constant separator between label and value.
                separatorText.setText(StringConstants.decodeString(1968));
                separatorText.setTypeface(typeface, Typeface.BOLD);
                // The 10-pixel padding on all sides is applied only to the separator cell.
                separatorText.setPadding(10, 10, 10, 10);
                row = new TableRow(this);
                // Under this language code, the label takes the 1.2 cell and the value the 0.8
                // cell; under any other code the widths are swapped.
                if (AppConfig.languageCode.equals(StringConstants.decodeString(1969))) {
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
     * An empty body means the system back key is ignored; the back image and cancel button are the
     * only ways out.
     */
    @Override
    public void onBackPressed() {

    }
}
