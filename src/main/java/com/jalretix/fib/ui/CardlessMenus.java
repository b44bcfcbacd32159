/*
 * Shows a full-screen menu of cardless options and connects each option row, plus back and logout,
 * to a listener object that receives this activity. handleResponse reads the public action and
 * apiTask fields, so whatever starts a server call from this screen must set both before the reply
 * arrives. Each reply first closes the progress dialog and then leads to a timeout,
 * session-expired or server-message dialog. For one action value the reply's JSON data decides
 * between storing the raw reply in AppConfig.apiResponse and opening CardlessWithdrawal in view
 * mode, or showing the server's error text.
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

import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AtmClickListener;
import unnamed.GenerateVouchersClickListener;
import unnamed.MenusBackListener;
import unnamed.MenusLogoutListener;
import unnamed.RemittanceClickListener;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.ViewVouchersClickListener;
import unnamed.WithdrawAtmClickListener;

/**
 * Implements ResponseListener so an ApiRequestTask can pass the raw reply string back through
 * handleResponse.
 */
public class CardlessMenus extends AppCompatActivity implements ResponseListener
{
	// Widget GUI Declaration
	public TextView headerText;
	public TextView atmAgentText;
	public TextView remittanceText;
	public TextView vouchersText;
	public TextView viewVouchersText;
	public TextView atmText;
	public LinearLayout atmLayout;
	public LinearLayout remittanceLayout;
	public LinearLayout generateVouchersLayout;
	public LinearLayout viewVouchersLayout;
	public LinearLayout withAtmLayout;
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
		// requestWindowFeature must be called before any content is added, so it comes before
		// setContentView; calling it later throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		/* To make the screen full screen */
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.cardlessmenus);

		// Reads the shared static typeface, so AppConfig.typeface must already be set by the time
		// this screen opens.
		font = AppConfig.typeface;

		// For retrieving the controls from xml
		headerText = (TextView)findViewById(R.id.txtvewheader);
		atmAgentText = (TextView)findViewById(R.id.txtatmagent);
		remittanceText = (TextView)findViewById(R.id.txtvewremittance);
		vouchersText = (TextView)findViewById(R.id.txtgenvouchers);
		viewVouchersText = (TextView)findViewById(R.id.txtvewvouchers);
		atmText = (TextView)findViewById(R.id.txtviaatm);

		// Setting text properties
		headerText.setTypeface(font, Typeface.BOLD);
		viewVouchersText.setTypeface(font);
		vouchersText.setTypeface(font);
		remittanceText.setTypeface(font);
		atmAgentText.setTypeface(font);
		atmText.setTypeface(font);

		// For retrieving the controls from xml
		atmLayout = (LinearLayout)findViewById(R.id.atm);
		remittanceLayout = (LinearLayout)findViewById(R.id.remittance);
		generateVouchersLayout = (LinearLayout)findViewById(R.id.generatevouchers);
		viewVouchersLayout = (LinearLayout)findViewById(R.id.vewvouchers);
		withAtmLayout = (LinearLayout)findViewById(R.id.withatm);

		// Back button
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		// Each listener gets this activity as its constructor argument, which gives it access to
		// the public widget and state fields.
		backButton.setOnClickListener(new MenusBackListener(CardlessMenus.this));

		// Logout Button
		logoutButton = (ImageView)findViewById(R.id.logout);

		// logout
		logoutButton.setOnClickListener(new MenusLogoutListener(CardlessMenus.this));

		// AtmListener
		atmLayout.setOnClickListener(new AtmClickListener(CardlessMenus.this));

		// RemittanceListener
		remittanceLayout.setOnClickListener(new RemittanceClickListener(CardlessMenus.this));

		// GenerateVouchersListener
		generateVouchersLayout.setOnClickListener(new GenerateVouchersClickListener(CardlessMenus.this));

		// ViewVouchersListener
		viewVouchersLayout.setOnClickListener(new ViewVouchersClickListener(CardlessMenus.this));

		// WithdrawAtmListener
		withAtmLayout.setOnClickListener(new WithdrawAtmClickListener(CardlessMenus.this));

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
		// A reply equal to this constant (case ignored) is treated as a timeout: the dialog closes
		// and no parsing is attempted.
		if(response.equalsIgnoreCase(StringConstants.decodeString(1203)))
		{
			apiTask.progressDialog.dismiss();

			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), CardlessMenus.this);
		}
		else
		{
			try
			{
				// The dialog is dismissed before parsing so it is already gone if ServerResponse
				// or the JSON parsing throws into the catch below.
				apiTask.progressDialog.dismiss();

				ServerResponse serverResp = new ServerResponse(response);
				// A status equal to this constant marks an error reply; its data is either the
				// session-expired marker, which maps to a localized message, or a server text
				// shown as it is.
				if(serverResp.getStatus().equals(StringConstants.decodeString(1204)))
				{
					if(serverResp.getData().equals(StringConstants.decodeString(1205)))
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), CardlessMenus.this);
						apiTask.progressDialog.dismiss();
					}
					else
					{
						AppCrypto.showSDialog(serverResp.getData(), CardlessMenus.this);
						apiTask.progressDialog.dismiss();
					}
				}
				else
				{
					// Only this action value is handled on success; for any other action the reply
					// is dropped once the dialog has closed.
					if(action.equals(StringConstants.decodeString(1206)))
					{
						// The data part of the reply is itself JSON text; one of its fields
						// decides between navigation and an error dialog.
						JSONObject getCCDMC = new JSONObject(serverResp.getData());
						// On a match the whole raw reply is stored, not just its data, because
						// CardlessWithdrawal parses it again with ServerResponse in view mode.
						if(getCCDMC.getString(StringConstants.decodeString(1207)).equals(StringConstants.decodeString(1208)))
						{
							// Storing the api response as a static variable in AppConfig Class
							AppConfig.apiResponse = response;

							// to move to the cardless withdrawal screen
							Intent k = new Intent(CardlessMenus.this, CardlessWithdrawal.class);
							// send the value to intent
							k.putExtra(StringConstants.decodeString(1209), getResources().getString(R.string.view));

							startActivity(k);
							// finish removes this menu from the back stack, so the withdrawal
							// screen does not return here by itself.
							finish();
						}
						else
						{
							// On a mismatch, the server's error text is read from another field of
							// the same JSON object.
							String errMsg = getCCDMC.getString(StringConstants.decodeString(1210));

							AppCrypto.showLDialog(errMsg, CardlessMenus.this);

						}
					}

				}
			}
			catch(Exception e)
			{
				// A parse failure, a missing JSON key or any other exception ends in the generic
				// server-error dialog.
				e.printStackTrace();
				AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), CardlessMenus.this);
			}
		}
	}

}
