/*
 * Runs a forced MPIN change: it collects the current, new and confirmation MPIN and sends the same
 * change request as the voluntary screen. onCreate binds the views and hands clicks to dedicated
 * listeners. Those listeners, or other callers, set requestType, oldPin, newPin and appUuid before
 * calling sendRequest, which starts an ApiRequestTask whose reply comes back through
 * onServerResponse. It differs from the voluntary flow only on status "01". There it shows the
 * server message in a dialog and keeps the user on this screen instead of opening a result page.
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
import unnamed.ForceChangeMpinBackListener;
import unnamed.LogoutClickListener9;
import unnamed.ForceChangeMpinSubmitListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

public class GMPPForceChangeMpin extends AppCompatActivity implements ResponseListener {

    	public TextView headerText,submitButton,cancelButton;
        public EditText currentMpinField,newMpinField,confirmMpinField;
        public ImageView backButton,logoutButton;
        /**
         * Read by both sendRequest and onServerResponse with equals, so it has to be set before
         * either runs; only "gmppchange" triggers any work.
         */
        public String requestType = null;
        public String appUuid = null;
    	public ApiRequestTask serverTask;
    	public Typeface typeface;
    	/**
    	 * Sent unchanged in the request, so whatever the caller stores here is what the server
    	 * receives.
    	 */
    	public String oldPin = null;
    	public String newPin = null;

    	@Override
    	public void onCreate(Bundle savedInstanceState) {
    		requestWindowFeature(Window.FEATURE_NO_TITLE);
    		super.onCreate(savedInstanceState);
    		setContentView(R.layout.gmppforcechangempin);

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
            // Back and cancel share one listener type, while logout and submit each have their
            // own.
            backButton.setOnClickListener(new ForceChangeMpinBackListener(this));

            logoutButton = (ImageView) findViewById(R.id.logout);
            logoutButton.setOnClickListener(new LogoutClickListener9(this));

            submitButton.setOnClickListener(new ForceChangeMpinSubmitListener(this));

            cancelButton.setOnClickListener(new ForceChangeMpinBackListener(this));
    	}

    	public void sendRequest()
    	{
    		ParamMap params = new ParamMap();
    		RequestParams requestParams = new RequestParams();

    		// For any requestType other than "gmppchange", the freshly created empty ParamMap is
    		// what gets encoded and sent.
    		if(requestType.equals("gmppchange"))
    		{
    			params = requestParams.createMpinParams(getResources().getString(R.string.FIB_MM_CHANGE_MPIN),"0");
    			String isconsumer = AppConfig.configValue;
    			String consumerMSISDN=null;
    			// The MSISDN is deliberately sent as null, with isConsumer true, alongside the
    			// PINs, public key, app UUID and device model.
    			params.put("ConsumerMSISDN", consumerMSISDN);
    			params.put("oldPIN",oldPin);
    			params.put("newPIN",newPin);
    			params.put("pubKeyValue", AppConfig.publicKey);
    			params.put("appUUID", appUuid);
    			params.put("isConsumer", Boolean.TRUE);
                params.put("MBmodel",AppConfig.deviceModel);
                // The confirmation field's value reaches the map only through RequestHelper, under
                // "confirmMpin".
                RequestHelper.applyConfirmation(confirmMpinField, params, "confirmMpin");
    		}

    		// Without a connection, only the connectivity dialog appears and serverTask is not
    		// replaced.
    		if(AppCrypto.isNetworkConnected(GMPPForceChangeMpin.this))
    		{
    			serverTask = new ApiRequestTask();
    			// The task needs the activity for its progress dialog and this listener for the
    			// callback, so both are set before execute.
    			serverTask.activity = GMPPForceChangeMpin.this;
    			serverTask.listener = this;
    			serverTask.execute(ParamMap.encode(params));
    		}
    		else
    		{
    			AppCrypto.showUDialog(GMPPForceChangeMpin.this.getResources().getString(R.string.isInternetConnection),GMPPForceChangeMpin.this);
    		}
    	}

        @Override
        public void onServerResponse(String response) {

            // A case-insensitive "TIMEDOUT" reply skips all parsing and shows the timeout dialog.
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

                    // Code "98" is shown to the user directly: the session-expired text if the
                    // data is empty, else the data itself.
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
                         // Other codes require JSON data with "statusCode"; a parse failure or a
                         // missing key lands in the catch block.
                         JSONObject json = new JSONObject(serverResponse.getResponseData());
                         String statusCode = json.getString("statusCode");

                         // Success opens ResultActivity with the "Message" text and the
                         // change-MPIN title under both "txtval" and "mpin", and finishes this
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
                             if(requestType.equals("gmppchange"))
                             {
                                 // Status "01" keeps the user here and shows the server message in
                                 // a dialog, so the MPIN can be entered again.
                                 AppCrypto.showLDialog(json.getString("Message"), this);
                                 serverTask.progressDialog.dismiss();
                             }
                         }
                     }
                }
                catch (Exception e) {
                    // Any exception in parsing or navigation ends with the generic server error
                    // dialog.
                    e.printStackTrace();
                    AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),this);
                }
            }
        }

    	/**
    	 * Empty on purpose in effect: the hardware back key does nothing on this screen.
    	 */
    	@Override
    	public void onBackPressed() {
    	}
}
