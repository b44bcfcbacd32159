/*
 * Shows a card picker built from the card list held in AppConfig.lastResponse, then sends an
 * unblock or logout request for the chosen card and routes on the server's reply. onCreate fills
 * two parallel lists, display numbers and request values, each starting with a placeholder at
 * index 0. AccountSpinnerListener copies the value at the selected position into selectedCard.
 * submitRequest builds parameters from pendingAction and selectedCard and sends them through a
 * fresh ApiRequestTask, whose reply comes back to onServerResponse. onServerResponse shows an
 * error dialog or opens the next screen, depending on pendingAction.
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

import unnamed.AppCrypto;
import unnamed.RequestHelper;
import unnamed.StringConstants;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.UnblockatmBackClickListener;
import unnamed.UnblockatmLogoutClickListener;
import unnamed.AppConfig;
import unnamed.UnblockatmSubmitClickListener;
import unnamed.UnblockatmCardAdapter;
import unnamed.UnblockAtmClickListener;
import unnamed.ServerResponse;
import unnamed.RequestParams;
import unnamed.ParamMap;

public class UnblockatmForm extends AppCompatActivity implements ResponseListener {

	/**
	 * pendingAction chooses both the request submitRequest builds and the success branch taken in
	 * onServerResponse; it starts null and is dereferenced there, so it must be set before either
	 * runs.
	 */
	public String pendingAction = null, headerTitle = null;
	public Typeface headerFont;
	public TextView headerText, submitButton,cancelButton;
	public ServerResponse cardListResponse;
	public Spinner accountSpinner;
	public ApiRequestTask httpTask;
	/**
	 * cardNumbers and cardValues are parallel: index i in both describes the same card, and index
	 * 0 in both holds the placeholder prompt.
	 */
	public ArrayList<String> cardNumbers,cardValues;
	/**
	 * Holds the value half of the current spinner entry; at position 0 it is the placeholder text,
	 * not a card value.
	 */
	public String selectedCard = null ;
	public EditText newPinField,confirmPinField;
	public ImageView backButton,logoutButton;

	@Override
	public void onServerResponse(String mResponse) {

		// A reply equal to one fixed marker string means a timeout: the progress dialog is closed
		// and the timeout message is shown instead of parsing.
		if (mResponse.equalsIgnoreCase(StringConstants.decodeString(4276))) {
			httpTask.progressDialog.dismiss();
			httpTask.progressDialog.dismiss();
			AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), UnblockatmForm.this);

		} else {
			// Any failure while parsing, including a missing JSON key, ends in the catch below
			// with the generic server error dialog.
			try {
				httpTask.progressDialog.dismiss();
				ServerResponse response = new ServerResponse(mResponse);
				// A status equal to this fixed value is the error path: a session-expiry marker in
				// data becomes the localized message, and any other data text is shown as it is.
				if (response.getStatus().equals(StringConstants.decodeString(4277))) {
					if (response.getData().equals(
							StringConstants.decodeString(4278))) {
						AppCrypto.showSDialog(this.getResources()
								.getString(R.string.SESSION_EXPIRED),
                                UnblockatmForm.this);
						httpTask.progressDialog.dismiss();
					} else {
						AppCrypto.showSDialog(response.getData(), UnblockatmForm.this);
						httpTask.progressDialog.dismiss();
					}

				} else {

					// Otherwise data is itself JSON, and one of its fields picks a success route;
					// each route runs only when pendingAction also matches, so a mismatch leaves
					// the screen unchanged.
					JSONObject inerJs = new JSONObject(response.getData());
					if (inerJs.getString(StringConstants.decodeString(4279)).equals(
							StringConstants.decodeString(4280))) {

						// This route opens MpinCheck with the title, the text of newPinField
						// (hidden in onCreate), the server message and a fixed flag; this screen
						// stays open beneath it.
						if (pendingAction
								.equals(StringConstants.decodeString(4281))) {
							httpTask.progressDialog.dismiss();
							String message = inerJs
									.getString(StringConstants.decodeString(4282));

							Intent it =  new Intent(UnblockatmForm.this,
									MpinCheck.class);
							it.putExtra(StringConstants.decodeString(4283), getResources().getString(R.string.unblockcard));
							it.putExtra(StringConstants.decodeString(4284), newPinField.getText().toString());
							it.putExtra(StringConstants.decodeString(4285),
									message);
							it.putExtra(StringConstants.decodeString(4286),
									StringConstants.decodeString(4287));
							startActivity(it);
						} 
					} else if (inerJs
							.getString(StringConstants.decodeString(4288)).equals(
									StringConstants.decodeString(4289))) {
						if (pendingAction
								.equals(StringConstants.decodeString(4290))) {
							String message = inerJs
									.getString(StringConstants.decodeString(4291));

							// This route shows the message on ResultActivity and finishes this
							// screen, so back navigation does not return here.
							Intent it = new Intent(UnblockatmForm.this,
									ResultActivity.class);
							it.putExtra(StringConstants.decodeString(4292), message);
							it.putExtra(StringConstants.decodeString(4293), this.getResources()
									.getString(R.string.unblockcard));
							it.putExtra(StringConstants.decodeString(4294),
									StringConstants.decodeString(4295));
							startActivity(it);
							finish();
						} 
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				AppCrypto.showSDialog(this.getResources().getString(
                        R.string.dialog_server_eng_err), UnblockatmForm.this);
			}
		}
	}

	/**
	 * When pendingAction matches neither request, params stays the empty ParamMap and is still
	 * sent if the network is up.
	 */
	public void submitRequest() {

		HashMap params = new ParamMap();
		RequestParams requestHelper = new RequestParams();

		if (pendingAction.equals(StringConstants.decodeString(4271))) {
			String request = this.getResources().getString(R.string.LOG_OUT_REQ);
			params = RequestHelper.buildParams(new StringBuilder(StringConstants.decodeString(4272)), AppConfig.sessionId, requestHelper,request);
		} else if (pendingAction
				.equals(StringConstants.decodeString(4273))) {
			// The unblock request takes its name from endpoint entry 1 and uses entries 4 and 3 as
			// parameter keys, with the chosen card value under entry 3.
			String str = AppConfig.unblockEndpoints[1];
			params = RequestHelper.buildParams(new StringBuilder(StringConstants.decodeString(4274)), AppConfig.sessionId, requestHelper,str);
			params.put(AppConfig.unblockEndpoints[4],StringConstants.decodeString(4275));
			params.put(AppConfig.unblockEndpoints[3], selectedCard);
		} 
		// When offline, nothing is sent and httpTask keeps its previous value.
		if (AppCrypto.isNetworkConnected(this)) {
			// A new task is made for each request; onServerResponse closes this task's
			// progressDialog.
			httpTask = new ApiRequestTask();
			httpTask.context = this;
			httpTask.listener = this;
			httpTask.sendRequest(ParamMap.encode(params));
		} else {
			AppCrypto.showUDialog(
                    getResources().getString(R.string.isInternetConnection), this);
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored, so the screen is left only through the back and logout buttons
		// or a server reply.
		return;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Android requires requestWindowFeature before setContentView, so this order must stay.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cardactform);
		headerFont = AppConfig.typeface;

		Intent it = getIntent();
		headerTitle = it.getStringExtra(StringConstants.decodeString(4270));

		headerText = findViewById(R.id.txtvewheader);
		headerText.setText(headerTitle);
		headerText.setTypeface(headerFont, Typeface.BOLD);

		submitButton = findViewById(R.id.txtvewsubmit);
		cancelButton = findViewById(R.id.txtvewcancel);
		submitButton.setTypeface(headerFont, Typeface.BOLD);
		cancelButton.setTypeface(headerFont, Typeface.BOLD);

		newPinField = findViewById(R.id.editcardnewpin);
		confirmPinField = findViewById(R.id.editcardconfnewpin);

		// Both PIN fields are hidden; the form asks only for a card.
		newPinField.setVisibility(View.GONE);
		confirmPinField.setVisibility(View.GONE);

		newPinField.setHint(this.getResources().getString(R.string.atmpin));
		newPinField.setTypeface(headerFont);
		confirmPinField.setTypeface(headerFont);

		backButton = findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new UnblockatmBackClickListener(this));

		logoutButton = findViewById(R.id.logout);
		logoutButton.setOnClickListener(new UnblockatmLogoutClickListener(this));

		cardNumbers = new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		cardValues = new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
		accountSpinner = findViewById(R.id.spinneraccount);
		Spinner spinner2 = findViewById(R.id.spinnerduration);
		Spinner spinner3 = findViewById(R.id.spinnerbranch);
		Spinner spinner1 = findViewById(R.id.spinneraccounttype);
		try {
			// The placeholder goes into both lists first, so spinner position 0 means no card is
			// chosen.
			cardNumbers.add(getResources().getString(R.string.Select_Card_Number));
			cardValues.add(getResources().getString(R.string.Select_Card_Number));
			cardListResponse = new ServerResponse(AppConfig.lastResponse);
			JSONObject jsonChecker = new JSONObject(cardListResponse.getData());
			// Cards are read only when this flag field matches; otherwise both lists keep just the
			// placeholder.
			if (jsonChecker.getString(StringConstants.decodeString(4296)).equals(
					StringConstants.decodeString(4297))) {
				JSONObject inner = new JSONObject(
						jsonChecker.getString(StringConstants.decodeString(4298)));
				JSONArray jsonArray = new JSONArray(
						inner.getString(StringConstants.decodeString(4299)));

				if (jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						// each entry is "value<separator>display number"
						String[] arrayOfString = jsonArray.get(i).toString()
								.split(StringConstants.decodeString(4300));
						// If an entry splits into ["X", "Y"], Y is added to cardNumbers and X to
						// cardValues at the same index.
						cardNumbers.add(arrayOfString[1]);
						cardValues.add(arrayOfString[0]);
					}
				} else {
					// An empty card array shows the server's message, and the spinner offers only
					// the placeholder.
					AppCrypto.showGenericDialog(
                            jsonChecker.getString(StringConstants.decodeString(4301)), this);
				}
			}
			// The adapter shows cardNumbers, and spinner positions index straight into cardValues.
			ArrayAdapter<String> arrayAdapter = new UnblockatmCardAdapter(this,
					this, android.R.layout.simple_spinner_item,
					cardNumbers);
			arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			accountSpinner.setAdapter(arrayAdapter);
			accountSpinner.setOnItemSelectedListener(new AccountSpinnerListener());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// Button listeners are set outside the try, so they are attached even when card parsing
		// failed.
		submitButton.setOnClickListener(new UnblockatmSubmitClickListener(this));

		cancelButton.setOnClickListener(new UnblockAtmClickListener(this));
	}

	public class AccountSpinnerListener implements AdapterView.OnItemSelectedListener {
		public void onItemSelected(AdapterView<?> arg0, View view, int position,
                                   long arg3) {

			// position indexes both lists, so the value and the display number always come from
			// the same entry.
			selectedCard = cardValues.get(position); 

			String selectedCardNumber = cardNumbers.get(position);

			// The placeholder is drawn grey and real cards black; text is right-aligned when
			// AppConfig.language equals a fixed code and left-aligned otherwise.
			if (position == 0) {
				if (AppConfig.language
						.equals(StringConstants.decodeString(4268))) {
					((TextView) view).setGravity(Gravity.RIGHT);
					((TextView) view).setTextColor(Color.GRAY);

				} else {
					((TextView) view).setTextColor(Color.GRAY);
					((TextView) view).setGravity(Gravity.LEFT);
				}
			} else {
				if (AppConfig.language
						.equals(StringConstants.decodeString(4269))) {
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
}
