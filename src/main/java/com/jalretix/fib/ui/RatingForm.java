/*
 * Collects either an app rating or a service rating, sends it to the server, and passes the
 * server's verdict on to ResultActivity. onCreate picks the mode from the title extra. The
 * service-rating title hides the star bar and fills a spinner from a reply cached in shared
 * preferences, keeping names and codes in two parallel lists. submit reads the public action field
 * to choose which request to build, then sends it through an ApiRequestTask whose reply arrives in
 * onResponse. action must be assigned before submit or onResponse runs, and onResponse relies on
 * the httpTask that submit created.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.ParamMap;
import unnamed.RatingBackClickListener;
import unnamed.RatingLogoutClickListener;
import unnamed.RatingSubmitClickListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.ServiceSpinnerAdapter2;

import static unnamed.StringConstants.decodeString;

public class RatingForm extends AppCompatActivity implements ResponseListener
{
public RatingBar ratingBar;
public EditText commentInput,cifInput;
public TextView headerText,submitText;
public Typeface typeface;
/**
 * action picks the request in submit and the routing in onResponse. Nothing in this class assigns
 * it, and both methods call equals on it, so a null value throws there.
 */
public String title,action=null;
public ImageView backIcon,logoutIcon;

/**
 * Index i of serviceNames is the label at spinner position i, and index i of serviceCodes is the
 * code sent for it. Index 0 of both holds the placeholder prompt.
 */
public ArrayList<String> serviceNames,serviceCodes;
public Spinner serviceSpinner;
/**
 * Set by OnServiceSelectedListener. It stays null until the spinner reports a selection, and it
 * holds the placeholder text when position 0 is selected.
 */
public String selectedServiceCode=null;

/**
 * A new task is created on each submit call. onResponse dismisses this task's progress dialog, so
 * a reply is expected only after submit has run.
 */
public ApiRequestTask httpTask;
public ServerResponse response;

public RatingForm()
{
	decodeString(3580);
}

@Override
public void onCreate(Bundle savedInstanceState)
{
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.rating_form);

	typeface=AppConfig.typeface;

	title=getIntent().getStringExtra(decodeString(3581));

	headerText=(TextView)findViewById(R.id.txtvewheader);
	headerText.setText(title);
	headerText.setTypeface(typeface,Typeface.BOLD);
	
	submitText=(TextView)findViewById(R.id.txtvewsubmit);
	submitText.setTypeface(typeface,Typeface.BOLD);
	
	commentInput=(EditText)findViewById(R.id.editcomment);
	cifInput=(EditText)findViewById(R.id.editcif);
	ratingBar = (RatingBar) findViewById(R.id.ratingBar);
	
	LayerDrawable progress = (LayerDrawable) ratingBar.getProgressDrawable();
	// Layer 2 of a RatingBar's LayerDrawable is the filled-star layer (layer 0 is the background,
	// layer 1 the secondary progress). SRC_ATOP tints only those filled stars white.
	progress.getDrawable(2).setColorFilter(ContextCompat.getColor(this,R.color.white), PorterDuff.Mode.SRC_ATOP);

	commentInput.setTypeface(typeface);
	cifInput.setTypeface(typeface);

	serviceNames=new ArrayList<String>();
	serviceCodes=new ArrayList<String>();
	serviceSpinner=(Spinner)findViewById(R.id.spinnerservice);

	backIcon=(ImageView)findViewById(R.id.back);
	backIcon.setVisibility(View.VISIBLE);
	backIcon.setOnClickListener(new RatingBackClickListener(this));
	
	logoutIcon=(ImageView)findViewById(R.id.logout);
	logoutIcon.setVisibility(View.GONE);
	logoutIcon.setOnClickListener(new RatingLogoutClickListener(this));
	
	// Only the service-rating title switches to the spinner. Any other title leaves the rating bar
	// as the layout defines it and skips the cached service list entirely.
	if(title.equals(getResources().getString(R.string.Service_Rating)))
	{
		ratingBar.setVisibility(View.GONE);
		serviceSpinner.setVisibility(View.VISIBLE);
		try
		{
			String sessionId=AppConfig.sessionId;
			// The service list comes from a reply stored earlier, not from a server call made
			// here. Any failure while parsing it lands in the catch below and leaves the spinner
			// without an adapter.
			String response=getSharedPreferences(decodeString(4567),MODE_PRIVATE).getString(decodeString(4568),null);
			this.response=new ServerResponse(response);
			String servicesAVailable=this.response.getData();
			JSONObject availableServiceObj=new JSONObject(servicesAVailable);

			// Only the expected status value leads on to the list. Any other status shows the
			// message field from the same object in a dialog.
			if(availableServiceObj.getString(decodeString(3582)).equals(decodeString(3583)))
			{
				String data=availableServiceObj.getString(decodeString(3584));
				servicesAVailable=new JSONObject(data).getString(decodeString(3585));
				JSONArray getArray=new JSONArray(servicesAVailable);

				serviceNames.clear();
				serviceCodes.clear();

				// The placeholder goes in at index 0 of both lists so they stay aligned. With two
				// server entries, both lists end with three items, and spinner position 2 maps to
				// the second entry's code.
				serviceNames.add(getResources().getString(R.string.Select_Service_Name));
				serviceCodes.add(getResources().getString(R.string.Select_Service_Name));

				// An empty array shows a dialog instead, and the spinner is then left with no
				// adapter or listener.
				if(getArray.length()!=0)
				{
					for(int str =0;str<getArray.length();str++)
					{
						String availableServiceName=getArray.get(str).toString();
						// Each entry is split on a separator, which split treats as a regex, into
						// the code at index 0 and the name at index 1. An entry without the
						// separator yields one element, so reading index 1 throws; the catch below
						// logs it and the rest of the list is abandoned.
						String[] spserviceNameCode=availableServiceName.split(decodeString(3586));
						serviceNames.add(spserviceNameCode[1]);
						serviceCodes.add(spserviceNameCode[0]);
					}

					ArrayAdapter<String> adapter=new ServiceSpinnerAdapter2(RatingForm.this,this,android.R.layout.simple_spinner_item,serviceNames);
					adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					// Apply the adapter to the spinner
					serviceSpinner.setAdapter(adapter);

					serviceSpinner.setOnItemSelectedListener(new OnServiceSelectedListener());
				}
				else
				{
					AppCrypto.showLDialog(availableServiceObj.getString(decodeString(3587)),this);
				}
			}
			else
			{
				AppCrypto.showLDialog(availableServiceObj.getString(decodeString(3588)),this);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	try
	{
		// The submit button is wired in every mode and after the service-list block, so a failure
		// in that block does not stop submission from being set up.
		submitText.setOnClickListener(new RatingSubmitClickListener(this));
	}
	catch(Exception e)
	{
		e.printStackTrace();
	}
}

@Override
public void onResponse(String output)
{
	// A reply equal to a fixed sentinel string, compared ignoring case, is treated as a timeout
	// and is never parsed.
	if(output.equalsIgnoreCase(decodeString(3601)))
	{
		httpTask.progressDialog.dismiss();
		AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),RatingForm.this);
	}
	else
	{
		try
		{
			// The dialog is dismissed before parsing, so it closes even when parsing then throws
			// and the generic error dialog is shown.
			httpTask.progressDialog.dismiss();
			
			ServerResponse resp=new ServerResponse(output);
			
			// This status marks a failed call. One particular data value means the session expired
			// and gets the localized message; any other data text is shown as the server sent it.
			if(resp.getStatus().equals(decodeString(3602)))
			{
				if(resp.getData().equals(decodeString(3603)))
				{
					AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED),RatingForm.this);
					httpTask.progressDialog.dismiss();
				}
				else
				{
					AppCrypto.showSDialog(resp.getData(),RatingForm.this);
					httpTask.progressDialog.dismiss();
				}
			}
			else
			{
				// Any other status carries JSON data whose result field chooses between the
				// approved and rejected paths. The action then decides which ResultActivity title
				// goes with the message.
				JSONObject responseObj=new JSONObject(resp.getData());
				
				if(responseObj.getString(decodeString(3604)).equals(decodeString(3605)))
				{
					// Each branch passes the server message, a localized title and a fixed third
					// extra to ResultActivity, then calls finish so the form leaves the back
					// stack. An action that matches no branch leaves the user on the form with
					// nothing shown.
					if(action.equals(decodeString(3606)))
					{
						httpTask.progressDialog.dismiss();
						String approveDetails=responseObj.getString(decodeString(3607));

						Intent resultActivity = new Intent(this,ResultActivity.class);
						resultActivity.putExtra(decodeString(3608),approveDetails);
						resultActivity.putExtra(decodeString(3609),getResources().getString(R.string.App_Rating));
						resultActivity.putExtra(decodeString(3610),decodeString(3611));
						startActivity(resultActivity);
						finish();
					}
					else if(action.equals(decodeString(3612)))
					{
						httpTask.progressDialog.dismiss();
						String approveDetails=responseObj.getString(decodeString(3613));

						Intent resultActivity = new Intent(this,ResultActivity.class);
						resultActivity.putExtra(decodeString(3614),approveDetails);
						resultActivity.putExtra(decodeString(3615),getResources().getString(R.string.Service_Rating));
						resultActivity.putExtra(decodeString(3616),decodeString(3617));
						startActivity(resultActivity);
						finish();
					}
				}
				else if(responseObj.getString(decodeString(3618)).equals(decodeString(3619)))
				{
					// The rejected path reads its own message field and depends on the dismiss
					// done before parsing, since these branches do not dismiss again.
					if(action.equals(decodeString(3620)))
					{
						String reject=responseObj.getString(decodeString(3621));

						Intent resultActivity = new Intent(this,ResultActivity.class);
						resultActivity.putExtra(decodeString(3622),reject);
						resultActivity.putExtra(decodeString(3623),getResources().getString(R.string.Service_Rating));
						resultActivity.putExtra(decodeString(3624),decodeString(3625));
						startActivity(resultActivity);
						finish();
					}
					else if(action.equals(decodeString(3626)))
					{
						String reject=responseObj.getString(decodeString(3627));

						Intent resultActivity = new Intent(this,ResultActivity.class);
						resultActivity.putExtra(decodeString(3628),reject);
						resultActivity.putExtra(decodeString(3629),getResources().getString(R.string.App_Rating));
						resultActivity.putExtra(decodeString(3630),decodeString(3631));
						startActivity(resultActivity);
						finish();
					}
				}
			}
		}
		catch (Exception e)
		{
			// A missing JSON field, a parse failure or a null action ends up here and shows the
			// generic server error dialog.
			e.printStackTrace();
			AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),RatingForm.this);
		}
	}
}

/**
 * Back presses are swallowed: the override does nothing and does not call super, so the hardware
 * back key never closes this activity.
 */
@Override
public void onBackPressed() {
}

/**
 * Keeps selectedServiceCode in step with the spinner position and styles the selected view: the
 * placeholder at position 0 is grey and real services are black. Text is right-aligned when the
 * language matches a decoded constant and left-aligned otherwise.
 */
public class OnServiceSelectedListener implements AdapterView.OnItemSelectedListener
{
	public void onItemSelected(AdapterView<?> parent,View view,int pos,long id)
	{
		selectedServiceCode=serviceCodes.get(pos);

		if(pos==0)
		{
			if(AppConfig.language.equals(decodeString(3578)))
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
			// Non-placeholder positions compare the language against a different decoded constant
			// than position 0 does.
			if(AppConfig.language.equals(decodeString(3579)))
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
 * Builds the request for the current action and sends it only when the device has a connection.
 * With an unrecognized action, the empty ParamMap created first is still sent.
 */
public void submit()
{
	ParamMap requestParams = new ParamMap();
	RequestParams params = new RequestParams();
	String value;
	String key;
	
	if(action.equals(decodeString(3589)))
	{
		String Logout_Process=getResources().getString(R.string.LOG_OUT_REQ);
		// Logout builds session-based parameters from the stored session id and the logout process
		// name.
		requestParams = RequestHelper.buildSessionParams((new StringBuilder()).append(decodeString(3590)), AppConfig.sessionId, params, Logout_Process);
	}
	else if(action.equals(decodeString(3591)))
	{
		String FIB_APP_RATING_AND_FEEDBACK = getResources().getString(R.string.FIB_APP_RATING_AND_FEEDBACK);
		requestParams = params.create(FIB_APP_RATING_AND_FEEDBACK, decodeString(3592));
		key = decodeString(3593);
		// getRating returns a float, so four stars are sent as "4.0" and three and a half stars as
		// "3.5".
		requestParams.put(key,  String.valueOf(ratingBar.getRating()));

		key = decodeString(3594);
		// putTextAndDecodeKey stores the comment and returns a string, which is then handed to
		// putText together with the CIF field.
		String comment=RequestHelper.putTextAndDecodeKey(commentInput, requestParams, key, 3595);
		value = comment;
		RequestHelper.putText(cifInput, requestParams, value);
	}
	else if(action.equals(decodeString(3596)))
	{
		String FIB_SERVICE_RATING_AND_FEEDBACK = getResources().getString(R.string.FIB_SERVICE_RATING_AND_FEEDBACK);
		requestParams = params.create(FIB_SERVICE_RATING_AND_FEEDBACK, decodeString(3597));

		key = decodeString(3598);
		value = RequestHelper.putTextAndDecodeKey(commentInput, requestParams, key, 3599);
		// The string returned for the comment becomes the key for the selected service code. That
		// code is null if no selection was reported, and it is the placeholder text if position 0
		// is selected.
		requestParams.put(value, selectedServiceCode);

		key = decodeString(3600);
		// Here putText receives the decoded key itself with the CIF field, unlike the app-rating
		// branch, which passes the comment's return value.
		value = key;
		RequestHelper.putText(cifInput, requestParams, value);
	}

	if(AppCrypto.isNetworkConnected(RatingForm.this))
	{
		// The listener and context are set before sendRequest so the reply is delivered to
		// onResponse on this activity.
		httpTask = new ApiRequestTask();
		httpTask.responseListener = RatingForm.this;
		httpTask.context = RatingForm.this;

		httpTask.sendRequest(ParamMap.encode(requestParams));
	}
	else
		AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),this);
}
}
