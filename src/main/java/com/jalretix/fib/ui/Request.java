/*
 * Shows a requests menu with book, stop-cheque and cheque-status entries, and hands each entry to
 * its own click listener together with this activity. submit sends either a logout request or a
 * stop-cheque-reasons request, chosen by the public action field, and onResponse reacts to the
 * reply. After a success, only the stop-cheque action leads anywhere: its raw reply is stored in
 * the shared AppConfig.chequeReasonsResponse field before ChequeRequest is opened.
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

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BookRequestClickListener;
import unnamed.ChequeStatusClickListener;
import unnamed.ParamMap;
import unnamed.RequestBackClickListener;
import unnamed.RequestHelper;
import unnamed.RequestLogoutClickListener;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StopChequeClickListener;

import static unnamed.StringConstants.decodeString;

public class Request extends AppCompatActivity implements ResponseListener
{
public TextView headerText,chequeStatusText,stopChequeText,bookRequestText;
public Typeface typeface;
/**
 * action picks the request in submit and the handling in onResponse. Nothing in this class sets
 * it, and both methods call equals on it.
 */
public String action=null;
public ImageView backIcon,logoutIcon;

public ApiRequestTask httpTask;

@Override
public void onCreate(Bundle savedInstanceState)
{
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.request);

	typeface=AppConfig.typeface;
	
	bookRequestText=(TextView)findViewById(R.id.txtvewbookrequest);
	stopChequeText=(TextView)findViewById(R.id.txtvewstopcheque);
	chequeStatusText=(TextView)findViewById(R.id.txtvewchequestatus);

	headerText=(TextView)findViewById(R.id.txtvewheader);
	headerText.setTypeface(typeface,Typeface.BOLD);
	stopChequeText.setTypeface(typeface);
	chequeStatusText.setTypeface(typeface);
	bookRequestText.setTypeface(typeface);
	
	bookRequestText.setOnClickListener(new BookRequestClickListener(this));
	stopChequeText.setOnClickListener(new StopChequeClickListener(this));
	chequeStatusText.setOnClickListener(new ChequeStatusClickListener(this));
	
	backIcon=(ImageView)findViewById(R.id.back);
	backIcon.setVisibility(View.VISIBLE);
	backIcon.setOnClickListener(new RequestBackClickListener(this));
	
	logoutIcon=(ImageView)findViewById(R.id.logout);
	// Unlike the back icon, the logout icon's visibility is left as the layout defines it.
	logoutIcon.setOnClickListener(new RequestLogoutClickListener(this));
}

@Override
public void onResponse(String output) 
{
	// A reply matching the sentinel, ignoring case, counts as a timeout and is not parsed.
	if(output.equalsIgnoreCase(decodeString(3640)))
	{
		httpTask.progressDialog.dismiss();
		AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),Request.this);
	}
	else
	{
		try
		{
			httpTask.progressDialog.dismiss();
			
			ServerResponse resp=new ServerResponse(output);
			
			// This status means the call failed: one data value triggers the session-expired
			// message, and any other data is shown as it came.
			if(resp.getStatus().equals(decodeString(3641)))
			{
				if(resp.getData().equals(decodeString(3642)))
				{
					AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED),Request.this);
					httpTask.progressDialog.dismiss();
				}
				else
				{
					AppCrypto.showSDialog(resp.getData(),Request.this);
					httpTask.progressDialog.dismiss();
				}
			}
			else
			{
				// For any other action, including logout, a successful status produces nothing
				// more than the closed progress dialog.
				if(action.equals(decodeString(3643)))
				{
					JSONObject Obj=new JSONObject(resp.getData());

					if(Obj.getString(decodeString(3644)).equals(decodeString(3645)))
					{
						// The whole reply string is stored, outer envelope included, not just its
						// data part.
						AppConfig.chequeReasonsResponse=output;
						Intent profile=new Intent(this, ChequeRequest.class);
						profile.putExtra(decodeString(3646),getResources().getString(R.string.Stop_Cheque_Request));                                                
						startActivity(profile);
						// finish removes this menu from the back stack once ChequeRequest is
						// started.
						finish();
					}
					else
					{
						// Any other result value shows the message field in a dialog and keeps
						// this screen open.
						AppCrypto.showLDialog(Obj.getString(decodeString(3647)),Request.this);
					}
				}
			}
		}
		catch (Exception e)
		{
			// A parse failure, a missing field or a null action ends here with the generic error
			// dialog.
			e.getStackTrace();
			AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),Request.this);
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
 * Both branches build session-based parameters from AppConfig.sessionId, and an action matching
 * neither sends the empty ParamMap. With no connection, a dialog is shown instead of sending.
 */
public void submit()
{
	ParamMap requestParams = new ParamMap();
	RequestParams params = new RequestParams();
	if(action.equals(decodeString(3636)))
	{
		String Logout_Process=getResources().getString(R.string.LOG_OUT_REQ);
		requestParams = RequestHelper.buildSessionParams((new StringBuilder()).append(decodeString(3637)), AppConfig.sessionId, params, Logout_Process);
	}
	else if(action.equals(decodeString(3638)))
	{
		String FIB_STOPCHEQUE_REASONS=getResources().getString(R.string.FIB_STOPCHEQUE_REASONS);
		requestParams = RequestHelper.buildSessionParams((new StringBuilder()).append(decodeString(3639)), AppConfig.sessionId, params, FIB_STOPCHEQUE_REASONS);
	}
	
	if(AppCrypto.isNetworkConnected(Request.this))
	{
		httpTask = new ApiRequestTask();
		httpTask.responseListener = Request.this;
		httpTask.context = Request.this;

		httpTask.sendRequest(ParamMap.encode(requestParams));
	}
	else
		AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),this);
}
}
