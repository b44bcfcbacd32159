package com.jalretix.fib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.FingerprintClickListener;
import unnamed.FingerprintMenuClickListener;
import unnamed.FingerprintToggleListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

/**
 * Turns fingerprint login on or off. The switch picks the wanted state (turning it on needs
 * enrolled fingerprints and shows the terms box), submit sends the change, and the reply stores
 * the new state in the flag the login screen reads.
 */
public class FingerprintMenuActivity extends AppCompatActivity implements ResponseListener {
    public Activity activity;
    public Typeface typeface;
    public TextView headerText, submitText, messageView;
    public ImageView backButton;
    public Switch fingerprintSwitch;
    /**
     * The terms box; the switch listener calls it confirmToggle, the submit listener termsCheckBox.
     */
    public CheckBox termsCheckBox, confirmToggle;
    public boolean fingerprintEnabled;
    public SharedPreferences prefs;
    public String requestType = null;
    public ApiRequestTask requestTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fingerprintmenu);
        activity = this;
        typeface = AppConfig.appTypeface;
        // The flag is kept in the prefs file named by AppCrypto.keyW under "isFPEnb", the same
        // file and key the login screen reads.
        prefs = getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
        fingerprintEnabled = prefs.getBoolean("isFPEnb", false);

        headerText = findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);
        messageView = findViewById(R.id.fpMsg);
        messageView.setTypeface(typeface);
        submitText = findViewById(R.id.txtvewsubmit);
        submitText.setTypeface(typeface);
        fingerprintSwitch = findViewById(R.id.fpSwitch);
        fingerprintSwitch.setTypeface(typeface);
        termsCheckBox = findViewById(R.id.fpTc);
        // Both names refer to one CheckBox, so the two listeners always see the same checked
        // state.
        confirmToggle = termsCheckBox;
        // Runs before the listeners are attached below, so setting the switch here does not fire
        // FingerprintToggleListener on start.
        showState();

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new FingerprintMenuClickListener(this));
        fingerprintSwitch.setOnCheckedChangeListener(new FingerprintToggleListener(this));
        submitText.setOnClickListener(new FingerprintClickListener(this));
    }

    /**
     * Shows the stored state: the switch stands on it and offers the other one, and the terms box
     * is hidden (checked while fingerprint login is on).
     */
    public void showState() {
        fingerprintSwitch.setChecked(fingerprintEnabled);
        termsCheckBox.setChecked(fingerprintEnabled);
        termsCheckBox.setVisibility(View.GONE);
        if (fingerprintEnabled) {
            fingerprintSwitch.setText(getResources().getString(R.string.disbfngPrint));
            messageView.setText(getResources().getString(R.string.fpDisbMsg));
        } else {
            fingerprintSwitch.setText(getResources().getString(R.string.enbfngPrint));
            messageView.setText(getResources().getString(R.string.fpEnableMsg));
        }
    }

    /**
     * Sends the change of state: the request names the state wanted, the opposite of the stored
     * one.
     */
    public void sendRequest() {
        ParamMap params = RequestHelper.appendAndPut(new StringBuilder(), AppConfig.sessionId, new RequestParams(), requestType);
        // The request asks for the opposite of the stored state: "Y" to turn on when off, "N" to
        // turn off when on.
        params.put("isFPEnb", fingerprintEnabled ? "N" : "Y");
        if (AppCrypto.isNetworkConnected(this)) {
            requestTask = new ApiRequestTask();
            requestTask.activity = this;
            requestTask.responseListener = this;
            requestTask.execute(ParamMap.toRequestString(params));
        } else {
            // With no connection, nothing is sent and the stored flag stays as it was.
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    @Override
    public void onResponse(String response) {
        // The dialog is dismissed first, so every branch below, the timeout one included, leaves
        // it closed.
        requestTask.progressDialog.dismiss();
        if (response.equalsIgnoreCase("TIMEDOUT")) {
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                ServerResponse serverResponse = new ServerResponse(response);
                // Status "98" ends the session; an empty message falls back to the local
                // session-expired text.
                if (serverResponse.getStatusCodeP().equals("98")) {
                    if (serverResponse.getMessage().equals("")) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                    } else {
                        AppCrypto.showSDialog(serverResponse.getMessage(), this);
                    }
                } else {
                    // The message itself is a JSON object holding "Status" and "Message"; a
                    // message that is not JSON goes to the catch below.
                    JSONObject reply = new JSONObject(serverResponse.getMessage());
                    if (reply.getString("Status").equals("00")) {
                        // Accepted: the new state is stored where the login screen reads it.
                        fingerprintEnabled = !fingerprintEnabled;
                        prefs.edit().putBoolean("isFPEnb", fingerprintEnabled).commit();
                        showState();
                        AppCrypto.showOkfpDialog(reply.getString("Message"), this);
                    } else {
                        AppCrypto.showSDialog(reply.getString("Message"), this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * The back key does nothing; this screen is left through the back button.
     */
    @Override
    public void onBackPressed() {
    }
}
