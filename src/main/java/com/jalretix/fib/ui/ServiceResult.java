/*
 * Shows a read-only result page. onCreate sets the header from an intent extra, then turns two
 * parallel string lists from the intent, labels and values, into pairs of text views stacked in
 * the result layout. Back and logout clicks go to listener objects that receive this activity.
 * onResponse only reacts to a timeout or a failure status, dismissing the progress dialog of
 * requestTask before showing a dialog.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.ServiceResultBackListener;
import unnamed.ServiceResultLogoutListener;
import unnamed.StringConstants;

/*
    Description: Display the result
*/
public class ServiceResult extends AppCompatActivity implements
        ResponseListener{

    public ImageView backButton;
    public ImageView logoutButton;
    // define the text view object
    public TextView headerText;
    // define font
    public Typeface typeface;
    // action
    public String selectedService = null;
    // service title
    public String serviceTitle = null;
    // define the layout object
    public LinearLayout resultLayout;
    // result label list
    public ArrayList<String> resultLabels;
    // result value list
    public ArrayList<String> resultValues;
    /**
     * Read by onResponse to dismiss its progress dialog; onCreate leaves it null, so it must be
     * set before any reply is delivered.
     */
    public ApiRequestTask requestTask;

    @Override
    public void onResponse(String response) {

        // check the response
        if (response.equalsIgnoreCase(StringConstants.decodeString(3941))) {
            requestTask.progressDialog.dismiss();
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse resp = new ServerResponse(response);
                // A success status falls through with no action beyond the dismissal above. Only
                // failures show a dialog: the session-expired text when the data equals one fixed
                // marker, and the server's text otherwise.
                if (resp.getStatus().equals(StringConstants.decodeString(3942))) {

                    if (resp.getData().equals(StringConstants.decodeString(3943))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(resp.getData(), this);
                        requestTask.progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove the title bar from application
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // set the Service form layout
        setContentView(R.layout.serviceresult);
        // typeface for text view
        typeface=AppConfig.typeface;

        // define the text view object
        headerText = (TextView) findViewById(R.id.txtvewheader);
        // define the service title
        serviceTitle = getIntent().getStringExtra(StringConstants.decodeString(3934));
        // The header shows the title extra exactly as passed by the launching intent.
        headerText.setText(serviceTitle);
        // set the label for the header
        headerText.setTypeface(typeface,Typeface.BOLD);

        resultLayout = (LinearLayout)findViewById(R.id.result);

        Intent in=getIntent();
        // get the label
        resultLabels=in.getStringArrayListExtra(StringConstants.decodeString(3935));
        //get value
        resultValues=in.getStringArrayListExtra(StringConstants.decodeString(3936));

        // The loop runs over the label count and reads the value at the same index, so both extras
        // must be present and values must have at least as many entries as labels. For three
        // labels, six views are added in the order label, value, label, value, label, value.
        for(int i=0;i< resultLabels.size();i++) {
            // for label
            TextView labelText=new TextView(this);
            String label = resultLabels.get(i);
            labelText.setText(label);

            // set the text color
            labelText.setTextColor(Color.parseColor(StringConstants.decodeString(3937)));

            // for value
            TextView valueText=new TextView(this);
            String value = resultValues.get(i);
            valueText.setText(value);

            // set the text color
            valueText.setTextColor(Color.parseColor(StringConstants.decodeString(3938)));

            // Only the value view is right-aligned, so each pair reads as a label on one line with
            // its value on the line below, pushed to the right.
            valueText.setGravity(Gravity.RIGHT);

            resultLayout.addView(labelText);
            resultLayout.addView(valueText);
        }


        backButton=(ImageView)findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);

        // onBackPressed ignores the hardware back key, so this on-screen back icon is the back
        // control offered on this screen.
        backButton.setOnClickListener(new ServiceResultBackListener(this));

        logoutButton=(ImageView)findViewById(R.id.logout);
        logoutButton.setOnClickListener(new ServiceResultLogoutListener(this));
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }
}
