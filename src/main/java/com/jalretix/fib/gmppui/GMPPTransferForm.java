/*
 * Runs a wallet-to-account transfer form. It fills the bank, branch and account-type spinners from
 * responses already stored in AppConfig, limits what can be typed in the amount field, and then
 * talks to the server in two rounds. sendRequest builds a request map for the current value of
 * step. handleResponse, called back through ApiRequestTask, turns a successful "publickey" reply
 * into an encrypted consumer PIN, switches step to "wallet" and sends again. A "wallet" reply then
 * opens ResultActivity with the server message. The spinner listeners store the chosen codes in
 * fields that sendRequest reads when it builds the wallet request.
 */
package com.jalretix.fib.gmppui;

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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.RequestHelper;
import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.RequestParams;
import unnamed.ParamMap;
import unnamed.BackClickListener;
import unnamed.GMPPTransferAdapter;
import unnamed.LogoutClickListener;
import unnamed.SubmitClickListener;
import unnamed.AmountWatcher;
import unnamed.CancelClickListener;

/**
 * Acts as the ResponseListener for its own ApiRequestTask, so handleResponse sees the same fields
 * that sendRequest and the spinner listeners filled.
 */
public class GMPPTransferForm extends AppCompatActivity implements ResponseListener {
    public TextView headerText,submitText,cancelText;
    /**
     * Filled from the fundtransfer intent extra and shown as the header; the lists are filled only
     * when it equals the Wallet_To_Account string.
     */
    public String transferType=null;
    public EditText accountNumberEdit,amountEdit;

    public Typeface typeface;
    /**
     * Parallel lists: index i of each names list pairs with index i of its codes list, and index 0
     * of both holds the same prompt text, so a spinner position maps straight to a code.
     */
    public ArrayList<String> bankNames,branchNames,bankCodes,branchCodes,accountTypeNames,accountTypeCodes;
    /**
     * All three stay null until the matching spinner listener runs; picking position 0 stores the
     * prompt text, not a code.
     */
    public String selectedBank,selectedBranch,selectedAccountType=null;
    public Spinner bankSpinner,branchSpinner,accountTypeSpinner;
    public ImageView backImage,logoutImage;
    /**
     * Protocol state, "publickey" for the key request and "wallet" for the transfer; sendRequest
     * and handleResponse both call equals on it, so it must be non-null before either runs.
     */
    public String step=null;
    /**
     * Filled by handleResponse after a successful publickey reply and sent with the wallet
     * request; appUuid is regenerated on every such reply.
     */
    public String consumerPin, publicKeyValue, appUuid;
    /**
     * Replaced on each sendRequest; handleResponse dismisses its progressDialog, so it must be the
     * task that produced the reply.
     */
    public ApiRequestTask request;
    public ServerResponse response;

    /**
     * Empty body, so the system Back button does nothing here; leaving the screen goes through
     * backImage, logoutImage or cancelText.
     */
    @Override
    public void onBackPressed(){
    }

    @Override
    public void handleResponse(String serviceResponse) {
        // The raw string is compared before any parsing, so a timeout never reaches ServerResponse
        // or the JSON code.
        if (serviceResponse.equalsIgnoreCase("TIMEDOUT")) {
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), GMPPTransferForm.this);
        } else {
            JSONObject decryptObj = null;
            try {
                request.progressDialog.dismiss();
                ServerResponse serverResponse = new ServerResponse(serviceResponse);
                // Code 98 is handled before the message is parsed as JSON; an empty message falls
                // back to the SESSION_EXPIRED text.
                if (serverResponse.getCode().equals("98")) {
                    if (serverResponse.getMessage().equals("")) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), GMPPTransferForm.this);
                        request.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(serverResponse.getMessage(), GMPPTransferForm.this);
                        request.progressDialog.dismiss();
                    }
                } else {
                    // For any other code the message must itself be a JSON object with statusCode;
                    // a parse or getString failure goes to the catch below.
                    decryptObj = new JSONObject(serverResponse.getMessage());
                    if (decryptObj.getString("statusCode").equals("00")) {
                        // Key round: AppConfig.appCode is passed with the server key and a fresh
                        // UUID to AppCrypto.rsaEncrypt, and the result replaces consumerPin. step
                        // must change to wallet before sendRequest, or the key request would
                        // simply be sent again.
                        if(step.equals("publickey")){
                        publicKeyValue=decryptObj.getString("pubKeyValue");
                        appUuid = UUID.randomUUID().toString();
                        consumerPin = AppConfig.appCode;
                        consumerPin = AppCrypto.rsaEncrypt(consumerPin,publicKeyValue, appUuid);
                            step="wallet";
                            sendRequest();
                        }
                        else if(step.equals("wallet")){
                            // Transfer round done: the server Message travels to ResultActivity
                            // under the balance extra, and finish removes this form from the back
                            // stack.
                            Intent intent = new Intent(GMPPTransferForm.this, ResultActivity.class);
                            intent.putExtra("balance", decryptObj.getString("Message"));
                            intent.putExtra("txtval", getResources().getString(R.string.Wallet_To_Account));
                            startActivity(intent);
                            finish();
                        }
                    }
                    else if(decryptObj.getString("statusCode").equals("01")){
                        if(step.equals("wallet")){
                            Intent intent = new Intent(GMPPTransferForm.this, ResultActivity.class);
                            intent.putExtra("balance", decryptObj.getString("Message"));
                            intent.putExtra("txtval", getResources().getString(R.string.Wallet_To_Account));
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception in the try ends here, including a NullPointerException from a null
                // step, and the user gets the generic server error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), GMPPTransferForm.this);
            }
        }
    }


    /**
     * Builds the request map for the current step; a step that is neither value sends an empty
     * ParamMap, and a null step throws before anything is sent.
     */
    public void sendRequest() {

        ParamMap dictionary = new ParamMap();
        RequestParams params = new RequestParams();

        if(step.equals("publickey")){
            dictionary = params.createService(getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY),"0");
        }
        else if(step.equals("wallet")) {
            // This branch uses consumerPin, appUuid and publicKeyValue from the key round, so it
            // only holds real values after handleResponse has filled them. The two text fields and
            // the three selected codes are read at this moment, not when they were entered.
            dictionary = params.createWalletTransfer(getResources().getString(R.string.FIB_MM_TRANSFER_WALLET_TO_ACCOUNT),"0");

            String appVersion= AppConfig.appVersion;
            dictionary.put("ConsumerMSISDN",null);
            dictionary.put("isConsumer",true);
            dictionary.put("appUUID", appUuid);
            dictionary.put("ConsumerPIN", consumerPin);
            dictionary.put("pubKeyValue", publicKeyValue);
            dictionary.put("MBmodel", AppConfig.deviceModel);

            RequestHelper.putText(amountEdit,dictionary,"transactionAmount");
            dictionary.put("bankName",selectedBank);
            dictionary.put("Code",AppConfig.appCode);
            RequestHelper.putText(accountNumberEdit,dictionary,"customerAccount");
            dictionary.put("accountType",selectedAccountType);
            dictionary.put("branchCode",selectedBranch);

        }
        // A new task is made for every call, and listener and activity are set before execute so
        // the reply comes back to handleResponse. With no connection nothing is sent and step
        // keeps its value.
        if (AppCrypto.isNetworkConnected( GMPPTransferForm.this)) {
            request=new ApiRequestTask();
            request.listener = this;
            request.activity = GMPPTransferForm.this;
            request.execute(ParamMap.encode(dictionary));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), GMPPTransferForm.this);
        }

    }



    @Override
        public void onCreate(Bundle savedInstanceState) {
            // Window features have to be requested before content is set, so this call comes
            // before setContentView.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.gmpptransferform);

            typeface = AppConfig.appFont;
            transferType = getIntent().getStringExtra("fundtransfer");

            headerText = (TextView) findViewById(R.id.txtvewheader);
            headerText.setText(transferType);

            accountNumberEdit = (EditText) findViewById(R.id.editfibbankacntnum);
            amountEdit = (EditText) findViewById(R.id.editamount);

            submitText = (TextView) findViewById(R.id.txtvewsubmit);
            submitText.setTypeface(typeface);
            cancelText = (TextView) findViewById(R.id.txtvewcancel);
            cancelText.setTypeface(typeface);

            bankSpinner = (Spinner) findViewById(R.id.spinnerbank);
            accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);
            branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);

            bankNames = new ArrayList<String>();
            bankCodes = new ArrayList<String>();
            branchNames = new ArrayList<String>();
            branchCodes = new ArrayList<String>();
            accountTypeNames = new ArrayList<String>();
            accountTypeCodes = new ArrayList<String>();

            headerText.setTypeface(typeface, Typeface.BOLD);
            accountNumberEdit.setTypeface(typeface);
            amountEdit.setTypeface(typeface);
            // amountFilter is a field initializer, so it already exists when onCreate runs even
            // though it is declared below.
            amountEdit.setFilters(new InputFilter[]{amountFilter});

            backImage = (ImageView) findViewById(R.id.back);
            backImage.setVisibility(View.VISIBLE);
            backImage.setOnClickListener(new BackClickListener(GMPPTransferForm.this));
            logoutImage=(ImageView)findViewById(R.id.logout);
            logoutImage.setOnClickListener(new LogoutClickListener(GMPPTransferForm.this));


            // Lists and spinners are filled only for the wallet-to-account type; for any other
            // transferType the spinners get no adapter and the selected codes stay null.
            if (transferType.equals(getResources().getString(R.string.Wallet_To_Account))) {
                // The prompt is added to both lists first, so position 0 is the prompt in the
                // spinner and in the codes list alike.
                bankNames.add(getResources().getString(R.string.Select_Bank));
                bankCodes.add(getResources().getString(R.string.Select_Bank));
                JSONObject obj = null;
                try {
                    // Bank data comes from a response already held in AppConfig, not from a
                    // request made here; its Message field holds a second JSON string that is
                    // parsed again.
                    response = new ServerResponse(AppConfig.walletToAccountResponse);
                    obj = new JSONObject(response.getMessage());
                    if (obj.getString("statusCode").equals("00")) {
                        JSONObject decryptObj = new JSONObject(obj.getString("Message"));
                        JSONArray typearray = new JSONArray(decryptObj.getString("BankNames"));
                        if (typearray.length() >= 0) {
                            for (int j = 0; j < typearray.length(); j++) {
                                Object json = null;
                                json = typearray.get(j);

                                String string = json.toString();
                                // Each entry is split on '-' into code and name, e.g. "12-Main"
                                // gives code 12 and name Main; with "12-Main-North" the text after
                                // the second '-' is dropped.
                                String[] parts = string.split("-");
                                String uuid = parts[0];
                                String name = parts[1];
                                bankNames.add(name);
                                bankCodes.add(uuid);
                            }
                            ArrayAdapter<String> dataAdapter = new GMPPTransferAdapter(GMPPTransferForm.this, this, android.R.layout.simple_spinner_item, bankNames);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            bankSpinner.setAdapter(dataAdapter);
                            // The listener is attached after the adapter, and it looks codes up by
                            // position in bankCodes, which is complete by now.
                            bankSpinner.setOnItemSelectedListener(new BankSelectedListener());
                        } else {
                            AppCrypto.showLDialog(getResources().getString(R.string.No_Bank_Names_found), GMPPTransferForm.this);
                        }
                    } else {
                        AppCrypto.showLDialog(obj.getString("Message"), GMPPTransferForm.this);
                    }


                } catch (JSONException e1) {
                    // A JSON error only logs; the bank spinner then has no adapter, and the branch
                    // and account-type sections still run.
                    e1.printStackTrace();
                }

                branchNames.add(getResources().getString(R.string.Select_Branch));
                branchCodes.add(getResources().getString(R.string.Select_Branch));
                try {
                    // Branches and account types both come from the same stored
                    // accountTypeBranchResponse, each under its own key.
                    response = new ServerResponse(AppConfig.accountTypeBranchResponse);
                    obj = new JSONObject(response.getMessage());
                    if (obj.getString("statusCode").equals("00")) {
                        JSONObject decryptObj = new JSONObject(obj.getString("Message"));
                        JSONArray typearray = new JSONArray(decryptObj.getString("BranchCodeList"));
                        if (typearray.length() >= 0) {
                            for (int j = 0; j < typearray.length(); j++) {
                                Object json = null;
                                json = typearray.get(j);

                                String string = json.toString();
                                String[] parts = string.split("-");
                                String uuid = parts[0];
                                String name = parts[1];
                                branchNames.add(name);
                                branchCodes.add(uuid);
                            }
                            // Same pattern as the banks: branchNames feeds the spinner, and
                            // branchCodes is read by position in BranchSelectedListener.
                            ArrayAdapter<String> dataAdapter = new GMPPTransferAdapter(GMPPTransferForm.this, this, android.R.layout.simple_spinner_item, branchNames);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            branchSpinner.setAdapter(dataAdapter);
                            branchSpinner.setOnItemSelectedListener(new BranchSelectedListener());

                        } else {
                            AppCrypto.showLDialog(getResources().getString(R.string.No_Branches_found), GMPPTransferForm.this);
                        }
                    } else {
                        AppCrypto.showLDialog(obj.getString("Message"), GMPPTransferForm.this);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                accountTypeNames.add(getResources().getString(R.string.Select_Account_Type));
                accountTypeCodes.add(getResources().getString(R.string.Select_Account_Type));

                try {
                    // The same stored string is parsed again, this time for the AccountTypeList
                    // key.
                    response = new ServerResponse(AppConfig.accountTypeBranchResponse);
                    obj = new JSONObject(response.getMessage());
                    if (obj.getString("statusCode").equals("00")) {
                        JSONObject decryptObj = new JSONObject(obj.getString("Message"));
                        JSONArray typearray = new JSONArray(decryptObj.getString("AccountTypeList"));
                        if (typearray.length() >= 0) {
                            for (int j = 0; j < typearray.length(); j++) {
                                Object json = null;
                                json = typearray.get(j);

                                String string = json.toString();
                                String[] parts = string.split("-");
                                String uuid = parts[0];
                                String name = parts[1];
                                accountTypeNames.add(name);
                                accountTypeCodes.add(uuid);
                            }
                            ArrayAdapter<String> dataAdapter = new GMPPTransferAdapter(GMPPTransferForm.this, this, android.R.layout.simple_spinner_item, accountTypeNames);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            accountTypeSpinner.setAdapter(dataAdapter);
                            accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectedListener());

                        } else {
                            // This section reports problems with showOkfpDialog, while the bank
                            // and branch sections use showLDialog.
                            AppCrypto.showOkfpDialog(getResources().getString(R.string.No_AccountType_found), GMPPTransferForm.this);
                        }
                    } else {
                        AppCrypto.showOkfpDialog(obj.getString("Message"), GMPPTransferForm.this);
                    }


                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            // Click and text listeners are attached for every transferType, outside the
            // wallet-only block.
            submitText.setOnClickListener(new SubmitClickListener(GMPPTransferForm.this));
            amountEdit.addTextChangedListener(new AmountWatcher(GMPPTransferForm.this));
            cancelText.setOnClickListener(new CancelClickListener(GMPPTransferForm.this));
        }
        /**
         * Checks each edit against the whole resulting text rather than the typed characters
         * alone. An empty field matches, and so does ".5", because the integer part is optional.
         * "01" is refused because the first digit must be 1-9, and "12345678" is refused because
         * it has eight integer digits.
         */
        public InputFilter amountFilter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Build the text as it would look after the edit
                StringBuilder builder = new StringBuilder( dest );
                // For example, typing 5 after 12.3 gives 12.35, which passes; typing 6 next gives
                // 12.356, which is refused.
                builder.replace(dstart, dend, source
                        .subSequence(start, end).toString());
                // At most 7 integer digits without a leading zero, and up to 2 decimals
                if (!builder.toString().matches("(([1-9]{1})([0-9]{0,6})?)?(\\.[0-9]{0,2})?")) {
                    // A refused deletion is undone by returning the removed text: deleting the 1
                    // from 10 would leave 0, which the pattern refuses, so 10 stays. A refused
                    // insertion returns an empty string, which drops the typed text.
                    if (source.length() == 0)
                        return dest.subSequence(dstart, dend);
                    return "";
                }
                // Accept the input unchanged
                return null;
            }
        };

        /**
         * Stores the branch code for the chosen position and styles the shown item: gray for the
         * prompt at position 0 and black otherwise, right-aligned for ar_SA and left-aligned for
         * any other locale.
         */
        public class BranchSelectedListener implements AdapterView.OnItemSelectedListener {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)

                selectedBranch = branchCodes.get(pos);
                // The style decision depends only on whether the prompt is chosen; the code is
                // stored either way.
                if (pos == 0) {
                    if (AppConfig.localeCode.equals("ar_SA")) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {

                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else {
                    if (AppConfig.localeCode.equals("ar_SA")) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.BLACK);
                    } else {

                        ((TextView) view).setTextColor(Color.BLACK);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                }


            }

            /**
             * The last stored branch code is kept when the selection goes away.
             */
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        }

        /**
         * Same behaviour as BranchSelectedListener, reading accountTypeCodes and setting
         * selectedAccountType.
         */
        public class AccountTypeSelectedListener implements AdapterView.OnItemSelectedListener {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)

                selectedAccountType = accountTypeCodes.get(pos);
                if (pos == 0) {
                    if (AppConfig.localeCode.equals("ar_SA")) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {

                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else {
                    if (AppConfig.localeCode.equals("ar_SA")) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.BLACK);
                    } else {

                        ((TextView) view).setTextColor(Color.BLACK);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                }
            }

            /**
             * The last stored account type is kept.
             */
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        }

        /**
         * Same behaviour as the other two listeners, reading bankCodes and setting selectedBank.
         */
        public class BankSelectedListener implements AdapterView.OnItemSelectedListener {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int pos, long id) {

                // An item was selected. You can retrieve the selected item using
                // parent.getItemAtPosition(pos)

                selectedBank = bankCodes.get(pos);
                // The stored value is the bank code, and sendRequest sends it under the bankName
                // key, not the display name.
                if (pos == 0) {
                    if (AppConfig.localeCode.equals("ar_SA")) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {

                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else {
                    if (AppConfig.localeCode.equals("ar_SA")) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.BLACK);
                    } else {

                        ((TextView) view).setTextColor(Color.BLACK);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                }
            }

            /**
             * The last stored bank code is kept.
             */
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing.
            }
        }

    }
