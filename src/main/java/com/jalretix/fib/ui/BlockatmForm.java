/*
 * Shows the user's cards in a spinner and sends a request for the chosen card, then acts on the
 * server's reply. onCreate fills two parallel lists from AppConfig.lastResponse and attaches the
 * click and selection listeners. The spinner listener keeps selectedAccount current. submitRequest
 * builds parameters according to requestType and starts an ApiRequestTask with this activity as
 * its listener. handleServerResponse then dismisses the task's progress dialog and shows a dialog,
 * opens MpinCheck or opens ResultActivity. requestType starts as null, so it must be assigned
 * before submitRequest or handleServerResponse runs.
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BackClickListener;
import unnamed.BlockAtmClickListener;
import unnamed.BlockatmFormAdapter;
import unnamed.LogoutClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener;

public class BlockatmForm extends AppCompatActivity implements ResponseListener {
	public ImageView logoutButton, backButton;
	/**
	 * Set by submitRequest; handleServerResponse dismisses this task's progress dialog, so a
	 * response is expected only after a send has created it.
	 */
	public ApiRequestTask task;
	public TextView headerText, submitText, cancelText;
	/**
	 * requestType picks which parameters submitRequest builds and which branch
	 * handleServerResponse takes; both methods call equals on it.
	 */
	public String requestType = null, headerTitle = null;
	public Spinner accountSpinner;
	
	/**
	 * Filled in lockstep with accountLabels, so a spinner position indexes both lists; index 0
	 * holds the placeholder prompt in each.
	 */
	public ArrayList<String> accountValues;
	public ArrayList<String> accountLabels;
	public ServerResponse cardResponse;
	public EditText newPinField, confirmPinField;
	public Typeface typeface;
	/**
	 * Holds the value from accountValues at the selected spinner position; at position 0 it is the
	 * placeholder text.
	 */
	public String selectedAccount = null;

	@Override
	public void handleServerResponse(String response) {
		JSONObject jsonResponse = null;
		// A reply equal to this constant, ignoring case, is treated as a timeout and is never
		// parsed.
		if (response.equalsIgnoreCase(StringConstants.decodeString(889))) {
			task.progressDialog.dismiss();
			task.progressDialog.dismiss();
			AppCrypto.showUDialog(
					getResources().getString(R.string.SERVER_TIMEOUT), this);

		} else {
			try {
				task.progressDialog.dismiss();
				ServerResponse serverResponse = new ServerResponse(response);
				// When the status equals this constant, the reply's data is shown as a dialog
				// message; one specific data value is swapped for the localized session-expired
				// text.
				if (serverResponse.getStatus().equals(StringConstants.decodeString(890))) {
					if (serverResponse.getData().equals(StringConstants.decodeString(891))) {
						AppCrypto.showSDialog(
								getResources().getString(R.string.SESSION_EXPIRED),
								this);
						task.progressDialog.dismiss();
					} else {
						AppCrypto.showSDialog(serverResponse.getData(), this);
						task.progressDialog.dismiss();
					}
				} else {
					// Otherwise the data must be a JSON object; a missing key makes getString
					// throw JSONException, which the catch below turns into the generic
					// server-error dialog.
					jsonResponse = new JSONObject(serverResponse.getData());
					if(jsonResponse.getString(StringConstants.decodeString(892)).equals(StringConstants.decodeString(893))){
						// This outcome opens MpinCheck with the title, the current text of
						// newPinField and the service id from the reply; the form stays on the
						// back stack.
						if (requestType.equals(StringConstants.decodeString(894))) {
							task.progressDialog.dismiss();
							String serviceId = jsonResponse.getString(StringConstants.decodeString(895));
							Intent mpin = new Intent(BlockatmForm.this,
									MpinCheck.class);
							mpin.putExtra(StringConstants.decodeString(896),
									getResources().getString(R.string.blockcard));
							mpin.putExtra(StringConstants.decodeString(897),
									newPinField.getText().toString());
							mpin.putExtra(StringConstants.decodeString(898), serviceId);
							mpin.putExtra(StringConstants.decodeString(899), StringConstants.decodeString(900));
							startActivity(mpin);
						}
					}else if(jsonResponse.getString(StringConstants.decodeString(901)).equals(StringConstants.decodeString(902))){
						// This outcome opens ResultActivity with the server's message and finishes
						// the form. A reply that matches neither field value, or a requestType
						// that does not match, only dismisses the dialog.
						if (requestType.equals(StringConstants.decodeString(903))) {
							String successMessage = jsonResponse.getString(StringConstants.decodeString(904));
							Intent resultIntent = new Intent(BlockatmForm.this,ResultActivity.class);
							resultIntent.putExtra(StringConstants.decodeString(905),successMessage);
							resultIntent.putExtra(StringConstants.decodeString(906),getResources().getString(R.string.blockcard));
							resultIntent.putExtra(StringConstants.decodeString(907), StringConstants.decodeString(908));
							startActivity(resultIntent);
							finish();
						}
					}
				}
			} catch (Exception e) {
				// Catches any failure in the try, including a null task or a malformed reply, and
				// reports it with one generic dialog.
				e.printStackTrace();
				AppCrypto.showSDialog(
						getResources().getString(R.string.dialog_server_eng_err),
						this);
			}
		}
	}

	/**
	 * If requestType matches neither constant, the empty ParamMap is serialized and sent
	 * unchanged.
	 */
	public void submitRequest() {
		HashMap postParams = new ParamMap();
		String pinToEncrypt;
		RequestParams tempParams = new RequestParams();
		if (requestType.equals(StringConstants.decodeString(884))) {
			String checkPin = getResources().getString(R.string.LOG_OUT_REQ);
			postParams = RequestHelper.buildParams(
					new StringBuilder().append(StringConstants.decodeString(885)),
					AppConfig.sessionId, tempParams, checkPin);
		} else if (requestType.equals(StringConstants.decodeString(886))) {
			// The second entry of AppConfig.blockEndpoints is passed to buildParams. Entries 4 and
			// 3 then serve as keys for two extra fields, and the second of these carries the
			// spinner's selected account value.
			pinToEncrypt = AppConfig.blockEndpoints[1];
			postParams = RequestHelper.buildParams(
					new StringBuilder().append(StringConstants.decodeString(887)),
					AppConfig.sessionId, tempParams, pinToEncrypt);
			postParams.put(AppConfig.blockEndpoints[4], StringConstants.decodeString(888));
			postParams.put(AppConfig.blockEndpoints[3], selectedAccount);
		}
		// When offline no task is created, so task keeps whatever it held before.
		if (AppCrypto.isNetworkConnected(this)) {
			// A new task is made for each send; context and listener are assigned before
			// sendRequest so the reply comes back to handleServerResponse.
			task = new ApiRequestTask();
			task.context = this;
			task.listener = this;
			task.sendRequest(ParamMap.toJsonString(postParams));
		} else {
			AppCrypto.showUDialog(
					getResources().getString(R.string.isInternetConnection), this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to be called before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cardactform);
		typeface = AppConfig.typeface;
		headerTitle = getIntent().getStringExtra(StringConstants.decodeString(883));
		headerText = (TextView) findViewById(R.id.txtvewheader);
		headerText.setText(headerTitle);
		headerText.setTypeface(typeface, Typeface.BOLD);
		submitText = (TextView) findViewById(R.id.txtvewsubmit);
		cancelText = (TextView) findViewById(R.id.txtvewcancel);
		submitText.setTypeface(typeface, Typeface.BOLD);
		cancelText.setTypeface(typeface, Typeface.BOLD);
		newPinField = (EditText) findViewById(R.id.editcardnewpin);
		confirmPinField = (EditText) findViewById(R.id.editcardconfnewpin);
		// Both PIN fields are hidden, so on this screen the user interacts only with the card
		// spinner.
		confirmPinField.setVisibility(View.GONE);
		newPinField
				.setHint(getResources().getString(R.string.atmpin));
		newPinField.setVisibility(View.GONE);
		newPinField.setTypeface(typeface);
		confirmPinField.setTypeface(typeface);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackClickListener(this));
		logoutButton = (ImageView) findViewById(R.id.logout);
		logoutButton.setOnClickListener(new LogoutClickListener(this));
		accountLabels = new ArrayList<String>();
		accountValues = new ArrayList<String>();
		
		accountSpinner = (Spinner) findViewById(R.id.spinneraccount);
		Spinner accountTypeSpinner = (Spinner) findViewById(R.id.spinnerduration);
		Spinner branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
		Spinner accountCategorySpinner = (Spinner) findViewById(R.id.spinneraccounttype);
		try {
			// The prompt goes in first so that real cards start at index 1, which matches the
			// position test in SpinnerSelectListener.
			accountLabels.add(getResources().getString(
					R.string.Select_Card_Number));
			accountValues.add(getResources().getString(
					R.string.Select_Card_Number));
			// Expects the data of the stored response to be JSON with a status field and a nested
			// object that holds the array of card entries.
			cardResponse = new ServerResponse(AppConfig.lastResponse);
			JSONObject jsonResponse = new JSONObject(cardResponse.getData());
			if(jsonResponse.getString(StringConstants.decodeString(909)).equals(StringConstants.decodeString(910))){
				JSONObject jsonData = new JSONObject(jsonResponse.getString(StringConstants.decodeString(911)));
				JSONArray cardArray = new JSONArray(jsonData.getString(StringConstants.decodeString(912)));
				if (cardArray.length() != 0) {
					for (int i = 0; i < cardArray.length(); i++) {
						// Each entry is split on a separator constant: part 0 becomes the stored
						// value and part 1 the shown label. An entry without the separator throws
						// ArrayIndexOutOfBoundsException, which the JSONException catch does not
						// handle.
						String[] splitData0 = cardArray.get(i).toString().split(StringConstants.decodeString(913));
						accountLabels.add(splitData0[1]);
						accountValues.add(splitData0[0]);
					}
				} else {
					// An empty array shows the reply's message, and the spinner then holds only
					// the prompt.
					AppCrypto.showGenericDialog(jsonResponse.getString(StringConstants.decodeString(914)),
							this);
				}
			}
			
			// If a JSONException was thrown above, this adapter is never set and the spinner stays
			// empty.
			ArrayAdapter<String> dataAdapter = new BlockatmFormAdapter(this, this,
					android.R.layout.simple_spinner_item, accountLabels);
			dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(dataAdapter);
			accountSpinner.setOnItemSelectedListener(new SpinnerSelectListener());
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// These listeners sit outside the try, so submit and cancel are wired even when card
		// parsing fails.
		submitText.setOnClickListener(new SubmitClickListener(this));
		cancelText.setOnClickListener(new BlockAtmClickListener(this));
	}

	/**
	 * Updates selectedAccount and styles the chosen row: gray for the placeholder, black for a
	 * real card. Alignment is right for one language constant and left for every other.
	 */
	public class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// Position indexes both lists directly because onCreate filled them in lockstep.
			selectedAccount = accountValues.get(position);
			String selectedAccountLabel = accountLabels.get(position);
			if (position == 0) {
				if (AppConfig.language.equals(StringConstants.decodeString(881))) {
					((TextView) view).setGravity(Gravity.RIGHT);
					((TextView) view).setTextColor(Color.GRAY);
				} else {
					((TextView) view).setTextColor(Color.GRAY);
					((TextView) view).setGravity(Gravity.LEFT);
				}
			} else {
				if (AppConfig.language.equals(StringConstants.decodeString(882))) {
					((TextView) view).setGravity(Gravity.RIGHT);
					((TextView) view).setTextColor(Color.BLACK);
				} else {
					((TextView) view).setTextColor(Color.BLACK);
					((TextView) view).setGravity(Gravity.LEFT);
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
			// Leaves selectedAccount at its last value.
			return;
		}
	}

	/**
	 * An empty override, so the system back key does nothing; the screen is left through its own
	 * buttons.
	 */
	@Override
	public void onBackPressed() {
	}

}
