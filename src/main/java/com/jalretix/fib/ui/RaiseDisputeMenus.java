/*
 * Shows a menu for choosing a service or transaction dispute and fetches the data for the chosen
 * list. submitRequest builds a request from action and sends it through ApiRequestTask, which
 * calls back onResponse. When Status is "00", onResponse hands the raw response to RaiseDispute,
 * using AppConfig.disputeServiceResponse for services or a committed SharedPreferences value for
 * transactions. It then starts RaiseDispute with the matching label under "raisedispute" and
 * finishes. Status "01" opens ResultActivity instead; action must be set before submitRequest or
 * onResponse run.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.content.SharedPreferences;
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
import unnamed.MenuBackClickListener;
import unnamed.MenuLogoutClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.ServiceMenuClickListener;
import unnamed.StringConstants;
import unnamed.TransactionMenuClickListener;

public class RaiseDisputeMenus extends AppCompatActivity implements ResponseListener {

    public TextView headerText;
    public TextView transactionText;
    public TextView serviceText;
    public LinearLayout transactionLayout;
    public LinearLayout serviceLayout;
    public ImageView backButton, logoutButton;
    /**
     * Expected to be "logout", "servicedispute" or "transactiondispute". It starts as null and
     * both request methods call equals on it.
     */
    public String action = null;
    public ApiRequestTask requestTask;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raisedisputemenus);
        typeface = AppConfig.appTypeface;
        headerText = findViewById(R.id.txtvewheader);
        headerText.setText(getResources().getString(R.string.Raise_Dispute));
        headerText.setTypeface(typeface, Typeface.BOLD);
        transactionText = findViewById(R.id.txtvewtransaction);
        transactionText.setTypeface(typeface);
        serviceText = findViewById(R.id.txtvewservice);
        serviceText.setTypeface(typeface);
        transactionLayout = findViewById(R.id.transaction);
        serviceLayout = findViewById(R.id.service);
        // If a view lookup returns null, the exception is logged and every listener after it stays
        // unattached.
        try {
            serviceLayout.setOnClickListener(new ServiceMenuClickListener(this));
            transactionLayout.setOnClickListener(new TransactionMenuClickListener(this));
            logoutButton = findViewById(R.id.logout);
            logoutButton.setOnClickListener(new MenuLogoutClickListener(this));
            backButton = findViewById(R.id.back);
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new MenuBackClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    /**
     * The three branches differ only in the service name taken from resources. An action that
     * matches none sends the empty ParamMap created first.
     */
    public void submitRequest() {
        ParamMap response = new ParamMap();
        RequestParams requestParams = new RequestParams();
        if (action.equals("logout")) {
            String serviceName = getResources().getString(R.string.LOG_OUT_REQ);
            response = RequestHelper.buildRequest(RequestHelper.newBuilder(""), (AppConfig.appLabel), requestParams, serviceName);
        } else if (action.equals("servicedispute")) {
            String serviceName = getResources().getString(R.string.FIB_DISPUTE_SERVICE_DROPDOWN);
            response = RequestHelper.buildRequest(RequestHelper.newBuilder(""), (AppConfig.appLabel), requestParams, serviceName);
        } else if (action.equals("transactiondispute")) {
            String serviceName = getResources().getString(R.string.RAISE_DISPUTE_TRANSACTIONS);
            response = RequestHelper.buildRequest(RequestHelper.newBuilder(""), (AppConfig.appLabel), requestParams, serviceName);
        }
        // Without a network connection nothing is sent and a dialog reports it.
        if (AppCrypto.isNetworkConnected(RaiseDisputeMenus.this)) {
            requestTask = new ApiRequestTask();
            requestTask.activity = this;
            requestTask.listener = this;
            requestTask.sendRequest(ParamMap.toRequestString(response));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), RaiseDisputeMenus.this);
        }
    }

    @Override
    public void onResponse(String serverResponse) {
        // "TIMEDOUT" is the task's marker for a request that got no reply.
        if (serverResponse.equalsIgnoreCase("TIMEDOUT")) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), RaiseDisputeMenus.this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse apiResponse = new ServerResponse(serverResponse);
                String err_code = apiResponse.getErrorCode();
                // Error code "98" shows the server's message, or the SESSION_EXPIRED text when
                // that message is empty, and stays on this screen.
                if (err_code.equals("98")) {
                    if (apiResponse.getMessage().equals("")) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), RaiseDisputeMenus.this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(apiResponse.getMessage(), RaiseDisputeMenus.this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {
                    JSONObject ticketObject = new JSONObject(apiResponse.getMessage());
                    if (ticketObject.getString("Status").equals("00")) {
                        if (action.equals("servicedispute")) {
                            requestTask.progressDialog.dismiss();
                            // The whole raw response is stored, not the parsed message, because
                            // RaiseDispute wraps it in ServerResponse again and reads getMessage.
                            AppConfig.disputeServiceResponse = serverResponse;
                            Intent mainIntent = new Intent(RaiseDisputeMenus.this, RaiseDispute.class);
                            mainIntent.putExtra("raisedispute", getResources().getString(R.string.Service_Dispute));
                            startActivity(mainIntent);
                            finish();
                        } else if (action.equals("transactiondispute")) {
                            requestTask.progressDialog.dismiss();
                            String label = AppConfig.appLabel;
                            // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the value is
                            // stored before RaiseDispute reads it in its onCreate.
                            SharedPreferences userPreferences = getSharedPreferences(StringConstants.decodeString(4561), 0);
                            SharedPreferences.Editor spEditor2 = userPreferences.edit();
                            spEditor2.putString(StringConstants.decodeString(4562), serverResponse);
                            spEditor2.commit();
                            Intent mainIntent = new Intent(RaiseDisputeMenus.this, RaiseDispute.class);
                            mainIntent.putExtra("raisedispute", getResources().getString(R.string.Transaction_Dispute));
                            startActivity(mainIntent);
                            finish();
                        }
                    } else if (ticketObject.getString("Status").equals("01")) {
                        if (action.equals("servicedispute")) {
                            String balance = ticketObject.getString("Message");
                            Intent mainIntent = new Intent(RaiseDisputeMenus.this, ResultActivity.class);
                            mainIntent.putExtra("balance", balance);
                            mainIntent.putExtra("txtval", getResources().getString(R.string.Service_Dispute));
                            mainIntent.putExtra("statuscode", "01");
                            startActivity(mainIntent);
                            finish();
                        } else if (action.equals("transactiondispute")) {
                            String balance = ticketObject.getString("Message");
                            Intent mainIntent = new Intent(RaiseDisputeMenus.this, ResultActivity.class);
                            mainIntent.putExtra("balance", balance);
                            mainIntent.putExtra("txtval", getResources().getString(R.string.Transaction_Dispute));
                            mainIntent.putExtra("statuscode", "01");
                            startActivity(mainIntent);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure or a missing "Status" or "Message" key ends here, with the
                // generic server error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), RaiseDisputeMenus.this);
            }
        }
    }
}
