/*
 * Shows a full-screen card-management menu and connects four option rows, plus back and logout, to
 * listener objects built with this activity. handleResponse reads the public action and apiTask
 * fields, so whatever starts a request from this screen must set both beforehand. After closing
 * the progress dialog, it handles timeout and error replies. For two action values it then checks
 * a field in the reply's JSON data: on a match it stores the raw reply in AppConfig.apiResponse
 * and opens GeneratenactivatepinForm or ResetpinatmForm with a title string, and otherwise it
 * shows the server's message.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.BlockUnblockClickListener;
import unnamed.CardmanagementBackListener;
import unnamed.CardmanagementLogoutListener;
import unnamed.ChangeCardClickListener;
import unnamed.GenPinClickListener;
import unnamed.ReqRepClickListener;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * Acts as the ResponseListener for requests started from this menu.
 */
public class CardmanagementMenus extends AppCompatActivity implements ResponseListener
{
	// Widget GUI Declaration
	public TextView headerText;
	public TextView genPinText;
	public TextView changeResetText;
	public TextView blockUnblockText;
	public TextView reqRepText;
	public LinearLayout genPinLayout;
	public LinearLayout changeCardLayout;
	public LinearLayout blockUnblockLayout;
	public LinearLayout reqRepLayout;
	public ImageView backButton;
	public ImageView logoutButton;

	// Font Declaration
	public Typeface font;

	// String Declaration
	public String action = null;

	// ApiRequestTask Object Declaration
	public ApiRequestTask apiTask;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Must run before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* To make the screen full screen */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.cardmanagemenus);

		// Depends on AppConfig.typeface having been set before this screen opens.
		font = AppConfig.typeface;

		// For retrieving the controls from xml
		headerText = (TextView)findViewById(R.id.txtvewheader);
		genPinText = (TextView)findViewById(R.id.txtgenpin);
		changeResetText = (TextView)findViewById(R.id.txtvewchngreset);
		blockUnblockText = (TextView)findViewById(R.id.txtblkunblk);
		reqRepText = (TextView)findViewById(R.id.txtreqrep);

		// Setting text properties
		headerText.setTypeface(font, Typeface.BOLD);
		reqRepText.setTypeface(font);
		blockUnblockText.setTypeface(font);
		changeResetText.setTypeface(font);
		genPinText.setTypeface(font);

		// For retrieving the controls from xml
		genPinLayout = (LinearLayout)findViewById(R.id.genpinlay);
		changeCardLayout = (LinearLayout)findViewById(R.id.changecardlay);
		blockUnblockLayout = (LinearLayout)findViewById(R.id.blkunblklay);
		reqRepLayout = (LinearLayout)findViewById(R.id.reqrepcardlay);

		// Back button
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		// Back is handled only by this arrow listener, since onBackPressed does nothing.
		backButton.setOnClickListener(new CardmanagementBackListener(CardmanagementMenus.this));

		// Logout Button
		logoutButton = (ImageView)findViewById(R.id.logout);

		// logout
		logoutButton.setOnClickListener(new CardmanagementLogoutListener(CardmanagementMenus.this));

		// Generate Pin Listener
		genPinLayout.setOnClickListener(new GenPinClickListener(CardmanagementMenus.this));

		// Change and Reset Pin Listener
		changeCardLayout.setOnClickListener(new ChangeCardClickListener(CardmanagementMenus.this));

		// Block and Unblock Card Listener
		blockUnblockLayout.setOnClickListener(new BlockUnblockClickListener(CardmanagementMenus.this));

		// Request | Replacement of Card Listener
		reqRepLayout.setOnClickListener(new ReqRepClickListener(CardmanagementMenus.this));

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
		// A reply matching this constant, case ignored, counts as a timeout and is not parsed.
		if(response.equalsIgnoreCase(StringConstants.decodeString(1270)))
		{
			apiTask.progressDialog.dismiss();

			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), CardmanagementMenus.this);
		}
		else
		{
			try
			{
				// Dismissed first so that a parse exception caught below cannot leave the dialog
				// showing.
				apiTask.progressDialog.dismiss();

				ServerResponse serverResp = new ServerResponse(response);
				// An error status leads to either the localized session-expired text or the
				// server's own message.
				if(serverResp.getStatus().equals(StringConstants.decodeString(1271)))
				{
					if(serverResp.getData().equals(StringConstants.decodeString(1272)))
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), CardmanagementMenus.this);
						apiTask.progressDialog.dismiss();
					}
					else
					{
						AppCrypto.showSDialog(serverResp.getData(), CardmanagementMenus.this);
						apiTask.progressDialog.dismiss();
					}
				}
				else
				{
					// Each action value has its own success key, value and target screen; any
					// other value gets no handling after the dialog closes.
					if(action.equals(StringConstants.decodeString(1273)))
					{
						// The data part is JSON text whose field is compared with a constant to
						// tell success from failure.
						JSONObject getCCDMC = new JSONObject(serverResp.getData());
						// On success the full raw reply is kept in the static field, so the next
						// form can parse it itself.
						if(getCCDMC.getString(StringConstants.decodeString(1274)).equals(StringConstants.decodeString(1275)))
						{
							// Storing the api response as a static variable in AppConfig Class
							AppConfig.apiResponse = response;

							// to move to the generate pin screen
							Intent k = new Intent(CardmanagementMenus.this, GeneratenactivatepinForm.class);
							// send the value to intent
							k.putExtra(StringConstants.decodeString(1276), getResources().getString(R.string.Genpinactcard));

							startActivity(k);
							// Finishing removes the menu, so the form is not layered over it.
							finish();
						}
						else
						{
							// On failure the message is read from another key of the same object
							// and shown in a dialog.
							String errMsg = getCCDMC.getString(StringConstants.decodeString(1277));

							AppCrypto.showLDialog(errMsg, CardmanagementMenus.this);

						}
					}
					else if(action.equals(StringConstants.decodeString(1278)))
					{
						// The second action follows the same pattern with its own keys and opens
						// ResetpinatmForm under the change/reset title.
						JSONObject getCCD = new JSONObject(serverResp.getData());
						if(getCCD.getString(StringConstants.decodeString(1279)).equals(StringConstants.decodeString(1280)))
						{
							// Storing the api response as a static variable in AppConfig Class
							AppConfig.apiResponse = response;

							// to move to the reset pin screen
							Intent k = new Intent(CardmanagementMenus.this, ResetpinatmForm.class);
							// send the value to intent
							k.putExtra(StringConstants.decodeString(1281), getResources().getString(R.string.ChangeResetcard));

							startActivity(k);
							finish();
						}
						else
						{
							String errMsg = getCCD.getString(StringConstants.decodeString(1282));

							// Shows the server's message for the failed second action.
							AppCrypto.showLDialog(errMsg, CardmanagementMenus.this);

						}
					}
				}
			}
			catch(Exception e)
			{
				// Missing keys, bad JSON or a null action all end here in the generic server-error
				// dialog.
				e.printStackTrace();
				AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), CardmanagementMenus.this);
			}
		}
	}

}
