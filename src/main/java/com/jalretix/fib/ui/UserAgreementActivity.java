/*
 * Shows a user agreement screen with a checkbox, sends either an agreement acceptance or a logout
 * request, and routes on the server's reply. onCreate puts the text passed in the launching intent
 * on continueButton and attaches listeners to the submit and logout buttons. submitRequest builds
 * parameters from pendingAction and sends them through a fresh ApiRequestTask. onServerResponse
 * then opens HomeActivity or shows a dialog.
 */
package com.jalretix.fib.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.RequestHelper;
import unnamed.StringConstants;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.AppConfig;
import unnamed.AgreementLogoutClickListener;
import unnamed.ServerResponse;
import unnamed.UserAgreementClickListener;
import unnamed.RequestParams;
import unnamed.ParamMap;

public class UserAgreementActivity extends AppCompatActivity implements ResponseListener {

	/**
	 * pendingAction picks the request in submitRequest; it starts null and is dereferenced there,
	 * so it must be set first.
	 */
	public String pendingAction = null;
	/**
	 * Read from the launching intent in onCreate and shown as the text of continueButton.
	 */
	public String agreementMessage = null;
	public ApiRequestTask httpTask;
	public Typeface headerFont;
	public TextView headerText, submitButton,continueButton,agreementText;
	public ImageView logoutButton;
	public CheckBox agreeCheckBox;

	@Override
	public void onServerResponse(String str) {
			// A reply equal to a fixed marker string means a timeout, shown as a dialog without
			// parsing.
			if (str.equalsIgnoreCase(StringConstants.decodeString(4311))) {
				httpTask.progressDialog.dismiss();
				AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), UserAgreementActivity.this);

			} else {
				// Any parsing failure or missing key leads to the generic server error dialog in
				// the catch.
				try {
					httpTask.progressDialog.dismiss();
					ServerResponse jsonChecker = new ServerResponse(str);
					// A status equal to this fixed value is the error path: a session-expiry
					// marker becomes the localized message, and other data is shown as it is.
					if (jsonChecker.getStatus().equals(StringConstants.decodeString(4312))) {
						if (jsonChecker.getData().equals(
								StringConstants.decodeString(4313))) {
							AppCrypto.showSDialog(this.getResources()
									.getString(R.string.SESSION_EXPIRED),
                                    UserAgreementActivity.this);
							httpTask.progressDialog.dismiss();
						} else {
							AppCrypto.showSDialog(jsonChecker.getData(),
                                    UserAgreementActivity.this);
							httpTask.progressDialog.dismiss();
						}

					} else {
						JSONObject inerObj = new JSONObject(
								jsonChecker.getData());

						// On the success result, both userMode branches open HomeActivity and
						// finish this screen, so the mode does not change where the user goes.
						if (inerObj.getString(StringConstants.decodeString(4314)).equals(
								StringConstants.decodeString(4315))) {

							if (AppConfig.userMode
									.equalsIgnoreCase(StringConstants.decodeString(4316))) {
								Intent intent = new Intent(
										UserAgreementActivity.this, HomeActivity.class);
								startActivity(intent);
								finish();
							} else {

								final Intent intent = new Intent(
										UserAgreementActivity.this, HomeActivity.class);

								startActivity(intent);
								finish();
							}

						} else if (inerObj.getString(
								StringConstants.decodeString(4317)).equals(
								StringConstants.decodeString(4318))) {
							String message = inerObj
									.getString(StringConstants.decodeString(4319));
							AppCrypto.showUDialog(message,
                                    UserAgreementActivity.this);
							httpTask.progressDialog.dismiss();

						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					AppCrypto.showSDialog(this.getResources().getString(
                            R.string.dialog_server_eng_err), UserAgreementActivity.this);
				}
			}
	}

	/**
	 * The agreement request adds one fixed extra parameter; when pendingAction matches neither
	 * value, the empty ParamMap is sent as it is.
	 */
	public void submitRequest() {

			HashMap params = new ParamMap();

			RequestParams requestHelper = new RequestParams();

			if (pendingAction.equals(StringConstants.decodeString(4305))) {
				String request = this.getResources().getString(R.string.USER_AGREEMENTAPI);
				params = RequestHelper.buildParams(new StringBuilder(StringConstants.decodeString(4306)), AppConfig.sessionId, requestHelper,request);
				params.put(StringConstants.decodeString(4307),StringConstants.decodeString(4308));
			} else if (pendingAction.equals(StringConstants.decodeString(4309))) {
				String req = this.getResources().getString(R.string.LOG_OUT_REQ);
				params = RequestHelper.buildParams(new StringBuilder(StringConstants.decodeString(4310)), AppConfig.sessionId, requestHelper,req);
			}
			// Sends only when connected; otherwise a connection dialog is shown and httpTask is
			// left unchanged.
			if (AppCrypto.isNetworkConnected(this)) {
				// A new task is made for each request, and its progressDialog is the one
				// onServerResponse closes.
				httpTask = new ApiRequestTask();
				httpTask.context = this;
				httpTask.listener = this;
				httpTask.sendRequest(ParamMap.encode(params));
			} else {
				AppCrypto.showUDialog(
                        this.getResources().getString(R.string.isInternetConnection), UserAgreementActivity.this);
			}
	}

	@Override
	public void onBackPressed() {
		// Back presses are ignored, so the screen is left only by logout or a successful reply.
		return;
	}
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, which Android requires.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.agreementlay);

			headerFont = AppConfig.appFont;

			Intent intent = getIntent();
			agreementMessage = intent.getStringExtra(StringConstants.decodeString(4304));

			headerText = findViewById(R.id.txtvewheader);
			headerText.setTypeface(headerFont, Typeface.BOLD);

			submitButton = findViewById(R.id.txtvewsubmit);
			continueButton = findViewById(R.id.txtvewcontinue1);
			submitButton.setTypeface(headerFont, Typeface.BOLD);
			continueButton.setTypeface(headerFont, Typeface.BOLD);

			agreeCheckBox = findViewById(R.id.chckbox);
			agreementText = findViewById(R.id.trcChBoxText);

			agreementText.setTypeface(headerFont);

		// A missing intent extra leaves agreementMessage null, and continueButton then shows empty
		// text.
		continueButton.setText(agreementMessage);
			headerText
					.setText(getResources().getString(R.string.USERAGREE));

			logoutButton = findViewById(R.id.logout);
			logoutButton.setVisibility(View.VISIBLE);
			logoutButton.setOnClickListener(new AgreementLogoutClickListener(this));

			// Submitting is handled by UserAgreementClickListener, which is given this activity.
			submitButton.setOnClickListener(new UserAgreementClickListener(this));
	}
}
