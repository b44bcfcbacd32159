/*
 * Shows a form screen that takes its header text from an intent extra, fills branch and
 * account-type spinners from the cached master data in AppConfig.masterData, and talks to the
 * server through ApiRequestTask. onCreate builds the views and hides fields depending on which
 * screen strings the intent carries. sendRequest builds a parameter map for the current action and
 * starts the task, whose reply comes back to onResponse. onResponse branches on the same public
 * action field to choose which activity to open with the entered values, so action must be set
 * before sendRequest runs and stay unchanged until the reply arrives.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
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

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ParamMap;
import unnamed.RamadanBackListener;
import unnamed.RamadanCancelListener;
import unnamed.RamadanResultAdapter;
import unnamed.RamadanLogoutListener;
import unnamed.RamadanSubmitListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * Acts as its own ResponseListener: sendRequest registers this instance on each new
 * ApiRequestTask, and server replies are handled in onResponse.
 */
public class RamadanResult extends AppCompatActivity implements
		ResponseListener {
	public TextView questionText, subHeaderText, subHeaderText3, submitButton,
			cancelButton, headerView;
	public EditText beneficiaryNameInput, accountNumberInput,
			mobileNumberInput;
	/**
	 * action selects both the request sendRequest builds and the branch onResponse follows; title
	 * holds the header text and decides in onCreate whether the branch and account-type lists are
	 * loaded.
	 */
	public String action = null, title = null;
	/**
	 * Label and code lists run in parallel: index n of a label list and index n of its code list
	 * come from the same master-data entry, and index 0 of both holds the localized select prompt.
	 */
	public ArrayList<String> accountTypeLabels, branchLabels, accountTypeCodes,
			branchCodes;
	public ImageView backButton, logoutButton;
	public Spinner accountSpinner, branchSpinner, accountTypeSpinner;
	public Typeface typeface;
	/**
	 * Recreated on every sendRequest call; onResponse dismisses this task's progress dialog, so it
	 * always refers to the most recent send.
	 */
	public ApiRequestTask request;
	/**
	 * Reassigned in onCreate by parsing AppConfig.masterData again for each of the two lists.
	 */
	public ServerResponse apiResponse;

	/**
	 * Handles the raw reply in three tiers: a timeout marker string, then a ServerResponse whose
	 * status marks a failure message, then a JSON object whose status key selects between opening
	 * MpinCheck and opening ResultActivity.
	 */
	@Override
	public void onResponse(String response) {
		// Compared ignoring case with a fixed marker; a match means there is no usable reply, so
		// only the dialog is dismissed and the timeout text shown.
		if (response.equalsIgnoreCase(StringConstants.decodeString(3521))) {
			request.progressDialog.dismiss();
			request.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),
					RamadanResult.this);

		} else {
			// Everything below runs inside one try, so a malformed reply or a missing JSON key
			// ends in the generic server error dialog instead of crashing the activity.
			try {
				request.progressDialog.dismiss();
				ServerResponse response_ = new ServerResponse(response);

				// A matching status marks a failure reply whose data is a plain message rather
				// than JSON.
				if (response_.getStatus().equals(StringConstants.decodeString(3522))) {
					// One specific data value is replaced by the localized session-expired text;
					// any other message is shown exactly as received.
					if (response_.getData().equals(
							StringConstants.decodeString(3523))) {

						AppCrypto
								.showSDialog(getResources().getString(
										R.string.SESSION_EXPIRED),
										RamadanResult.this);
						request.progressDialog.dismiss();
					} else {
						AppCrypto.showSDialog(response_.getData(), RamadanResult.this);
						request.progressDialog.dismiss();
					}
				} else {

					// Each route below acts only when action also matches its expected value; a
					// reply that matches neither leaves this screen open with the progress dialog
					// already dismissed.
					JSONObject obj = new JSONObject(response_.getData());
					if (obj.getString(StringConstants.decodeString(3524))
							.equals(StringConstants.decodeString(3525))) {
						// First route: forwards the entered beneficiary name, account number and
						// mobile number, with the server message and the same-bank beneficiary
						// title, to MpinCheck and finishes this screen so back navigation skips
						// it.
						if (action.equals(StringConstants.decodeString(3526))) {
							request.progressDialog.dismiss();
							String Message = obj
									.getString(StringConstants.decodeString(3527));
							Intent addBeneficiary = new Intent(
									RamadanResult.this, MpinCheck.class);
							addBeneficiary
									.putExtra(
											StringConstants
													.decodeString(3528),
											getResources()
													.getString(
															R.string.Add_Beneficiary_Same_Bank_Account));
							addBeneficiary
									.putExtra(
											StringConstants
													.decodeString(3529),
											beneficiaryNameInput.getText()
													.toString());
							addBeneficiary
									.putExtra(
											StringConstants
													.decodeString(3530),
											accountNumberInput.getText()
													.toString());
							addBeneficiary
									.putExtra(
											StringConstants
													.decodeString(3531),
											mobileNumberInput.getText()
													.toString());
							addBeneficiary.putExtra(
									StringConstants.decodeString(3532),
									Message);
							addBeneficiary.putExtra(StringConstants
									.decodeString(3533),
									StringConstants.decodeString(3534));
							startActivity(addBeneficiary);
							finish();
						}
					} else if (obj.getString(
							StringConstants
									.decodeString(3535)).equals(
							StringConstants.decodeString(3536))) {
						// Second route: hands the server message and title to ResultActivity for
						// display and finishes this screen.
						if (action.equals(StringConstants
								.decodeString(3537))) {
							String Message = obj
									.getString(StringConstants.decodeString(3538));
							Intent addBeneficiary = new Intent(
									RamadanResult.this,
									ResultActivity.class);
							addBeneficiary.putExtra(
									StringConstants.decodeString(3539),
									Message);
							addBeneficiary
									.putExtra(
											StringConstants
													.decodeString(3540),
											getResources()
													.getString(
															R.string.Add_Beneficiary_Same_Bank_Account));
							addBeneficiary.putExtra(StringConstants
									.decodeString(3541), StringConstants
									.decodeString(3542));
							startActivity(addBeneficiary);
							finish();
						}

					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				AppCrypto
						.showSDialog(getResources().getString(R.string.dialog_server_eng_err),
								RamadanResult.this);
			}
		}
	}

	/**
	 * Builds the request body for the current action and starts an ApiRequestTask with this
	 * activity as listener. Two action values are recognised: one builds the logout request, the
	 * other builds the beneficiary-name lookup and adds the account number text under a second
	 * command key. Any other action sends the empty map. Without a network connection nothing is
	 * sent, a dialog is shown, and request keeps its previous value.
	 */
	public void sendRequest() {
		ParamMap keyValuePairs = new ParamMap();
		// Passed empty to RequestHelper.buildRequest together with the command string, locale and
		// localized request message.
		RequestParams nameValuePairs = new RequestParams();
		if (action.equals(StringConstants.decodeString(3516))) {
			String msg = getResources().getString(R.string.LOG_OUT_REQ);
			keyValuePairs = RequestHelper
					.buildRequest(new StringBuilder(StringConstants
							.decodeString(3517)),
							AppConfig.locale, nameValuePairs, msg);
		} else if (action.equals(StringConstants.decodeString(3518))) {
			String msg = getResources().getString(
					R.string.FIB_GET_ADD_BENEFICIARY_NAME);
			String commandString = StringConstants.decodeString(3519);
			keyValuePairs = RequestHelper.buildRequest(new StringBuilder(
					commandString), AppConfig.locale, nameValuePairs, msg);
			// The command variable is reused as the field key under which accountNumberInput's
			// text joins the same map.
			commandString = StringConstants.decodeString(3520);
			RequestHelper.addInputField(accountNumberInput, keyValuePairs,
					commandString);
		}
		if (AppCrypto.isNetworkConnected(this)) {

			request = new ApiRequestTask();
			request.context = RamadanResult.this;
			request.listener = this;
			// ParamMap.encode turns the map into the single string the task sends.
			String data = ParamMap
					.encode(keyValuePairs);
			request.send(data);
		} else
			AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),
					RamadanResult.this);
	}

	/**
	 * Empty override, so the system back key does not close this screen; navigation is left to the
	 * click listeners attached in onCreate.
	 */
	public void onBackPressed() {
	}

	/**
	 * Looks up and styles the views, then loads spinner data. When the title extra equals the
	 * Same_Bank_Account string, the branch and account-type spinners are hidden yet still given
	 * adapters built from master data. Independently, when another extra equals the Ramadan
	 * competition string, the three inputs and those two spinners are hidden. Submit and cancel
	 * listeners are attached last.
	 */
	public void onCreate(Bundle savedInstanceState) {

		// Must come before super.onCreate and setContentView, because window features cannot be
		// requested once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ramadanresult);

		// The shared typeface from AppConfig is applied to every text view and input below.
		typeface = AppConfig.typeface;

		Intent i = getIntent();
		// Read once here; it labels the header and is compared with the Same_Bank_Account string
		// below.
		title = (String) i.getStringExtra(StringConstants.decodeString(3499));

		headerView = (TextView) findViewById(R.id.txtvewheader);
		headerView.setText(title);
		headerView.setTypeface(typeface, Typeface.BOLD);
		submitButton = (TextView) findViewById(R.id.txtvewsubmit);
		cancelButton = (TextView) findViewById(R.id.txtvewcancel);
		submitButton.setTypeface(typeface, Typeface.BOLD);
		cancelButton.setTypeface(typeface, Typeface.BOLD);

		questionText = (TextView) findViewById(R.id.txtviewquestion);
		questionText.setTypeface(typeface, Typeface.BOLD);

		subHeaderText = (TextView) findViewById(R.id.txtvewheader2);
		subHeaderText.setTypeface(typeface, Typeface.BOLD);

		subHeaderText3 = (TextView) findViewById(R.id.txtvewheader3);
		subHeaderText3.setTypeface(typeface, Typeface.BOLD);

		questionText = (TextView) findViewById(R.id.txtviewquestion);
		subHeaderText = (TextView) findViewById(R.id.txtvewheader2);

		beneficiaryNameInput = (EditText) findViewById(R.id.editbenname);
		accountNumberInput = (EditText) findViewById(R.id.editbenacntnum);
		mobileNumberInput = (EditText) findViewById(R.id.editmobileNum);

		beneficiaryNameInput.setTypeface(typeface);
		// Asks the soft keyboard for ASCII input on the beneficiary name field only.
		beneficiaryNameInput.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
		accountNumberInput.setTypeface(typeface);
		mobileNumberInput.setTypeface(typeface);

		backButton = ((ImageView) findViewById(R.id.back));
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new RamadanBackListener(this));
		logoutButton = (ImageView) findViewById(R.id.logout);
		logoutButton.setOnClickListener(new RamadanLogoutListener(this));

		ArrayList<String> accountNumberSelectionlist = new ArrayList<String>();
		accountTypeLabels = new ArrayList<String>();
		branchLabels = new ArrayList<String>();
		ArrayList<String> branchlist = new ArrayList<String>();
		accountTypeCodes = new ArrayList<String>();
		branchCodes = new ArrayList<String>();

		accountSpinner = (Spinner) findViewById(R.id.spinneraccount);
		Spinner durationSpinner = (Spinner) findViewById(R.id.spinnerduration);
		branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
		accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);

		if (title.equals(this.getResources().getString(
				R.string.Same_Bank_Account))) {
			branchSpinner.setVisibility(View.GONE);
			accountTypeSpinner.setVisibility(View.GONE);
			// Both lists start with the same prompt at index 0, keeping labels and codes aligned
			// with spinner positions; the selection listener draws position 0 in grey as a
			// placeholder.
			branchLabels.add(getResources().getString(R.string.Select_Branch_Code));
			branchCodes.add(getResources().getString(R.string.Select_Branch_Code));

			/****** Branch Code-------------------------------------------- */
			JSONArray Branch_Code_Jason_Array;

			try {
				// Master data is a cached server reply; its data part is a JSON object whose
				// message key must match a success value before the nested branch object is read.
				apiResponse = new ServerResponse(AppConfig.masterData);
				JSONObject data = new JSONObject(apiResponse.getData());
				String Message_Branch_Code = data
						.getString(StringConstants.decodeString(3509));
				if (Message_Branch_Code.equals(StringConstants
						.decodeString(3510))) {
					JSONObject data_Branch_Code = new JSONObject(
							data.getString(StringConstants
									.decodeString(3511)));

					if (getIntent()
							.getStringExtra(StringConstants.decodeString(3512))
							.equals(getResources().getString(
									R.string.Same_Bank_Account))) {
						Branch_Code_Jason_Array = new JSONArray(
								data_Branch_Code.getString(StringConstants
										.decodeString(3513)));
					} else {
						Branch_Code_Jason_Array = null;
					}

					// An empty array shows the no-branch-code dialog and leaves the spinner
					// without an adapter.
					if (Branch_Code_Jason_Array.length() != 0) {
						for (int i_temp = 0; i_temp < Branch_Code_Jason_Array
								.length(); i_temp++) {
							// Each element is turned into a string and split on a fixed separator;
							// part 0 goes to branchCodes and part 1 to branchLabels, so the first
							// entry lands at index 1 of both lists, after the prompt.
							String Branch_Dataset_Create_Branch = Branch_Code_Jason_Array
									.get(i_temp).toString();

							// each entry holds a code and a label
							String[] Branch_Data = Branch_Dataset_Create_Branch
									.split(StringConstants.decodeString(3514));

							branchLabels.add(Branch_Data[1]);
							branchCodes.add(Branch_Data[0]);
						}

						// The adapter gets this activity in two arguments plus the label list; the
						// spinner shows labels while the codes stay in the parallel list.
						ArrayAdapter<String> branchCodeAdapter = new RamadanResultAdapter(
								RamadanResult.this, this,
								android.R.layout.simple_spinner_item,
								branchLabels);
						branchCodeAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						branchSpinner.setAdapter(branchCodeAdapter);
						branchSpinner
								.setOnItemSelectedListener(new BranchSelectionListener());

					} else {
						AppCrypto.showGenericDialog(
								getResources().getString(
										R.string.No_BranchCode_found),
								RamadanResult.this);
					}
				} else {

					// When the message key does not match, the server-provided text under another
					// key is shown instead.
					AppCrypto
							.showGenericDialog(data.getString(StringConstants
											.decodeString(3515)),
									RamadanResult.this);
				}

			} catch (JSONException e) {

				// JSON failures are only logged; the branch lists keep whatever entries were
				// added, and the account type block below still runs in its own try.
				e.printStackTrace();

			}
			/****** End Branch Code----------------------------------------- */

			/****** Account Type-------------------------------------------- */
			accountTypeLabels.add(getResources().getString(
					R.string.Select_Account_Type));
			// Same structure as the branch block, built on a second parse of the same master data
			// with its own keys.
			accountTypeCodes.add(getResources().getString(
					R.string.Select_Account_Type));

			JSONArray Account_Type_Jason_Array;

			try {
				apiResponse = new ServerResponse(AppConfig.masterData);
				JSONObject data = new JSONObject(apiResponse.getData());
				String Message_Account_Type = data
						.getString(StringConstants.decodeString(3501));
				if (Message_Account_Type.equals(StringConstants
						.decodeString(3502))) {

					JSONObject data_Account_Type = new JSONObject(
							data.getString(StringConstants
									.decodeString(3503)));
					if (getIntent()
							.getStringExtra(StringConstants.decodeString(3504))
							.equals(getResources().getString(
									R.string.Same_Bank_Account))) {
						Account_Type_Jason_Array = new JSONArray(
								data_Account_Type.getString(StringConstants
										.decodeString(3505)));
					} else {
						Account_Type_Jason_Array = null;
					}

					if (Account_Type_Jason_Array.length() != 0) {
						for (int i_temp = 0; i_temp < Account_Type_Jason_Array
								.length(); i_temp++) {
							String Account_Type_Dataset_Create_Account = Account_Type_Jason_Array
									.get(i_temp).toString();

							// each entry holds a code and a label
							String[] Account_Type_Data = Account_Type_Dataset_Create_Account
									.split(StringConstants.decodeString(3506));

							accountTypeLabels.add(Account_Type_Data[1]);
							accountTypeCodes.add(Account_Type_Data[0]);
						}

						ArrayAdapter<String> accountTypeAdapter = new RamadanResultAdapter(
								RamadanResult.this, this,
								android.R.layout.simple_spinner_item,
								accountTypeLabels);
						accountTypeAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

						accountTypeSpinner.setAdapter(accountTypeAdapter);
						accountTypeSpinner
								.setOnItemSelectedListener(new AccountTypeSelectionListener());

					} else {
						// Unlike the branch block, an empty account-type array shows a message
						// read from master data rather than a fixed resource string.
						AppCrypto
								.showGenericDialog(data.getString(StringConstants
												.decodeString(3507)),
										RamadanResult.this);
					}
				} else {

					AppCrypto
							.showGenericDialog(data.getString(StringConstants
											.decodeString(3508)),
									RamadanResult.this);
				}

			} catch (JSONException e) {

				e.printStackTrace();

			}

			/****** END Account Type---------------------------------------- */

		}

		// Checked for every title, not only inside the Same_Bank_Account branch above.
		if (getIntent()
				.getStringExtra(StringConstants.decodeString(3500))
				.equals(getResources().getString(R.string.Ramadan_competetion))) {

			mobileNumberInput.setVisibility(View.GONE);
			beneficiaryNameInput.setVisibility(View.GONE);
			accountNumberInput.setVisibility(View.GONE);
			branchSpinner.setVisibility(View.GONE);
			accountTypeSpinner.setVisibility(View.GONE);
		}


		submitButton.setOnClickListener(new RamadanSubmitListener(
				this));
		cancelButton.setOnClickListener(new RamadanCancelListener(
				this));

	}

	/****** Spinner select------------------------------------------- */
	public class BranchSelectionListener implements AdapterView.OnItemSelectedListener {

		/**
		 * Restyles the selected item view, cast to TextView: position 0, the prompt, is grey and
		 * any other position black, and text is right-aligned when AppConfig.language equals a
		 * fixed value, left-aligned otherwise. Indexing branchCodes and branchLabels by position
		 * works because both lists follow the adapter's order.
		 */
		public void onItemSelected(AdapterView<?> arg0, View view, int position,
				long arg3) {

			String branchCode = (String) branchCodes.get(position);
			String branchLabel = (String) branchLabels.get(position);

			if (position == 0) {
				if (AppConfig.language.equals(StringConstants
						.decodeString(3497))) {

					((TextView) view).setGravity(Gravity.RIGHT);
					((TextView) view).setTextColor(Color.GRAY);
				} else {

					((TextView) view).setTextColor(Color.GRAY);
					((TextView) view).setGravity(Gravity.LEFT);

				}
			} else {
				if (AppConfig.language.equals(StringConstants
						.decodeString(3498))) {

					((TextView) view).setGravity(Gravity.RIGHT);

					((TextView) view).setTextColor(Color.BLACK);
				} else {

					((TextView) view).setTextColor(Color.BLACK);
					((TextView) view).setGravity(Gravity.LEFT);

				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/**
	 * Applies the same grey-prompt and alignment styling as BranchSelectionListener to the
	 * account-type spinner, indexing accountTypeCodes and accountTypeLabels by position.
	 */
	public class AccountTypeSelectionListener implements AdapterView.OnItemSelectedListener {

		public void onItemSelected(AdapterView<?> arg0, View view, int position,
				long arg3) {

			String accounTypeCode = (String) accountTypeCodes.get(position);
			String accounTypeLabel = (String) accountTypeLabels.get(position);

			if (position == 0) {
				if (AppConfig.language.equals(StringConstants
						.decodeString(3495))) {

					((TextView) view).setGravity(Gravity.RIGHT);
					((TextView) view).setTextColor(Color.GRAY);
				} else {

					((TextView) view).setTextColor(Color.GRAY);
					((TextView) view).setGravity(Gravity.LEFT);

				}
			} else {
				if (AppConfig.language.equals(StringConstants
						.decodeString(3496))) {

					((TextView) view).setGravity(Gravity.RIGHT);

					((TextView) view).setTextColor(Color.BLACK);
				} else {

					((TextView) view).setTextColor(Color.BLACK);
					((TextView) view).setGravity(Gravity.LEFT);

				}
			}

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}

	}

	/*****
	 * End Spinner select------------------------------------------
	 */
}
