/*
 * Serves three cheque screens, chosen by a title string from the launching Intent: cheque book
 * request, stop cheque request and cheque status. onCreate shows the widgets each mode needs and
 * fills parallel name and code lists for its spinners from data cached in AppConfig, with a hint
 * entry placed before the real items. Inner listeners copy the code and name at the selected
 * position into fields, which sendRequest reads when it builds the ParamMap for an ApiRequestTask.
 * onResponse closes the progress dialog and either shows an error dialog or opens ResultActivity
 * with the server message and the request title.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BackClickListener7;
import unnamed.BranchSpinnerAdapter;
import unnamed.CancelClickListener7;
import unnamed.LeaveSpinnerAdapter;
import unnamed.LogoutClickListener7;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener7;

/**
 * Implements ResponseListener so that results from the ApiRequestTask started in sendRequest come
 * back to onResponse on this instance.
 */
public class ChequeRequest extends AppCompatActivity implements ResponseListener {
    /**
     * Issuer account, number, remarks and amount inputs. Depending on the mode, onCreate shows the
     * number field and hides remarks. Of these inputs, only the number is read by sendRequest.
     */
    public EditText edittextIssuerAccount;
    public EditText edittextChequeNumber;
    public EditText edittextChequeRemarks;
    public EditText edittextChequeAmount;
    public TextView headerlbl, headerlblsubmit, headerlblcancel;
    /**
     * The branch and leaves spinners are shown only for cheque book requests, and the reason
     * spinner only for stop requests. The account spinner is filled in every mode.
     */
    public Spinner spinnerAccount, spinnerLeaves, spinnerReason, spinnerBranch;
    /**
     * Names and codes are kept as parallel lists. Index i of a name list and of its code list
     * describe the same item, and the listeners rely on this when they read both at the selected
     * position.
     */
    public ArrayList<String> accountNames, leaveNames, branchCodes, accountCodes, leaveCodes, reasonNames, reasonCodes, branchNames;
    /**
     * Written by the spinner listeners. Until the user picks a real row, they hold the hint entry
     * at position 0.
     */
    public String selectedAccountCode, selectedBranchCode, selectedLeaveCode, selectedBranchName, selectedAccountName, selectedLeaveName, selectedReasonCode;
    public ImageView btnBack, btnLogout;
    public Typeface typeface;
    /**
     * Title from the Intent. It is the header text, selects the mode in onCreate and sendRequest,
     * and is passed on to ResultActivity.
     */
    public String requestType = null;
    public ApiRequestTask apiRequestTask;
    /**
     * Reused in onCreate to parse the cached responses. onResponse declares its own local with the
     * same name.
     */
    public ServerResponse apiResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chequerequest);
        typeface = AppConfig.appTypeface;
        Intent intent = getIntent();
        // If the extra is missing, requestType is null and the equals checks below throw.
        requestType = intent.getStringExtra(StringConstants.decodeString(1416));
        headerlbl = findViewById(R.id.txtvewheader);
        // The raw Intent title is shown as the header, so it is also the string compared against
        // the three resource titles.
        headerlbl.setText(requestType);
        headerlbl.setTypeface(typeface, Typeface.BOLD);
        headerlblsubmit = findViewById(R.id.txtvewsubmit);
        headerlblcancel = findViewById(R.id.txtvewcancel);
        headerlblsubmit.setTypeface(typeface,Typeface.BOLD);
        headerlblcancel.setTypeface(typeface, Typeface.BOLD);
        edittextIssuerAccount = (EditText) findViewById(R.id.cheqissueraccount);
        edittextChequeNumber = (EditText) findViewById(R.id.cheqnumber);
        edittextChequeAmount = (EditText) findViewById(R.id.cheqamount);
        edittextChequeRemarks = (EditText) findViewById(R.id.cheqremarks);
        edittextIssuerAccount.setTypeface(typeface);
        edittextChequeNumber.setTypeface(typeface);
        edittextChequeAmount.setTypeface(typeface);
        edittextChequeRemarks.setTypeface(typeface);

        // All eight lists are created in every mode, even though each mode fills only some of
        // them.
        accountNames = new ArrayList<String>();
        leaveNames = new ArrayList<String>();
        accountCodes = new ArrayList<String>();
        leaveCodes = new ArrayList<String>();
        reasonNames = new ArrayList<String>();
        reasonCodes = new ArrayList<String>();
        branchNames = new ArrayList<String>();
        branchCodes = new ArrayList<String>();
        spinnerAccount = (Spinner) findViewById(R.id.spinneraccount);
        spinnerBranch = (Spinner) findViewById(R.id.spinnerbranch);
        spinnerLeaves = (Spinner) findViewById(R.id.spinnerleaves);
        spinnerReason = (Spinner) findViewById(R.id.spinnerreason);

        // In each mode, the hint is added to both the name and the code list of a pair, so the two
        // lists stay index-aligned when real entries are appended after it.
        if (requestType.equals(getResources().getString(R.string.Cheque_Book_Request))) {
            spinnerBranch.setVisibility(View.VISIBLE);
            spinnerLeaves.setVisibility(View.VISIBLE);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Source_Account,accountNames);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Source_Account,accountCodes);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Branch,branchNames);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Branch,branchCodes);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Leaves,leaveNames);
            // leaveCodes gets the hint text directly instead of through addHintItem, so that index
            // 0 still lines up with leaveNames.
            leaveCodes.add(getResources().getString(R.string.Select_Leaves));
            // Appends the accounts after the hint entries added just above, so it must run after
            // them.
            populateAccountSpinner();
            try {
                // Branch data is read from the cached AppConfig.lastResponse, not fetched here.
                // Its data is a JSON object whose status field is checked before the nested branch
                // list is read.
                apiResponse = new ServerResponse(AppConfig.lastResponse);
                JSONObject jsonBranches = new JSONObject(apiResponse.getData());
                if (jsonBranches.getString(StringConstants.decodeString(1429)).equals(StringConstants.decodeString(1430))) {
                    JSONObject branches = new JSONObject(jsonBranches.getString(StringConstants.decodeString(1431)));
                    JSONArray jsonArray;
                    // The branch list is parsed only when this extra is absent from the Intent.
                    if (intent.getStringExtra(StringConstants.decodeString(1432))==null) {
                        jsonArray = new JSONArray(branches.getString(StringConstants.decodeString(1433)));
                    } else {
                        jsonArray = null;
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each entry is one string split into code then name: str[0] goes to
                        // branchCodes and str[1] to branchNames. An entry without the separator
                        // makes str[1] throw, which ends the loop through the catch below.
                        String[] str = jsonArray.get(i).toString().split(StringConstants.decodeString(1434));
                        branchNames.add(str[1]);
                        branchCodes.add(str[0]);
                    }

                }else{
                    // A non-success status shows the response's message in a dialog, and the
                    // branch lists keep only the hint.
                    AppCrypto.showLDialog(jsonBranches.getString(StringConstants.decodeString(1435)),this);
                }
            }catch (Exception e){
                // Errors are swallowed here. The lists keep whatever was added so far, and the
                // adapter below is still built.
                e.getStackTrace();
            }

            // The adapter is attached after the try, whether or not parsing succeeded, so the
            // spinner shows at least the hint entry.
            ArrayAdapter<String> adp1 = new BranchSpinnerAdapter(ChequeRequest.this,this, android.R.layout.simple_spinner_item, branchNames);
            adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerBranch.setAdapter(adp1);
            // The listener fills selectedBranchCode and selectedBranchName from the parallel
            // lists.
            spinnerBranch.setOnItemSelectedListener(new BranchSelectedListener());



            try {
                // Leaves come from the same cached response, parsed again and read under a
                // different nested key.
                apiResponse = new ServerResponse(AppConfig.lastResponse);
                JSONObject jsonBranches = new JSONObject(apiResponse.getData());
                if (jsonBranches.getString(StringConstants.decodeString(1436)).equals(StringConstants.decodeString(1437))) {
                    JSONObject leaves = new JSONObject(jsonBranches.getString(StringConstants.decodeString(1438)));
                    JSONArray jsonArray = null;
                    if (intent.getStringExtra(StringConstants.decodeString(1439))==null) {
                        jsonArray = new JSONArray(leaves.getString(StringConstants.decodeString(1440)));
                    }
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String[] str = jsonArray.get(i).toString().split(StringConstants.decodeString(1441));
                        // Same code-then-name split as the branches, appended after the leaves
                        // hint entry.
                        leaveNames.add(str[1]);
                        leaveCodes.add(str[0]);
                    }

                }else{
                    AppCrypto.showLDialog(jsonBranches.getString(StringConstants.decodeString(1442)),this);
                }
            }catch (Exception e){
                e.getStackTrace();
            }

            // As with branches, the adapter is attached even when parsing failed.
            ArrayAdapter<String> adp4 = new LeaveSpinnerAdapter(ChequeRequest.this,this, android.R.layout.simple_spinner_item, leaveNames);
            adp4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerLeaves.setAdapter(adp4);
            spinnerLeaves.setOnItemSelectedListener(new LeaveSelectedListener());

        }else if (requestType.equals(getResources().getString(R.string.Stop_Cheque_Request))) {
            // Stop requests show the cheque number field and the reason spinner and hide remarks.
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Source_Account,accountNames);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Source_Account,accountCodes);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Reason,reasonNames);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Reason,reasonCodes);
            edittextChequeNumber.setVisibility(View.VISIBLE);
            edittextChequeRemarks.setVisibility(View.GONE);
            spinnerReason.setVisibility(View.VISIBLE);

            populateAccountSpinner();

            try {
                // Reasons come from a separate cached response, AppConfig.chequeReasonsResponse.
                apiResponse = new ServerResponse(AppConfig.chequeReasonsResponse);
                JSONObject jsonLeaves = new JSONObject(apiResponse.getData());
                if (jsonLeaves.getString(StringConstants.decodeString(1417)).equals(StringConstants.decodeString(1418))) {
                    JSONObject leaves = new JSONObject(jsonLeaves.getString(StringConstants.decodeString(1419)));
                    JSONArray jsonArray = new JSONArray(leaves.getString(StringConstants.decodeString(1420)));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String str[] = jsonArray.get(i).toString().split(StringConstants.decodeString(1421));
                        reasonNames.add(str[1]);
                        reasonCodes.add(str[0]);
                    }
                }else{
                    AppCrypto.showLDialog(jsonLeaves.getString(StringConstants.decodeString(1422)),this);
                }
                // Unlike the branch and leaves cases, this adapter is set inside the try, so a
                // parse error leaves the reason spinner without an adapter.
                ArrayAdapter<String> adp4 = new LeaveSpinnerAdapter(ChequeRequest.this,this, android.R.layout.simple_spinner_item, reasonNames);
                adp4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerReason.setAdapter(adp4);
                spinnerReason.setOnItemSelectedListener(new ReasonSelectedListener());
            }catch (Exception e){
                e.getStackTrace();
            }

        }else if (requestType.equals(getResources().getString(R.string.Cheque_Status))) {
            // Status lookups need only an account and the cheque number, so only the account lists
            // get a hint.
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Source_Account,accountNames);
            RequestHelper.addHintItem(ChequeRequest.this,R.string.Select_Source_Account,accountCodes);
            edittextChequeNumber.setVisibility(View.VISIBLE);
            edittextChequeRemarks.setVisibility(View.GONE);
            populateAccountSpinner();
        }
        // The submit, cancel, back and logout handlers are wired in every mode, including when
        // requestType matched none of the three titles.
        headerlblsubmit.setOnClickListener(new SubmitClickListener7 (this));
        headerlblcancel.setOnClickListener(new CancelClickListener7 (this));
        btnBack = findViewById(R.id.back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new BackClickListener7(this));
        btnLogout =  findViewById(R.id.logout);
        btnLogout.setVisibility(View.VISIBLE);
        btnLogout.setOnClickListener(new LogoutClickListener7(this));
    }


    /**
     * Appends every entry of AppConfig.accountList after the hint entries, split into code at
     * index 0 and name at index 1. It then attaches a styled adapter and the account listener. Any
     * exception, including an entry without the separator, is caught before the adapter is set, so
     * the account spinner then has no adapter.
     */
    public void populateAccountSpinner(){
        try{
            JSONArray arrayAccounts = AppConfig.accountList;
            for (int i = 0; i < arrayAccounts.length(); i++) {
                String[] split = arrayAccounts.get(i).toString().split(StringConstants.decodeString(1428));
                accountNames.add(split[1]);
                accountCodes.add(split[0]);
            }
            // Anonymous ArrayAdapter that only restyles the TextView built by the default layouts;
            // the casts rely on those layouts producing a TextView.
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountNames) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // Open dropdown rows are bold on a white background.
                    View view = super.getDropDownView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTypeface(typeface, Typeface.BOLD);
                    tv.setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // The closed spinner shows the selection in the shared typeface with the hint
                    // colour list.
                    View view = super.getView(position, convertView, parent);
                    TextView tv = (TextView) view;
                    tv.setTypeface(typeface);
                    tv.setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return view;
                }
            };
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerAccount.setAdapter(dataAdapter);
            spinnerAccount.setOnItemSelectedListener(new AccountSelectedListener());
        }catch (Exception e){
            e.getStackTrace();
        }
    }

    /**
     * Stores the account code and name at the selected index. Index 0 is the hint and is drawn
     * grey; other rows are drawn black. When AppConfig.language equals the constant, text is
     * right-aligned, otherwise left-aligned.
     */
    public class AccountSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Reading both lists at the same position depends on accountNames and accountCodes
            // staying index-aligned.
            selectedAccountCode = accountCodes.get(position);
            selectedAccountName = accountNames.get(position);
            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(1408))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(1409))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);

                }
            }
        }

        /**
         * Nothing is done when the selection is cleared, so the selected fields keep their last
         * values.
         */
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Same pattern as AccountSelectedListener, for the leaves lists. It fills selectedLeaveCode
     * and selectedLeaveName.
     */
    public class LeaveSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedLeaveCode = leaveCodes.get(position);
            selectedLeaveName = leaveNames.get(position);
            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(1410))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(1411))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);

                }
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Same grey-hint and alignment pattern, but only the reason code is stored; reasonNames is
     * used only for display.
     */
    public class ReasonSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedReasonCode = reasonCodes.get(position);
            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(1414))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(1415))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);

                }
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Same pattern for branches. It fills selectedBranchCode and selectedBranchName from the
     * parallel lists.
     */
    public class BranchSelectedListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectedBranchCode = branchCodes.get(position);
            selectedBranchName = branchNames.get(position);
            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(1412))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(1413))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);

                }
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * Empty override, so the system back key is ignored. Leaving goes through the back, cancel or
     * logout views, or through the result screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Replaces an empty ParamMap only for two request types. One matches a StringConstants value
     * and sends just the base request. The other is the cheque status title, which adds the cheque
     * number and the selected account code. For any type matching neither, the empty map created
     * at the start is sent. The request goes out only when online.
     */
    public void sendRequest() {
        HashMap params = new ParamMap();
        RequestParams rq = new RequestParams();
        if (requestType.equals(StringConstants.decodeString(1423))) {
            String api = getResources().getString(R.string.LOG_OUT_REQ);
            params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1424)), AppConfig.serviceUrl, rq, api);
        } else if (requestType.equals(getResources().getString((R.string.Cheque_Status)))) {
            String api = getResources().getString(R.string.CHQ_STATUS);
            params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1425)), AppConfig.serviceUrl,  rq, api);
            // Sends the text exactly as typed, and selectedAccountCode as last stored by the
            // listener, which at position 0 is the hint entry's code.
            params.put(StringConstants.decodeString(1426), edittextChequeNumber.getText().toString());
            params.put(StringConstants.decodeString(1427), selectedAccountCode);
        }
        if (AppCrypto.isNetworkConnected(this)) {
            apiRequestTask = new ApiRequestTask();
            apiRequestTask.responseListener = this;
            apiRequestTask.activity = this;
            // The map is serialised to one request string before the task runs.
            apiRequestTask.execute(ParamMap.toRequestString(params));
        }else{
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),this);
        }
    }

    /**
     * The timeout marker is checked first. A failed status shows either the session-expired text
     * or the server's message. Otherwise, the data is parsed as JSON and its status field is
     * compared against two values in separate if statements. Each match opens ResultActivity with
     * the server message, requestType and a fixed extra, then finishes.
     */
    @Override
    public void onResponse(String response) {
        if (response.equalsIgnoreCase(StringConstants.decodeString(1443))) {
            apiRequestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                apiRequestTask.progressDialog.dismiss();
                ServerResponse apiResponse = new ServerResponse(response);
                // The progress dialog is already dismissed at the top of the try, so the later
                // dismiss calls in these branches repeat it.
                if (apiResponse.getStatus().equals(StringConstants.decodeString(1444))) {
                    if(apiResponse.getData().equals(StringConstants.decodeString(1445))){
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        apiRequestTask.progressDialog.dismiss();
                    }else{
                        AppCrypto.showSDialog(apiResponse.getData(), this);
                        apiRequestTask.progressDialog.dismiss();
                    }
                } else {
                    apiRequestTask.progressDialog.dismiss();
                    // The data has to be a JSON object with a status field; otherwise the catch
                    // below handles it.
                    JSONObject JSON = new JSONObject(apiResponse.getData());
                    if (JSON.getString(StringConstants.decodeString(1446)).equals(StringConstants.decodeString(1447))) {
                        Intent rsIntent = new Intent(ChequeRequest.this, ResultActivity.class);
                        rsIntent.putExtra(StringConstants.decodeString(1448), JSON.getString(StringConstants.decodeString(1449)));
                        rsIntent.putExtra(StringConstants.decodeString(1450), requestType);
                        rsIntent.putExtra(StringConstants.decodeString(1451), StringConstants.decodeString(1452));

                        startActivity(rsIntent);
                        finish();

                    }
                    // This check runs independently of the first. If the status matches neither
                    // value, nothing happens and the form stays open.
                    if (JSON.getString(StringConstants.decodeString(1453)).equals(StringConstants.decodeString(1454))) {
                        Intent rsIntent = new Intent(ChequeRequest.this, ResultActivity.class);
                        rsIntent.putExtra(StringConstants.decodeString(1455), JSON.getString(StringConstants.decodeString(1456)));
                        rsIntent.putExtra(StringConstants.decodeString(1457), requestType);
                        rsIntent.putExtra(StringConstants.decodeString(1458), StringConstants.decodeString(1459));

                        startActivity(rsIntent);
                        finish();
                    }

                }
            } catch (Exception e) {
                // Any parsing or missing-key error is reported with the generic server error
                // dialog, not with the message from the response.
                e.getStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }

    }
}
