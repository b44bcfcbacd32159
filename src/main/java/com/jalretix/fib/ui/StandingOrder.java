/*
 * Sends one of several service requests, chosen by orderType, and acts on the server's reply.
 * sendRequest maps orderType to a service name and parameter map through RequestHelper. If the
 * network is connected, it runs a new ApiRequestTask with this activity as listener. onResponse
 * receives the raw reply and dismisses the progress dialog held by the static request field. It
 * then shows timeout, error or session-expiry dialogs. For a successful add or delete order type,
 * it stores the raw reply in AppConfig and opens AddDelStandingOrder. onResponse reads
 * request.progressDialog, so it depends on sendRequest having assigned request first.
 */
package com.jalretix.fib.ui;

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
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.AddOrderListener;
import unnamed.BackListener;
import unnamed.DeleteOrderListener;
import unnamed.InfoDialog;
import unnamed.LogoutListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class StandingOrder extends AppCompatActivity implements ResponseListener {
    public String orderType = StringConstants.decodeString(4107);
    public ImageView logoutButton, backButton;
    public TextView headerText;
    public TextView addText, deleteText;
    /**
     * Static, so each sendRequest call replaces the task that onResponse dismisses; only the
     * latest task's dialog is reachable.
     */
    public static ApiRequestTask request;
    public Typeface font;

    @Override
    public void onResponse(String response) {
        // The comparison is case-insensitive and sits outside the try, so a null response throws
        // out of this method instead of reaching the generic error dialog.
        if (response.equalsIgnoreCase(StringConstants.decodeString(4116))) {
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                request.progressDialog.dismiss();
                ServerResponse srvResponse = new ServerResponse(response);
                String statuss = srvResponse.getStatus();
                // Empty data skips all parsing and shows the response's message through
                // showSDialog instead.
                if (srvResponse.getData().length() != 0) {
                    // The error status shows the session-expired text when the data equals one
                    // specific constant; otherwise it shows the data itself.
                    if (statuss.equals(StringConstants.decodeString(4117))) {
                        request.progressDialog.dismiss();
                        if (srvResponse.getData().equals(StringConstants.decodeString(4118))) {
                            AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        } else {
                            AppCrypto.showSDialog(srvResponse.getData(), this);
                        }
                    } else {
                        // The data must be a JSON object; a parse failure lands in the outer
                        // catch, which shows the generic server error.
                        JSONObject r = new JSONObject(srvResponse.getData());
                        // If the key is missing or its value is empty, no branch below runs and no
                        // dialog appears; the progress dialog was already dismissed above.
                        if (r.has(StringConstants.decodeString(4119)))
                        {
                            if (r.get(StringConstants.decodeString(4120)).toString().length() != 0)
                            {
                                // A matching result code leads to a choice on orderType; any other
                                // code shows the server's text in an InfoDialog.
                                if (r.getString(StringConstants.decodeString(4121)).equals(StringConstants.decodeString(4122))) {
                                    if (orderType.equals(StringConstants.decodeString(4123)))
                                    {
                                        //delete order
                                        request.progressDialog.dismiss();
                                        // The whole raw response is stored, not the parsed object,
                                        // and the title extra tells AddDelStandingOrder which mode
                                        // to show.
                                        AppConfig.deleteOrderResponse = response;
                                        Intent i = new Intent(StandingOrder.this, AddDelStandingOrder.class);
                                        i.putExtra(StringConstants.decodeString(4124), getResources().getString(R.string.Delete_Standing_Order));
                                        startActivity(i);
                                        finish();
                                    } else if (orderType.equals(StringConstants.decodeString(4125)))
                                    {
                                        //add order
                                        request.progressDialog.dismiss();
                                        // Stored before the list check, so the value stays set
                                        // even when the empty-list branch keeps the user here.
                                        AppConfig.addOrderResponse = response;
                                        try {
                                            ServerResponse resp = new ServerResponse(response);
                                            JSONObject ob = new JSONObject(r.getString(StringConstants.decodeString(4126)));
                                            JSONObject Response = new JSONObject(r.getString(StringConstants.decodeString(4127)));
                                            // Both arrays are parsed from strings nested inside
                                            // the response object. Only when both are empty is the
                                            // server message shown; one non-empty list is enough
                                            // to open the add screen.
                                            JSONArray SrvAccts = new JSONArray(Response.getString(StringConstants.decodeString(4128)));
                                            JSONArray SrvAddresses = new JSONArray(Response.getString(StringConstants.decodeString(4129)));
                                            if ((SrvAccts.length() == 0) && (SrvAddresses.length() == 0)) {
                                                request.progressDialog.dismiss();
                                                AppCrypto.showLDialog(r.getString(StringConstants.decodeString(4131)), this);
                                            } else {
                                                Intent i = new Intent(StandingOrder.this, AddDelStandingOrder.class);
                                                i.putExtra(StringConstants.decodeString(4130), getResources().getString(R.string.Add_Standing_Order));
                                                startActivity(i);
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            e.getStackTrace();
                                        }
                                    } else {

                                        // Reached when orderType matches neither order constant;
                                        // the server's message is shown in a dialog.
                                        request.progressDialog.dismiss();
                                        AppCrypto.showLDialog(r.getString(StringConstants.decodeString(4132)), this);
                                        request.progressDialog.dismiss();
                                    }
                                } else {
                                    // Skipped while the activity is finishing, because a dialog
                                    // attached to a window that is closing fails to show.
                                    if (!isFinishing()) {
                                        request.progressDialog.dismiss();
                                        InfoDialog noticeDialog = new InfoDialog(StandingOrder.this, r.getString(StringConstants.decodeString(4133)), getResources().getString(R.string.TAG), AppConfig.typeface);
                                        noticeDialog.show();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    request.progressDialog.dismiss();
                    AppCrypto.showSDialog(srvResponse.getMessage(), this);
                }
            } catch (Exception e) {
                e.getStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
                request.progressDialog.dismiss();
            }
        }
    }

    public void sendRequest() {
        String serviceType;
        // When orderType matches none of the four constants, this empty map is what gets encoded
        // and sent.
        ParamMap keyValues = new ParamMap();
        RequestParams parameters = new RequestParams();
        if (orderType.equals(StringConstants.decodeString(4108)))
        {
            serviceType = getResources().getString(R.string.LOG_OUT_REQ);
            keyValues = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(4109)), AppConfig.baseUrl, parameters, serviceType);
        } else if (orderType.equals(StringConstants.decodeString(4110)))
        {
            serviceType = getResources().getString(R.string.FIB_STANDING_ORDER_DROPDOWN);
            keyValues = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(4111)), AppConfig.baseUrl, parameters, serviceType);
        } else if (orderType.equals(StringConstants.decodeString(4112)))
        {
            serviceType = getResources().getString(R.string.FIB_STANDING_ORDER_FREQUENCY);
            keyValues = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(4113)), AppConfig.baseUrl, parameters, serviceType);
        } else if (orderType.equals(StringConstants.decodeString(4114)))
        {
            serviceType = getResources().getString(R.string.FIB_BENEFICIARY_DROPDOWN);
            keyValues = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(4115)), AppConfig.baseUrl, parameters, serviceType);
        }
        if (AppCrypto.isNetworkConnected(this)) {
            // A new task for each call; context and listener are set before execute so the reply
            // comes back to onResponse on this activity.
            request = new ApiRequestTask();
            request.context = StandingOrder.this;
            request.listener = this;

            request.execute(ParamMap.encode(keyValues));
        } else {
            // When offline, no task is created, so request keeps whatever it held before, possibly
            // null.
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    @Override
    public void onCreate(Bundle aSavedInstance) {
        // Requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(aSavedInstance);
        setContentView(R.layout.standingorder);
        // The shared typeface that SplashScreen places in AppConfig at startup.
        font = AppConfig.typeface;
        headerText = (TextView) findViewById(R.id.txtvewheader);
        addText = (TextView) findViewById(R.id.txtadd);
        deleteText = (TextView) findViewById(R.id.txtdel);
        headerText.setTypeface(font, Typeface.BOLD);
        addText.setTypeface(font);
        deleteText.setTypeface(font);
        // Each listener is given this activity, so the clicks can change its state or call its
        // methods.
        addText.setOnClickListener(new AddOrderListener(StandingOrder.this));
        deleteText.setOnClickListener(new DeleteOrderListener(StandingOrder.this));
        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutListener(this));
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackListener(StandingOrder.this));
    }

    /**
     * Left empty: the back key does nothing, and the only way back is the on-screen back button's
     * listener.
     */
    @Override
    public void onBackPressed() {
    }
}
