/*
 * Second step of data capture: shows the PIN fields with a continue label taken from the starting
 * intent, and sends either an update request or a logout request. Click handling lives in three
 * listener objects built around this activity. submitRequest picks the request from the public
 * action field and then starts an ApiRequestTask with this activity as its listener.
 * handleResponse closes the progress dialog and either shows an error dialog or, on success, opens
 * HomeActivity.
 */
package com.jalretix.fib.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.DatacaptureconfirmClickListener;
import unnamed.DatacaptureconfirmCancelClickListener;
import unnamed.DatacaptureconfirmSubmitClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class DatacaptureconfimActivity extends AppCompatActivity implements ResponseListener {
    public TextView  headerText,submitButton,cancelButton,continueButton;
    public EditText currentPinInput,newPinInput,confirmPinInput;
    public Typeface typeface;
    public ApiRequestTask request;
    /**
     * Chooses the request in submitRequest; it must be non-null by then, or the first equals call
     * throws.
     */
    public String action =null;
    /**
     * Holds the intent extra that is shown on the continue button.
     */
    public String continueLabel = null;
    public ImageView logoutButton;

    /**
     * The back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {}

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataupdatelay);

        typeface = AppConfig.appTypeface;

        // Read once at creation; if the extra is missing, the label is null.
        continueLabel =  getIntent().getStringExtra(StringConstants.decodeString(1523));


        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface,Typeface.BOLD);

        submitButton = (TextView) findViewById(R.id.txtvewsubmit);
        cancelButton = (TextView) findViewById(R.id.txtvewcancel);
        continueButton = (TextView) findViewById(R.id.txtvewcontinue1);


        submitButton.setTypeface(typeface,Typeface.BOLD);
        cancelButton.setTypeface(typeface,Typeface.BOLD);
        continueButton.setTypeface(typeface,Typeface.BOLD);

        CheckBox chckbox = (CheckBox) findViewById(R.id.chckbox);
        currentPinInput = (EditText) findViewById(R.id.editcurntpin);
        newPinInput = (EditText) findViewById(R.id.editnewpin);
        confirmPinInput = (EditText) findViewById(R.id.editconfirmpin);


        currentPinInput.setTypeface(typeface);
        newPinInput.setTypeface(typeface);
        confirmPinInput.setTypeface(typeface);

        continueButton.setText(continueLabel);

        headerText.setText(getResources().getString(R.string.DATACAP));

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setVisibility(View.VISIBLE);
        // Logout, submit and cancel clicks are handed to listener objects that receive this
        // activity.
        logoutButton.setOnClickListener(new DatacaptureconfirmClickListener(DatacaptureconfimActivity.this));
        submitButton.setOnClickListener(new DatacaptureconfirmSubmitClickListener(DatacaptureconfimActivity.this));
        cancelButton.setOnClickListener(new DatacaptureconfirmCancelClickListener(DatacaptureconfimActivity.this));
    }

    @Override
    public void handleResponse(String result) {
        // A reply equal to the fixed timeout marker skips parsing and shows the server-timeout
        // dialog.
        if(result.equalsIgnoreCase(StringConstants.decodeString(1528))){
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), DatacaptureconfimActivity.this);
        }else{
            try
            {
                request.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(result);
                // Error status: the session-expired text is shown when the data equals a fixed
                // value, and otherwise the data itself is the dialog message.
                if (response.getStatus().equals(StringConstants.decodeString(1529))) {
                    if (response.getData().equals(StringConstants.decodeString(1530))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), DatacaptureconfimActivity.this);
                        request.progressDialog.dismiss();

                    } else {
                        AppCrypto.showSDialog(response.getData(), DatacaptureconfimActivity.this);
                        request.progressDialog.dismiss();
                    }
                }else {
                    // A non-error status means the data holds JSON text, which is parsed here.
                    JSONObject json_obj = new JSONObject(response.getData());
                    // On the success value, HomeActivity is opened and this screen finishes,
                    // whichever way the userType check goes.
                    if(json_obj.getString(StringConstants.decodeString(1531)).equals(StringConstants.decodeString(1532))){
                        if(AppConfig.userType.equalsIgnoreCase(StringConstants.decodeString(1533))){
                            Intent i = new Intent(DatacaptureconfimActivity.this, HomeActivity.class);
                            startActivity(i);
                            finish();
                        }else{
                            Intent i = new Intent(DatacaptureconfimActivity.this, HomeActivity.class);
                            startActivity(i);
                            finish();
                        }

                    }else if(json_obj.getString(StringConstants.decodeString(1534)).equals(StringConstants.decodeString(1535))){
                        // Failure value: the dialog text comes from a further field of the same
                        // JSON object; any other value changes nothing on screen.
                        AppCrypto.showUDialog(json_obj.getString(StringConstants.decodeString(1536)), DatacaptureconfimActivity.this);
                        request.progressDialog.dismiss();
                    }
                }
            }catch (Exception e)
            {
                // Parse errors and missing fields end in the generic server-error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), DatacaptureconfimActivity.this);
            }
        }
    }

    public void submitRequest()
    {
        // If action matches neither branch, this empty map is what gets serialized and sent.
        ParamMap requestMap = new ParamMap();
        RequestParams parameters = new RequestParams();
        // Update branch: the map is built only by buildParams with the capture-update string.
        if(action.equals(StringConstants.decodeString(1524))){
            String status = getResources().getString(R.string.CAPTURE_UPDATE);
            requestMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1525)), AppConfig.serviceName, parameters, status);

        }else if(action.equals(StringConstants.decodeString(1526))){
            // The logout branch uses the logout-request string.
            String status = getResources().getString(R.string.LOG_OUT_REQ);
            requestMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1527)), AppConfig.serviceName, parameters, status);
        }

        // When offline, a dialog is shown and no task is started.
        if (!AppCrypto.isNetworkConnected(DatacaptureconfimActivity.this)) {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), DatacaptureconfimActivity.this);
        } else {
                // Each submit gets a new task, and handleResponse later dismisses its
                // progressDialog.
                request = new ApiRequestTask();
                request.context = this;
                request.listener = DatacaptureconfimActivity.this;
                request.execute(ParamMap.toJsonString(requestMap));
        }

    }
}
