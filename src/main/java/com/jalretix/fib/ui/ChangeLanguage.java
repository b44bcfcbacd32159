/*
 * Shows a screen with one language option, a back arrow that reopens HomeActivity, and a logout
 * arrow that sends a request through ApiRequestTask. Tapping the option opens a dialog with one
 * entry whose text and alignment depend on AppConfig.language. That entry is handed, with the
 * activity and the dialog, to LanguageOptionListener. Logout sets action, builds parameters with
 * RequestHelper and the session id, and sends them only when the network is connected. The reply
 * comes back through handleResponse, which dismisses the progress dialog of the apiTask set in
 * that same click.
 */
package com.jalretix.fib.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.LanguageOptionListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * Receives logout replies from the ApiRequestTask started in the logout click handler.
 */
public class ChangeLanguage extends AppCompatActivity implements ResponseListener
{
	// Font Declaration
	public Typeface font;

	// Widget GUI Declaration
	public TextView headerText;
	public TextView languageText;
	public LinearLayout languageLayout;
	public ImageView backButton;
	public ImageView logoutButton;

	// SharedPrefernces Variable Declaration
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;

	// String Variable Declaration
	public String action;

	// ApiRequestTask Object Declaration
	public ApiRequestTask apiTask;

	public static final int DEFAULT_INDEX;

	static
	{
		// A blank static final must be assigned exactly once, which the static initializer does
		// here.
		DEFAULT_INDEX = 0;
		StringConstants.decodeString(1310);
	}

	public ChangeLanguage()
	{
		StringConstants.decodeString(1301);
		// action stays null until the logout arrow is tapped.
		action = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.change_language);

		// This screen takes AppConfig.font, not the AppConfig.typeface used by the menu screens.
		font = AppConfig.font;

		// Retrieve the layouts and textviews
		headerText = (TextView)findViewById(R.id.txtvewheader);
		languageText = (TextView)findViewById(R.id.txtchangelanguage);

		headerText.setTypeface(font, Typeface.BOLD);
		languageText.setTypeface(font);

		languageLayout = (LinearLayout)findViewById(R.id.changelanguage);

		// Back button
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		// Since the system back key is ignored, this arrow is the only way back, and it starts
		// HomeActivity explicitly.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				Intent m = new Intent(ChangeLanguage.this, HomeActivity.class);

				startActivity(m);
				// Finishing avoids leaving this screen under the new HomeActivity.
				finish();
			}
		});

		// Initialize the shared preference
		prefs = getSharedPreferences(StringConstants.decodeString(1302), MODE_PRIVATE);

		// Logout button
		logoutButton = (ImageView)findViewById(R.id.logout);

		logoutButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{

				// action is set before the check below, which decides whether the logout request
				// body is built.
				action = StringConstants.decodeString(1283);

				// String Declarations
				String request = null;
				ParamMap params = new ParamMap();

				// Request Params object instantiation
				RequestParams reqParam = new RequestParams();

				// Check and add the params based on action
				if(action.equals(StringConstants.decodeString(1305)))
				{

					// Add dialog msg for logout
					request = getResources().getString(R.string.LOG_OUT_REQ);

					// Combines a decoded constant, the stored session id, an empty RequestParams
					// and the localized logout text into the parameter map.
					params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1306)), AppConfig.sessionId, reqParam, request);
				}

				// Without a connection no task is created, apiTask keeps any earlier value, and
				// only the no-internet dialog is shown.
				if(AppCrypto.isNetworkConnected(ChangeLanguage.this))
				{
					// AsyncTask Call
					apiTask = new ApiRequestTask();

					// Set context
					apiTask.context = ChangeLanguage.this;

					// Set user response listener
					apiTask.responseListener = ChangeLanguage.this;
					// context and responseListener are set before sendRequest so the reply reaches
					// handleResponse on this activity.
					apiTask.sendRequest(ParamMap.serialize(params));

				}
				else
				{
					AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), ChangeLanguage.this);
				}

			}
		});

		languageLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				// A fresh dialog is built on each tap and shown only after its listener is
				// attached.
				final Dialog languageDialog = new Dialog(ChangeLanguage.this);
				languageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				languageDialog.setContentView(R.layout.language_dialog);

				// Retrieve the text views from dialog xml
				TextView languageFlag = (TextView)languageDialog.findViewById(R.id.lang);

				TextView resultText = (TextView)languageDialog.findViewById(R.id.resultText);

				resultText.setTypeface(font);

				// Based on current language we need to change flag text and alignments
				if(AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(1303)))
				{
					// When the language matches this constant, the entry shows a decoded label
					// aligned left; otherwise it shows the localized Arabic string aligned right.
					languageFlag.setText(StringConstants.decodeString(1304));
					languageFlag.setGravity(Gravity.LEFT);
				}
				else
				{
					languageFlag.setText(getResources().getString(R.string.Arabic));
					languageFlag.setGravity(Gravity.RIGHT);
				}

				languageFlag.setTypeface(font);

				// On Language Option Click
				languageFlag.setOnClickListener(new LanguageOptionListener(ChangeLanguage.this, languageDialog));

				// The dialog is passed to LanguageOptionListener so that listener can act on it
				// when the entry is tapped.
				languageDialog.show();

			}
		});

	}

	/* On back press click the method will call */
	@Override
	public void onBackPressed()
	{
		// Back button is disabled on this screen
	}

	// User Response Method
	@Override
	public void handleResponse(String response)
	{
		// Timeout marker: closes the dialog and skips parsing.
		if(response.equalsIgnoreCase(StringConstants.decodeString(1307)))
		{
			apiTask.progressDialog.dismiss();

			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), ChangeLanguage.this);
		}
		else
		{
			try
			{
				// Closed before parsing so that an exception cannot leave it on screen.
				apiTask.progressDialog.dismiss();
				ServerResponse serverResp = new ServerResponse(response);
				// Only error replies produce a dialog here; a successful logout reply is not acted
				// on in this method.
				if(serverResp.getStatus().equals(StringConstants.decodeString(1308)))
				{
					if(serverResp.getData().equals(StringConstants.decodeString(1309)))
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), ChangeLanguage.this);
						apiTask.progressDialog.dismiss();
					}
					else
					{
						AppCrypto.showSDialog(serverResp.getData(), ChangeLanguage.this);
						apiTask.progressDialog.dismiss();

					}
				}

			}
			catch(Exception e)
			{
				// Any parsing failure falls back to the generic server-error dialog.
				e.printStackTrace();
				AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), ChangeLanguage.this);
			}
		}
	}

}
