/*
 * Shows a menu of transaction-history services, fetches the chosen service's records from the
 * server, and then either draws them as a key/value table on this screen or passes a message to
 * ResultActivity. onCreate binds the views and applies the shared typeface. It also wires each
 * service tile to a listener that receives this activity; the QR and merchant tiles are shown and
 * wired only for two specific user roles. requestTransactionData maps the public transactionType
 * field to a string-resource transaction code, builds the request through RequestHelper and runs
 * an ApiRequestTask whose listener is this activity. handleResponse receives the raw reply, uses
 * the requestTask field to dismiss that task's dialog, and branches on the same transactionType to
 * choose the header, the table or the ResultActivity title, so transactionType must keep its value
 * from the request until the reply arrives.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.BackListener;
import unnamed.AgentCashOutListener;
import unnamed.BillersListener;
import unnamed.CardlessListener;
import unnamed.DynamicQrListener;
import unnamed.FundTransferCardListener;
import unnamed.GenerateVouchersListener;
import unnamed.LogoutListener;
import unnamed.MerchantListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.SameBankAccListener;
import unnamed.ServerResponse;
import unnamed.StaticQrListener;
import unnamed.StringConstants;

/**
 * Acts as its own ResponseListener: the task created in requestTransactionData reports back to
 * handleResponse, so the two methods share the requestTask and transactionType fields.
 */
public class ServiceTransactions extends AppCompatActivity implements ResponseListener
{

	/**
	 * The back button is made visible in onCreate; the logout button keeps whatever visibility the
	 * layout gives it.
	 */
	public ImageView backButton, logoutButton;
	/**
	 * Receives one TableRow per key of each returned record plus a white divider after each
	 * record; rows are only ever appended, so a later response is drawn below the rows of an
	 * earlier one.
	 */
	public TableLayout resultTable;
	/**
	 * Holds the most recent request task; handleResponse calls getDialog() on it, so it must be
	 * the task whose listener delivered the reply.
	 */
	public ApiRequestTask requestTask;
	/**
	 * Service tile captions, bound in onCreate and given the shared typeface; headerText is bold
	 * and handleResponse retitles it whenever records are drawn.
	 */
	public TextView cardlessText, generateText, staticQrText, agentText, billersText, headerText, sameBankAccText, 
			fundTransferCardText, dynamicQrText, merchantText;
	/**
	 * Clickable service tiles; onCreate gives each one its own listener, except the QR and
	 * merchant tiles, which depend on the user role.
	 */
	public LinearLayout billersLayout, agentCashOutLayout, generateVouchersLayout, sameBankAccLayout, cardlessLayout, 
			staticQrLayout, dynamicQrLayout, merchantLayout, fundTransferCardLayout;
	/**
	 * mainScroll holds the service menu and resultScroll the table; handleResponse hides the first
	 * and shows the second when records arrive.
	 */
	public ScrollView mainScroll, resultScroll;
	/**
	 * Made visible together with resultScroll whenever a record table is shown.
	 */
	public RelativeLayout listRelativeLayout;
	/**
	 * Copied from AppConfig.fontTypeface in onCreate and reused for every text view, including
	 * those that handleResponse builds at runtime.
	 */
	public Typeface typeface;
	/**
	 * Selects the service in both requestTransactionData and handleResponse; it starts as null and
	 * nothing in this class assigns it, so a caller must set it before requestTransactionData
	 * runs, and calling equals on it while it is null would throw.
	 */
	public String transactionType = null;

	/**
	 * Binds the menu views, styles them, attaches the tile listeners and uses the user role to
	 * decide which payment tiles appear.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		// Window features have to be requested before any content is added, which is why this call
		// comes ahead of super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicetransactions);
		typeface = AppConfig.fontTypeface;

		// Each findViewById result is assigned to a variable of a specific view class, so a layout
		// id that points at a different view type fails with a ClassCastException here.
		headerText = findViewById(R.id.txtvewheader);
		sameBankAccText = findViewById(R.id.txtftsamebankacc);
		generateText = findViewById(R.id.txtvewgenerate);
		agentText = findViewById(R.id.txtagent);
		billersText = findViewById(R.id.txtvewbillers);
		cardlessText = findViewById(R.id.txtcardless);
		dynamicQrText = findViewById(R.id.txtvewdynamicqrpay);
		staticQrText = findViewById(R.id.txtvewstaticqrpay);
		merchantText = findViewById(R.id.txtvewmerchantpay);
		fundTransferCardText =  findViewById(R.id.txtvewfttocard);
		TextView remittanceText =  findViewById(R.id.txtvewremittance);

		ScrollView cardlessScroll =  findViewById(R.id.cardlessscroll);

		LinearLayout atmLayout =  findViewById(R.id.atm);
		LinearLayout remittanceLayout =  findViewById(R.id.remittance);
		fundTransferCardLayout =  findViewById(R.id.fttocard);
		TextView agentCashOutText =  findViewById(R.id.txtatmagent);
		resultTable =  findViewById(R.id.result);

		// Only the header is forced to bold; the tile captions keep the typeface's normal style.
		headerText.setTypeface(typeface, Typeface.BOLD);
		sameBankAccText.setTypeface(typeface);
		generateText.setTypeface(typeface);
		agentText.setTypeface(typeface);
		billersText.setTypeface(typeface);
		cardlessText.setTypeface(typeface);
		merchantText.setTypeface(typeface);
		staticQrText.setTypeface(typeface);
		dynamicQrText.setTypeface(typeface);
		fundTransferCardText.setTypeface(typeface);


		// handleResponse swaps these containers: the menu scroll is hidden and the list layout and
		// result scroll are shown when a table is built.
		mainScroll =  findViewById(R.id.ScrollView01);
		resultScroll =  findViewById(R.id.scrollview);
		listRelativeLayout =  findViewById(R.id.lis_rel_one);
		ListView billersList =  findViewById(R.id.culist);

		billersLayout =  findViewById(R.id.billers);
		agentCashOutLayout =  findViewById(R.id.agentcashout);
		generateVouchersLayout =  findViewById(R.id.generatevouchers);
		sameBankAccLayout =  findViewById(R.id.ftsamebankacc);
		cardlessLayout =  findViewById(R.id.cardless);
		staticQrLayout =  findViewById(R.id.staticqrpay);
		dynamicQrLayout =  findViewById(R.id.dynamicqrpay);
		merchantLayout =  findViewById(R.id.merchantpay);

		// Every listener receives this activity, so it can reach the public fields and
		// requestTransactionData; these six tiles are wired regardless of the user role.
		fundTransferCardLayout.setOnClickListener(new FundTransferCardListener(this));
		sameBankAccLayout.setOnClickListener(new SameBankAccListener(this));
		generateVouchersLayout.setOnClickListener(new GenerateVouchersListener(this));
		agentCashOutLayout.setOnClickListener(new AgentCashOutListener(this));
		billersLayout.setOnClickListener(new BillersListener(this));
		cardlessLayout.setOnClickListener(new CardlessListener(this));

		// AppConfig.userRole must be non-null here, since equals is called on it. For the first
		// role both QR tiles become visible and clickable, and for the second they are hidden and
		// the merchant tile is shown instead. For any other role none of these three tiles gets a
		// listener, and each keeps the visibility set in the layout.
		if(AppConfig.userRole.equals(StringConstants.decodeString(3952)))
		{
			// The merchant tile is left untouched in this branch: neither its visibility nor a
			// listener is set.
			dynamicQrLayout.setVisibility(View.VISIBLE);
			staticQrLayout.setVisibility(View.VISIBLE);

			dynamicQrLayout.setOnClickListener(new DynamicQrListener(this));
			staticQrLayout.setOnClickListener(new StaticQrListener(this));
		}

		else if(AppConfig.userRole.equals(StringConstants.decodeString(3953)))
		{
			// GONE rather than INVISIBLE, so the hidden QR tiles take up no space in the menu.
			dynamicQrLayout.setVisibility(View.GONE);
			staticQrLayout.setVisibility(View.GONE);
			merchantLayout.setVisibility(View.VISIBLE);

			merchantLayout.setOnClickListener(new MerchantListener(this));
		}
		// The back button is shown explicitly because onBackPressed below does nothing, so the
		// system back key cannot leave this screen.
		backButton =  findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BackListener(this));

		logoutButton = findViewById(R.id.logout);
		logoutButton.setOnClickListener(new LogoutListener(this));
	}

	/**
	 * Builds the history request for the current transactionType and starts it in the background;
	 * the reply arrives later in handleResponse. Each branch pairs a transaction code from the
	 * string resources with an encoded request name, and RequestHelper.buildRequest combines them
	 * with AppConfig.baseUrl and the RequestParams created below.
	 */
	public void requestTransactionData()
	{
		// If transactionType matches none of the branches, this empty map and the empty tc are
		// left as they are, and the empty map is still serialized and sent when the device is
		// online.
		ParamMap params = new ParamMap();
		// The same freshly constructed RequestParams object goes to whichever branch runs; this
		// method adds nothing to it.
		RequestParams jsonObject = new RequestParams();
		String tc = "";
		// transactionType is compared against one encoded constant per branch and the first equal
		// one wins; a null transactionType throws here before any request is built.
		if(transactionType.equals(StringConstants.decodeString(3954)))
				//Logout
		{		tc = getResources().getString(R.string.LOG_OUT_REQ);
				// Each call wraps the request name in a new StringBuilder because buildRequest
				// takes one rather than a String.
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3955)), AppConfig.baseUrl, jsonObject, tc);
		}

		else if(transactionType.equals(StringConstants.decodeString(3956)))
				// Fundtransfer
		{
				// Across the branches only two values change: the string-resource code placed in
				// tc and the encoded request name passed to buildRequest.
				tc = getResources().getString(R.string.FIB_FTSAME_MINISTATEMENT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3957)), AppConfig.baseUrl, jsonObject, tc);
		}

		else if(transactionType.equals(StringConstants.decodeString(3958)))
				// Generate OTP Vouchers
		{
				tc = getResources().getString(R.string.FIB_GENERATE_VOUCHER_MINISTATEMENT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3959)), AppConfig.baseUrl, jsonObject, tc);

		}
		else if(transactionType.equals(StringConstants.decodeString(3960)))
				// Agent CASHOUT
		{
				tc = getResources().getString(R.string.FIB_AGENT_CASHOUT_MINISTMT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3961)), AppConfig.baseUrl, jsonObject, tc);

		}

		else if(transactionType.equals(StringConstants.decodeString(3962)))
				// Billers payments
		{
				tc = getResources().getString(R.string.FIB_BILLERS_MINISTMT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3963)), AppConfig.baseUrl, jsonObject, tc);

		}
		else if(transactionType.equals(StringConstants.decodeString(3964)))
				// Cardless withdrawal
		{
				tc = getResources().getString(R.string.FIB_CARDLESS_WITHDRAW_MINISTMT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3965)), AppConfig.baseUrl, jsonObject, tc);

		}
		else if(transactionType.equals(StringConstants.decodeString(3966)))// dynamic Qr code payments
		{
				tc = getResources().getString(R.string.FIB_MERCHANT_DYNAMIC_QRCODE_PAYMENT_MINISTMT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3967)), AppConfig.baseUrl, jsonObject, tc);
		}

		else if(transactionType.equals(StringConstants.decodeString(3968)))
				// Static Qr code payments
		{
				tc = getResources().getString(R.string.FIB_MERCHANT_STATIC_QRCODE_PAYMENT_MINISTMT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3969)), AppConfig.baseUrl, jsonObject, tc);
		}

		else if(transactionType.equals(StringConstants.decodeString(3970)))
				// Merchant payments
		{
				tc = getResources().getString(R.string.FIB_MERCHANT_PAYMENT_REQUEST_MINISTMT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3971)), AppConfig.baseUrl, jsonObject, tc);
		}

		else if(transactionType.equals(StringConstants.decodeString(3972)))
				// Fund transfer to card
		{
				tc = getResources().getString(R.string.FIB_FTTOCARD_MINISTATEMENT);
				params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3973)), AppConfig.baseUrl, jsonObject, tc);

		}

		// Connectivity is checked first; when offline, only a dialog is shown, no task is created
		// and requestTask keeps its previous value.
		if(AppCrypto.isNetworkConnected(ServiceTransactions.this))
		{
            // A new task is created for every request and stored in the field so that
            // handleResponse can later dismiss its dialog.
            requestTask = new ApiRequestTask();
            // Setting responseListener to this activity is what connects the reply to
            // handleResponse, and it has to happen before execute starts the task.
            requestTask.responseListener = this;
            requestTask.context = ServiceTransactions.this;
			// The whole request map is serialized into one value and passed as the only argument
			// to execute.
			requestTask.execute(ParamMap.serialize(params));
		}
		else
			AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), ServiceTransactions.this);
	}

	/**
	 * Processes one server reply for the current transactionType in four stages: a timeout check,
	 * a status check that shows error or session messages, an optional table build when one field
	 * of the JSON message matches, and an optional hand-off to ResultActivity when another field
	 * matches. Any exception thrown outside the inner JSON handlers ends in a generic server error
	 * dialog.
	 */
	@Override
	public void handleResponse(final String response) {
		// A reply equal to this constant, ignoring case, is not parsed; the progress dialog is
		// closed and the server timeout message is shown. response must be non-null, since
		// equalsIgnoreCase is called on it.
		if(response.equalsIgnoreCase(StringConstants.decodeString(3974)))
		{	
			// This dismiss is outside the try block, so a failure here is not turned into the
			// generic error dialog.
			requestTask.getDialog().dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), ServiceTransactions.this);
		}
		else
		{
	        try 
	        {
				// The dialog is closed before parsing, so it does not stay on screen when parsing
				// fails and the catch block shows its own dialog.
				requestTask.getDialog().dismiss();
				// ServerResponse splits the raw reply into a status and a message; depending on
				// the status, the message is either text for a dialog or a JSON object string.
				ServerResponse serverResponse = new ServerResponse(response);
				// When the status equals this constant, the message is shown to the user and
				// nothing is drawn: a session-expiry message is replaced by the localized
				// SESSION_EXPIRED string, and any other message is shown as the server sent it.
				if(serverResponse.getStatus().equals(StringConstants.decodeString(3975)))
				{
					if (serverResponse.getMessage().equals(StringConstants.decodeString(3976)))
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), ServiceTransactions.this);
					else
						AppCrypto.showSDialog(serverResponse.getMessage(), ServiceTransactions.this);

				}
				else
				{
					// For any other status the message must be a JSON object string; if it is not,
					// the JSONException reaches the outer handler and the generic server error
					// dialog appears.
					JSONObject jObject  = new JSONObject(serverResponse.getMessage());
					// getString throws when the field is absent, which also lands in the outer
					// handler and skips both the table step and the ResultActivity step below.
					if(jObject.getString(StringConstants.decodeString(3977)).equals(StringConstants.decodeString(3978)))
					{
						// From here each branch does the same work with a different header and
						// array name: it retitles the screen, hides the menu, shows the result
						// containers and turns every record in the array into rows.
						if(transactionType.equals(StringConstants.decodeString(3979)))
						{

							// The header comes from a string resource rather than from the reply,
							// so its language follows the app's resources.
							headerText.setText(getResources().getString(R.string.Fundtransfer_Same_Bank));
							requestTask.getDialog().dismiss();
							// After this swap the menu is no longer visible, and no code in this
							// class makes it visible again.
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);
							ArrayList<String> code = new ArrayList<String>();
							ArrayList<String> name = new ArrayList<String>();

					   		TableLayout.LayoutParams params;
							JSONArray jsonArray;
							try
							{
								// The array is read under a branch-specific encoded name. If it is
								// missing, getJSONArray throws, the inner catch handles it, no
								// rows are drawn, and processing moves on to the second field
								// check.
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(3980));
								String test = jsonArray.toString();

								// Each array element is one record. For example, a record with
								// three keys produces three label/value rows followed by one
								// divider, so five such records add fifteen rows and five
								// dividers, twenty views in all.
								for (int y = 0; y < jsonArray.length(); y++) 
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									// The iterator is advanced exactly json_data.length() times,
									// which equals the number of keys, so each key is visited once
									// and next() never runs past the end.
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++) 
									{
										// The cast is needed because the Iterator is declared
										// without a type argument; JSONObject keys are strings.
										String key = (String) x.next();
										String value = json_data.getString(key);
										// The current language decides the alignment: for the
										// matching language each label gets 10-pixel margins and
										// its value is left-aligned, and for any other language
										// both cells are right-aligned with no margins.
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(3981)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											// Width 0 with weight 3.0 on both cells: only the
											// ratio between the two weights counts, so two cells
											// at 3.0 share space like two cells at 1.0.
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);

											// setMargins takes left, top, right and bottom in
											// pixels, so the label is inset by 10 pixels on every
											// side.
											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(3982)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,		
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											// This second setLayoutParams replaces the one above,
											// so the label ends up with params2: the same zero
											// width and 3.0 weight, plus the margins.
											htex.setLayoutParams(params2);

											// The value cell gets no margins in this layout, so
											// only the label is inset.
											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(3983)+ value);
											btex.setTypeface(typeface);
											// Gravity.LEFT is an absolute side, so the value stays
											// on the left edge of its cell regardless of layout
											// direction.
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											// Rows go straight into resultTable in the order the
											// iterator yields keys within a record, and in array
											// order across records; nothing clears the table
											// first.
											resultTable.addView(row);
										}
										else
										{
											// This branch covers every language other than the one
											// tested above.
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(3984)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											// Right gravity on both label and value aligns each
											// cell's text to its right edge.
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));



											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(3985)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										
									}
									
	                                params = new TableLayout.LayoutParams(
	                                		TableRow.LayoutParams.MATCH_PARENT,
	                             	       3);
	                                params.setMargins(10, 10, 10, 10);

	                                View lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(params);

	                                // line goes above the next row
	                                lineView = new View(ServiceTransactions.this);
	                                // The divider that is actually added is this second view: full
	                                // width, 3 pixels high and without margins, so it sits
	                                // directly below the last row of the record.
	                                lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
	                                        3));
	                                // White matches the white text of the rows; without a
	                                // background colour the 3-pixel view would be transparent and
	                                // the records would run together.
	                                lineView.setBackgroundColor(Color.WHITE);
	                             // Added once per record after its rows, so the table alternates
	                             // record rows and dividers. An empty array adds neither rows nor
	                             // dividers, but the result containers are already visible by
	                             // then.
	                             resultTable.addView(lineView);
									
								}
							} 

							catch (JSONException e)
							{
								e.getStackTrace();
							}
						}

						else if(transactionType.equals(StringConstants.decodeString(3986)))
						{
							// Same steps as the branch above, titled with the generate1 string and
							// reading its own array name.
							headerText.setText(getResources().getString(R.string.generate1));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
							try 
							{
								// If this lookup or any record access throws, the empty catch
								// below stops the loop; rows already added stay in the table and
								// no dialog is shown.
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(3987));

								TableLayout.LayoutParams params;
								for (int y = 0; y < jsonArray.length(); y++) 
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++) 
									{
										String key = (String) x.next();
										String value = json_data.getString(key);

										// currentLanguage() is called again for every key rather
										// than once per response.
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(3988)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(3989)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											htex.setLayoutParams(params2);

											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(3990)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0, 
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}

										else
										{
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(3991)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(3992)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,

													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										
									}

	                                params = new TableLayout.LayoutParams(
	                                		TableRow.LayoutParams.MATCH_PARENT,
	                             	       3);
	                                params.setMargins(10, 10, 10, 10);

	                                View lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(params);

	                                // line goes above the next row
	                                lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
	                                        3));
	                                lineView.setBackgroundColor(Color.WHITE);
	                             resultTable.addView(lineView);
									
								}
							} catch (JSONException e) 
							{

							}
						}

						else if(transactionType.equals(StringConstants.decodeString(3993)))
						{
							// Agent cash-out records are drawn the same way as the previous
							// services; only the header string and the array name read below
							// differ.
							headerText.setText(getResources().getString(R.string.Agent_Cash_Out));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
							try
							{
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(3994));

								TableLayout.LayoutParams params;
								for (int y = 0; y < jsonArray.length(); y++) 
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++) 
									{

										String key = (String) x.next();
										String value = json_data.getString(key);
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(3995)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(3996)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											htex.setLayoutParams(params2);


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(3997)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										else
										{
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(3998)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(3999)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,

													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										
									}
									
	                                params = new TableLayout.LayoutParams(
	                                		TableRow.LayoutParams.MATCH_PARENT,
	                             	       3);
	                                params.setMargins(10, 10, 10, 10);

	                                View lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(params);

	                                // line goes above the next row
	                                lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
	                                        3));
	                                lineView.setBackgroundColor(Color.WHITE);
	                             resultTable.addView(lineView);
									
								}
							} catch (JSONException e) 
							{

							}

						}

						else if(transactionType.equals(StringConstants.decodeString(4000)))
						{
							// Billers payments use the same rendering under the Billers_Payments
							// header.
							headerText.setText(getResources().getString(R.string.Billers_Payments));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
							try
							{
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(4001));

								TableLayout.LayoutParams params;
								for (int y = 0; y < jsonArray.length(); y++) 
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++) 
									{

										String key = (String) x.next();
										String value = json_data.getString(key);
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(4002)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4003)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											htex.setLayoutParams(params2);


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4004)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										else
										{
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4005)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4006)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,

													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										
									}
									
	                                params = new TableLayout.LayoutParams(
	                                		TableRow.LayoutParams.MATCH_PARENT,
	                             	       3);
	                                params.setMargins(10, 10, 10, 10);

	                                View lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(params);

	                                // line goes above the next row
	                                lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
	                                        3));
	                                lineView.setBackgroundColor(Color.WHITE);
	                             // A divider is still added after a record with zero keys, because
	                             // it follows the inner loop however many rows that loop produced.
	                             resultTable.addView(lineView);
									
								}
							} catch (JSONException e) 
							{
								
							}

						}

						else if(transactionType.equals(StringConstants.decodeString(4007)))
						{
							// This branch runs whenever transactionType matches its constant;
							// handleResponse itself does not check which tiles the role exposed in
							// onCreate.
							headerText.setText(getResources().getString(R.string.DYNAMIC_QRCODE_PAYMENT));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
							try
							{
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(4008));

								TableLayout.LayoutParams params;
								for (int y = 0; y < jsonArray.length(); y++)
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++)
									{

										String key = (String) x.next();
										String value = json_data.getString(key);
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(4009)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4010)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											htex.setLayoutParams(params2);


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4011)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										else
										{
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4012)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4013)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,

													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}

									}

	                                params = new TableLayout.LayoutParams(
	                                		TableRow.LayoutParams.MATCH_PARENT,
	                             	       3);
	                                params.setMargins(10, 10, 10, 10);

	                                View lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(params);

	                                // line goes above the next row
	                                lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
	                                        3));
	                                lineView.setBackgroundColor(Color.WHITE);
	                             resultTable.addView(lineView);

								}
							} catch (JSONException e)
							{

							}
						}
						else if(transactionType.equals(StringConstants.decodeString(4014)))
						{
							// Static QR history follows the same steps under the
							// STATIC_QRCODE_PAYMENT header.
							headerText.setText(getResources().getString(R.string.STATIC_QRCODE_PAYMENT));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
							try
							{
								// Each element must be a JSON object; an element that is not makes
								// getJSONObject throw, which ends rendering for the remaining
								// records.
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(4015));

								TableLayout.LayoutParams params;
								for (int y = 0; y < jsonArray.length(); y++)
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++)
									{

										String key = (String) x.next();
										String value = json_data.getString(key);
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(4016)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4017)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											htex.setLayoutParams(params2);


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4018)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										else
										{
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4019)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4020)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,

													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}

									}

	                                params = new TableLayout.LayoutParams(
	                                		TableRow.LayoutParams.MATCH_PARENT,
	                             	       3);
	                                params.setMargins(10, 10, 10, 10);

	                                View lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(params);

	                                // line goes above the next row
	                                lineView = new View(ServiceTransactions.this);
	                                lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
	                                        3));
	                                lineView.setBackgroundColor(Color.WHITE);
	                             resultTable.addView(lineView);

								}
							} catch (JSONException e)
							{

							}
						}

						else if(transactionType.equals(StringConstants.decodeString(4021)))
						{
							// This is the only display branch that tests for an empty array and
							// tells the user there are no records.
							headerText.setText(getResources().getString(R.string.MERCHANT_PAYMENT_REQUEST));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);

							JSONArray jsonArray;
							try
							{
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(4022));
                                // With zero records the table stays empty and a No_RECORD_found
                                // dialog appears; the menu has already been hidden above, so the
                                // empty result area is what remains behind the dialog.
                                if(jsonArray.length()>0)
                                {
									TableLayout.LayoutParams params;
									// Same loop as the other services; a record with zero keys
									// here still yields a divider.
									for (int y = 0; y < jsonArray.length(); y++) {
										JSONObject json_data = jsonArray.getJSONObject(y);
										String text = StringConstants.decodeString(4023);
										String test = StringConstants.decodeString(4024) + json_data;
										Iterator x = json_data.keys();

										for (int i = 0; i < json_data.length(); i++) {
											String key = (String) x.next();
											String value = json_data.getString(key);

											if(AppConfig.currentLanguage().equals(StringConstants.decodeString(4025)))
											{
												TableRow row = new TableRow(ServiceTransactions.this);
												TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
														TableRow.LayoutParams.WRAP_CONTENT, 3.0f);
												params2.setMargins(10, 10, 10, 10);

												TextView htex = new TextView(ServiceTransactions.this);
												htex.setText(StringConstants.decodeString(4026) + key);
												htex.setTypeface(typeface, Typeface.BOLD);
												htex.setLayoutParams(new TableRow.LayoutParams(0,
														TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
												htex.setTextColor(getResources().getColor(R.color.white));
												htex.setLayoutParams(params2);

												TextView btex = new TextView(ServiceTransactions.this);
												btex.setText(StringConstants.decodeString(4027) + value);
												btex.setTypeface(typeface);
												btex.setGravity(Gravity.LEFT);
												btex.setTextColor(getResources().getColor(R.color.white));
												btex.setLayoutParams(new TableRow.LayoutParams(0,
														TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

												row.addView(htex);
												row.addView(btex);

												resultTable.addView(row);
											}
											else
											{
												TableRow row = new TableRow(ServiceTransactions.this);

												TextView htex = new TextView(ServiceTransactions.this);
												htex.setText(StringConstants.decodeString(4028) + key);
												htex.setTypeface(typeface, Typeface.BOLD);
												htex.setGravity(Gravity.RIGHT);
												htex.setLayoutParams(new TableRow.LayoutParams(0,
														TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
												htex.setTextColor(getResources().getColor(R.color.white));


												TextView btex = new TextView(ServiceTransactions.this);
												btex.setText(StringConstants.decodeString(4029) + value);
												btex.setTypeface(typeface);
												btex.setGravity(Gravity.RIGHT);
												btex.setTextColor(getResources().getColor(R.color.white));
												btex.setLayoutParams(new TableRow.LayoutParams(0,

														TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

												row.addView(htex);
												row.addView(btex);

												resultTable.addView(row);
											}

										}

										params = new TableLayout.LayoutParams(
												TableRow.LayoutParams.MATCH_PARENT,
												3);
										params.setMargins(10, 10, 10, 10);

										View lineView = new View(ServiceTransactions.this);
										lineView.setLayoutParams(params);

										// line goes above the next row
										lineView = new View(ServiceTransactions.this);
										lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
												3));
										lineView.setBackgroundColor(Color.WHITE);
										resultTable.addView(lineView);

									}
								}
								else
                                {
									// The message comes from resources, not from the reply, and is
									// shown with showLDialog, the only place this class uses that
									// dialog.
									String message = getResources().getString(R.string.No_RECORD_found);
									AppCrypto.showLDialog(message,ServiceTransactions.this);
                                }
							} catch (JSONException e)
							{

							}
						}
						else if(transactionType.equals(StringConstants.decodeString(4030)))
						{
							// Fund transfer to card is laid out like the same-bank transfer
							// branch, with key/value rows and a white divider per record.
							headerText.setText(getResources().getString(R.string.Fund_Transfer_card));
							requestTask.getDialog().dismiss();
							mainScroll.setVisibility(View.GONE);
							listRelativeLayout.setVisibility(View.VISIBLE);
							resultScroll.setVisibility(View.VISIBLE);
							ArrayList<String> code = new ArrayList<String>();
							ArrayList<String> name = new ArrayList<String>();

							TableLayout.LayoutParams params;
							JSONArray jsonArray;
							try
							{
								// Missing or malformed data here is handled by the catch below, so
								// the screen stays on the result area with whatever rows were
								// already drawn.
								jsonArray = jObject.getJSONArray(StringConstants.decodeString(4031));
								String test = jsonArray.toString();

								for (int y = 0; y < jsonArray.length(); y++)
								{
									JSONObject json_data = jsonArray.getJSONObject(y);
									String text = StringConstants.decodeString(4032);
									String test1  = StringConstants.decodeString(4033) + json_data;
									Iterator x = json_data.keys();

									for (int i = 0; i < json_data.length(); i++)
									{
										String key = (String) x.next();
										String value = json_data.getString(key);
										if(AppConfig.currentLanguage().equals(StringConstants.decodeString(4034)))
										{
											TableRow row = new TableRow(ServiceTransactions.this);
											TableRow.LayoutParams params2 = new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f);

											params2.setMargins(10,10,10,10);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4035)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));
											htex.setLayoutParams(params2);

											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4036)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.LEFT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}
										else
										{
											TableRow row = new TableRow(ServiceTransactions.this);

											TextView htex = new TextView(ServiceTransactions.this);
											htex.setText(StringConstants.decodeString(4037)+ key );
											htex.setTypeface(typeface, Typeface.BOLD);
											htex.setGravity(Gravity.RIGHT);
											htex.setLayoutParams(new TableRow.LayoutParams(0,
													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
											htex.setTextColor(getResources().getColor(R.color.white));


											TextView btex = new TextView(ServiceTransactions.this);
											btex.setText(StringConstants.decodeString(4038)+ value);
											btex.setTypeface(typeface);
											btex.setGravity(Gravity.RIGHT);
											btex.setTextColor(getResources().getColor(R.color.white));
											btex.setLayoutParams(new TableRow.LayoutParams(0,

													TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

											row.addView(htex);
											row.addView(btex);

											resultTable.addView(row);
										}

									}

									params = new TableLayout.LayoutParams(
											TableRow.LayoutParams.MATCH_PARENT,
											3);
									params.setMargins(10, 10, 10, 10);

									View lineView = new View(ServiceTransactions.this);
									lineView.setLayoutParams(params);

									// line goes above the next row
									lineView = new View(ServiceTransactions.this);
									lineView.setLayoutParams(new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT,
											3));
									lineView.setBackgroundColor(Color.WHITE);
									// Last display branch; a transactionType that matches none of
									// them draws nothing, although the second field check below
									// still runs.
									resultTable.addView(lineView);
								}
							}
							catch (JSONException e)
							{
								e.getStackTrace();
							}
						}
					}


					// This check is separate from the table step rather than an else, so it runs
					// after any table has been drawn; when its field matches, the result is handed
					// to ResultActivity instead. The field must exist, or getString throws and the
					// outer handler shows the generic error.
					if(jObject.getString(StringConstants.decodeString(4039)).equals(StringConstants.decodeString(4040)))
					{
						// Each branch reads the reply's message field and starts ResultActivity
						// with three extras: that message, a title from the string resources and a
						// fixed encoded value. It then finishes this activity.
						if(transactionType.equals(StringConstants.decodeString(4041)))
						{
							String message = jObject.getString(StringConstants.decodeString(4042));
							// The intent names ResultActivity explicitly, so no intent filter is
							// involved in resolving it.
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							// The extra keys are encoded constants; ResultActivity has to read
							// them under the same names.
							intent.putExtra(StringConstants.decodeString(4043), message);
							intent.putExtra(StringConstants.decodeString(4044), getResources().getString(R.string.Fundtransfer_Same_Bank));
							// The third extra is a fixed value per branch, not taken from the
							// reply.
							intent.putExtra(StringConstants.decodeString(4045), StringConstants.decodeString(4046));
							startActivity(intent);
							// finish() removes this screen once ResultActivity has been started,
							// so leaving ResultActivity does not come back to this menu.
							finish();

						}
						else if(transactionType.equals(StringConstants.decodeString(4047)))
						{
							// Agent cash-out results carry the Agent_Cash_Out title.
							String message = jObject.getString(StringConstants.decodeString(4048));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4049), message);
							intent.putExtra(StringConstants.decodeString(4050), getResources().getString(R.string.Agent_Cash_Out));
							intent.putExtra(StringConstants.decodeString(4051), StringConstants.decodeString(4052));
							startActivity(intent);
							finish();

						}
						else if(transactionType.equals(StringConstants.decodeString(4053)))
						{
							// Billers results follow the same pattern with the Billers_Payments
							// title.
							String message = jObject.getString(StringConstants.decodeString(4054));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4055), message);
							intent.putExtra(StringConstants.decodeString(4056), getResources().getString(R.string.Billers_Payments));
							intent.putExtra(StringConstants.decodeString(4057), StringConstants.decodeString(4058));
							startActivity(intent);
							finish();
						}
						else if(transactionType.equals(StringConstants.decodeString(4059)))
						{
							// This branch titles the result with generate1 and the next one with
							// OTP; the two are told apart only by their encoded transactionType
							// constants.
							String message = jObject.getString(StringConstants.decodeString(4060));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4061), message);
							intent.putExtra(StringConstants.decodeString(4062), getResources().getString(R.string.generate1));
							intent.putExtra(StringConstants.decodeString(4063), StringConstants.decodeString(4064));
							startActivity(intent);
							finish();
						}
						else if(transactionType.equals(StringConstants.decodeString(4065)))
						{
							String message = jObject.getString(StringConstants.decodeString(4066));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4067), message);
							intent.putExtra(StringConstants.decodeString(4068), getResources().getString(R.string.OTP));
							intent.putExtra(StringConstants.decodeString(4069), StringConstants.decodeString(4070));
							startActivity(intent);
							finish();

						}

						else if(transactionType.equals(StringConstants.decodeString(4071)))
						{
							// The dynamic and static QR branches differ only in their title
							// strings and their encoded constants.
							String message = jObject.getString(StringConstants.decodeString(4072));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4073), message);
							intent.putExtra(StringConstants.decodeString(4074), getResources().getString(R.string.DYNAMIC_QRCODE_PAYMENT));
							intent.putExtra(StringConstants.decodeString(4075), StringConstants.decodeString(4076));
							startActivity(intent);
							finish();

						}

						else if(transactionType.equals(StringConstants.decodeString(4077)))
						{
							String message = jObject.getString(StringConstants.decodeString(4078));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4079), message);
							intent.putExtra(StringConstants.decodeString(4080), getResources().getString(R.string.STATIC_QRCODE_PAYMENT));
							intent.putExtra(StringConstants.decodeString(4081), StringConstants.decodeString(4082));
							startActivity(intent);
							finish();

						}
						else if(transactionType.equals(StringConstants.decodeString(4083)))
						{
							// If this field matches, merchant results reach here even after the
							// empty-records dialog above, because the two field checks are
							// independent.
							String message = jObject.getString(StringConstants.decodeString(4084));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4085), message);
							intent.putExtra(StringConstants.decodeString(4086), getResources().getString(R.string.MERCHANT_PAYMENT_REQUEST));
							intent.putExtra(StringConstants.decodeString(4087), StringConstants.decodeString(4088));
							startActivity(intent);
							finish();

						}

						else if(transactionType.equals(StringConstants.decodeString(4089)))
						{
							String message = jObject.getString(StringConstants.decodeString(4090));
							final Intent intent = new Intent(ServiceTransactions.this, ResultActivity.class);
							intent.putExtra(StringConstants.decodeString(4091), message);
							intent.putExtra(StringConstants.decodeString(4092), getResources().getString(R.string.Fund_Transfer_card));
							intent.putExtra(StringConstants.decodeString(4093), StringConstants.decodeString(4094));
							startActivity(intent);
							// As in every branch here, finish() follows startActivity, so this
							// activity closes once the result screen has been launched.
							finish();

						}
					}
				}
	        }
	        catch(Exception e)
	        {
				e.getStackTrace();
				// Any other exception in the try block ends here with the generic server error
				// dialog: a message that is not JSON, a missing field, or a null value used with
				// equals. The progress dialog was already dismissed at the top of the try if that
				// call succeeded.
				AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),
						ServiceTransactions.this);
	        }
		}
	}

	/**
	 * Because this override does not call super, the system back key does nothing here; the screen
	 * is left through the back and logout buttons wired in onCreate, or through the ResultActivity
	 * hand-off in handleResponse.
	 */
	@Override
	public void onBackPressed() {
		// Back navigation is disabled on this screen
	}

}
