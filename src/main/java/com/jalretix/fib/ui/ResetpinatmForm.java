/*
 * Builds a PIN reset screen. onCreate fills a card spinner, OnAccountSelectedListener tracks the
 * chosen card code, submit sends the encrypted new PIN with that code, and onResponse routes the
 * server's verdict. Card names and codes are kept in two parallel lists whose index 0 is a
 * placeholder prompt. The public action field picks both the request and the reply handling and
 * must be set before either runs. onResponse also needs the httpTask that submit created.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountSpinnerAdapter;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ParamMap;
import unnamed.PinBackClickListener;
import unnamed.PinCancelClickListener;
import unnamed.PinLogoutClickListener;
import unnamed.PinSubmitClickListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

import static unnamed.StringConstants.decodeString;

/**
 * ATM card PIN reset form. The card list comes from the reply cached in
 * AppConfig.apiResponse, and a successful reply hands off to MpinCheck for confirmation.
 */
public class ResetpinatmForm extends AppCompatActivity implements ResponseListener
{
public TextView headerText,submitText,cancelText;
public Typeface typeface;
/**
 * selectedAccountCode stays null until the spinner reports a selection, and it holds the
 * placeholder text when position 0 is chosen.
 */
public String action=null,title=null,selectedAccountCode=null;
public EditText newPinInput,confirmPinInput;
public ArrayList<String> accountNames,accountCodes;
public Spinner accountSpinner;
public ImageView backIcon,logoutIcon;

public ApiRequestTask httpTask;
public ServerResponse response;

@Override
public void onCreate(Bundle savedInstanceState)
{
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.cardactform);

	typeface=AppConfig.typeface;

		title=getIntent().getStringExtra(decodeString(3653));

		headerText=(TextView)findViewById(R.id.txtvewheader);
		headerText.setText(title);
		headerText.setTypeface(typeface,Typeface.BOLD);

		submitText=(TextView)findViewById(R.id.txtvewsubmit);
		cancelText=(TextView)findViewById(R.id.txtvewcancel);
		submitText.setTypeface(typeface,Typeface.BOLD);
		cancelText.setTypeface(typeface,Typeface.BOLD);

		newPinInput=(EditText)findViewById(R.id.editcardnewpin);
		confirmPinInput=(EditText)findViewById(R.id.editcardconfnewpin);
		newPinInput.setTypeface(typeface);
		confirmPinInput.setTypeface(typeface);
		
		backIcon=(ImageView)findViewById(R.id.back);
		backIcon.setVisibility(View.VISIBLE);
		backIcon.setOnClickListener(new PinBackClickListener(this));
		
		logoutIcon=(ImageView)findViewById(R.id.logout);
		logoutIcon.setOnClickListener(new PinLogoutClickListener(this));
		
		accountNames=new ArrayList<String>();
		ArrayList<String> subAccountNames=new ArrayList<String>();
		ArrayList<String> braCodes=new ArrayList<String>();
		accountCodes=new ArrayList<String>();
		ArrayList<String> subAccountCodes=new ArrayList<String>();
		ArrayList<String> AccountBalance=new ArrayList<String>();
		
		accountSpinner=(Spinner)findViewById(R.id.spinneraccount);
		Spinner subaccountSpinner=(Spinner)findViewById(R.id.spinnerduration);
		Spinner branchCodeSpinner=(Spinner)findViewById(R.id.spinnerbranch);
		Spinner accounBalancetSpinner=(Spinner)findViewById(R.id.spinneraccounttype);
		
		try
		{
			// The placeholder goes in first at index 0 of both lists. With three cards, the lists
			// hold four items and spinner position 3 maps to the third card's code.
			accountNames.add(getResources().getString(R.string.Select_Card_Number));
			accountCodes.add(getResources().getString(R.string.Select_Card_Number));
			
			// Only JSONException is caught below. Other runtime exceptions, such as a card entry
			// without the separator making index 1 out of range, propagate out of onCreate.
			response=new ServerResponse(AppConfig.apiResponse);
			
			JSONObject fetcCardObj=new JSONObject(response.getData());
			
			// With a different status, the adapter is still attached below, so the spinner offers
			// only the placeholder.
			if(fetcCardObj.getString(decodeString(3678)).equals(decodeString(3679)))
			{
				JSONObject cardObj=new JSONObject(fetcCardObj.getString(decodeString(3680)));
				JSONArray getArray=new JSONArray(cardObj.getString(decodeString(3681)));
				
				if(getArray.length()!=0)
				{
					for(int str =0;str<getArray.length();str++)
					{
						String accountName=getArray.get(str).toString();
						// Each entry splits into the code at index 0 and the card label at index
						// 1. split treats the separator as a regex.
						String[] spserviceNameCode=accountName.split(decodeString(3682));
						accountNames.add(spserviceNameCode[1]);
						accountCodes.add(spserviceNameCode[0]);
					}
				}
				else
				{
					// An empty card array shows the message field but still falls through to the
					// adapter, which then holds the placeholder alone.
					AppCrypto.showGenericDialog(fetcCardObj.getString(decodeString(3683)),this);
				}
			}
			
			ArrayAdapter<String> adapter = new AccountSpinnerAdapter(ResetpinatmForm.this,this,android.R.layout.simple_spinner_item,accountNames);
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			// Apply the adapter to the spinner
			accountSpinner.setAdapter(adapter);
			
			accountSpinner.setOnItemSelectedListener(new OnAccountSelectedListener());
		}
		catch (JSONException e1)
		{
			// On a JSON failure the spinner gets no adapter or listener, but the submit and cancel
			// buttons are still wired below.
			e1.printStackTrace();
		}

		submitText.setOnClickListener(new PinSubmitClickListener(this));
		cancelText.setOnClickListener(new PinCancelClickListener(this));
}

@Override
public void onResponse(String output)
{
	// A reply matching the sentinel, ignoring case, is handled as a timeout without parsing.
	if(output.equalsIgnoreCase(decodeString(3658)))
	{
		httpTask.progressDialog.dismiss();
		httpTask.progressDialog.dismiss();
		AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),ResetpinatmForm.this);
	}
	else
	{
		try
		{
			httpTask.progressDialog.dismiss();

			ServerResponse resp=new ServerResponse(output);

			// This status marks a failed call: one data value gives the session-expired message,
			// and any other data is shown as sent.
			if(resp.getStatus().equals(decodeString(3659)))
			{
				if(resp.getData().equals(decodeString(3660)))
				{
					AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED),ResetpinatmForm.this);
					httpTask.progressDialog.dismiss();
				}
				else
				{
					AppCrypto.showSDialog(resp.getData(),ResetpinatmForm.this);
					httpTask.progressDialog.dismiss();
				}
			}
			else
			{
				JSONObject responseObj=new JSONObject(resp.getData());

				if(responseObj.getString(decodeString(3661)).equals(decodeString(3662)))
				{
					// Success hands MpinCheck the title, the new PIN text, the server's reply
					// field and a fixed extra, without calling finish, so this form stays beneath
					// it. The PIN is read from the field again at reply time, so an edit made
					// while waiting changes what MpinCheck receives.
					if(action.equals(decodeString(3663)))
					{
						httpTask.progressDialog.dismiss();
						String pinResponse=responseObj.getString(decodeString(3664));
						Intent mpin=new Intent(ResetpinatmForm.this, MpinCheck.class);
						mpin.putExtra(decodeString(3665),getResources().getString(R.string.ChangeResetcard));
						mpin.putExtra(decodeString(3666),newPinInput.getText().toString());
						mpin.putExtra(decodeString(3667),pinResponse);
						mpin.putExtra(decodeString(3668),decodeString(3669));
						startActivity(mpin);
					}
				}
				else if(responseObj.getString(decodeString(3670)).equals(decodeString(3671)))
				{
					// The rejected path opens ResultActivity with the message and finishes this
					// form.
					if(action.equals(decodeString(3672)))
					{
						String reject=responseObj.getString(decodeString(3673));

						Intent resultActivity = new Intent(this,ResultActivity.class);
						resultActivity.putExtra(decodeString(3674),reject);
						resultActivity.putExtra(decodeString(3675),getResources().getString(R.string.ChangeResetcard));
						resultActivity.putExtra(decodeString(3676),decodeString(3677));
						startActivity(resultActivity);
						finish();
					}
				}
			}
		}
		catch (Exception e)
		{
			// A parse failure, a missing field or a null action ends here with the generic error
			// dialog.
			e.printStackTrace();
			AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),ResetpinatmForm.this);
		}
	}
}

/**
 * Back presses are ignored, because the override is empty and does not call super.
 */
@Override
public void onBackPressed() {
}

/**
 * Tracks the card code at the selected position and styles the view: the placeholder is grey and
 * cards are black. Alignment is right or left depending on the language setting.
 */
public class OnAccountSelectedListener implements AdapterView.OnItemSelectedListener
{
	public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
	{
		selectedAccountCode=accountCodes.get(pos);
		String selectedAccountName=accountNames.get(pos);
		
		if(pos==0)
		{
			if(AppConfig.language.equals(decodeString(3651)))
			{
				((TextView)view).setGravity(Gravity.RIGHT);
				((TextView)view).setTextColor(Color.GRAY);
			}
			else
			{
				((TextView)view).setTextColor(Color.GRAY);
				((TextView)view).setGravity(Gravity.LEFT);
			}
		}
		else
		{
			if(AppConfig.language.equals(decodeString(3652)))
			{
				((TextView)view).setGravity(Gravity.RIGHT);
				((TextView)view).setTextColor(Color.BLACK);
			}
			else
			{
				((TextView)view).setTextColor(Color.BLACK);
				((TextView)view).setGravity(Gravity.LEFT);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) 
	{

	}
}

/**
 * An unrecognized action sends the empty ParamMap. With no connection, a dialog is shown instead,
 * and httpTask keeps whatever value it had before.
 */
public void submit()
{
	ParamMap requestParams = new ParamMap();
	RequestParams params = new RequestParams();
	String actionUrl;
	if(action.equals(decodeString(3654)))
	{
		String Logout_Process=getResources().getString(R.string.LOG_OUT_REQ);
		requestParams = RequestHelper.buildSessionParams((new StringBuilder()).append(decodeString(3655)), AppConfig.sessionId, params, Logout_Process);
	}
	else if(action.equals(decodeString(3656)))
	{
		actionUrl=AppConfig.changePinEndpoints[1];
		requestParams = RequestHelper.buildSessionParams((new StringBuilder()).append(decodeString(3657)), AppConfig.sessionId, params, actionUrl);
		// The PIN is encrypted before it goes into the request. The parameter keys come from fixed
		// positions in AppConfig.changePinEndpoints, with index 1 used for the action.
		requestParams.put(AppConfig.changePinEndpoints[4],AppCrypto.encryptWithKeyD(newPinInput.getText().toString()));
		// The card code is null if no selection was reported, and it is the placeholder text if
		// position 0 is chosen.
		requestParams.put(AppConfig.changePinEndpoints[3], selectedAccountCode);
	}
	if(AppCrypto.isNetworkConnected(ResetpinatmForm.this))
	{
		httpTask = new ApiRequestTask();
		// The listener and context are set before sendRequest so the reply reaches onResponse on
		// this form.
		httpTask.responseListener = ResetpinatmForm.this;
		httpTask.context = ResetpinatmForm.this;

		httpTask.sendRequest(ParamMap.encode(requestParams));
	}
	else
		AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),this);
}
}
