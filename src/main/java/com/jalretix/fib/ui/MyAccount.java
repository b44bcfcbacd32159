/*
 * Shows the account menu and turns its choices into server requests. onCreate binds four menu
 * entries, a back button and a logout button to listener objects, each given this activity.
 * submitRequest builds a request for the current requestType and runs it on an ApiRequestTask with
 * this activity as listener, so the reply comes back through onResponse. onResponse reads the same
 * requestType to choose between the Request screen and BalanceEnquiry, and leaves the raw reply in
 * AppConfig for that screen. requestType must therefore keep its value from submitRequest until
 * the reply arrives.
 */
package com.jalretix.fib.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AccountBackListener;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BalanceEnquiryListener;
import unnamed.FullStatementListener;
import unnamed.MiniStatementListener;
import unnamed.MyAccountClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestListener;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class MyAccount extends AppCompatActivity implements ResponseListener {
    public Typeface typeface;
    public ImageView  backButton,logoutButton;
    /**
     * Selects both the request built in submitRequest and the reply handling in onResponse; both
     * compare it with equals, so it must be non-null before either runs.
     */
    public String requestType = null;
    public TextView balanceEnquiryText,miniStatementText,fullStatementText,requestText,headerText;
    /**
     * Holds the task of the last submitRequest. onResponse dismisses its progress dialog, so it is
     * only usable once a request has been sent.
     */
    public ApiRequestTask requestTask;
    /**
     * Set only on the statement path of onResponse, from resource strings, and passed on to
     * BalanceEnquiry as extras.
     */
    public String dateRange=null,fixedPeriod=null;

    @Override
    public void onResponse(String msg) {


        // A reply equal to this sentinel, ignoring case, is never parsed and shows the
        // server-timeout dialog.
        if(msg.equalsIgnoreCase(StringConstants.decodeString(3210))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), MyAccount.this);
        }
        else {
            try {
                ServerResponse res = new ServerResponse(msg);
                String code = res.getStatusCode();

                // This status code marks an error reply. An exact match of the message with a
                // fixed value shows the session-expired text; any other message is shown as the
                // server sent it.
                if (code.equals(StringConstants.decodeString(3211))) {
                    if (res.getMessage().equals(StringConstants.decodeString(3212))) {
                        AppCrypto.showSDialog(this.getResources().getString(R.string.SESSION_EXPIRED), MyAccount.this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(res.getMessage(), MyAccount.this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {

                    // Any other status code counts as success and is routed by the request type
                    // that produced it.
                    if (requestType.equals(StringConstants.decodeString(3213))) {
                        // Dismissed before parsing so the dialog closes even when the JSON below
                        // throws, because the inner catch only logs.
                        requestTask.progressDialog.dismiss();

                        try {
                            JSONObject resMessage = new JSONObject(res.getMessage());

                            String status = resMessage.getString(StringConstants.decodeString(3214));

                            // If the status does not match, this path shows nothing further.
                            if (status.equals(StringConstants.decodeString(3215))) {

                                JSONObject message = new JSONObject(resMessage.getString(StringConstants.decodeString(3216)));
                                JSONArray sharesBal = new JSONArray(message.getString(StringConstants.decodeString(3217)));
                                // A non-empty array hands the whole raw reply to the Request
                                // screen through AppConfig.lastResponse. An empty one keeps this
                                // screen open and shows the not-found dialog.
                                if (sharesBal.length() != 0) {
                                    AppConfig.lastResponse = msg;
                                    startActivity(new Intent(this, Request.class));
                                    finish();
                                } else {
                                    AppCrypto.showTitleDialog(MyAccount.this.getResources().getString(R.string.chequebooknotfound), MyAccount.this);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    else if (requestType.equals(StringConstants.decodeString(3218))) {


                        // Unlike the branch above, a JSON failure here reaches the outer catch and
                        // shows the engineering-error dialog.
                        JSONObject resMessage = new JSONObject(res.getMessage());

                        String status = resMessage.getString(StringConstants.decodeString(3219));

                        if (status.equals(StringConstants.decodeString(3220))) {
                            AppConfig.lastStatementResponse = msg;
                            // requestType is overwritten with a resource label before forwarding,
                            // so the field no longer holds the submitted value. The activity
                            // finishes right after, so nothing here reads it again.
                            requestType=getResources().getString(R.string.Full_Statement);
                            dateRange=getResources().getString(R.string.Date_Range);
                            fixedPeriod=getResources().getString(R.string.Fixed_Period);
                            Intent i = new Intent(this, BalanceEnquiry.class);
                            i.putExtra(StringConstants.decodeString(3221), requestType);
                            i.putExtra(StringConstants.decodeString(3222), dateRange);

                            i.putExtra(StringConstants.decodeString(3223), fixedPeriod);

                            startActivity(i);
                            finish();
                        } else {
                            // A non-matching status shows the reply's own message field and keeps
                            // this screen open.
                            AppCrypto.showLDialog(resMessage.getString(StringConstants.decodeString(3224)), MyAccount.this);
                        }

                    }

                    else {
                        // Every other request type is forwarded unchanged: BalanceEnquiry gets the
                        // raw reply through AppConfig.lastResponse and the type as an extra.
                        AppConfig.lastResponse = msg;


                        Intent i = new Intent(MyAccount.this, BalanceEnquiry.class);
                        i.putExtra(StringConstants.decodeString(3225), requestType);

                        startActivity(i);
                        finish();
                    }

                }
            } catch (Exception e) {
                // Reached when the reply cannot be parsed, or when requestType is null and an
                // equals call throws.
                e.printStackTrace();
                AppCrypto.showSDialog(this.getResources().getString(R.string.dialog_server_eng_err), MyAccount.this);
            }

        }

    }

    /**
     * Maps requestType to one of three server actions, each built by RequestHelper.buildRequest
     * from the customer id, a fresh RequestParams and an action string from resources. If none
     * matches, the empty ParamMap created above is sent as it is.
     */
    public void submitRequest() {

        ParamMap jsonObject = new ParamMap();
        RequestParams requestParams = new RequestParams();

        if (requestType.equals(StringConstants.decodeString(3204))) {

            String action = this.getResources().getString(R.string.LOG_OUT_REQ);
            jsonObject = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3205)), AppConfig.customerId, requestParams, action);

        } else if (requestType.equals(StringConstants.decodeString(3206))) {

            String action = this.getResources().getString(R.string.GET_CHEQUEBOOK_ALLDDVALUES);
            jsonObject = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3207)), AppConfig.customerId, requestParams, action);
        } else if (requestType.equals(StringConstants.decodeString(3208))) {
            String action = this.getResources().getString(R.string.GET_FULLSTATEMENT_DURATION);
            jsonObject = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3209)), AppConfig.customerId, requestParams, action);
        }

        // With no connection no task is created, so requestTask keeps any earlier value and this
        // call produces no reply.
        if (AppCrypto.isNetworkConnected(MyAccount.this)) {
            requestTask = new ApiRequestTask();

            requestTask.context = MyAccount.this;
            requestTask.listener = MyAccount.this;
            // The task gets this activity as both context and listener, and the ParamMap goes out
            // in its encoded string form.
            requestTask.execute(ParamMap.toEncodedString(jsonObject));
        } else {
            AppCrypto.showUDialog(this.getResources().getString(R.string.isInternetConnection), MyAccount.this);
        }

    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Android throws if a window feature is requested after content is added, so
        // requestWindowFeature has to come before super.onCreate and setContentView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccount);
        // The shared typeface from AppConfig is applied to every text view, with the header drawn
        // bold.
        typeface = AppConfig.appTypeface;

        balanceEnquiryText = findViewById(R.id.txtvewbalanceenquiry);
        miniStatementText = findViewById(R.id.txtvewministmt);
        fullStatementText  = findViewById(R.id.txtvewfullstmt);
        requestText  = findViewById(R.id.txtvewrequest);
        headerText  = findViewById(R.id.txtvewheader);

        headerText.setTypeface(typeface, Typeface.BOLD);
        balanceEnquiryText.setTypeface(typeface);
        miniStatementText.setTypeface(typeface);
        fullStatementText.setTypeface(typeface);
        requestText.setTypeface(typeface);

        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // Each clickable view gets its own listener object, built with this activity.
        backButton.setOnClickListener(new AccountBackListener(this));

        logoutButton = findViewById(R.id.logout);
        View.OnClickListener listener= new MyAccountClickListener(this);
        logoutButton.setOnClickListener(listener);
        balanceEnquiryText.setOnClickListener(new BalanceEnquiryListener(this));
        miniStatementText.setOnClickListener(new MiniStatementListener(this));
        fullStatementText.setOnClickListener(new FullStatementListener(this));
        requestText.setOnClickListener(new RequestListener(this));


    }
    /**
     * An empty body without a super call makes the hardware back key do nothing here. The screen
     * is left only through the on-screen buttons or a forwarded response.
     */
    @Override
    public void onBackPressed() {

    }

}
