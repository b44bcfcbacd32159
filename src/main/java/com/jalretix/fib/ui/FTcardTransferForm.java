/*
 * Activity that lets the user pick a source account and a destination (another own account, a
 * listed beneficiary or a typed mobile number) and then sends a transfer request. onCreate reads
 * the mode from the launching Intent, shows the fields that mode needs, and fills parallel name
 * and code lists from AppConfig.accountList and, in one mode, from AppConfig.bankAccountResponse.
 * The two spinner listeners copy the chosen entries into sourceAccount, toAccount and their names.
 * submitTransfer, driven by transferType, packs the field texts and those selections into a
 * ParamMap and hands it to an ApiRequestTask. The task calls back onResponse, which parses the
 * reply and either shows a dialog or starts MpinCheck or ResultActivity and finishes this screen.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.CancelClickListener;
import unnamed.FTcardTransferAdapter;
import unnamed.FTcardTransferClickListener;
import unnamed.FTcardTransferFormClickListener;
import unnamed.BackClickListener;
import unnamed.AmountWatcher;

/**
 * Implements ResponseListener so that the ApiRequestTask started in submitTransfer can deliver its
 * reply to onResponse on this instance.
 */
public class FTcardTransferForm extends AppCompatActivity implements
		ResponseListener {
	public TextView headerText, submitText, cancelText;
	public EditText amountField, remarksField, bankAccountField, mobileField,
			beneficiaryNameField;
	public Spinner sourceAccountSpinner, toAccountSpinner, branchSpinner,
			accountTypeSpinner;
	/**
	 * accountMode holds the Intent extra read in onCreate and is checked again by
	 * SourceAccountSelectListener. sourceAccount, toAccount and their names start null and are
	 * only set by the spinner listeners, so they stay null until a selection callback has run.
	 */
	public String accountMode,  sourceAccount = null,
			toAccount = null, sourceAccountName = null, toAccountName = null;
	/**
	 * Names and codes lists are parallel: index i in a names list and index i in the matching
	 * codes list describe the same account, and index 0 of each is the prompt text.
	 * toAccountDetails has no prompt entry, so its index is one lower than the matching
	 * toAccountNames index.
	 */
	public ArrayList<String> sourceAccountNames, toAccountNames,
			toAccountCodes, sourceAccountCodes, toAccountDetails;
	/**
	 * Filled only from AppConfig.bankAccountResponse in onCreate, keyed by a decoded prefix plus
	 * the account number, and looked up by ToAccountSelectListener with the chosen spinner text.
	 */
	public ParamMap accountMap = new ParamMap();
	/**
	 * Wraps AppConfig.bankAccountResponse while onCreate reads the beneficiary list from it.
	 */
	public ServerResponse serverResponse;
	public String selectedToAccount = null;
	/**
	 * Position in sourceAccountNames of the account chosen as source, reused as the position to
	 * drop from the to-account lists.
	 */
	public int selectedToIndex;
	public double balanceAmount, feeAmount, limitAmount;
	/**
	 * Counts calls to SourceAccountSelectListener.onItemSelected; the to-account lists are only
	 * rebuilt and the row styled once it exceeds 1.
	 */
	public int selectionCount = 0;

	/**
	 * Kept after submitTransfer so onResponse can dismiss its progress dialog; onResponse
	 * dereferences it, so it must only run after a request was sent.
	 */
	public ApiRequestTask request;
	public ArrayAdapter<String> sourceAdapter, toAccountAdapter;
	public Typeface typeface;
	public ImageView backImage, logoutImage;
	/**
	 * Selects the branch in submitTransfer and in onResponse; it is compared with equals, so it
	 * must be non-null before submitTransfer is called.
	 */
	public String transferType;

	@Override
	public void onCreate(final Bundle bun) {
		// requestWindowFeature has to be called before setContentView, which is why it comes ahead
		// of the layout inflation.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(bun);
		setContentView(R.layout.transferform);
		typeface = AppConfig.typeface;

		// The mode string decides which of the blocks below run; the later equalsIgnoreCase calls
		// are made on it directly, so a missing extra makes them throw NullPointerException.
		accountMode = getIntent().getStringExtra(StringConstants.decodeString(1659));
		if (RequestHelper.stringEquals(this, R.string.Faisal_Bank_Account,
				accountMode)) {
			headerText = (TextView) findViewById(R.id.txtvewheader);
			headerText.setText(getResources()
					.getString(R.string.With_Beneficiary));
		} else {
			headerText = (TextView) findViewById(R.id.txtvewheader);
			headerText.setText(getResources()
					.getString(R.string.With_Beneficiary));
		}

		headerText.setTypeface(typeface, Typeface.BOLD);
		submitText = (TextView) findViewById(R.id.txtvewsubmit);
		cancelText = (TextView) findViewById(R.id.txtvewcancel);
		submitText.setTypeface(typeface, Typeface.BOLD);
		cancelText.setTypeface(typeface, Typeface.BOLD);

		amountField = (EditText) this.findViewById(R.id.editamount);
		remarksField = (EditText) this.findViewById(R.id.editremarks);
		bankAccountField = (EditText) this.findViewById(R.id.editfibbankacntnum);
		EditText editfibcif = (EditText) this.findViewById(R.id.editfibcif);
		mobileField = (EditText) this.findViewById(R.id.editmobilenum);
		beneficiaryNameField = (EditText) this.findViewById(R.id.editbenname);

		TableLayout transactiontab = (TableLayout) this
				.findViewById(R.id.trxhistDetalsTabLay);

		amountField.setTypeface(typeface);
		remarksField.setTypeface(typeface);
		bankAccountField.setTypeface(typeface);
		mobileField.setTypeface(typeface);
		beneficiaryNameField.setTypeface(typeface);

		// The hint is the MAXAMT resource text, a decoded separator and AppConfig.maxAmount joined
		// together.
		amountField.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.decodeString(1660) + AppConfig.maxAmount);
		// amountFilter is an instance field initialised at construction, so it already exists here
		// even though it is declared further down.
		amountField.setFilters(new InputFilter[] { amountFilter });
		sourceAccountNames = new ArrayList<String>();
		toAccountNames = new ArrayList<String>();
		ArrayList<String> branchNames = new ArrayList<String>();
		ArrayList<String> accountTypes = new ArrayList<String>();
		sourceAccountCodes = new ArrayList<String>();
		toAccountCodes = new ArrayList<String>();
		ArrayList<String> branchCodes = new ArrayList<String>();
		ArrayList<String> accountTypeCodes = new ArrayList<String>();
		ArrayList<String> toAccountData = new ArrayList<String>();
		toAccountDetails = new ArrayList<String>();
		sourceAccountSpinner = (Spinner) findViewById(R.id.spinneraccount);
		toAccountSpinner = (Spinner) findViewById(R.id.spinnertoaccount);
		branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
		accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);
		LinearLayout buttons = (LinearLayout) findViewById(R.id.buttons);
		LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.buttonsLayout);

		backImage = (ImageView) findViewById(R.id.back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnClickListener(new BackClickListener(this));
		logoutImage = (ImageView) findViewById(R.id.logout);
		logoutImage.setOnClickListener(new FTcardTransferFormClickListener(this));

		// These prompt entries are a default. Each mode block below clears the lists and adds its
		// own prompt before filling them from AppConfig.accountList.
		if (RequestHelper.stringEquals(this, R.string.Own_Account, accountMode)) {
			RequestHelper.arrayListInit(this, R.string.Select_Source_Account,
					sourceAccountNames);
			RequestHelper.arrayListInit(this, R.string.Select_To_Account,
					toAccountNames);
			RequestHelper.arrayListInit(this, R.string.Select_Source_Account,
					sourceAccountCodes);
			RequestHelper.arrayListInit(this, R.string.Select_To_Account,
					toAccountCodes);
		} else {
			RequestHelper.arrayListInit(this, R.string.Select_Source_Account,
					sourceAccountNames);
			RequestHelper.arrayListInit(this, R.string.Select_Beneficiary,
					toAccountNames);
			RequestHelper.arrayListInit(this, R.string.Select_Source_Account,
					sourceAccountCodes);
			RequestHelper.arrayListInit(this, R.string.Select_Beneficiary,
					toAccountCodes);
		}
		// Same-bank mode shows only the bank account number field and the source spinner; the
		// amount, remarks, beneficiary name and the other spinners are hidden.
		if (accountMode.equalsIgnoreCase(getResources().getString(
				R.string.Same_Bank_Account))) {
			bankAccountField.setVisibility(View.VISIBLE);
			sourceAccountSpinner.setVisibility(View.VISIBLE);
			toAccountSpinner.setVisibility(View.GONE);
			beneficiaryNameField.setVisibility(View.GONE);
			branchSpinner.setVisibility(View.GONE);
			accountTypeSpinner.setVisibility(View.GONE);
			amountField.setVisibility(View.GONE);
			remarksField.setVisibility(View.GONE);
			amountField.setFilters(new InputFilter[] { amountFilter });
			beneficiaryNameField.setFocusable(true);
			beneficiaryNameField.setFocusableInTouchMode(true);
			try {
				JSONArray jsonArray = AppConfig.accountList;
				sourceAccountNames.clear();
				sourceAccountCodes.clear();
				sourceAccountNames.add(getResources().getString(
						R.string.Select_Source_Account));
				sourceAccountCodes.add(getResources().getString(
						R.string.Select_Source_Account));
				// Each accountList entry is split on a decoded separator; piece 1 becomes the
				// display name and piece 0 the code, so both lists grow together after their
				// shared prompt. An entry with fewer than two pieces throws, the catch below
				// swallows it, and the lists keep whatever was added before it.
				for (int i = 0; i < jsonArray.length(); i++) {
					String[] resul = jsonArray.get(i).toString()
							.split(StringConstants.decodeString(1661));
					sourceAccountNames.add(resul[1]);
					sourceAccountCodes.add(resul[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The adapter wraps sourceAccountNames itself, so what the spinner shows is that
			// list's current content.
			sourceAdapter = new FTcardTransferAdapter(this, this,
					android.R.layout.simple_spinner_item, sourceAccountNames);
			sourceAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sourceAccountSpinner.setAdapter(sourceAdapter);
			sourceAccountSpinner
					.setOnItemSelectedListener(new SourceAccountSelectListener());
		}
		// In this mode the beneficiary list comes from AppConfig.bankAccountResponse instead of
		// accountList, and the amount and remarks fields are shown with the max-amount hint.
		if (accountMode.equalsIgnoreCase(getResources().getString(
				R.string.Faisal_Bank_Account))) {
			toAccountSpinner.setVisibility(View.VISIBLE);
			sourceAccountSpinner.setVisibility(View.VISIBLE);
			amountField.setVisibility(View.VISIBLE);
			amountField.setHint(getResources().getString(R.string.MAXAMT) +
					StringConstants.decodeString(1662) + AppConfig.maxAmount);
			remarksField.setVisibility(View.VISIBLE);
			try {
				// The response data is parsed as JSON; only when the decoded status field equals
				// the decoded success value is the nested beneficiary array read, otherwise the
				// reply's message field is shown in a dialog.
				serverResponse = new ServerResponse(AppConfig.bankAccountResponse);
				JSONObject jsonObject = new JSONObject(serverResponse.getData());
				String status = jsonObject.getString(StringConstants.decodeString(1682));
				if (status.equals(StringConstants.decodeString(1683))) {
					JSONObject result = new JSONObject(
							jsonObject.getString(StringConstants.decodeString(1684)));
					JSONArray individual = new JSONArray(
							result.getString(StringConstants.decodeString(1685)));
					toAccountNames.clear();
					toAccountCodes.clear();
					toAccountNames.add(getResources().getString(
							R.string.Select_Beneficiary));
					toAccountCodes.add(getResources().getString(
							R.string.Select_Beneficiary));
					// Each beneficiary entry splits into at least three pieces: 0 is the code, 1
					// the account number shown in the spinner, 2 the name kept in toAccountDetails
					// and accountMap. With two beneficiaries, toAccountNames is [prompt, no1, no2]
					// while toAccountDetails is [name1, name2].
					if (individual.length() != 0) {
						for (int i = 0; i < individual.length(); i++) {

							String[] resul = individual.get(i).toString()
									.split(StringConstants.decodeString(1686));
							String accountNo = resul[1];
							String accountName = resul[2];
							accountMap.put(StringConstants.decodeString(1687) + accountNo,
									StringConstants.decodeString(1688) + accountName);

							toAccountNames.add(resul[1]);
							toAccountCodes.add(resul[0]);
							toAccountDetails.add(resul[2]);

						}

						// The to-account spinner only gets an adapter and listener when there is
						// at least one beneficiary; with an empty array a dialog is shown and
						// toAccount stays null.
						toAccountAdapter = new FTcardTransferAdapter(this, this,
								android.R.layout.simple_spinner_item,
								toAccountNames);
						toAccountAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						toAccountSpinner.setAdapter(toAccountAdapter);
						toAccountSpinner
								.setOnItemSelectedListener(new ToAccountSelectListener());
					} else {
						AppCrypto.showGenericDialog(
								 StringConstants.decodeString(1689),
								 FTcardTransferForm.this);
					}
				} else {
					AppCrypto.showGenericDialog(jsonObject
							.getString(StringConstants.decodeString(1690)), FTcardTransferForm.this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The source list is built in its own try block, so a failure while parsing the
			// beneficiaries does not stop the source spinner from being filled.
			try {
				JSONArray jsonArray = AppConfig.accountList;
				sourceAccountNames.clear();
				sourceAccountCodes.clear();
				sourceAccountNames.add(getResources().getString(
						R.string.Select_Source_Account));
				sourceAccountCodes.add(getResources().getString(
						R.string.Select_Source_Account));
				for (int i = 0; i < jsonArray.length(); i++) {

					String[] resul = jsonArray.get(i).toString()
							.split(StringConstants.decodeString(1663));
					sourceAccountNames.add(resul[1]);
					sourceAccountCodes.add(resul[0]);
					String[] bal = resul.toString().split(StringConstants.decodeString(1664));
					String amt = bal[0];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// This local adapter shadows the sourceAdapter field, so the field keeps whatever was
			// assigned earlier in this method.
			ArrayAdapter<String> sourceAdapter = new FTcardTransferAdapter(
					this, this, android.R.layout.simple_spinner_item,
					sourceAccountNames);
			sourceAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sourceAccountSpinner.setAdapter(sourceAdapter);
			sourceAccountSpinner
					.setOnItemSelectedListener(new SourceAccountSelectListener());
		}
		// Mobile mode hides the to-account spinner and shows the mobile number field; only the
		// source list is filled, and the destination is the typed number.
		if (RequestHelper.stringEquals(this, R.string.Mobibank, accountMode)) {
			toAccountSpinner.setVisibility(View.GONE);
			mobileField.setVisibility(View.VISIBLE);

			try {
				JSONArray jsonArray = AppConfig.accountList;
				sourceAccountNames.clear();
				sourceAccountCodes.clear();
				sourceAccountNames.add(getResources().getString(
						R.string.Select_Source_Account));
				sourceAccountCodes.add(getResources().getString(
						R.string.Select_Source_Account));
				for (int i = 0; i < jsonArray.length(); i++) {

					String[] resul = jsonArray.get(i).toString()
							.split(StringConstants.decodeString(1665));
					sourceAccountNames.add(resul[1]);
					sourceAccountCodes.add(resul[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			ArrayAdapter<String> mobibankAdapter = new FTcardTransferAdapter(this,
					this, android.R.layout.simple_spinner_item, sourceAccountNames);
			mobibankAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sourceAccountSpinner.setAdapter(mobibankAdapter);
			sourceAccountSpinner
					.setOnItemSelectedListener(new SourceAccountSelectListener());
		}
		// Own-account mode fills the source and to-account lists from the same accountList
		// entries, so both start identical and aligned by index until a source selection narrows
		// the to-account list.
		if (RequestHelper.stringEquals(this, R.string.Own_Account, accountMode)) {

			try {
				JSONArray jsonArray = AppConfig.accountList;
				sourceAccountNames.clear();
				sourceAccountCodes.clear();
				toAccountNames.clear();
				toAccountCodes.clear();
				sourceAccountNames.add(getResources().getString(
						R.string.Select_Source_Account));
				sourceAccountCodes.add(getResources().getString(
						R.string.Select_Source_Account));
				toAccountNames.add(getResources().getString(
						R.string.Select_To_Account));
				toAccountCodes.add(getResources().getString(
						R.string.Select_To_Account));
				for (int i = 0; i < jsonArray.length(); i++) {
					String[] result = jsonArray.get(i).toString()
							.split(StringConstants.decodeString(1666));
					sourceAccountNames.add(result[1]);
					sourceAccountCodes.add(result[0]);
					toAccountNames.add(result[1]);
					toAccountCodes.add(result[0]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			sourceAdapter = new FTcardTransferAdapter(this, this,
					android.R.layout.simple_spinner_item, sourceAccountNames);
			sourceAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			sourceAccountSpinner.setAdapter(sourceAdapter);
			sourceAccountSpinner
					.setOnItemSelectedListener(new SourceAccountSelectListener());

			toAccountAdapter = new FTcardTransferAdapter(this, this,
					android.R.layout.simple_spinner_item, toAccountNames);
			toAccountAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			toAccountSpinner.setAdapter(toAccountAdapter);
			toAccountSpinner
					.setOnItemSelectedListener(new ToAccountSelectListener());
		}

		// The watcher and click listeners are attached last, after every mode block has set up the
		// fields and spinners they act on.
		amountField.addTextChangedListener(new AmountWatcher(this));

		submitText.setOnClickListener(new FTcardTransferClickListener(this));

		cancelText.setOnClickListener(new CancelClickListener(this));

	}

	/**
	 * Records the chosen source code and name, and in own-account mode rebuilds the to-account
	 * spinner so it no longer offers the chosen source.
	 */
	public class SourceAccountSelectListener implements
			OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes the adapter, which wraps sourceAccountNames, so the same position
			// is valid in sourceAccountCodes as long as both were filled in step.
			sourceAccount = sourceAccountCodes.get(position);
			sourceAccountName = sourceAccountNames.get(position);
			// The first callback only records the selection; the rebuild and the row styling run
			// from the second callback on.
			selectionCount = selectionCount + 1;
			if (selectionCount > 1) {
				if (RequestHelper.stringEquals(FTcardTransferForm.this,
						R.string.Own_Account, accountMode)) {
					String selectedString = parent.getSelectedItem().toString();
					if (selectedString.equalsIgnoreCase(selectedString)) {
						toAccountNames.clear();
						toAccountCodes.clear();
						RequestHelper.arrayListInit(FTcardTransferForm.this,
								R.string.Select_To_Account, toAccountNames);
						RequestHelper.arrayListInit(FTcardTransferForm.this,
								R.string.Select_To_Account, toAccountCodes);
						// Worked case: sourceAccountNames is [prompt, A, B, C] and B is chosen at
						// position 2. The to-account lists are rebuilt to [prompt, A, B, C],
						// selectedToIndex becomes 2, and after the removals they hold [prompt, A,
						// C]. Choosing the prompt removes the to-account prompt at index 0.
						try {
							JSONArray jsonArray = AppConfig.accountList;
							for (int i = 0; i < jsonArray.length(); i++) {
								String[] result = jsonArray.get(i).toString()
										.split(StringConstants.decodeString(1648)); 
								toAccountNames.add(result[1]);
								toAccountCodes.add(result[0]);
							}

							// The index comes from sourceAccountNames but is removed from the
							// to-account lists. This only lines up while both lists have the same
							// leading prompt entries and list accounts in the same order from
							// AppConfig.accountList. With duplicate names, the last match wins.
							for (String sourceAccount : sourceAccountNames) {
								if (sourceAccount.equals(selectedString)) {
									selectedToIndex = sourceAccountNames
											.indexOf(sourceAccount);
								}
							}
							// The chosen source account may not also be the destination
							toAccountNames.remove(selectedToIndex);
							// Both lists drop the same position so codes stay aligned with names;
							// selectedToIndex is an int, which selects ArrayList.remove(int),
							// removal by position rather than by value.
							toAccountCodes.remove(selectedToIndex);
						} catch (Exception e) {
							e.printStackTrace();
						}

						// A fresh adapter replaces the old one so the spinner reads the rebuilt
						// list; it draws drop-down rows bold on white and the closed view in the
						// app typeface.
						toAccountAdapter = new ArrayAdapter<String>(
								FTcardTransferForm.this,
								android.R.layout.simple_spinner_item,
								toAccountNames) {
							@Override
							public View getDropDownView(int position,
									View convertView, ViewGroup parent) {
								View myView = super.getDropDownView(position,
										convertView, parent);
								// The cast relies on the platform layouts used here having a
								// TextView as the row's root view.
								TextView myTextView = (TextView) myView;
								myTextView
										.setTypeface(typeface, Typeface.BOLD);
								myView.setBackgroundColor(Color.WHITE);
								return myView;

							}

							@Override
							public View getView(int position,
									View convertView, ViewGroup parent) {
								View view = super.getView(position,
										convertView, parent);
								TextView tx = (TextView) view;
								tx.setTypeface(typeface);
								return view;

							}
						};
						toAccountAdapter
								.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						toAccountSpinner.setAdapter(toAccountAdapter);
						toAccountSpinner
								.setOnItemSelectedListener(new ToAccountSelectListener());
					} else {
						RequestHelper.arrayListInit(FTcardTransferForm.this,
								R.string.Select_To_Account, toAccountNames);
						RequestHelper.arrayListInit(FTcardTransferForm.this,
								R.string.Select_To_Account, toAccountCodes);
						toAccountAdapter = new ArrayAdapter<String>(
								FTcardTransferForm.this,
								android.R.layout.simple_list_item_1,
								toAccountNames);
						toAccountSpinner.setAdapter(toAccountAdapter);
						toAccountSpinner
								.setOnItemSelectedListener(new ToAccountSelectListener());
					}

					// Position 0 is the prompt, so it is drawn grey and real accounts black; the
					// text is right-aligned when AppConfig.language equals a decoded value and
					// left-aligned otherwise.
					if (position == 0) {
						if (AppConfig.language.equals(StringConstants.decodeString(1649))) {
							((TextView) view).setGravity(Gravity.RIGHT);
							((TextView) view).setTextColor(Color.GRAY);
						} else {
							((TextView) view).setTextColor(Color.GRAY);
							((TextView) view).setGravity(Gravity.LEFT);
						}
					} else {
						if (AppConfig.language.equals(StringConstants.decodeString(1650))) {
							((TextView) view).setGravity(Gravity.RIGHT);
							((TextView) view).setTextColor(Color.BLACK);
						} else {
							((TextView) view).setTextColor(Color.BLACK);
							((TextView) view).setGravity(Gravity.LEFT);
						}

					}

					
				} else {
					// Outside own-account mode the to-account list stays as onCreate built it and
					// only the selected row is styled.
					if (position == 0) {
						if (AppConfig.language.equals(StringConstants.decodeString(1651))) {
							((TextView) view).setGravity(Gravity.RIGHT);
							((TextView) view).setTextColor(Color.GRAY);
						} else {
							((TextView) view).setTextColor(Color.GRAY);
							((TextView) view).setGravity(Gravity.LEFT);
						}
					} else {
						if (AppConfig.language.equals(StringConstants.decodeString(1652))) {
							((TextView) view).setGravity(Gravity.RIGHT);
							((TextView) view).setTextColor(Color.BLACK);
						} else {
							((TextView) view).setTextColor(Color.BLACK);
							((TextView) view).setGravity(Gravity.LEFT);
						}

					}

					
				}

				
			}

		}

		/**
		 * Nothing is cleared when the selection disappears, so sourceAccount keeps its last value.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	}

	/**
	 * Records the destination code, name and raw item text; choosing position 0 stores the prompt
	 * text in toAccount and toAccountName, not null.
	 */
	public class ToAccountSelectListener implements OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			toAccount = toAccountCodes.get(position);
			toAccountName = toAccountNames.get(position);
			selectedToAccount = String.valueOf(parent
					.getItemAtPosition(position));
			String ff = (String) accountMap.get(selectedToAccount);

			// Same rule as the source listener: grey for the prompt, black for accounts, alignment
			// chosen by AppConfig.language.
			if (position == 0) {
				if (AppConfig.language.equals(StringConstants.decodeString(1653))) {
					((TextView) view).setGravity(Gravity.RIGHT);
					((TextView) view).setTextColor(Color.GRAY);
				} else {
					((TextView) view).setTextColor(Color.GRAY);
					((TextView) view).setGravity(Gravity.LEFT);
				}
			} else {
				if (AppConfig.language.equals(StringConstants.decodeString(1654))) {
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
	 * Accepts an edit only if the full text it would produce matches a decoded pattern. The
	 * builder splices source[start, end) into dest at [dstart, dend): with dest "12.5" and a typed
	 * "0" at the end, dstart = dend = 4 and the candidate is "12.50".
	 */
	public InputFilter amountFilter = new InputFilter() {

		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {

			StringBuilder builder = new StringBuilder(dest);
			builder.replace(dstart, dend, source.subSequence(start, end)
					.toString());

			if (!builder.toString().matches(StringConstants.decodeString(1621))) {
				// A rejected deletion has an empty source, so returning the deleted slice of dest
				// puts it back; a rejected insertion is replaced by a decoded string instead.
				if (source.length() == 0) {
					return dest.subSequence(dstart, dend);
				}
				return StringConstants.decodeString(1622);
			}
			// Returning null tells the framework to keep the edit exactly as typed.
			return null;

		}
	};

	/**
	 * Builds the request map for the current transferType and sends it. buildParams creates the
	 * base map from a decoded prefix, AppConfig.sessionData and the processing message. The return
	 * value of each putTextAndNextKey call is used as the key for the next field, so these calls
	 * must stay in this order.
	 */
	public void submitTransfer() {
		ParamMap hashMap = new ParamMap();
		RequestParams requestParams = new RequestParams();
		String procMsg;

		// This check stands apart from the if/else-if below, so both are evaluated; if
		// transferType matches none of the decoded values, the empty ParamMap created above is
		// what gets sent.
		if (transferType.equals(StringConstants.decodeString(1691))) {
			procMsg =
			getResources().getString(R.string.LOG_OUT_REQ);
			hashMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1692)), AppConfig.sessionData, requestParams, procMsg);
		}

		if (transferType.equals(StringConstants.decodeString(1693))) {
			procMsg =
			StringConstants.decodeString(1694);
			hashMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1695)), AppConfig.sessionData, requestParams, procMsg);

			String amountKey = RequestHelper.putTextAndNextKey
					(mobileField, hashMap, StringConstants.decodeString(1696), 1697);

			RequestHelper.putText
					(amountField, hashMap, amountKey);

		} else if (transferType.equals(StringConstants.decodeString(1698))) {
			procMsg =
			 StringConstants.decodeString(1699);
			hashMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1700)), AppConfig.sessionData, requestParams, procMsg);
			String amountKey = RequestHelper.putTextAndNextKey(mobileField,
					hashMap, StringConstants.decodeString(1701), 1702);
			String remarksKey = RequestHelper.putTextAndNextKey(amountField,
					hashMap, amountKey, 1703);
			// The key returned after the remarks field is used for toAccount, and the source
			// account goes under its own decoded key.
			hashMap.put(RequestHelper.putTextAndNextKey(remarksField,
					hashMap, remarksKey, 1704), toAccount);

			hashMap.put(StringConstants.decodeString(1705), sourceAccount);
		}

		// The task is only created when a network connection is reported; it is given this
		// activity as listener so its reply reaches onResponse. Without a connection a dialog is
		// shown and request keeps its previous value.
		if (AppCrypto.isNetworkConnected(this)) {
			request = new ApiRequestTask();
			request.responseListener = this;
			request.activity = this;
			request.send(ParamMap.serialize(hashMap));
		} else {
			AppCrypto.showUDialog(getResources().getString(
					R.string.isInternetConnection), this);
		}
	}

	@Override
	public void onResponse(String output) {
		// A decoded marker string signals a timeout; any other output is treated as a
		// ServerResponse. output must be non-null for this comparison.
		if (output.equalsIgnoreCase(StringConstants.decodeString(1706))) {
			request.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(
					R.string.SERVER_TIMEOUT), FTcardTransferForm.this);
		} else {
			try {
				// The dialog is dismissed before parsing so it is gone even when parsing throws.
				request.progressDialog.dismiss();
				ServerResponse response = new ServerResponse(output);
				// When status equals this decoded value the data is shown in a dialog rather than
				// parsed: a decoded marker maps to the SESSION_EXPIRED text and anything else is
				// shown as is.
				if (response.getStatus().equals(StringConstants.decodeString(1707))) {
					if (response.getData().equals(StringConstants.decodeString(1708))) {
						AppCrypto.showSDialog(getResources().getString(
								R.string.SESSION_EXPIRED), FTcardTransferForm.this);
						request.progressDialog.dismiss();
					} else {
						AppCrypto.showSDialog(
								response.getData(), FTcardTransferForm.this);
						request.progressDialog.dismiss();
					}
				} else {
					// Otherwise the data is JSON whose status field decides between going on to
					// MpinCheck and showing ResultActivity with the reply's message.
					JSONObject jsonObject = new JSONObject(
							response.getData());
					String status = jsonObject.getString(StringConstants.decodeString(1709));
					if (status.equals(StringConstants.decodeString(1710))) {

						// Values are copied into the Intent because this activity finishes right
						// after starting MpinCheck; the amount text goes under two decoded keys
						// and the last extra is a field taken from the JSON reply.
						if (transferType
								.equals(StringConstants.decodeString(1711))) {
							Intent intent = new Intent(this,
									MpinCheck.class);
							intent.putExtra(StringConstants.decodeString(1712),
									getResources()
											.getString(R.string.Mobibank));
							intent.putExtra(StringConstants.decodeString(1713), sourceAccount);
							intent.putExtra(StringConstants.decodeString(1714), sourceAccountName);
							intent.putExtra(StringConstants.decodeString(1715),
									mobileField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1716),
									amountField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1717),
									amountField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1718),
									remarksField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1719),
									jsonObject.getString(StringConstants.decodeString(1720)));

							startActivity(intent);
							finish();
						} else if (transferType
								.equals(StringConstants.decodeString(1721))) {
							// This branch passes sourceAccount under two keys and a null String
							// under another, with both account names next to the codes set by the
							// spinner listeners.
							Intent intent = new Intent(
									 this,
									MpinCheck.class);
							intent.putExtra(
									StringConstants.decodeString(1722),
									getResources().getString(
											R.string.Ft_card_withben));
							intent.putExtra(StringConstants.decodeString(1723), sourceAccount);
							intent.putExtra(StringConstants.decodeString(1724), sourceAccount);
							intent.putExtra(StringConstants.decodeString(1725), (String) null);
							intent.putExtra(StringConstants.decodeString(1726), toAccount);
							intent.putExtra(StringConstants.decodeString(1727),
									amountField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1728),
									amountField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1729),
									remarksField.getText().toString());
							intent.putExtra(StringConstants.decodeString(1730),
									sourceAccountName);
							intent.putExtra(StringConstants.decodeString(1731),
									toAccountName);
							intent.putExtra(StringConstants.decodeString(1732),
									jsonObject.getString(StringConstants.decodeString(1733)));
							startActivity(intent);
							finish();
						}

					} else {
						// Any other JSON status opens ResultActivity with the reply's message; the
						// Same_Bank_Account text is always added, and a matching transferType adds
						// the Mobibank or Ft_card_withben text under another decoded key.
						String str = jsonObject.getString(StringConstants.decodeString(1734));
						Intent intent = new Intent(this,
								ResultActivity.class);
						intent.putExtra(StringConstants.decodeString(1735), str);
						intent.putExtra(StringConstants.decodeString(1736), getResources()
								.getString(R.string.Same_Bank_Account));
						intent.putExtra(StringConstants.decodeString(1737), StringConstants.decodeString(1738));
						if (transferType
								.equals(StringConstants.decodeString(1739))) {
							intent.putExtra(StringConstants.decodeString(1740), getResources()
									.getString(R.string.Mobibank));
						}
						if (transferType
								.equals(StringConstants.decodeString(1741))) {
							intent.putExtra(StringConstants.decodeString(1742), getResources()
									.getString(R.string.Ft_card_withben));
						}
						startActivity(intent);
						finish();
					}
				}
			} catch (Exception e) {
				// Any parsing failure, including a missing JSON key, ends here with the generic
				// server error dialog.
				e.printStackTrace();
				AppCrypto.showSDialog(getResources().getString(
						R.string.dialog_server_eng_err), FTcardTransferForm.this);
			}
		}
	}

	/**
	 * Leaving this method empty, without calling super, means the system back key does nothing on
	 * this screen; it is left through the on-screen controls.
	 */
	@Override
	public void onBackPressed() {
	}

}
