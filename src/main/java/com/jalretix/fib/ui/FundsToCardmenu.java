/*
 * Shows the funds-to-card menu with two choices, with and without a beneficiary, and runs the
 * server calls those choices need. requestData chooses a body by pendingAction and starts an
 * ApiRequestTask that calls back onResponse. onResponse dismisses the progress dialog first,
 * checks the status, then reads a status field of the JSON data and routes by the same
 * pendingAction. On success the raw reply is stored in two AppConfig fields before
 * AddDelBeneFormFtcard or FTcardTransferForm opens and this activity finishes.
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

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.FundsToCardmenuClickListener;
import unnamed.FundsToCardLogoutListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ParamMap;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.WithBeneficiaryClickListener;
import unnamed.WithoutBeneficiaryClickListener;

public class FundsToCardmenu extends AppCompatActivity implements ResponseListener {
    public TextView headerText;
    public Typeface typeface;
    public TextView beneficiaryText;
    public TextView withoutBeneficiaryText;
    public LinearLayout withBeneficiaryLayout;
    public LinearLayout withoutBeneficiaryLayout;
    /**
     * The task started most recently; every reply path dismisses this task's dialog.
     */
    public ApiRequestTask requestTask;
    /**
     * Null until an action is chosen; requestData and onResponse both call equals on it, so it
     * must be set before a request is sent.
     */
    public String pendingAction = null;
    public ImageView backButton;
    public ImageView logoutButton;

    @Override
    public void onResponse(String response) {
        if (response.equalsIgnoreCase(StringConstants.get(2135))) {
            requestTask.dialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                requestTask.dialog.dismiss();
                ServerResponse responseParser = new ServerResponse(response);
                String status = responseParser.getStatus();
                // A status equal to this constant is an error. A session marker in the data shows
                // the session-expired text, and any other data is shown as it is.
                if (status.equals(StringConstants.get(2136))) {
                    if(responseParser.getData().equals(StringConstants.get(2137))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                    }else{
                        AppCrypto.showSDialog(responseParser.getData(), this);
                    }
                } else {
                    // An empty payload skips JSON parsing and shows the data text in a generic
                    // dialog.
                    if(responseParser.getPayload().length() !=0) {
                        JSONObject jsonObject = new JSONObject(responseParser.getData());
                        if (jsonObject.getString(StringConstants.get(2138)).equals(StringConstants.get(2139))) {
                            if (pendingAction.equals(StringConstants.get(2140))) {
                                // Both AppConfig fields get the same raw reply, so the next screen
                                // finds it in either field.
                                AppConfig.bankAccountResponse = response;
                                AppConfig.sameBankResponse = response;
                                // The delete route opens AddDelBeneFormFtcard with the same-bank
                                // and delete-beneficiary extras. The other route opens
                                // FTcardTransferForm with the with-beneficiary extras. Both finish
                                // this activity.
                                Intent i = new Intent(FundsToCardmenu.this, AddDelBeneFormFtcard.class);
                                i.putExtra(StringConstants.get(2141), getResources().getString(R.string.Same_Bank_Account));
                                i.putExtra(StringConstants.get(2142), getResources().getString(R.string.Delete_Beneficiary));
                                startActivity(i);
                                finish();
                            } else if (pendingAction.equals(StringConstants.get(2143))) {
                                AppConfig.bankAccountResponse = response;
                                AppConfig.sameBankResponse = response;
                                Intent i = new Intent(FundsToCardmenu.this, FTcardTransferForm.class);
                                i.putExtra(StringConstants.get(2144), getResources().getString(R.string.Faisal_Bank_Account));
                                i.putExtra(StringConstants.get(2145), getResources().getString(R.string.With_Beneficiary));
                                startActivity(i);
                                finish();
                            }
                        } else if (jsonObject.getString(StringConstants.get(2146)).equals(StringConstants.get(2147))) {
                            if (pendingAction.equals(StringConstants.get(2148))) {
                                AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.get(2149)), this);
                            } else if (pendingAction.equals(StringConstants.get(2150))) {
                                AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.get(2151)), this);
                            }
                        }
                    }else{
                        AppCrypto.showGenericDialog(responseParser.getData(), this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * Builds the body for pendingAction and sends it if a network is available. The second and
     * third actions pass the same FIB_CARD_BENEFICIARY_DROPDOWN message name and differ only in
     * the constant appended to the StringBuilder. An unmatched action sends the empty ParamMap
     * created here.
     */
    public void requestData() {
        ParamMap requestBody = new ParamMap();
        RequestParams requestParams = new RequestParams();

        if (pendingAction.equals(StringConstants.get(2129))) {
            String logOutMessage = getResources().getString(R.string.LOG_OUT_REQ);
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2130)), AppConfig.baseUrl, requestParams, logOutMessage);

        } else if (pendingAction.equals(StringConstants.get(2131))) {
            String logOutMessage = getResources().getString(R.string.FIB_CARD_BENEFICIARY_DROPDOWN);
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2132)), AppConfig.baseUrl, requestParams, logOutMessage);
        } else if (pendingAction.equals(StringConstants.get(2133))) {
            String logOutMessage = getResources().getString(R.string.FIB_CARD_BENEFICIARY_DROPDOWN);
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2134)), AppConfig.baseUrl, requestParams, logOutMessage);
        }

            // The request is sent only when a network is available; otherwise a dialog is shown
            // and requestTask is left unchanged.
            if (AppCrypto.isNetworkConnected(FundsToCardmenu.this)) {
                requestTask = new ApiRequestTask();
                requestTask.activity = this;
                requestTask.responseListener = this;
                requestTask.execute(ParamMap.toJsonString(requestBody));
            } else {
                AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
            }
    }

    /**
     * The empty override ignores the system back button; the back icon's listener handles leaving.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ftcardmenu);

        typeface = AppConfig.typeface;
        headerText = findViewById(R.id.txtvewheader);
        beneficiaryText = findViewById(R.id.txtbene);
        withoutBeneficiaryText = findViewById(R.id.txtvewwithoutbene);

        headerText.setTypeface(typeface, Typeface.BOLD);
        beneficiaryText.setTypeface(typeface);
        withoutBeneficiaryText.setTypeface(typeface);
        withBeneficiaryLayout = findViewById(R.id.withbene);
        withoutBeneficiaryLayout = findViewById(R.id.withoutbene);

        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // The back icon is made visible and wired; the logout icon is looked up and wired after
        // the two option rows.
        backButton.setOnClickListener(new FundsToCardmenuClickListener(this));
        withBeneficiaryLayout.setOnClickListener(new WithBeneficiaryClickListener(this));
        withoutBeneficiaryLayout.setOnClickListener(new WithoutBeneficiaryClickListener(this));
        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new FundsToCardLogoutListener(this));
    }
}
