/*
 * Builds one form screen whose visible fields depend on the mode string from the launching intent,
 * and that string also becomes the header title. Three modes fill the source-account spinner from
 * AppConfig.accountList. The view mode instead fills a voucher spinner from the raw reply that the
 * previous screen stored in AppConfig.apiResponse. Code and label lists are kept index-aligned,
 * with a prompt entry at index 0, and the two selection listeners copy the chosen code into public
 * fields and grey out the prompt row. Submit, cancel, back and logout go to listener objects that
 * receive this activity, while handleResponse only deals with timeout and error replies.
 */
package com.jalretix.fib.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.CancelClickListener3;
import unnamed.CardlessWithdrawalClickListener;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener2;
import unnamed.VoucherAdapter;
import unnamed.WithdrawalLogoutListener;

public class CardlessWithdrawal extends AppCompatActivity implements ResponseListener
{
	// Widget GUI Declaration
	public TextView headerText;
	public TextView submitButton;
	public TextView cancelButton;
	public Spinner accountSpinner;
	public Spinner voucherSpinner;
	public ImageView backButton;
	public ImageView logoutButton;
	public EditText amountEdit;
	public EditText remarksEdit;
	public EditText mobileEdit;

	// Variable Declaration
	public ArrayList<String>accountLabels;
	/**
	 * Labels and codes are added in step, so a spinner position indexes both lists; in each list,
	 * index 0 holds the localized prompt string.
	 */
	public ArrayList<String>voucherLabels;
	public ArrayList<String>accountCodes;
	public ArrayList<String>voucherCodes;
	/**
	 * Updated by the selection listeners each time a row is picked; while the prompt row is
	 * selected, the field holds the prompt text rather than a real code.
	 */
	public String selectedAccountCode;
	public String selectedVoucherCode;
	public String selectedAccountLabel;

	// ServerResponse class object Declaration
	public ServerResponse response;

	// ApiRequestTask Object Declaration
	public ApiRequestTask apiTask;

	// String Declaration
	public String action = null;
	/**
	 * Filled from the intent extra in onCreate and then compared with equals, so the launching
	 * screen must always supply it.
	 */
	public String mode = null;

	// Font Declaration
	public Typeface font;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.cardlesswithdrawal);

		font = AppConfig.typeface;

		mode = getIntent().getStringExtra(StringConstants.decodeString(1238));

		// For retrieving the controls from xml
		headerText = (TextView)findViewById(R.id.txtvewheader);

		// The mode string doubles as the header title; CardlessMenus, for example, passes the
		// localized view string, which shows as the title and selects the voucher layout.
		headerText.setText(mode);

		// Setting text properties
		headerText.setTypeface(font, Typeface.BOLD);

		submitButton = (TextView)findViewById(R.id.txtvewsubmit);
		cancelButton = (TextView)findViewById(R.id.txtvewcancel);

		submitButton.setTypeface(font, Typeface.BOLD);
		cancelButton.setTypeface(font, Typeface.BOLD);

		// For retrieving the controls from xml
		amountEdit = (EditText)findViewById(R.id.amount);
		remarksEdit = (EditText)findViewById(R.id.remarks);
		mobileEdit = (EditText)findViewById(R.id.mobilenumber);

		// Setting text properties
		amountEdit.setTypeface(font);
		remarksEdit.setTypeface(font);
		mobileEdit.setTypeface(font);

		// --------- for setting the accounts ---
		accountLabels = new ArrayList<String>();
		voucherLabels = new ArrayList<String>();

		accountCodes = new ArrayList<String>();
		voucherCodes = new ArrayList<String>();

		// For retrieving the controls from xml
		accountSpinner = (Spinner)findViewById(R.id.spinneraccount);
		voucherSpinner = (Spinner)findViewById(R.id.spinnervoucher);

		// The four mode checks are independent ifs; a mode matching none leaves every field at its
		// layout default and fills no spinner.
		if(mode.equals(getResources().getString(R.string.ATM_Agent)))
		{

			voucherSpinner.setVisibility(View.GONE);
			populateAccounts();

		}

		if(mode.equals(getResources().getString(R.string.Remittance)))
		{
			voucherSpinner.setVisibility(View.GONE);
			populateAccounts();

		}
		// Generate mode also hides remarks and explicitly shows the account spinner and the
		// mobile-number field.
		if(mode.equals(getResources().getString(R.string.generate)))
		{
			remarksEdit.setVisibility(View.GONE);
			voucherSpinner.setVisibility(View.GONE);
			accountSpinner.setVisibility(View.VISIBLE);
			mobileEdit.setVisibility(View.VISIBLE);

			populateAccounts();
		}
		// View mode hides amount, remarks and the account spinner, and lists vouchers instead of
		// accounts.
		if(mode.equals(getResources().getString(R.string.view)))
		{
			amountEdit.setVisibility(View.GONE);
			remarksEdit.setVisibility(View.GONE);
			accountSpinner.setVisibility(View.GONE);
			voucherSpinner.setVisibility(View.VISIBLE);

			// set the first index for the spinner voucher list view
			voucherLabels.add(getResources().getString(R.string.Select_Vouchers));
			// The prompt goes into both lists, so voucher entries start at position 1 in each list
			// and stay aligned.
			voucherCodes.add(getResources().getString(R.string.Select_Vouchers));

			try
			{
				// Parses again the raw reply that CardlessMenus stored in the static field before
				// starting this screen.
				response = new ServerResponse(AppConfig.apiResponse);

				JSONObject getCCDMC = new JSONObject(response.getData());
				// The nested data object is read only when this field matches the constant;
				// otherwise the server's message field is shown in a dialog.
				if(getCCDMC.getString(StringConstants.decodeString(1239)).equals(StringConstants.decodeString(1240)))
				{
					JSONObject data = new JSONObject(getCCDMC.getString(StringConstants.decodeString(1241)));

					// Retrieve the voucher list
					JSONArray list = null;
					// The voucher array is read from the data object only when the intent carries
					// no value for this extra key.
					if(getIntent().getStringExtra(StringConstants.decodeString(1242)) == null)
					{
						list = new JSONArray(data.getString(StringConstants.decodeString(1243)));
					}

					// Iterating the vouchers
					for(int i = 0; i < list.length(); i++)
					{
						// Splitting each entry into its code and label
						String[]voucherData = list.get(i).toString().split(StringConstants.decodeString(1244));
						// Each entry is split on a fixed separator, with part 0 as the code and
						// part 1 as the label. For example, an entry with parts A and B at array
						// index 0 puts label B and code A at position 1. An entry without the
						// separator throws ArrayIndexOutOfBoundsException, which the catch below
						// only logs.
						voucherLabels.add(voucherData[1]);
						voucherCodes.add(voucherData[0]);

					}

					// String ArrayAdapter Instantiation
					ArrayAdapter<String>voucherArrayAdapter;

					// VoucherAdapter gets this activity for its first two arguments and the label
					// list, so adapter positions match voucherCodes.
					voucherArrayAdapter = new VoucherAdapter(CardlessWithdrawal.this, CardlessWithdrawal.this, android.R.layout.simple_spinner_item, voucherLabels);
					voucherArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					voucherSpinner.setAdapter(voucherArrayAdapter);

					voucherSpinner.setOnItemSelectedListener(new VoucherSelectedListener());
				}
				else
				{
					String errMsg = getCCDMC.getString(StringConstants.decodeString(1245));
					AppCrypto.showLDialog(errMsg, CardlessWithdrawal.this);
				}
			}
			catch(Exception e)
			{
				// If parsing fails before the adapter is set, the voucher spinner stays without
				// items and no dialog is shown.
				e.printStackTrace();
			}
		}

		// Submit Button
		submitButton.setOnClickListener(new SubmitClickListener2(CardlessWithdrawal.this));

		// Cancel Button
		cancelButton.setOnClickListener(new CancelClickListener3(CardlessWithdrawal.this));

		// Back button
		backButton = (ImageView)findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);

		// Only this on-screen arrow navigates back, because onBackPressed is left empty.
		backButton.setOnClickListener(new CardlessWithdrawalClickListener(CardlessWithdrawal.this));

		// Logout button
		logoutButton = (ImageView)findViewById(R.id.logout);
		logoutButton.setVisibility(View.VISIBLE);

		// logout listener class called
		logoutButton.setOnClickListener(new WithdrawalLogoutListener(CardlessWithdrawal.this));

	}

	/* On back press click the method will call */
	@Override
	public void onBackPressed()
	{
		// Back button is disabled on this screen
	}

	/* To populate the accounts into the spinner */
	public void populateAccounts()
	{
		// Appends the prompt and then one row per account, so it must run only once per onCreate;
		// a second call would duplicate every row.
		accountLabels.add(getResources().getString(R.string.Select_Source_Account));
		accountCodes.add(getResources().getString(R.string.Select_Source_Account));

		try
		{
			// accountList is a static JSONArray set elsewhere; if it is null, length() throws, the
			// catch only logs, and the lists hold just the prompt while the spinner gets no
			// adapter.
			JSONArray accountlist = AppConfig.accountList;

			// Iterate the accounts list and save the account code and label of each entry
			for(int i = 0; i < accountlist.length(); i++)
			{
				// Uses the same code/label split as the vouchers: part 0 is the code and part 1 is
				// the label.
				String[]accountData = accountlist.get(i).toString().split(StringConstants.decodeString(1248));
				accountLabels.add(accountData[1]);
				accountCodes.add(accountData[0]);
			}

			// An anonymous adapter overrides both view factories so that the spinner rows use the
			// shared font.
			ArrayAdapter<String>arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountLabels) {
				@Override
				public View getDropDownView(int position, View convertView, ViewGroup parent)
				{
					View v = super.getDropDownView(position, convertView, parent);

					// setting font typeface and style
					((TextView)v).setTypeface(font, Typeface.BOLD);
					// Dropdown rows are bold on an opaque white background; 0xFFFFFFFF is ARGB
					// with full alpha.
					v.setBackgroundColor(0xFFFFFFFF);

					return v;
				}

				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					// The closed spinner shows the selection in the regular font with the
					// hintcolor state list; the selection listener may then recolour this same
					// view.
					View v = super.getView(position, convertView, parent);

					((TextView)v).setTypeface(font);
					((TextView)v).setTextColor(getResources().getColorStateList(R.color.hintcolor));

					return v;
				}
			};

			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(arrayAdapter);
			accountSpinner.setOnItemSelectedListener(new AccountSelectedListener());

		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

	// User Response Method
	@Override
	public void handleResponse(String response)
	{
		// Timeout marker check; parsing is skipped.
		if(response.equalsIgnoreCase(StringConstants.decodeString(1249)))
		{
			apiTask.progressDialog.dismiss();

			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), CardlessWithdrawal.this);
		}
		else
		{
			try
			{
				// Closed before parsing so that an exception cannot leave the dialog on screen.
				apiTask.progressDialog.dismiss();

				ServerResponse serverResp = new ServerResponse(response);
				// Only error replies are handled; any other status is ignored once the dialog
				// closes, so this screen does not navigate on a reply.
				if(serverResp.getStatus().equals(StringConstants.decodeString(1250)))
				{
					if(serverResp.getData().equals(StringConstants.decodeString(1251)))
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), CardlessWithdrawal.this);
						apiTask.progressDialog.dismiss();
					}
					else
					{
						AppCrypto.showSDialog(serverResp.getData(), CardlessWithdrawal.this);
						apiTask.progressDialog.dismiss();
					}
				}
			}
			catch(Exception e)
			{
				// Any failure here shows the no-internet dialog, not the server-error dialog the
				// menu screens use.
				e.getStackTrace();
				AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), CardlessWithdrawal.this);

			}
		}

	}

	/**
	 * An inner class, so it can write the activity's selection fields directly.
	 */
	public class AccountSelectedListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view_value, int position, long id)
		{
			// Position indexes both lists; at position 0 the code and label are the prompt text.
			selectedAccountCode = accountCodes.get(position);
			selectedAccountLabel = accountLabels.get(position);
			// The prompt row is drawn grey and real rows black, right-aligned when
			// AppConfig.language matches the branch's constant and left-aligned otherwise.
			if(position == 0)
			{
				if(AppConfig.language.equals(StringConstants.decodeString(1234)))
				{
					((TextView)view_value).setGravity(Gravity.RIGHT);
					((TextView)view_value).setTextColor(Color.GRAY);

				}
				else
				{

					((TextView)view_value).setTextColor(Color.GRAY);
					((TextView)view_value).setGravity(Gravity.LEFT);
				}
			}
			else
			{
				if(AppConfig.language.equals(StringConstants.decodeString(1235)))
				{
					((TextView)view_value).setGravity(Gravity.RIGHT);
					((TextView)view_value).setTextColor(Color.BLACK);
				}
				else
				{

					((TextView)view_value).setTextColor(Color.BLACK);
					((TextView)view_value).setGravity(Gravity.LEFT);
				}

			}
		}

		/**
		 * No reset happens here, so the last selected code and label stay in place.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}

	public class VoucherSelectedListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected(AdapterView<?> parent, View view_value, int position, long id)
		{
			// Only the code is kept in a field; the label is read locally.
			selectedVoucherCode = voucherCodes.get(position);
			String selectedVoucherLabel = voucherLabels.get(position);

			// Same styling as for accounts: grey for the prompt and black for a voucher, with
			// alignment chosen by comparing AppConfig.language with the branch's constant.
			if(position == 0)
			{
				if(AppConfig.language.equals(StringConstants.decodeString(1236)))
				{
					((TextView)view_value).setGravity(Gravity.RIGHT);
					((TextView)view_value).setTextColor(Color.GRAY);

				}
				else
				{

					((TextView)view_value).setTextColor(Color.GRAY);
					((TextView)view_value).setGravity(Gravity.LEFT);
				}
			}
			else
			{
				if(AppConfig.language.equals(StringConstants.decodeString(1237)))
				{
					((TextView)view_value).setGravity(Gravity.RIGHT);
					((TextView)view_value).setTextColor(Color.BLACK);
				}
				else
				{

					((TextView)view_value).setTextColor(Color.BLACK);
					((TextView)view_value).setGravity(Gravity.LEFT);
				}

			}
		}

		/**
		 * Leaves selectedVoucherCode unchanged.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}

}
