/*
 * Registers a consumer by mobile number. The login button checks the entered number's length and
 * inserts saltValue after the first six characters. It passes the result to
 * AppCrypto.encryptWithKeyP, stores that in AppConfig.encryptedPin, and calls sendRequest.
 * sendRequest builds a self-registration map through RequestParams and runs it on an
 * ApiRequestTask that reports back to onResponse. A statusCode of "00" or "01" opens
 * ResultActivity with the server's message. The back and cancel buttons return to
 * SelfRegistration.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;
import com.jalretix.fib.ui.SelfRegistration;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

public class GMPPSelfRegistration extends AppCompatActivity implements ResponseListener {

	public EditText mobileNumberInput;
	public TextView loginButton;
	public TextView cancelButton;

	public TextView headerText ;

	public String appUuid;

	public ImageView backButton;
	public Typeface typeface;

	public ApiRequestTask serverTask;

	/**
	 * It is set to "gmppregistration" just before sendRequest. Both sendRequest and onResponse act
	 * only when it holds that value.
	 */
	public String requestType = null;
	public String mobileNumber;
	/**
	 * This value is inserted into the mobile number after its sixth character before encryption.
	 */
	public String saltValue 			= 	"SALT_PLACEHOLDER";

	@Override
	public void onResponse(String content) {
		// On timeout, the progress dialog is dismissed and a timeout dialog is shown before
		// returning.
		if(content.equalsIgnoreCase("TIMEDOUT")){
			serverTask.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), GMPPSelfRegistration.this);
			return;
		}

		try
		{
			serverTask.progressDialog.dismiss();
			ServerResponse response = new ServerResponse(content);
			// Code "98" shows either the session-expired text or the body itself. Any other code
			// must carry a JSON body, or the catch shows the generic error.
			if(response.getCode().equals("98")){
				if(response.getBody().equals("")){
					AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), GMPPSelfRegistration.this);
					serverTask.progressDialog.dismiss();
				}else{
					AppCrypto.showSDialog(response.getBody(), GMPPSelfRegistration.this);
					serverTask.progressDialog.dismiss();
				}
			}else {
				JSONObject jsonBody = new JSONObject(response.getBody());
				if(jsonBody.getString("statusCode").equals("00")){

					// "00" and "01" lead to the same ResultActivity launch with the registration
					// title. Only the Message text from the reply differs, and other statusCodes
					// show nothing.
					if(requestType.equals("gmppregistration")){
						Intent intent = new Intent(GMPPSelfRegistration.this, ResultActivity.class);
						intent.putExtra("balance", jsonBody.getString("Message"));
						intent.putExtra("txtval",getResources().getString(R.string.GMPP_Registration));
						startActivity(intent);
						finish();
					}

				}else if(jsonBody.getString("statusCode").equals("01")){
					if(requestType.equals("gmppregistration")){
						Intent intent = new Intent(GMPPSelfRegistration.this, ResultActivity.class);
						intent.putExtra("balance", jsonBody.getString("Message"));
						intent.putExtra("txtval", getResources().getString(R.string.GMPP_Registration));
						startActivity(intent);
						finish();
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), GMPPSelfRegistration.this);
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmppselfrn);
		typeface = AppConfig.defaultTypeface;
		loginButton = (TextView) findViewById(R.id.loginbutton);
		cancelButton = (TextView) findViewById(R.id.cancelbutton);
		mobileNumberInput = (EditText) findViewById(R.id.editmobilenum);
		headerText = (TextView) findViewById(R.id.txtvewheader);


		headerText.setTypeface(typeface);
		mobileNumberInput.setTypeface(typeface);

		loginButton.setTypeface(typeface);
		cancelButton.setTypeface(typeface);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		// The back icon and the cancel button do the same thing: open SelfRegistration and finish
		// this screen.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GMPPSelfRegistration.this, SelfRegistration.class);
				startActivity(intent);
				finish();
			}
		});

		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				mobileNumber = RequestHelper.getText(mobileNumberInput);

				// The length here comes from RequestHelper.getLength. For example, 11 characters
				// only show a toast, while 12 or more proceed. If getText returns the measured
				// text, this also keeps both substring calls below in range.
				if (RequestHelper.getLength(mobileNumberInput) < 12) {
					Toast.makeText(GMPPSelfRegistration.this, getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
				} else {
					requestType = "gmppregistration";
					appUuid = java.util.UUID.randomUUID().toString();
					// Example: "123456789012" becomes "123456", then saltValue, then "789012".
					String mobileNo = RequestHelper.toBuilder(mobileNumber.substring(0, 6)).append(saltValue).append(mobileNumber.substring(6)).toString();
					// The result goes into the static AppConfig.encryptedPin, where it stays after
					// this activity finishes. It is not added to the request map in sendRequest.
					AppConfig.encryptedPin = AppCrypto.encryptWithKeyP(mobileNo);
					sendRequest();
				}
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GMPPSelfRegistration.this, SelfRegistration.class);
				startActivity(intent);
				finish();
			}
		});

	}

	/**
	 * Only the "gmppregistration" branch fills the map. ConsumerMSISDN is read from the input
	 * field by RequestHelper.putFieldValue at send time, not from mobileNumber.
	 */
	private void sendRequest(){
		ParamMap<String, Object> options = new ParamMap<String, Object>();
		RequestParams builder = new RequestParams();
		if(requestType.equals("gmppregistration")){

			options = builder.buildSecure(getResources().getString(R.string.FIB_MM_SELF_REGISTRATION), "0");

			RequestHelper.putFieldValue(mobileNumberInput, options, "ConsumerMSISDN");
			options.put("isConsumer", true);
			options.put("appUUID", appUuid);
			options.put("MBmodel",AppConfig.mbModel);
		}

		// With no network, a dialog is shown and no task is started, so onResponse is not called.
		boolean isConnected = AppCrypto.isNetworkConnected(GMPPSelfRegistration.this);
		if(isConnected){
			serverTask = new ApiRequestTask();
			serverTask.context = GMPPSelfRegistration.this;
			serverTask.listener = GMPPSelfRegistration.this;
			serverTask.execute(ParamMap.encode(options));
		}
		else{
			AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), GMPPSelfRegistration.this);
			return;
		}
	}


	/**
	 * The back key does nothing here, so leaving the screen goes through the back icon, the cancel
	 * button or a result.
	 */
	@Override
	public void onBackPressed() {
	}
}
