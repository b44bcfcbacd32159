package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ImageUtils;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * Device reset by OTP, opened by ResetPinDialog with the device identifier and the two values of
 * its reply. The user types the OTP; the request goes out with the identifier and the reply's
 * reference, and a success reply returns to LoginActivity so the user can log in on this device.
 */
public class LoginOTPActivity extends AppCompatActivity implements ResponseListener {

    /**
     * Static, so one instance is shared by every instance of this screen.
     */
    public static RequestParams helper = new RequestParams();
    public ApiRequestTask loader;
    public ServerResponse parsedResponse;
    public Typeface typeface;
    public TextView headerText, messageText, submitButton, cancelButton;
    public EditText otpText;
    public String imei;
    public String otpReference;
    public String otpMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loginotp);
        typeface = AppConfig.typeface;

        // The extras are read under the keys ResetPinDialog wrote them with.
        Intent intent = getIntent();
        imei = intent.getStringExtra(StringConstants.decodeString(2284));
        otpReference = intent.getStringExtra(StringConstants.decodeString(2285));
        otpMessage = intent.getStringExtra(StringConstants.decodeString(2287));

        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);
        messageText = (TextView) findViewById(R.id.txtvewotpmsg);
        messageText.setTypeface(typeface);
        messageText.setText(otpMessage);
        otpText = (EditText) findViewById(R.id.editotp);
        otpText.setTypeface(typeface);
        submitButton = (TextView) findViewById(R.id.txtvewsubmit);
        submitButton.setTypeface(typeface, Typeface.BOLD);
        cancelButton = (TextView) findViewById(R.id.txtvewcancel);
        cancelButton.setTypeface(typeface, Typeface.BOLD);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-space OTP shows a toast and sends nothing; the trimmed text is
                // what gets sent.
                if (otpText.getText().toString().trim().length() == 0) {
                    Toast.makeText(LoginOTPActivity.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
                } else {
                    submitRequest();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel goes back to login without sending a request.
                openLogin();
            }
        });
    }

    /**
     * Same request family as ResetPinDialog's, carrying the identifier, the reply's reference and
     * the typed OTP. With no connection a dialog is shown and nothing is sent.
     */
    public void submitRequest() {
        ParamMap params = helper.buildInitParams(StringConstants.decodeString(2276), StringConstants.decodeString(2277));
        params.put(StringConstants.decodeString(2278), imei);
        params.put(StringConstants.decodeString(2286), otpReference);
        params.put(getResources().getString(R.string.OTP), otpText.getText().toString().trim());
        if (AppCrypto.isNetworkConnected(this)) {
            loader = new ApiRequestTask();
            loader.activity = this;
            loader.responseListener = this;
            // The body is sent as the JSON form of the map.
            loader.execute(ParamMap.toJsonString(params));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    /**
     * Reply handling follows ResetPinDialog's: an empty or timed-out reply shows the timeout text,
     * an update reply the update dialog, a failure status the server's message; a success status
     * in the result message returns to LoginActivity.
     */
    @Override
    public void onResponse(String response) {
        try {
            // Dismissed inside the try, so a failure later still leaves the dialog closed.
            loader.progressDialog.dismiss();
            // An empty reply is treated like a timeout and caught before parsing, so
            // ServerResponse never sees empty text.
            if (ImageUtils.toCleanString(response).length() == 0
                    || response.equalsIgnoreCase(StringConstants.decodeString(2279))) {
                AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
                return;
            }
            parsedResponse = new ServerResponse(response);
            // When both the result message and the reference are empty, there is nothing to act
            // on, so the timeout text is shown.
            if (ImageUtils.toCleanString(parsedResponse.getResultMessage()).length() == 0
                    && ImageUtils.toCleanString(parsedResponse.getReqRef()).length() == 0) {
                AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
            } else if (parsedResponse.getReqRef().equalsIgnoreCase(StringConstants.decodeString(2280))) {
                AppCrypto.showUpdateDialog(parsedResponse.getResultMessage(), this);
            } else if (parsedResponse.getStatusCodeAlt().equalsIgnoreCase(StringConstants.decodeString(2281))) {
                AppCrypto.showSDialog(parsedResponse.getResultMessage(), this);
            } else {
                // The result message is parsed as JSON only on this path; text that is not JSON
                // lands in the catch and shows the generic error.
                JSONObject result = new JSONObject(parsedResponse.getResultMessage());
                if (result.getString(StringConstants.decodeString(2282)).equals(StringConstants.decodeString(2283))) {
                    openLogin();
                } else {
                    // Any other result status shows the raw result message.
                    AppCrypto.showUDialog(parsedResponse.getResultMessage(), this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppCrypto.showUDialog(getResources().getString(R.string.dialog_server_eng_err), this);
        }
    }

    /**
     * LoginActivity starts fresh, and this screen finishes so back cannot return to it.
     */
    public void openLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Back does nothing; cancel leads back to the login screen.
     */
    @Override
    public void onBackPressed() {
    }
}
