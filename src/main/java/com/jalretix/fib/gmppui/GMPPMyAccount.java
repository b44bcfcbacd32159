/*
 * Runs the account screen's balance enquiry, mini statement and change-MPIN steps, all keyed by
 * the requestType field. A caller sets requestType and calls sendRequest, which builds a parameter
 * map with RequestParams and starts an ApiRequestTask whose listener is this activity. onResponse
 * reads requestType to interpret the reply. For balance and statement, a first key reply supplies
 * pubKeyValue, which is used with a fresh appUUID to pass AppConfig.appCode through
 * AppCrypto.rsaEncrypt. requestType is then switched and sendRequest runs again. Final replies
 * either open ResultActivity or fill the statement list in place.
 */
package com.jalretix.fib.gmppui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BackClickListener;
import unnamed.ChangeMpinClickListener;
import unnamed.GMPPMyAccountClickListener;
import unnamed.LogoutClickListener8;
import unnamed.MiniStatementClickListener;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StatementAdapter;
import unnamed.StatementItem;

public class GMPPMyAccount extends AppCompatActivity implements ResponseListener {


	public ScrollView scrollView;

	public ListView listView;
	public ImageView backButton,logoutButton;

	public TextView balanceEnquiryText,miniStatementText,changeMpinText;
	public TextView headerText ;

	public Typeface typeface;

	public RelativeLayout listLayout;

	/**
	 * This field selects both the map built in sendRequest and the branch taken in onResponse.
	 * equals is case-sensitive, so "publickey", "public" and "publicKey" are three distinct steps.
	 * It is null until set, and both methods call equals on it.
	 */
	public String requestType = null;
	public String publicKey,appUuid;
	/**
	 * This holds the most recently started task. onResponse dismisses its progressDialog, so it
	 * must be the task whose reply is being handled.
	 */
	public ApiRequestTask serverTask;

	/**
	 * It holds AppConfig.appCode after AppCrypto.rsaEncrypt with the current publicKey and
	 * appUuid, and is sent as ConsumerPIN.
	 */
	public String consumerPin;

	@Override
	public void onResponse(String content) {
		// On timeout the method returns early and leaves requestType unchanged, so sending again
		// repeats the same step.
		if(content.equalsIgnoreCase("TIMEDOUT")){
			serverTask.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), GMPPMyAccount.this);
			return;
		}

		try
		{
			serverTask.progressDialog.dismiss();
			ServerResponse response = new ServerResponse(content);
			// Code "98" is handled without JSON parsing. An empty body shows the session-expired
			// text, and any other body is shown as the message itself.
			if(response.getCode().equals("98")){
				if(response.getBody().equals("")){
					AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), GMPPMyAccount.this);
					serverTask.progressDialog.dismiss();
				}else{
					AppCrypto.showSDialog(response.getBody(), GMPPMyAccount.this);
					serverTask.progressDialog.dismiss();
				}
			}else {
				// For any other code the body must be JSON with a statusCode. A malformed body or
				// a missing key throws and ends in the generic error dialog. statusCodes other
				// than "00" and "01" show nothing.
				JSONObject jsonBody = new JSONObject(response.getBody());
				if(jsonBody.getString("statusCode").equals("00")){

					// Example: with requestType "publickey", pubKeyValue is stored, a new UUID is
					// drawn and the pin is encrypted. requestType then becomes "balanceenquiry"
					// and sendRequest sends the balance call carrying those values.
					if(requestType.equals("publickey"))
					{
						publicKey = jsonBody.getString("pubKeyValue");
						appUuid = java.util.UUID.randomUUID().toString();

						consumerPin = AppConfig.appCode;
						consumerPin = AppCrypto.rsaEncrypt(consumerPin, publicKey, appUuid);

						requestType = "balanceenquiry";
						sendRequest();
					}
					else if(requestType.equals("public"))
					{
						// This is the same key step as above, but the follow-up becomes
						// "gmppminstmt" (mini statement).
						publicKey = jsonBody.getString("pubKeyValue");
						appUuid = java.util.UUID.randomUUID().toString();
						consumerPin = AppConfig.appCode;
						consumerPin= AppCrypto.rsaEncrypt(consumerPin, publicKey, appUuid);
						requestType = "gmppminstmt";
						sendRequest();
					}
					else if(requestType.equals("publicKey")){
						// "publicKey" differs from "publickey" only in case. This step sends no
						// follow-up and just opens GMPPChangeMpin.
						Intent intent = new Intent(GMPPMyAccount.this,  GMPPChangeMpin.class);
						startActivity(intent);
						finish();
					}
					else if(requestType.equalsIgnoreCase("balanceenquiry"))
					{
						Intent intent = new Intent(GMPPMyAccount.this, ResultActivity.class);
						// The server's Message text is passed unchanged as the "balance" extra,
						// and "txtval" carries the title.
						intent.putExtra("balance", jsonBody.getString("Message"));
						intent.putExtra("txtval",getResources().getString(R.string.GMPP_Balance_Enquiry));
						startActivity(intent);
						finish();
					}
					else if(requestType.equals("gmppminstmt")){


						// The mini statement is shown on this screen instead of a new one: the
						// scroll view is hidden, the list appears and the header text changes.
						scrollView.setVisibility(View.GONE);
						listLayout.setVisibility(View.VISIBLE);

						headerText.setText(getResources().getString(R.string.Mini_Statement));
						JSONArray array = jsonBody.getJSONArray("Message");
						ArrayList<StatementItem> statements = new ArrayList<StatementItem>();
						for (int i = 0 ; i < array.length(); i++) {
							// Every element needs amount, customerPayeeId, status and type. A
							// missing key throws after the views above have already been switched.
							JSONObject arrayElement = array.getJSONObject(i);
							StatementItem statement = new StatementItem();
									statement.amount = arrayElement.getString("amount");
									statement.payeeId = arrayElement.getString("customerPayeeId");
									statement.status = arrayElement.getString("status");
									statement.type = arrayElement.getString("type");
									statements.add(statement);
						}

						StatementAdapter adapter = new StatementAdapter(GMPPMyAccount.this, statements, AppConfig.defaultTypeface);
						listView.setAdapter(adapter);
					}

				}else if(jsonBody.getString("statusCode").equals("01"))
				{
					// Only the two final steps handle "01", each opening ResultActivity with a
					// different title. A "01" reply to a key step does nothing.
					if(requestType.equals("balanceenquiry"))
					{
						Intent intent = new Intent(GMPPMyAccount.this, ResultActivity.class);
						intent.putExtra("balance", jsonBody.getString("Message"));
						intent.putExtra("txtval", getResources().getString(R.string.GMPP_Balance_Enquiry));
						startActivity(intent);
						finish();
					}

					else if(requestType.equals("gmppminstmt"))
					{
						Intent intent = new Intent(GMPPMyAccount.this, ResultActivity.class);
						intent.putExtra("balance", jsonBody.getString("Message"));
						intent.putExtra("txtval", getResources().getString(R.string.GMPP_Mini_Statement));
						startActivity(intent);
						finish();
					}


				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), GMPPMyAccount.this);
		}
	}

	/**
	 * requestType must be non-null. Key steps use buildBasic, and data steps use buildSecure plus
	 * consumer fields. An unmatched requestType still sends the empty map created on the first
	 * line.
	 */
	public void sendRequest(){

		HashMap<String, Object> options = new ParamMap<String, Object>();
		RequestParams builder = new RequestParams();
		if(requestType.equals("publickey")){
			options = builder.buildBasic(getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY), "0");
		}
		else if(requestType.equals("public")){
			options = builder.buildBasic(getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY), "0");
		}
		else if(requestType.equals("balanceenquiry")){
			// appUuid, consumerPin and publicKey come from the preceding key reply. Without that
			// reply they are put as null.
			options = builder.buildSecure(getResources().getString(R.string.FIB_MM_GET_WALLET_BAL), "0");

			String mobileNo = AppConfig.appName;

			options.put("ConsumerMSISDN", null);
			options.put("isConsumer", true);
			options.put("appUUID", appUuid);
			options.put("ConsumerPIN", consumerPin);
			options.put("pubKeyValue",publicKey);
			options.put("Code", AppConfig.appCode);
		}
		else if(requestType.equals("gmppminstmt")){

			options = builder.buildSecure(getResources().getString(R.string.FIB_MM_LAST_TRANSACTIONS), "0");

			String mobileNo = AppConfig.appName;

			options.put("ConsumerMSISDN", null);
			options.put("isConsumer", true);
			options.put("appUUID", appUuid);
			options.put("ConsumerPIN", consumerPin);
			options.put("pubKeyValue",publicKey);
			// The mini statement request differs from the balance request only by this MBmodel
			// entry.
			options.put("MBmodel",AppConfig.mbModel);
			options.put("Code", AppConfig.appCode);
		}

		// With no network, a dialog is shown and no task is created, so serverTask still refers to
		// the previous task, if there was one.
		boolean isConnected = AppCrypto.isNetworkConnected(GMPPMyAccount.this);
		if(isConnected){
			serverTask = new ApiRequestTask();
			serverTask.context = GMPPMyAccount.this;
			serverTask.listener = GMPPMyAccount.this;
			// The map is encoded by ParamMap.encode, and the reply returns through onResponse
			// because listener is this activity.
			serverTask.execute(ParamMap.encode(options));
		}
		else{
			AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), GMPPMyAccount.this);
			return;
		}
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);


		setContentView(R.layout.gmppmyaccount);

		typeface = AppConfig.defaultTypeface;

		ProgressDialog progressDialog = new ProgressDialog(this);

		balanceEnquiryText = (TextView)findViewById(R.id.txtvewbalanceenquiry);
		miniStatementText = (TextView)findViewById(R.id.txtvewministmt);
		changeMpinText = (TextView)findViewById(R.id.txtchangempin);


		LinearLayout linearlayound = (LinearLayout) findViewById(R.id.changempin);

		View v = findViewById(R.id.headerListrow);

		TextView txtRequest = (TextView)findViewById(R.id.txtvewrequest);

		headerText = (TextView) findViewById(R.id.txtvewheader);

		listLayout = (RelativeLayout)findViewById(R.id.lis_rel_one);

		scrollView = (ScrollView) findViewById(R.id.ScrollView01);

		listView = (ListView) findViewById(R.id.culist);

		headerText.setTypeface(typeface, Typeface.BOLD);
		balanceEnquiryText.setTypeface(typeface);
		miniStatementText.setTypeface(typeface);
		changeMpinText.setTypeface(typeface);

		backButton = findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		// The back and logout icons get listener classes that are constructed with this activity.
		backButton.setOnClickListener(new BackClickListener(GMPPMyAccount.this));
		logoutButton = (ImageView) findViewById(R.id.logout);

		logoutButton.setOnClickListener(new LogoutClickListener8(GMPPMyAccount.this));

		// The balance, mini statement and change-MPIN rows each get their own listener class
		// holding this activity.
		balanceEnquiryText.setOnClickListener(new GMPPMyAccountClickListener(GMPPMyAccount.this));

		miniStatementText.setOnClickListener(new MiniStatementClickListener(GMPPMyAccount.this));

		changeMpinText.setOnClickListener(new ChangeMpinClickListener(GMPPMyAccount.this));

	}

	/**
	 * The back key is ignored, so this screen is left through the back or logout icons or a
	 * finished request.
	 */
	@Override
	public void onBackPressed() {
	}

}
