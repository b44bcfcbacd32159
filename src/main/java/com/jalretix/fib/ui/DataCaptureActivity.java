/*
 * Runs the data-capture form for national ID and email, and sends it to the server. Clicks on
 * logout, cancel and submit are handled by three listener objects built around this activity.
 * submitRequest reads the public action field to choose between a capture request and a logout
 * request, then starts an ApiRequestTask with this activity as its listener. handleResponse, the
 * ResponseListener callback, closes the task's progress dialog and then either shows a dialog or
 * moves on to DatacaptureconfimActivity.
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
import unnamed.DataCaptureHomeListener;
import unnamed.DataCaptureLogoutClickListener;
import unnamed.DataCaptureSubmitListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class DataCaptureActivity extends AppCompatActivity implements ResponseListener {
    public TextView  headerText,submitButton,cancelButton,continueButton;
    public EditText nationalIdInput,emailInput,confirmPinInput;
    public Typeface typeface;
    public ApiRequestTask request;
    public ImageView logoutButton;

    /**
     * Must be set to one of the two expected values before submitRequest runs; a null value makes
     * the first equals call throw.
     */
    public String action=null;

    /**
     * Empty override, so the system back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {}

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.datacaplay);

        typeface = AppConfig.appTypeface;
        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface,Typeface.BOLD);

        submitButton = (TextView) findViewById(R.id.txtvewsubmit);
        cancelButton = (TextView) findViewById(R.id.txtvewcancel);
        continueButton = (TextView) findViewById(R.id.txtvewcontinue1);

        submitButton.setTypeface(typeface,Typeface.BOLD);
        cancelButton.setTypeface(typeface,Typeface.BOLD);
        continueButton.setTypeface(typeface,Typeface.BOLD);

        CheckBox chckbox = (CheckBox) findViewById(R.id.chckbox);
        nationalIdInput = (EditText) findViewById(R.id.editnationalid);
        emailInput = (EditText) findViewById(R.id.editemail);
        confirmPinInput = (EditText) findViewById(R.id.editconfirmpin);


        // Cancel is shown only when the language code matches a fixed value, compared
        // case-insensitively; otherwise it is removed from the layout.
        if(AppConfig.languageCode.equalsIgnoreCase(StringConstants.decodeString(1502))){

            cancelButton.setVisibility(View.VISIBLE);
        }else{

            cancelButton.setVisibility(View.GONE);
        }

        nationalIdInput.setTypeface(typeface);
        emailInput.setTypeface(typeface);
        confirmPinInput.setTypeface(typeface);

        headerText.setText(getResources().getString(R.string.DATACAP));

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setOnClickListener(new DataCaptureLogoutClickListener(DataCaptureActivity.this));
        cancelButton.setOnClickListener(new DataCaptureHomeListener(DataCaptureActivity.this));
        submitButton.setOnClickListener(new DataCaptureSubmitListener(DataCaptureActivity.this));



    }

    @Override
    public void handleResponse(String result) {
        // A reply equal to a fixed timeout marker is handled before any parsing and shows the
        // server-timeout dialog.
        if(result.equalsIgnoreCase(StringConstants.decodeString(1511))){
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), DataCaptureActivity.this);
        }else{
            try
            {
                request.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(result);
                // An error status shows a dialog: the session-expired text when the data equals a
                // fixed value, or else the data itself as the message.
                if (response.getStatus().equals(StringConstants.decodeString(1512))) {
                    if (response.getData().equals(StringConstants.decodeString(1513))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), DataCaptureActivity.this);
                        request.progressDialog.dismiss();

                    } else {
                        AppCrypto.showSDialog(response.getData(), DataCaptureActivity.this);
                        request.progressDialog.dismiss();
                    }
                }else {
                    // Otherwise the data is JSON, and its message field is read first so it can be
                    // passed on.
                    JSONObject json_obj = new JSONObject(response.getData());
                    String message = json_obj.getString(StringConstants.decodeString(1514));
                    // On the success value, the message goes to DatacaptureconfimActivity as an
                    // extra and this screen finishes. On the failure value, a dialog shows another
                    // field. Any other value leaves the screen as it is.
                    if(json_obj.getString(StringConstants.decodeString(1515)).equals(StringConstants.decodeString(1516))){
                        Intent i = new Intent(DataCaptureActivity.this,DatacaptureconfimActivity.class);
                        i.putExtra(StringConstants.decodeString(1517),message);
                        startActivity(i);
                        finish();
                    }else if(json_obj.getString(StringConstants.decodeString(1518)).equals(StringConstants.decodeString(1519))){
                        AppCrypto.showUDialog(json_obj.getString(StringConstants.decodeString(1520)), DataCaptureActivity.this);
                        request.progressDialog.dismiss();
                    }
                }
            }catch (Exception e)
            {
                e.printStackTrace();
                // Any parse or missing-field error ends here with a generic server-error dialog.
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), DataCaptureActivity.this);
            }
        }
    }

    public void submitRequest()
    {
        // If action matches neither branch below, this empty map is what gets serialized and sent.
        ParamMap requestMap = new ParamMap();
        RequestParams parameters = new RequestParams();
        // Capture branch: the request map comes from RequestHelper.buildParams with the
        // capture-confirmation string, and then the form fields are added.
        if(action.equals(StringConstants.decodeString(1503))){
            String status = getResources().getString(R.string.CAPTURE_CONFIRAMTION);
            requestMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1504)), AppConfig.serviceName, parameters, status);
            // A non-empty email is added from the field; an empty one is replaced by a fixed key
            // and value.
            if( RequestHelper.textLength(emailInput) > 0){
                RequestHelper.putField(emailInput, requestMap, StringConstants.decodeString(1505));
            }else{
                requestMap.put(StringConstants.decodeString(1506), StringConstants.decodeString(1507));
            }
            // The national ID is added on the capture branch without a length check.
            RequestHelper.putField(nationalIdInput, requestMap, StringConstants.decodeString(1508));
        }else if(action.equals(StringConstants.decodeString(1509))){
            // Logout branch: only the buildParams output is sent, built with the logout-request
            // string.
            String status = getResources().getString(R.string.LOG_OUT_REQ);
            requestMap = RequestHelper.buildParams(new StringBuilder().append(StringConstants.decodeString(1510)), AppConfig.serviceName, parameters, status);
        }
        // Without a connection, only a dialog is shown and no task is created, so request keeps
        // its earlier value.
        if (!AppCrypto.isNetworkConnected(DataCaptureActivity.this)) {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), DataCaptureActivity.this);
        } else {
                // Each submit gets a fresh task; handleResponse dismisses this task's
                // progressDialog, so request must point at it.
                request = new ApiRequestTask();
                request.context = this;
                request.listener = DataCaptureActivity.this;
                request.execute(ParamMap.toJsonString(requestMap));
        }

    }
}
