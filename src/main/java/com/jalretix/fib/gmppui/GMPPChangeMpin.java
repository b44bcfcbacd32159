/*
 * Collects the current, new and confirmation MPIN, sends a change request, and routes the server
 * reply to a result screen. onCreate binds the views and hands the header and button clicks to
 * separate listener objects. Those listeners, or other callers, set requestType, oldPin, newPin
 * and appUuid before calling sendRequest. sendRequest then starts an ApiRequestTask that calls
 * back into onServerResponse. Both methods branch on requestType, and onServerResponse reads the
 * task stored in serverTask, so a request must be sent before any reply can be handled.
 */
package com.jalretix.fib.gmppui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ChangeMpinClickListener;
import unnamed.MpinChangeClickListener;
import unnamed.MpinChangeClickListener2;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

public class GMPPChangeMpin extends AppCompatActivity implements ResponseListener {

	public TextView headerText,submitButton,cancelButton;
    public EditText currentMpinField,newMpinField,confirmMpinField;
    public ImageView backButton,logoutButton;
    /**
     * Must be non-null before sendRequest or onServerResponse runs, because both call equals on
     * it; "gmppchange" is the only value either method acts on.
     */
    public String requestType = null;
    public String appUuid = null;
	public ApiRequestTask serverTask;
	public Typeface typeface;
	/**
	 * Both PINs stay null until set from outside and are put into the request exactly as given.
	 */
	public String oldPin = null;
	public String newPin = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmppchangempin);

        this.typeface = AppConfig.appTypeface;
        headerText= (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface);

        submitButton = (TextView) findViewById(R.id.txtvewsubmit);
        cancelButton= (TextView) findViewById(R.id.txtvewcancel);

        submitButton.setTypeface(typeface);
        cancelButton.setTypeface(typeface);

		currentMpinField = (EditText) findViewById(R.id.curmpin);
		newMpinField = (EditText) findViewById(R.id.newmpin);
		confirmMpinField = (EditText) findViewById(R.id.confmpin);

		currentMpinField.setTypeface(typeface);
		newMpinField.setTypeface(typeface);
		confirmMpinField.setTypeface(typeface);
        
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // Back and cancel get the same listener type, so both buttons behave alike.
        backButton.setOnClickListener(new ChangeMpinClickListener(this));

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new MpinChangeClickListener(this));

        submitButton.setOnClickListener(new MpinChangeClickListener2(this));

        cancelButton.setOnClickListener(new ChangeMpinClickListener(this));
	}

	public void sendRequest()
	{
		ParamMap params = new ParamMap();
		RequestParams requestParams = new RequestParams();

		if(requestType.equals("gmppchange"))
		{
			// Only "gmppchange" fills the map; for any other requestType, the empty ParamMap
			// created above is encoded and sent.
			params = requestParams.createMpinParams(getResources().getString(R.string.FIB_MM_CHANGE_MPIN),"0");
			String isconsumer = AppConfig.configValue;
			String consumerMSISDN=null;
			// ConsumerMSISDN is sent as an explicit null and isConsumer as true, so the request
			// always carries both keys.
			params.put("ConsumerMSISDN", consumerMSISDN);
			params.put("oldPIN",oldPin);
			params.put("newPIN",newPin);
			params.put("pubKeyValue", AppConfig.publicKey);
			params.put("appUUID", appUuid);
			params.put("isConsumer", Boolean.TRUE);
            params.put("MBmodel",AppConfig.deviceModel);
            // The confirmation field goes through RequestHelper under the key "confirmMpin"
            // instead of being put directly like the other values.
            RequestHelper.applyConfirmation(confirmMpinField, params, "confirmMpin");
		}

		// With no network, no task is created, serverTask keeps its earlier value, and only the
		// connectivity dialog appears.
		if(AppCrypto.isNetworkConnected(GMPPChangeMpin.this))
		{
			serverTask = new ApiRequestTask();
			// The activity and listener are attached before execute, so the task can show its
			// progress dialog and deliver the reply to onServerResponse.
			serverTask.activity = GMPPChangeMpin.this;
			serverTask.listener = this;
			serverTask.execute(ParamMap.encode(params));
		}
		else
		{
			AppCrypto.showUDialog(GMPPChangeMpin.this.getResources().getString(R.string.isInternetConnection),GMPPChangeMpin.this);
		}
	}

    @Override
    public void onServerResponse(String response) {

        // "TIMEDOUT" is compared ignoring case, so "timedout" also takes this path and is never
        // parsed as a server response.
        if(response.equalsIgnoreCase("TIMEDOUT")){
            serverTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),this);
        }
        else
        {
            try
            {
                serverTask.progressDialog.dismiss();
                ServerResponse serverResponse = new ServerResponse(response);

                // Response code "98" shows a dialog instead of parsing JSON: the fixed
                // session-expired text when the data is empty, otherwise the server's own data
                // text.
                if(serverResponse.getResponseCode().equals("98"))
                 {
                     if(serverResponse.getResponseData().equals("")) {
                         AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                         serverTask.progressDialog.dismiss();
                     }
                     else
                     {
                         AppCrypto.showSDialog(serverResponse.getResponseData(),this);
                         serverTask.progressDialog.dismiss();
                     }
                 }
                 else
                 {
                     // Any other code expects the data to be a JSON object with a "statusCode"; a
                     // missing key or bad JSON throws and falls into the catch below.
                     JSONObject json = new JSONObject(serverResponse.getResponseData());
                     String statusCode = json.getString("statusCode");

                     // Success opens ResultActivity with the server "Message" under "balance" and
                     // the change-MPIN title under both "txtval" and "mpin", then finishes this
                     // screen.
                     if(statusCode.equals("00"))
                     {
                         if(requestType.equals("gmppchange"))
                         {
                             String message = json.getString("Message");
                             Intent i = new Intent(this,ResultActivity.class);
                             i.putExtra("balance", message);
                             i.putExtra("txtval",getResources().getString(R.string.GMPP_Change_MPin));
                             i.putExtra("mpin", getResources().getString(R.string.GMPP_Change_MPin));
                             startActivity(i);
                             finish();
                         }
                     }
                     else if(statusCode.equals("01"))
                     {
                         // Status "01" also goes to ResultActivity but uses the GMPP_Change_MPin1
                         // title and no "mpin" extra. Any other status code leaves the user on
                         // this screen with only the progress dialog dismissed.
                         if(requestType.equals("gmppchange"))
                         {
                             String message = json.getString("Message");
                             Intent i = new Intent(this,ResultActivity.class);
                             i.putExtra("balance", message);
                             i.putExtra("txtval",getResources().getString(R.string.GMPP_Change_MPin1));
                             startActivity(i);
                             finish();
                         }
                     }
                 }
            }
            catch (Exception e) {
                // Parsing and key errors end here, and the user sees only the generic server error
                // dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),this);
            }
        }
    }
    
	/**
	 * Empty, so the hardware back key is ignored and the user must use back, cancel or logout.
	 */
	@Override
	public void onBackPressed() {
	}
}
