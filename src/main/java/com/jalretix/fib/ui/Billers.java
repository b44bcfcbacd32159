/*
 * Shows a menu of biller options and, through the request types chosen for it, asks the server for
 * biller data before opening BillersForm. onCreate binds the views, attaches a listener object to
 * each option and reads an optional launch extra that switches the visible layout and sets
 * extraMode. sendRequest builds a request from requestType and sends it through an ApiRequestTask
 * whose listener is this activity, so the reply comes back to onresponse. onresponse then reads
 * the same requestType, so it must not change between the send and the reply.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.Billers1ClickListener;
import unnamed.Billers2ClickListener;
import unnamed.Billers4ClickListener;
import unnamed.Billers5ClickListener;
import unnamed.BillersBackListener;
import unnamed.BillersClearListener;
import unnamed.BillersItemClickListener;
import unnamed.BillersLogoutListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

public class Billers extends AppCompatActivity implements ResponseListener 
{
	/**
	 * Fonts for these labels come from the shared AppConfig.typeface in onCreate.
	 */
	public TextView headerView, billerLabel1, billerLabel2, billerLabel3, billerLabel4, billerLabel5;
	public LinearLayout billersButton1, billersButton2, billersButton3, billersButton4,billersButton5,billersButton6;
	public ImageView backButton, logoutButton;
	public Typeface typeface;
	/**
	 * requestType must be non-null before sendRequest, and before onresponse reaches its
	 * request-type branches, because equals is called on it there. extraMode is non-null only when
	 * the launch extra was present.
	 */
	public String requestType = null, extraMode = null, extraValue = null;
	public LinearLayout firstPageLayout2,firstPageLayout1,firstPageLayout3;
	/**
	 * Created fresh by each sendRequest; onresponse dismisses its progressDialog, so a reply is
	 * only expected after a send.
	 */
	public ApiRequestTask request;

	@Override 
	public void onresponse(String message) 
	{

		// The progress dialog is dismissed on every path, including the error paths, so it never
		// stays open after a reply.
		if (message.equalsIgnoreCase(AppCrypto.decodeString(584))) 
		{
			request.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
		}
		else 
		{
			try 
			{
				request.progressDialog.dismiss();

				ServerResponse response = new ServerResponse(message);

				// A matching status means an error reply; its message is shown, with one known
				// message swapped for the session-expired text.
				if (response.getStatus().equals(AppCrypto.decodeString(585))) 
				{
					if (response.getMessage().equals(AppCrypto.decodeString(586))) 
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
						request.progressDialog.dismiss();
					} 
					else 
					{
						AppCrypto.showSDialog(response.getMessage(), this);
						request.progressDialog.dismiss();
					}
				} 
				else if (requestType.equals(AppCrypto.decodeString(587))) 
				{
					// An empty result skips JSON parsing and shows the server message as it
					// stands.
					if (response.getResult().length() !=0) 
					{
						JSONObject obj = new JSONObject(response.getMessage());

						// The raw reply, not the parsed object, goes to AppConfig.billersResponse
						// so BillersForm can read the full response; finish() removes this menu
						// from the back stack.
						if (obj.getString(AppCrypto.decodeString(588)).equals(AppCrypto.decodeString(589)))
						{
							// Keep the raw response for the next screen
							AppConfig.billersResponse = message;

							Intent intent = new Intent(this,BillersForm.class);
							intent.putExtra(AppCrypto.decodeString(590), getResources().getString(R.string.Billers));
							// Added only when non-null, so BillersForm receives no such extra
							// otherwise.
							if(extraValue != null)
								intent.putExtra(AppCrypto.decodeString(591), extraValue);
							startActivity(intent);
							finish();
						}
						else
							AppCrypto.showLDialog(obj.getString(AppCrypto.decodeString(592)), this);
					} 
					else 
					{
						AppCrypto.showLDialog(response.getMessage(),  this);
					}
				}
				else if (requestType.equals(AppCrypto.decodeString(593))) 
				{
					if (response.getResult().length() !=0) 
					{
						JSONObject obj = new JSONObject(response.getMessage());
						if (obj.getString(AppCrypto.decodeString(594)).equals(AppCrypto.decodeString(595)))
						{
							AppConfig.billersResponse = message;

							Intent intent = new Intent(this, BillersForm.class);
							// extraMode is set only in onCreate when the launch extra exists, so
							// this flag passes that launch mode on to BillersForm.
							if (extraMode != null)
							{
								intent.putExtra(AppCrypto.decodeString(596), AppCrypto.decodeString(597));
							}
							intent.putExtra(AppCrypto.decodeString(598), AppCrypto.decodeString(599));
							startActivity(intent);
							finish();
						} 
						else
							AppCrypto.showLDialog(obj.getString(AppCrypto.decodeString(600)), this);
					} 
					else 
					{
						AppCrypto.showLDialog(response.getMessage(), this);
					}
				}
			} catch (Exception e) 
			{
				// Any failure, such as message JSON that does not parse, ends in the generic
				// server-error dialog.
				e.printStackTrace();
				AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
			}
		}
	}

	public void sendRequest() 
	{
		String message;

		ParamMap map = new ParamMap();
		RequestParams para = new RequestParams();

		// If requestType matches none of the three values, the empty ParamMap created above is the
		// one encoded and sent.
		if (requestType.equals(AppCrypto.decodeString(577))) 
		{
			message = getResources().getString(R.string.LOG_OUT_REQ);
			map = RequestHelper.buildRequest(new StringBuilder().append(AppCrypto.decodeString(578)),  AppConfig.session, para, message);
		}
		else if (requestType.equals(AppCrypto.decodeString(579))) 
		{
			message = getResources().getString(R.string.FIB_BILLERS_GETLIST);
			map = RequestHelper.buildRequest(new StringBuilder().append(AppCrypto.decodeString(580)),  AppConfig.session, para, message);
		}
		else if (requestType.equals(AppCrypto.decodeString(581))) 
		{
			message = AppCrypto.decodeString(582);
			map = RequestHelper.buildRequest(new StringBuilder().append(AppCrypto.decodeString(583)),  AppConfig.session, para, message);
		}

		// With no network no task is created, so request keeps any earlier value.
		if (AppCrypto.isNetworkConnected(Billers.this)) 
		{
			request = new ApiRequestTask();
			request.context = this;
			request.listener = this;
			request.send(ParamMap.encode(map));
		} 
		else 
			AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
	}

	@Override 
	public void onCreate(Bundle savedInstanceState) 
	{
		// The Android window-feature request must come before setContentView, or the framework
		// rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.billers);
		typeface = AppConfig.typeface;

		headerView = (TextView) findViewById(R.id.txtvewheader);
		billerLabel1 = (TextView) findViewById(R.id.txtbillers);
		billerLabel2 = (TextView) findViewById(R.id.txtbillers1);
		billerLabel3 = (TextView) findViewById(R.id.txtbillers3);
		billerLabel4 = (TextView) findViewById(R.id.txtbillers4);
		billerLabel5 = (TextView) findViewById(R.id.txtbillers5);

		headerView.setTypeface(typeface, Typeface.BOLD);
		billerLabel1.setTypeface(typeface);
		billerLabel2.setTypeface(typeface);
		billerLabel3.setTypeface(typeface);
		billerLabel4.setTypeface(typeface);
		billerLabel5.setTypeface(typeface);

		billersButton1 = (LinearLayout) findViewById(R.id.billers);
		billersButton2 = (LinearLayout) findViewById(R.id.billers1);
		billersButton3 = (LinearLayout) findViewById(R.id.billers2);
		billersButton4 = (LinearLayout) findViewById(R.id.billers3);
		billersButton5 = (LinearLayout) findViewById(R.id.billers4);
		billersButton6 = (LinearLayout) findViewById(R.id.billers5);
		firstPageLayout2 = (LinearLayout)findViewById(R.id.firstPageBiler2);
		firstPageLayout1 = (LinearLayout)findViewById(R.id.firstPageBiler1);
		firstPageLayout3 = (LinearLayout)findViewById(R.id.firstPageBiler3);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new BillersBackListener(this));
		logoutButton = (ImageView) findViewById(R.id.logout);

		logoutButton.setOnClickListener(new BillersLogoutListener(this));

		billersButton2.setOnClickListener(new Billers1ClickListener(this));
		billersButton1.setOnClickListener(new BillersItemClickListener(this));
		billersButton4.setOnClickListener(new BillersClearListener(this));
		billersButton5.setOnClickListener(new Billers4ClickListener(this));
		billersButton3.setOnClickListener(new Billers2ClickListener(this));
		billersButton6.setOnClickListener(new Billers5ClickListener(this));

		// With the extra present only the third layout group stays visible, and extraMode changes
		// the intent that onresponse later builds.
		if (getIntent().getStringExtra(AppCrypto.decodeString(575)) != null) 
		{
			firstPageLayout2.setVisibility(View.GONE);
			firstPageLayout1.setVisibility(View.GONE);
			firstPageLayout3.setVisibility(View.VISIBLE);
			extraMode = AppCrypto.decodeString(576);
		}
	}

	/**
	 * Overriding without calling super makes the system back key do nothing; leaving goes through
	 * backButton instead.
	 */
	public void onBackPressed() 
	{}
}
