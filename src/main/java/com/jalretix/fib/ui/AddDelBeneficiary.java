/*
 * Shows a beneficiary menu whose header text comes from an intent extra and which offers a
 * same-bank account option; click listeners receive this activity. submitRequest sends either a
 * logout request or a branch and account-type request, chosen by requestType, which must be set
 * before it is called. When a matching request succeeds, onResponse stores the raw reply in
 * AppConfig.bankDetailsResponse, opens AddDelBeneForm in same-bank mode and finishes.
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
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BeneficiaryBackClickListener;
import unnamed.BeneficiaryLogoutClickListener;
import unnamed.SameBankAccountClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class AddDelBeneficiary extends AppCompatActivity implements ResponseListener
{
    /**
     * Picks both the request built by submitRequest and the onResponse branch that navigates; it
     * is null until assigned.
     */
    public String requestType = null;
    public ApiRequestTask task;
    public LinearLayout sameBankAccountLayout;
    public TextView headerText, sameBankAccountText;
    public ImageView backButton, logoutButton;
    public Typeface typeface;

    /**
     * The timeout marker, error status and session-expiry handling follow the same pattern as the
     * card form. A success result navigates only for one request type, and any other result shows
     * the server message read from the JSON.
     */
    @Override
    public void onResponse(String s)
    {
        if (s.equalsIgnoreCase(StringConstants.decodeString(170)))
        {
            task.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
            return;
        }
        try
        {
            task.progressDialog.dismiss();
            ServerResponse resp = new ServerResponse(s);
            String rc = resp.getStatus();
            if (rc.equals(StringConstants.decodeString(171)))
            {
                if (resp.getBody().equals(StringConstants.decodeString(172)))
                {
                    AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                    task.progressDialog.dismiss();
                }
                else
                {
                    AppCrypto.showSDialog(resp.getBody(), this);
                    task.progressDialog.dismiss();
                }
            } else
            {
                JSONObject json = new JSONObject(resp.getBody());
                String ttr = json.getString(StringConstants.decodeString(173));
                if (ttr.equals(StringConstants.decodeString(174)))
                {
                    if (requestType.equals(StringConstants.decodeString(175)))
                    {
                        // The whole raw reply s is stored, not just the body, so a reader of this
                        // cached value has to wrap it in ServerResponse again.
                        AppConfig.bankDetailsResponse = s;

                        Intent i = new Intent(AddDelBeneficiary.this, AddDelBeneForm.class);
                        i.putExtra(StringConstants.decodeString(176), getResources().getString(R.string.Same_Bank_Account));
                        // Forwards a value from this activity's intent to the next screen, which
                        // opens in same-bank mode.
                        i.putExtra(StringConstants.decodeString(177), getIntent().getStringExtra(StringConstants.decodeString(178)));
                        startActivity(i);
                        finish();
                    }
                } else
                {
                    AppCrypto.showGenericDialog(json.getString(StringConstants.decodeString(179)), this);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
        }
    }

    /**
     * Left empty so the system back key is ignored; leaving goes through the back or logout
     * listeners.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Builds the map for logout or for the branch and account-type request, then sends it only
     * when a network connection exists; otherwise the no-connection dialog is shown.
     */
    public void submitRequest()
    {
        ParamMap map = new ParamMap();
        RequestParams params = new RequestParams();

        if (requestType.equals(StringConstants.decodeString(166)))
        {
            String requestString = getResources().getString(R.string.LOG_OUT_REQ);
            map = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(167)), AppConfig.sessionId, params, requestString);
        } else if (requestType.equals(StringConstants.decodeString(168)))
        {
            String requestString = getResources().getString(R.string.GET_BRANCH_AND_ACCOUNT_TYPE);
            map = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(169)), AppConfig.sessionId, params, requestString);
        }

        if (AppCrypto.isNetworkConnected(this))
        {
            task = new ApiRequestTask();
            task.activity = this;
            task.listener = this;
            task.sendRequest(ParamMap.serialize(map));
        } else
        {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddelbeneficiary);

        typeface = AppConfig.typeface;
        sameBankAccountLayout = (LinearLayout) findViewById(R.id.faisalaccount);

        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setText(getIntent().getStringExtra(StringConstants.decodeString(165)));
        headerText.setTypeface(typeface, Typeface.BOLD);

        sameBankAccountText = (TextView) findViewById(R.id.txtvewfaisalacc);
        sameBankAccountText.setTypeface(typeface);
        // The listener goes on the whole layout, not on the text, so a tap anywhere in the row
        // counts.
        sameBankAccountLayout.setOnClickListener(new SameBankAccountClickListener(this));

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BeneficiaryBackClickListener(this));

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new BeneficiaryLogoutClickListener(this));
    }

}
