/*
 * Runs a form screen for a cardless ATM request. onCreate reads a mode extra, wires the views and,
 * in one mode, fills the account spinner from AppConfig.accountList as two index-aligned lists of
 * labels and values. AccountSelectionListener copies the chosen value and label into
 * selectedAccount and selectedAccountLabel. submitRequest turns transactionType plus the mobile,
 * amount and remarks fields into a ParamMap and sends it with an ApiRequestTask. That task calls
 * back onServerResponse, which dismisses its progress dialog and then shows error or session
 * dialogs or forwards the collected values to MpinCheck or ResultActivity.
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AccountSpinnerAdapter2;
import unnamed.AmountTextWatcher2;
import unnamed.AppConfig;
import unnamed.ATMFormBackListener;
import unnamed.ATMFormLogoutListener;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.CancelClickListener4;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener4;

/**
 * Cardless via ATM Form.
 */
public class CardlessATMForm extends AppCompatActivity implements ResponseListener {

    /**
     * Value and display label of the spinner row picked last. Both stay null until
     * AccountSelectionListener first fires, and picking position 0 stores the prompt text, not an
     * account.
     */
    public String selectedAccount = null;
    public String selectedAccountLabel = null;
    /**
     * Chooses the request built in submitRequest and the branch taken in onServerResponse. It is
     * never assigned in this class, so it must be set before either method runs, or equals throws
     * NullPointerException.
     */
    public String transactionType;

    public double amountLimitZ, amountLimitA, amountLimitB;

    public Spinner accountSpinner;
    public TextView headerText, submitButton, cancelButton;
    public ImageView backButton, logoutButton;
    public EditText amountField, remarksField, bankAccountField, mobileField, beneficiaryNameField;

    public String mode;
    public Typeface typeface;

    /**
     * Replaced on each submitRequest that finds a network; onServerResponse dismisses this task's
     * progress dialog, so it must be the task whose reply is being handled.
     */
    public ApiRequestTask requestTask;

    /**
     * Counts onItemSelected calls so the first one, which a Spinner usually delivers by itself
     * once its adapter is laid out, does not restyle the row.
     */
    public int selectionCount = 0;

    public ArrayList<String> toAccountValues;
    /**
     * Index-aligned with sourceAccountLabels: entry i of each list describes the same spinner row,
     * and index 0 holds the prompt text.
     */
    public ArrayList<String> sourceAccountValues;

    public ArrayList<String> sourceAccountLabels;
    public ArrayList<String> toAccountLabels;

    @Override
    public void onServerResponse(String result) {
        // A reply equal to this constant, ignoring case, is treated as a timeout before any
        // parsing, so no ServerResponse is built for it.
        if (result.equalsIgnoreCase(StringConstants.get(1109))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), CardlessATMForm.this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse ser = new ServerResponse(result);
                // This status marks an error reply; its data is either the session-expired marker
                // or a message shown as is.
                if (ser.getStatus().equals(StringConstants.get(1110))) {
                    if (ser.getData().equals(StringConstants.get(1111))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), CardlessATMForm.this);
                        requestTask.progressDialog.dismiss();
                    }else {
                        AppCrypto.showSDialog(ser.getData(), CardlessATMForm.this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {
                    // Any other status carries JSON in its data. A parse failure, a missing key
                    // (getString throws JSONException) or a null transactionType all land in the
                    // catch below, which shows the generic server error.
                    JSONObject jsonObject = new JSONObject(ser.getData());
                    if (jsonObject.getString(StringConstants.get(1112)).equals(StringConstants.get(1113))) {

                        // The next screen depends on transactionType; a value that matches none of
                        // the three constants leaves the user on this form with nothing opened.
                        if (transactionType.equals(StringConstants.get(1114))) {

                            String message = jsonObject.getString(StringConstants.get(1115));
                            // This branch passes the returned message to MpinCheck without calling
                            // finish, so the form stays on the back stack.
                            Intent intent = new Intent(CardlessATMForm.this, MpinCheck.class);
                            intent.putExtra(StringConstants.get(1116), getResources().getString(R.string.cardlessatm));
                            intent.putExtra(StringConstants.get(1117), message);
                            intent.putExtra(StringConstants.get(1118), StringConstants.get(1119));
                            startActivity(intent);

                        } else if (transactionType.equals(StringConstants.get(1120))) {

                            Intent i = new Intent(CardlessATMForm.this, MpinCheck.class);
                            i.putExtra(StringConstants.get(1121), getResources().getString(R.string.Own_Account));
                            i.putExtra(StringConstants.get(1122), selectedAccount);
                            // The (String) cast selects putExtra(String, String); a bare null
                            // would be ambiguous among putExtra's overloads and would not compile.
                            i.putExtra(StringConstants.get(1123), (String) null);
                            i.putExtra(StringConstants.get(1124), (String) null);
                            i.putExtra(StringConstants.get(1125), (String) null);
                            i.putExtra(StringConstants.get(1126), selectedAccountLabel);
                            i.putExtra(StringConstants.get(1127), amountField.getText().toString());
                            i.putExtra(StringConstants.get(1128), remarksField.getText().toString());
                            // A field from the server reply goes along with the typed amount and
                            // remarks; finish then removes the form, so going back does not return
                            // here.
                            i.putExtra(StringConstants.get(1129), jsonObject.getString(StringConstants.get(1130)));
                            startActivity(i);
                            finish();

                        } else if (transactionType.equals(StringConstants.get(1131))) {

                            // Same hand-off as the branch above, but with the Faisal_Bank_Account
                            // title and a longer set of extras; the selected account and the
                            // amount are each passed under two keys.
                            Intent i = new Intent(CardlessATMForm.this, MpinCheck.class);
                            i.putExtra(StringConstants.get(1132), getResources().getString(R.string.Faisal_Bank_Account));
                            i.putExtra(StringConstants.get(1133), selectedAccount);
                            i.putExtra(StringConstants.get(1134), selectedAccount);
                            i.putExtra(StringConstants.get(1135), (String) null);
                            i.putExtra(StringConstants.get(1136), (String) null);
                            i.putExtra(StringConstants.get(1137), amountField.getText().toString());
                            i.putExtra(StringConstants.get(1138), amountField.getText().toString());
                            i.putExtra(StringConstants.get(1139), remarksField.getText().toString());
                            i.putExtra(StringConstants.get(1140), selectedAccountLabel);
                            i.putExtra(StringConstants.get(1141), (String) null);
                            i.putExtra(StringConstants.get(1142), jsonObject.getString(StringConstants.get(1143)));
                            startActivity(i);
                            finish();

                        }

                    } else if (jsonObject.getString(StringConstants.get(1144)).equals(StringConstants.get(1145))) {
                        String message=jsonObject.getString(StringConstants.get(1146));
                        Intent intent=new Intent(CardlessATMForm.this,ResultActivity.class);
                        intent.putExtra(StringConstants.get(1147),message);
                        intent.putExtra(StringConstants.get(1148),getResources().getString(R.string.cardlessatm));
                        intent.putExtra(StringConstants.get(1149),StringConstants.get(1150));
                        startActivity(intent);
                        finish();
                        // finishAffinity also closes the activities below this one in the task
                        // that share its affinity, so no earlier screens remain behind the result
                        // screen.
                        finishAffinity();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog( getResources().getString(R.string.dialog_server_eng_err), CardlessATMForm.this);
            }
        }
    }

    /**
     * Starts from an empty ParamMap, so a transactionType that matches neither constant still
     * sends a request with no parameters when online. A null transactionType throws here, because
     * no try surrounds these checks.
     */
    public void submitRequest() {
        ParamMap params = new ParamMap();
        RequestParams requestParams = new RequestParams();
        if (transactionType.equals(StringConstants.get(1100))) {
            String LOG_OUT_REQUEST = this.getResources().getString(R.string.LOG_OUT_REQ);
            params = RequestHelper.buildParams(new StringBuilder().append(StringConstants.get(1101)), AppConfig.sessionId, requestParams, LOG_OUT_REQUEST);
        }

        if (transactionType.equals(StringConstants.get(1102))) {

            String requestType = StringConstants.get(1103);
            params = RequestHelper.buildParams(new StringBuilder().append(StringConstants.get(1104)), AppConfig.sessionId, requestParams, requestType);
            params.put(StringConstants.get(1105), selectedAccount);
            String mobileKey = StringConstants.get(1106);
            // Each helper call stores one field's text and returns the key that the next call
            // uses. Keep the mobile, amount, remarks order, or the values end up under different
            // keys.
            String amountKey = RequestHelper.putTextWithNextKey(mobileField, params, mobileKey, 1107);
            String remarksKey = RequestHelper.putTextWithNextKey(amountField, params, amountKey, 1108);
            RequestHelper.putText(remarksField, params, remarksKey);
        }
        // Offline, only a dialog is shown and requestTask keeps its previous value.
        if (AppCrypto.isNetworkConnected(CardlessATMForm.this)) {
            requestTask = new ApiRequestTask();
            requestTask.listener = CardlessATMForm.this;
            requestTask.context = CardlessATMForm.this;
            String url = ParamMap.serialize(params);
            requestTask.send(url);
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), CardlessATMForm.this);
        }

    }

    @Override
    public void onBackPressed() {
        // Do Nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardlessviaatmform);
        typeface = AppConfig.typeface;
        Intent i1 = getIntent();
        // getStringExtra returns null when the extra is absent, and mode is dereferenced at the
        // equals check below, so the launching intent must carry it.
        mode = i1.getStringExtra(StringConstants.get(1096));

        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setText(getResources().getString(R.string.cardlessatm));
        headerText.setTypeface(typeface, Typeface.BOLD);
        submitButton = (TextView) findViewById(R.id.txtvewsubmit);
        cancelButton = (TextView) findViewById(R.id.txtvewcancel);
        submitButton.setTypeface(typeface, Typeface.BOLD);
        cancelButton.setTypeface(typeface, Typeface.BOLD);
        amountField = (EditText) findViewById(R.id.editamount);
        remarksField = (EditText) findViewById(R.id.editremarks);
        bankAccountField = (EditText) findViewById(R.id.editfibbankacntnum);
        EditText mBankCIFField = (EditText) findViewById(R.id.editfibcif);
        mobileField = (EditText) findViewById(R.id.editmobilenum);
        beneficiaryNameField = (EditText) findViewById(R.id.editbenname);
        TableLayout layout = (TableLayout) findViewById(R.id.trxhistDetalsTabLay);

        amountField.setTypeface(typeface);
        remarksField.setTypeface(typeface);
        bankAccountField.setTypeface(typeface);
        // The hint joins the MAXAMT text, a separator constant and AppConfig.maxAmount.
        amountField.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.get(1097) + AppConfig.maxAmount);
        mobileField.setTypeface(typeface);
        beneficiaryNameField.setTypeface(typeface);
        // amountFilter is set by an instance field initializer, so it already exists when onCreate
        // runs.
        amountField.setFilters(new InputFilter[]{this.amountFilter});


        sourceAccountLabels = new ArrayList<String>();
        toAccountLabels = new ArrayList<String>();
        ArrayList<String> toAccountList = new ArrayList<String>();
        ArrayList<String> local_AccountsList = new ArrayList<String>();
        sourceAccountValues = new ArrayList<String>();
        toAccountValues = new ArrayList<String>();
        ArrayList<String> accountTypeList = new ArrayList<String>();
        ArrayList<String> destAccounntList = new ArrayList<String>();
        ArrayList<String> zakatjson = new ArrayList<String>();
        ArrayList<String> cardList_type = new ArrayList<String>();
        accountSpinner = (Spinner) findViewById(R.id.spinneraccount);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.buttons);
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.buttonsLayout);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ATMFormBackListener(CardlessATMForm.this));
        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new ATMFormLogoutListener(CardlessATMForm.this));


        // Both branches put the same source prompt first; they differ only in the prompt added to
        // the destination lists.
        if (mode.equals(getResources().getString(R.string.Own_Account))) {
            sourceAccountLabels.add(getResources().getString(R.string.Select_Source_Account));
            toAccountLabels.add(getResources().getString(R.string.Select_To_Account));
            sourceAccountValues.add(getResources().getString(R.string.Select_Source_Account));
            toAccountValues.add(getResources().getString(R.string.Select_To_Account));
        } else {
            sourceAccountLabels.add( getResources().getString(R.string.Select_Source_Account));
            toAccountLabels.add(getResources().getString(R.string.Select_Beneficiary));
            sourceAccountValues.add( getResources().getString(R.string.Select_Source_Account));
            toAccountValues.add(getResources().getString(R.string.Select_Beneficiary));
        }
        // Only in this mode is the mobile field shown, the source lists rebuilt and the spinner
        // given an adapter and listener; in other modes the spinner gets neither here.
        if (mode.equals(StringConstants.get(1098))) {
            mobileField.setVisibility(View.VISIBLE);
            try {
                JSONArray jsonArray = AppConfig.accountList;
                // Clearing first drops the prompt added above, so it appears once, at index 0.
                sourceAccountLabels.clear();
                sourceAccountValues.clear();
                sourceAccountLabels.add(getResources().getString(R.string.Select_Source_Account));
                sourceAccountValues.add(getResources().getString(R.string.Select_Source_Account));
                for (int i2 = 0; i2 < jsonArray.length(); i2++) {
                    String id_nm = jsonArray.get(i2).toString();
                    // String.split treats the separator as a regular expression and gives the
                    // value at [0] and the label at [1]. An entry without the separator throws on
                    // arrid[1] before either list is touched, so the lists stay aligned; the catch
                    // ends the loop and keeps earlier entries. A null accountList fails at
                    // length() and leaves only the prompt.
                    String[] arrid = id_nm.split(StringConstants.get(1099));
                    sourceAccountLabels.add(arrid[1]);
                    sourceAccountValues.add(arrid[0]);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayAdapter<String> sourceAdapter = new AccountSpinnerAdapter2(CardlessATMForm.this, CardlessATMForm.this, android.R.layout.simple_spinner_item, sourceAccountLabels);
            sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(sourceAdapter);
            accountSpinner.setOnItemSelectedListener(new AccountSelectionListener());

        }
        amountField.addTextChangedListener(new AmountTextWatcher2(this));
        submitButton.setOnClickListener(new SubmitClickListener4(CardlessATMForm.this));
        cancelButton.setOnClickListener(new CancelClickListener4(CardlessATMForm.this));

    }
    public InputFilter amountFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text the field would hold after this edit: dest with [dstart, dend)
            // replaced by the new characters. Example: dest "12" and typing "3" at the end gives
            // "123", which is then checked against the pattern.
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source.subSequence(start, end).toString());

            if (!builder.toString().matches(StringConstants.get(1086))) {
                // A deletion that would break the pattern returns the removed slice of dest, which
                // puts it back and so cancels the deletion. A rejected insertion is replaced by
                // the constant on the next line.
                if (source.length() == 0)  // Deleting...
                    return dest.subSequence(dstart, dend);
                return StringConstants.get(1087);
            }
            return null; // Do not change
        }
    };

    /**
     * Copies the value and label at the chosen position into the activity's fields. It then
     * restyles the displayed row: grey for the prompt at position 0, black otherwise, aligned
     * right or left depending on AppConfig.language.
     */
    public class AccountSelectionListener implements AdapterView.OnItemSelectedListener {
        public AccountSelectionListener() {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position indexes both source lists directly, so they must keep the same length and
            // order.
            selectedAccount = sourceAccountValues.get(position);
            selectedAccountLabel = sourceAccountLabels.get(position);
            selectionCount++;
            // Styling is skipped on the first call and whenever mode is Own_Account. The casts
            // below assume the row view is a TextView.
            if (selectionCount > 1 && !mode.equals(getResources().getString(R.string.Own_Account))) {
                if (position == 0) {
                    if (AppConfig.language.equals(StringConstants.get(1088))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else {
                    if (AppConfig.language.equals(StringConstants.get(1089))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.BLACK);
                    } else {
                        ((TextView) view).setTextColor(Color.BLACK);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

}
