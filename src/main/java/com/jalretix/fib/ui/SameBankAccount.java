/*
 * Drives the same-bank transfer menu screen. onCreate binds the header, the beneficiary and
 * no-beneficiary rows, and the back and logout icons, and hands each click to a listener object
 * built with this activity. The field action chooses what sendRequest builds: a logout request or
 * a beneficiary-list request. sendRequest then runs an ApiRequestTask whose reply comes back to
 * onResponse. onResponse reads the same action again to decide whether a successful reply opens
 * TransferForm or shows the server's message, so action must be set before sendRequest and kept
 * until the reply arrives.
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

import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.SameBankAccountListener;
import unnamed.SameBankAccountClickListener;
import unnamed.SameBankAccountLogoutListener;
import unnamed.SameBankAccountNoBeneficiaryListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class SameBankAccount extends AppCompatActivity implements
        ResponseListener{

    public ImageView backButton;
    public ImageView logoutButton;
    public TextView beneficiaryText;
    public TextView noBeneficiaryText;
    /**
     * Starts null, and both sendRequest and onResponse call equals on it, so a value must be
     * assigned before either runs.
     */
    public String action		= null;
    public LinearLayout beneficiaryLayout;
    public LinearLayout noBeneficiaryLayout;
    /**
     * Set by sendRequest to the task it last started; onResponse dismisses this task's progress
     * dialog on every path, so it must be set before a reply is handled.
     */
    public ApiRequestTask requestTask;
    // define the text view object
    public TextView headerText;
    public Typeface typeface;

    @Override
    public void onResponse(String response) {

        // The timeout case is recognized by comparing the raw reply text, ignoring case, before
        // any parsing.
        if (response.equalsIgnoreCase(StringConstants.decodeString(3868))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);

        } else {

            try {
                requestTask.progressDialog.dismiss();
                // Parsing happens inside the try, so a malformed reply or a missing JSON field
                // falls through to the generic server-error dialog at the end.
                ServerResponse resp = new ServerResponse(response);
                // A failure status shows a dialog: the localized session-expired text when the
                // data equals one fixed marker, otherwise the server's data text as it is.
                if (resp.getStatus().equals(StringConstants.decodeString(3869))) {

                    if (resp.getData().equals(StringConstants.decodeString(3870))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                    } else {
                        AppCrypto.showSDialog(resp.getData(), this);
                    }

                } else {

                    // Only a non-empty result is parsed as JSON; an empty result shows the data
                    // text in a generic dialog instead.
                    if (resp.getResult().length() !=0) {

                        JSONObject jObj  = new JSONObject(resp.getData());

                        // Two code fields are checked in turn, and if neither matches its expected
                        // value the reply is dropped without any dialog.
                        if (jObj.getString(StringConstants.decodeString(3871)).equals(StringConstants.decodeString(3872))) {

                            if (action.equals(StringConstants.decodeString(3873))) {
                                // The full raw response is kept in AppConfig.bankAccountResponse before
                                // leaving, so the transfer form can read it after this activity
                                // finishes.
                                AppConfig.bankAccountResponse=response;

                                // move to transfer form
                                Intent in = new Intent(this,TransferForm.class);
                                // The extra carries the localized account label, which is passed
                                // to the transfer form as its screen type.
                                in.putExtra(StringConstants.decodeString(3874),getResources().getString(R.string.Faisal_Bank_Account));
                                startActivity(in);
                                // finish removes this screen from the back stack, so returning
                                // from the transfer form does not come back here.
                                finish();
                            }
                        }
                        else if (jObj.getString(StringConstants.decodeString(3875)).equals(StringConstants.decodeString(3876))) {
                            if (action.equals(StringConstants.decodeString(3877))) {
                                // Here the message shown comes from a field of the JSON object,
                                // not from the raw data text.
                                AppCrypto.showGenericDialog(jObj.getString(StringConstants.decodeString(3878)), this);
                            }
                        }
                    }
                    else {
                        AppCrypto.showGenericDialog(resp.getData(),this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }

    }

    // logout or beneficiary list request for transfer of same bank account
    public void sendRequest() {

        // If action matches neither request type, this empty map is what gets serialized and sent.
        ParamMap params = new ParamMap();
        RequestParams objParams= new RequestParams();
        if (action.equals(StringConstants.decodeString(3864))) {
            String message=getResources().getString(R.string.LOG_OUT_REQ);
            // Both branches call buildRequest with the same user id and an empty RequestParams;
            // only the operation code and the localized message resource differ.
            params=RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3865)), AppConfig.userId,objParams,message);
        }
        else if (action.equals(StringConstants.decodeString(3866))) {
            String message=getResources().getString(R.string.FIB_BENEFICIARY_DROPDOWN);
            params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3867)), AppConfig.userId,objParams,message);
        }
        // send the data using asynctask
        if (AppCrypto.isNetworkConnected(this)){

            // activity and listener are assigned before execute so the task can show its progress
            // dialog and return its result to onResponse.
            ApiRequestTask t = new ApiRequestTask();
            requestTask =t;
            t.activity = this;
            t.listener = this;
            t.execute(ParamMap.serialize(params));
        }
        else {
            // With no connection nothing is sent and requestTask keeps its previous value.
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove the title bar from application
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature must be called before content is set, which is why it comes before
        // super.onCreate and setContentView.
        super.onCreate(savedInstanceState);

        // set the layout
        setContentView(R.layout.samebankacc);

        // typeface for text view
        typeface= AppConfig.typeface;

        headerText=(TextView)findViewById(R.id.txtvewheader);

        beneficiaryText=(TextView)findViewById(R.id.txtbene);
        noBeneficiaryText=(TextView)findViewById(R.id.txtvewwithoutbene);

        headerText.setTypeface(typeface,Typeface.BOLD);
        // intialize to set the typeface for text view
        beneficiaryText.setTypeface(typeface);
        noBeneficiaryText.setTypeface(typeface);
        beneficiaryLayout=(LinearLayout)findViewById(R.id.beneficiary);
        noBeneficiaryLayout=(LinearLayout)findViewById(R.id.nobene);


        backButton=(ImageView)findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);

        // Each row and icon gets its own listener object that receives this activity, while
        // onBackPressed ignores the hardware back key.
        backButton.setOnClickListener(new SameBankAccountListener(this));

        beneficiaryLayout.setOnClickListener(new SameBankAccountClickListener(this));

        // listener for adding new same bank account beneficiary
        noBeneficiaryLayout.setOnClickListener(new SameBankAccountNoBeneficiaryListener(this));

        // listener
        // close the app session
        logoutButton=(ImageView)findViewById(R.id.logout);
        logoutButton.setOnClickListener(new SameBankAccountLogoutListener(this));

    }

    /*
    * Back button is disabled
    * */
    @Override
    public void onBackPressed() {
        // do nothing
    }

}
