/*
 * Shows the fund-transfer menu, sends the server request that a menu choice needs, and turns each
 * reply into a dialog or the next screen. onCreate hands this activity to a separate listener
 * object for each menu row and for the back and logout icons. requestData picks a request body by
 * comparing pendingAction with a set of constants, then starts an ApiRequestTask that reports back
 * to onResponse. onResponse compares the same pendingAction again to decide what the reply means,
 * so the field links each request to its reply. On success some replies are stored in AppConfig
 * fields before TransferForm or AccountToWallet opens and this activity finishes.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.FundTransferBackListener;
import unnamed.FundTransferClickListener;
import unnamed.FundTransferLogoutListener;
import unnamed.FtToCardClickListener;
import unnamed.BeneficiaryClickListener;
import unnamed.InfoDialog;
import unnamed.MessageDialog;
import unnamed.OpenTransferFormListener;
import unnamed.OtherAccountClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StandingOrderClickListener;
import unnamed.StringConstants;
import unnamed.WalletToAccountClickListener;

public class FundTransfer extends AppCompatActivity implements ResponseListener {
    public TextView headerText;
    public TextView ownAccountText;
    public TextView otherAccountText;
    public TextView mobileNumberText;
    public TextView standingOrderText;
    public TextView beneficiaryText;
    public TextView walletToAccountText;
    public TextView ftToCardText;
    public Typeface typeface;
    public LinearLayout otherAccountLayout;
    public LinearLayout ownAccountLayout;
    public LinearLayout beneficiaryLayout;
    public LinearLayout ftMobileLayout;
    public LinearLayout standingOrderLayout;
    public LinearLayout walletToAccountLayout;
    public LinearLayout ftToCardLayout;
    /**
     * Holds the task started most recently by requestData; onResponse dismisses this task's
     * progress dialog, so it must still refer to the task whose reply is being handled.
     */
    public ApiRequestTask requestTask;
    /**
     * Starts as null; both requestData and the routing branches of onResponse call equals on it,
     * so it must hold an action constant before a request is sent and keep it until the reply is
     * handled.
     */
    public String pendingAction = null;
    /**
     * Filled only on the account-to-wallet path, from a field of the reply, and copied into
     * AppConfig.accountToWalletNumber before the next screen opens.
     */
    public String selectedAccount;
    public ImageView backButton;
    public ImageView logoutButton;

    /**
     * Receives the raw reply string from the ApiRequestTask that requestData started, and
     * dismisses that task's progress dialog before showing any result.
     */
    @Override
    public void onResponse(String response) {
        // A reply equal to this constant is taken as a timeout before any parsing. Only this
        // branch, the empty-data branch and the exception handler dismiss the progress dialog
        // without first checking the status.
        if (response.equalsIgnoreCase(StringConstants.get(2166))) {
            requestTask.dialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                // Any exception thrown while parsing here or reading JSON below goes to the catch
                // at the end, which dismisses the dialog and shows the generic server-error text.
                ServerResponse responseParser = new ServerResponse(response);
                String status = responseParser.getStatus();
                // An empty data field skips every branch below; the progress dialog is dismissed
                // in the else branch on that path.
                if (responseParser.getData().length() != 0) {
                    // A status equal to this constant is handled as an error. Data equal to a
                    // session marker shows the localized session-expired text, and any other data
                    // is shown as it is.
                    if (status.equals(StringConstants.get(2167))) {
                        requestTask.dialog.dismiss();
                        if(responseParser.getData().equals(StringConstants.get(2168))) {
                            AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        }else{
                            AppCrypto.showSDialog(responseParser.getData(), this);
                        }
                    } else {
                        // Any other status means the data field must be a JSON object; data that
                        // is not valid JSON throws JSONException and reaches the catch.
                        JSONObject jsonObject = new JSONObject(responseParser.getData());
                        // The first block runs only when this key is present and the value read
                        // next is not empty. That value's string is then compared with a success
                        // constant: a match routes by pendingAction, and a mismatch shows a
                        // message.
                        if(jsonObject.has(StringConstants.get(2169))) {
                            if (jsonObject.get(StringConstants.get(2170)).toString().length() != 0) {
                                if (jsonObject.getString(StringConstants.get(2171)).equals(StringConstants.get(2172))) {
                                    // The two success routes differ only in which AppConfig field
                                    // receives the raw reply and which title extra is passed. Both
                                    // open TransferForm and finish this activity.
                                    if (pendingAction.equals(StringConstants.get(2173))) {
                                        requestTask.dialog.dismiss();
                                        // The whole raw reply string, not the parsed data, is
                                        // stored in a shared AppConfig field before the next
                                        // screen starts.
                                        AppConfig.bankAccountResponse = response;
                                        Intent i = new Intent(FundTransfer.this, TransferForm.class);
                                        i.putExtra(StringConstants.get(2174), getResources().getString(R.string.Faisal_Bank_Account));
                                        startActivity(i);
                                        finish();
                                    } else if (pendingAction.equals(StringConstants.get(2175))) {
                                        requestTask.dialog.dismiss();
                                        AppConfig.sameBankResponse = response; //same bank account
                                        Intent i = new Intent(FundTransfer.this, TransferForm.class);
                                        i.putExtra(StringConstants.get(2176), getResources().getString(R.string.Same_Bank_Account));
                                        startActivity(i);
                                        finish();
                                    }
                                } else if (pendingAction.equals(StringConstants.get(2177))) {
                                    requestTask.dialog.dismiss();
                                    String message = jsonObject.getString(StringConstants.get(2178));
                                    MessageDialog dialog = new MessageDialog(FundTransfer.this, message,
                                            getResources().getString(R.string.TAG), getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyM);
                                    dialog.show();
                                } else{
                                    requestTask.dialog.dismiss();
                                    AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.get(2179)), this);
                                }
                            } else {
                                // An empty value shows the unparsed data text instead of a message
                                // field.
                                requestTask.dialog.dismiss();
                                AppCrypto.showSDialog(responseParser.getData(), this);
                            }
                        }
                        // This check runs after the block above, whatever that block did, so a
                        // single reply can set off branches in both blocks.
                        if (jsonObject.has(StringConstants.get(2180)) && jsonObject.get(StringConstants.get(2181)).toString().length() != 0) {
                            if(!jsonObject.getString(StringConstants.get(2182)).equals(StringConstants.get(2183))){
                                requestTask.dialog.dismiss();
                                InfoDialog dialog = new InfoDialog(FundTransfer.this, jsonObject.getString(StringConstants.get(2189)),
                                        getResources().getString(R.string.TAG), AppConfig.typeface);
                                dialog.show();
                                // The progress dialog is dismissed before the info dialog is
                                // shown and the method returns early.
                                return;
                            }
                            // Only a success value gets this far; a pendingAction that matches
                            // neither constant below leaves the progress dialog showing.
                            if (pendingAction.equals(StringConstants.get(2184))) {
                                // A two-step flow. The first reply dismisses the dialog, switches
                                // pendingAction and sends a second request at once.
                                // requestData() replaces requestTask with a new task, so the
                                // old dialog is no longer referenced.
                                requestTask.dialog.dismiss();
                                pendingAction = StringConstants.get(2185);
                                requestData();
                            } else if (pendingAction.equals(StringConstants.get(2186))) {
                                // The account number taken from the reply is kept in
                                // selectedAccount and in AppConfig.accountToWalletNumber, so it is
                                // set before AccountToWallet starts.
                                requestTask.dialog.dismiss();
                                selectedAccount = jsonObject.getString(StringConstants.get(2187));
                                AppConfig.accountToWalletNumber = selectedAccount;
                                Intent i = new Intent(FundTransfer.this, AccountToWallet.class);
                                i.putExtra(StringConstants.get(2188), getResources().getString(R.string.Account_To_Wallet));
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }else{
                    requestTask.dialog.dismiss();
                    AppCrypto.showSDialog(responseParser.getMessage(), this);
                }
            } catch (Exception e) {
                requestTask.dialog.dismiss();
                e.getStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * Builds the request body for the current pendingAction and sends it. If no branch matches,
     * the empty ParamMap created here is still sent. For example, when pendingAction equals the
     * first constant, createRequest receives the LOG_OUT_REQ resource text as its message name.
     * Each branch stores its message name in logOutMessage, even in branches that are not about
     * logging out.
     */
    public void requestData() {
        ParamMap requestBody = new ParamMap();
        RequestParams requestParams = new RequestParams();

        if (pendingAction.equals(StringConstants.get(2156))) {
            String logOutMessage = getResources().getString(R.string.LOG_OUT_REQ);
            // createRequest gets the action constant wrapped in a StringBuilder, the base URL, a
            // new RequestParams and the message name, and returns the ParamMap that becomes the
            // body.
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2157)), AppConfig.baseUrl, requestParams, logOutMessage);
        }else if (pendingAction.equals(StringConstants.get(2158))) {
            String logOutMessage = getResources().getString(R.string.FIB_BENEFICIARY_DROPDOWN);
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2159)), AppConfig.baseUrl, requestParams, logOutMessage);
        }else if (pendingAction.equals(StringConstants.get(2160))) {
            String logOutMessage = getResources().getString(R.string.GET_BRANCH_AND_ACCOUNT_TYPE);
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2161)), AppConfig.baseUrl, requestParams, logOutMessage);
        }else if (pendingAction.equals(StringConstants.get(2162))) {
            String logOutMessage = getResources().getString(R.string.FIB_MM_ECHO_TEST);
             // The last two actions go through requestParams.buildServiceParams instead of
             // RequestHelper.createRequest and are not given AppConfig.baseUrl here.
             requestBody = requestParams.buildServiceParams(logOutMessage , StringConstants.get(2163));
        }else if (pendingAction.equals(StringConstants.get(2164))) {
            String logOutMessage = getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY);
            requestBody = requestParams.buildServiceParams(logOutMessage, StringConstants.get(2165));
        }

        // With no network nothing is sent and requestTask keeps its previous value; no response
        // will arrive.
        if (AppCrypto.isNetworkConnected(FundTransfer.this)) {
            // A new task is made for every request, with this activity set as both its host and
            // its listener, so the reply comes back to onResponse.
            requestTask = new ApiRequestTask();
            requestTask.activity = this;
            requestTask.responseListener = this;
            // The body is turned into a JSON string by ParamMap.toJsonString before it is sent.
            requestTask.execute(ParamMap.toJsonString(requestBody));
        }else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    /**
     * Overridden with an empty body, so the system back button does nothing here; the on-screen
     * back icon's listener handles leaving the screen.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content; requesting them
        // after that throws, so this line stays first.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fundtransfer);

        // AppConfig.typeface must already be set by an earlier screen; every label uses it, and
        // the header uses its bold style.
        typeface = AppConfig.typeface;
        headerText = findViewById(R.id.txtvewheader);
        ownAccountText = findViewById(R.id.txtownaccount);
        otherAccountText = findViewById(R.id.txtvewotheraccount);
        mobileNumberText = findViewById(R.id.txtmobilenumber);
        standingOrderText = findViewById(R.id.txtvewstanding);
        beneficiaryText = findViewById(R.id.txtvewbeneficiary);
        walletToAccountText = findViewById(R.id.txtvewwaltoacc);
        ftToCardText = findViewById(R.id.txtvewfttocard);

        walletToAccountText.setTypeface(typeface);
        standingOrderText.setTypeface(typeface);
        ftToCardText.setTypeface(typeface);
        headerText.setTypeface(typeface, Typeface.BOLD);
        ownAccountText.setTypeface(typeface);
        otherAccountText.setTypeface(typeface);
        mobileNumberText.setTypeface(typeface);
        beneficiaryText.setTypeface(typeface);

        otherAccountLayout = findViewById(R.id.otheraccount);
        ownAccountLayout = findViewById(R.id.ownaccount);
        beneficiaryLayout = findViewById(R.id.beneficiary);
        ftMobileLayout = findViewById(R.id.ftmobile);
        standingOrderLayout = findViewById(R.id.standingorder);
        walletToAccountLayout = findViewById(R.id.wallettoacc);
        ftToCardLayout = findViewById(R.id.fttocard);

        backButton = findViewById(R.id.back);
        // The back icon is made visible here instead of relying on the layout's default.
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FundTransferBackListener(this));

        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new FundTransferLogoutListener(this));

        // Each menu row gets its own listener, built with this activity so that the listener can
        // set fields and call requestData on it.
        ftMobileLayout.setOnClickListener(new OpenTransferFormListener(this));
        ownAccountLayout.setOnClickListener(new FundTransferClickListener(this));
        otherAccountLayout.setOnClickListener(new OtherAccountClickListener(this));
        walletToAccountLayout.setOnClickListener(new WalletToAccountClickListener(this));
        beneficiaryLayout.setOnClickListener(new BeneficiaryClickListener(this));
        standingOrderLayout.setOnClickListener(new StandingOrderClickListener(this));
        ftToCardLayout.setOnClickListener(new FtToCardClickListener(this));
    }
}
