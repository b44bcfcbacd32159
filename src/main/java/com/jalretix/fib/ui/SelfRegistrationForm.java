/*
 * Collects a mobile-banking registration. onCreate fills a branch spinner and an account-type
 * spinner from the stored AppConfig.registrationResponse, then wires the submit, cancel and back
 * controls. The submit handler checks the national ID, mobile, account number and optional email
 * fields, sets action, and calls submitRegistration. submitRegistration builds the request
 * parameters and posts them through an ApiRequestTask. The reply comes back to onResponse, which
 * on success opens ResultActivity with the server's message and finishes this screen. Both spinner
 * lists hold a placeholder at index 0, so list positions line up with spinner positions.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.BranchSpinnerAdapter;
import unnamed.ImageUtils;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/*
    Description: Contains Mobile Registration form details, send the data to server application
*/
public class SelfRegistrationForm extends AppCompatActivity implements ResponseListener{

    // define the Back Button
    public ImageView backButton;
    /**
     * Assigned in submitRegistration; onResponse dismisses its progress dialog, so it holds a task
     * only after a request has been started.
     */
    public ApiRequestTask requestTask;
    public Spinner branchSpinner;
    public Spinner accountTypeSpinner;
    // branch details
    public ArrayList<String> branchLabels;
    // branch code list
    public ArrayList<String> branchCodes;
    // account type details
    public ArrayList<String> accountTypeLabels;
    // account type code
    public ArrayList<String> accountTypeCodes;
    /**
     * Reused for both spinners; both are filled from the same AppConfig.registrationResponse.
     */
    public ServerResponse branchResponse;
    public EditText mobileField;
    public EditText accountNumberField;
    public EditText nationalIdField;
    public EditText emailField;
    // define the layout object
    public TextView submitButton;
    // define the layout object
    public TextView cancelButton;
    // define the text view object
    public TextView headerText;
    // define font
    public Typeface typeface;
    /**
     * Null until the submit handler sets it; submitRegistration and onResponse both call equals on
     * it, so neither may run before a submit.
     */
    public String action		= null;
    /**
     * Read from the launching intent in onCreate and later overwritten with the registration label
     * on submit.
     */
    public String type			= null;
    /**
     * The hardware back key is ignored; the on-screen back and cancel controls both return to
     * SelfRegistration instead.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    @Override
    public void onResponse(String response) {

        // check the response
        if(response.equalsIgnoreCase(StringConstants.decodeString(3914))) {
            // On every branch the progress dialog is dismissed before a dialog is shown; the
            // timeout case is detected from the raw text before any parsing.
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),this);
        }
        else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse resp = new ServerResponse(response);
                // On a failure status, data equal to one fixed marker is replaced by the generic
                // server-error text; any other data is shown as the server sent it.
                if (resp.getStatus().equals(StringConstants.decodeString(3915))) {
                    if(resp.getData().equals(StringConstants.decodeString(3916))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),this);
                        requestTask.progressDialog.dismiss();
                    }
                    else {
                        AppCrypto.showSDialog(resp.getData(),this);
                        requestTask.progressDialog.dismiss();
                    }

                } else {
                    requestTask.progressDialog.dismiss();
                    // Success data is parsed as a JSON object; a parse error or a missing key is
                    // caught below and shows the server-error dialog.
                    JSONObject jObj = new JSONObject(resp.getData());
                    // This check and the one below are separate ifs rather than else-if, so both
                    // are evaluated on the same reply. When its code field and action match, each
                    // one opens ResultActivity with a message field from the JSON, the
                    // registration label and a constant third extra.
                    if (jObj.getString(StringConstants.decodeString(3917)).equals(StringConstants.decodeString(3918))) {

                        if (action.equals(StringConstants.decodeString(3919))) {
                            // move to Result activity
                            Intent in = new Intent(this, ResultActivity.class);
                            in.putExtra(StringConstants.decodeString(3920), jObj.getString(StringConstants.decodeString(3921)));
                            in.putExtra(StringConstants.decodeString(3922), getResources().getString(R.string.Self_Registration));
                            in.putExtra(StringConstants.decodeString(3923),StringConstants.decodeString(3924));
                            startActivity(in);
                            // finish removes the form, so returning from the result screen does
                            // not show it again.
                            finish();
                        }

                    }
                    if (jObj.getString(StringConstants.decodeString(3925)).equals(StringConstants.decodeString(3926))) {
                        if (action.equals(StringConstants.decodeString(3927))) {
                            // move to Result activity
                            Intent in = new Intent(this, ResultActivity.class);
                            in.putExtra(StringConstants.decodeString(3928), jObj.getString(StringConstants.decodeString(3929)));
                            in.putExtra(StringConstants.decodeString(3930), getResources().getString(R.string.Self_Registration));
                            in.putExtra(StringConstants.decodeString(3931), StringConstants.decodeString(3932));
                            startActivity(in);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }

    }

    // submit registration
    public void submitRegistration() {

        // If action matches no request type, this empty map is serialized and posted as it is.
        ParamMap params = new ParamMap();
        RequestParams objParams= new RequestParams();

        // register user request
        if (action.equals(StringConstants.decodeString(3905))) {

            // The map is created by newParams from two constant strings, and the field values are
            // added to it below.
            params=objParams.newParams(StringConstants.decodeString(3906),
                    StringConstants.decodeString(3907));
            // The email field is optional: when it is empty, a constant key and value are put in
            // its place, so the request still carries that entry.
            if (emailField.getText().length()>0) {
                String key = StringConstants.decodeString(3908);
                RequestHelper.putText(emailField, params, key);
            }
            else {
                params.put(StringConstants.decodeString(3909), StringConstants.decodeString(3910));
            }
            String key = StringConstants.decodeString(3911);
            // Keys are chained: putTextNextKey takes a key and a number and returns the key used
            // for the next field. That makes the national ID, mobile number and account number go
            // in that fixed order, and reordering these calls changes which key each field gets.
            String nextKey = RequestHelper.putTextNextKey(nationalIdField, params, key, 3912);
            String lastKey = RequestHelper.putTextNextKey(mobileField, params, nextKey, 3913);
            RequestHelper.putText(accountNumberField, params, lastKey);
        }

        // send the data using asynctask
        if (AppCrypto.isNetworkConnected(this)){

            ApiRequestTask t = new ApiRequestTask();
            requestTask =t;
            t.activity = this;
            t.listener = this;
            // activity and listener are assigned before postRequest so the task can show its
            // progress dialog and deliver the reply to onResponse.
            t.postRequest(ParamMap.serialize(params));
        }
        else {
            // With no connection nothing is posted and requestTask keeps its previous value.
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // remove the title bar from application
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window feature is requested before super.onCreate and setContentView, since Android
        // requires it before content is set.
        super.onCreate(savedInstanceState);

        // set the registration form layout
        setContentView(R.layout.register);
        // set typeface for lanugage
        typeface= AppConfig.typeface;
        // intent data send the type and set
        type = getIntent().getStringExtra(StringConstants.decodeString(3890));

        headerText=(TextView)findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface); // set the Language
        // type is the extra read just above and has no null check, so the launching intent must
        // supply it. Only the registration label changes the header text; any other value keeps
        // the layout's header.
        if(type.equals(getResources().getString(R.string.Self_Registration))) {
            headerText.setText(getResources().getString(R.string.Mobile_Registration));
        }
        // set the button
        submitButton=(TextView)findViewById(R.id.loginbutton);
        cancelButton=(TextView)findViewById(R.id.cancelbutton);

        // email field
        emailField=(EditText)findViewById(R.id.edtemailid);
        // mobile number field
        mobileField = (EditText)findViewById(R.id.editmobilenum);
        // account number filed
        accountNumberField = (EditText)findViewById(R.id.edtactnnumber);
        // edit text for NationalID
        nationalIdField = (EditText)findViewById(R.id.edtnationalID);

        // branch spinner
        branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
        // account type spinner
        accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);

        emailField.setTypeface(typeface); // set the language
        mobileField.setTypeface(typeface); // set the Language
        accountNumberField.setTypeface(typeface); // set the language
        // branch details
        branchLabels = new ArrayList<String>();
        // account type details
        accountTypeLabels = new ArrayList<String>();
        // branch codes
        branchCodes = new ArrayList<String>();
        // account type code
        accountTypeCodes = new ArrayList<String>();
        cancelButton.setTypeface(typeface); // set the Language
        submitButton.setTypeface(typeface); // set the language

        // add the title option to spinner
        branchLabels.add(getResources().getString(R.string.Select_Branch_Code));
        // add the title option to spinner
        branchCodes.add(getResources().getString(R.string.Select_Branch_Code));

        // Only JSONException is caught; a null registrationResponse or an item without the separator
        // (value[1] out of bounds) is not caught and ends onCreate.
        try {
            // set the value to the localresponse
            branchResponse = new ServerResponse(AppConfig.registrationResponse);

            // The stored registration response is parsed here and again for account types below. A
            // success code is required before the nested data object and its array are read.
            JSONObject jObj = new JSONObject(branchResponse.getData());
            if(jObj.getString(StringConstants.decodeString(3898)).equals(StringConstants.decodeString(3899))) {
                JSONObject jsonDataObj = new JSONObject(jObj.getString(StringConstants.decodeString(3900)));
                JSONArray jsonDataArray = new JSONArray(jsonDataObj.getString(StringConstants.decodeString(3901)));
                if(jsonDataArray.length() != 0 ) {
                    // Each array item is split into code and label, code first. For example, an
                    // array of three items leaves both lists with four entries, and spinner
                    // position 2 maps to the second item's code at branchCodes index 2, because
                    // the placeholder sits at index 0.
                    for(int i = 0 ; i< jsonDataArray.length() ; i++) {
                        // spilt the data
                        String []value = jsonDataArray.get(i).toString().split(StringConstants.decodeString(3902));
                        // add the label to spinner
                        branchLabels.add(value[1]);
                        // add the code to the branch code list
                        branchCodes.add(value[0]);
                    }
                    // create a new ArrayAdapter for the list
                    ArrayAdapter<String> adapter = new BranchSpinnerAdapter(this, SelfRegistrationForm.this,
                            android.R.layout.simple_spinner_item,branchLabels);
                    // set color during drop down
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // set the adapter to spinner
                    branchSpinner.setAdapter(adapter);
                    // The adapter and the selection listener are attached only when the array is
                    // non-empty.
                    branchSpinner.setOnItemSelectedListener(new BranchSelectedListener());
                }
                else {
                    // An empty array shows a dialog with a constant message and leaves the spinner
                    // without an adapter.
                    AppCrypto.showLDialog(StringConstants.decodeString(3903), this);
                }
            }
            else {
                // A non-success code shows the message field sent by the server.
                AppCrypto.showLDialog(jObj.getString(StringConstants.decodeString(3904)), this);
            }
        } catch (JSONException e) {
            // log the error info
            e.printStackTrace();
        }

        // add the title option to spinner
        accountTypeLabels.add(getResources().getString(R.string.Select_Account_Type));
        // add the title option to spinner
        accountTypeCodes.add(getResources().getString(R.string.Select_Account_Type));
        // Repeats the branch parse with its own keys and fills the account-type lists. Each block
        // has its own try, so a JSONException in the branch block does not stop this one from
        // running.
        try {
            // set the value to the localresponse
            branchResponse = new ServerResponse(AppConfig.registrationResponse);

            JSONObject jObj = new JSONObject(branchResponse.getData());
            if(jObj.getString(StringConstants.decodeString(3891)).equals(StringConstants.decodeString(3892))) {

                JSONObject jsonDataObj = new JSONObject(jObj.getString(StringConstants.decodeString(3893)));
                JSONArray jsonDataArray = new JSONArray(jsonDataObj.getString(StringConstants.decodeString(3894)));
                if(jsonDataArray.length() != 0 ) {
                    for(int i = 0 ; i< jsonDataArray.length() ; i++) {
                        // spilt the data
                        String []value = jsonDataArray.get(i).toString().split(StringConstants.decodeString(3895));
                        // add the label to spinner
                        accountTypeLabels.add(value[1]);
                        // add the code to the account type code list
                        accountTypeCodes.add(value[0]);
                    }

                    // create a new ArrayAdapter for the list
                    ArrayAdapter<String> adapter = new BranchSpinnerAdapter(this, SelfRegistrationForm.this,
                            android.R.layout.simple_spinner_item,accountTypeLabels);
                    // set color during drop down
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // set the adapter to spinner
                    accountTypeSpinner.setAdapter(adapter);
                    accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectedListener());

                }
                else {
                    AppCrypto.showLDialog(StringConstants.decodeString(3896), this);
                }
            }
            else {
                AppCrypto.showLDialog(jObj.getString(StringConstants.decodeString(3897)), this);
            }

        } catch (JSONException e) {
            // log the error info
            e.printStackTrace();
        }

        backButton=(ImageView)findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);

        // The on-screen back and cancel both open SelfRegistration and finish this form, so any
        // typed values are discarded.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(SelfRegistrationForm.this,SelfRegistration.class);
                startActivity(in);
                finish();
            }
        });

        // submit and send the register user to server application
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // hide the softkey board
                try {
                    // Hiding the keyboard has its own try, so a failure there is only logged and
                    // validation still runs.
                    ImageUtils.hideKeyboard(SelfRegistrationForm.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The email pattern is compiled and matched on every click, even when the email
                // field is empty; its result is used only when the field has text.
                Pattern mailpattern = Pattern.compile(StringConstants.decodeString(3883));
                java.util.regex.Matcher mailmatcher = mailpattern.matcher(emailField.getText().toString());
                boolean checkEmail = mailmatcher.matches();

                // validation of text field
                if ((RequestHelper.textLength(nationalIdField) != 0) &&
                        (RequestHelper.textLength(mobileField) != 0) &&
                        (RequestHelper.textLength(accountNumberField) != 0)
                ) {
                    // Once all three required fields are non-empty, the mobile field must have at
                    // least 12 characters. With 11, the toast shows and nothing is sent; with 12
                    // or more, the submit continues.
                    if (RequestHelper.textLength(mobileField)<12) {
                        // mobile number should be 12 digits
                        Toast.makeText(SelfRegistrationForm.this, (getResources().getString(R.string.mobilenumbervalidation)), Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // email is optional, validate it only when entered
                        if(RequestHelper.textLength(emailField) > 0) {

                            // Both submit paths set action and the registration type before
                            // calling submitRegistration. The only difference is whether a
                            // non-empty email first had to match the pattern.
                            if (checkEmail) {
                                action = StringConstants.decodeString(3884);
                                type = getResources().getString(R.string.Self_Registration);
                                submitRegistration();
                            } else {
                                Toast.makeText(SelfRegistrationForm.this, (getResources().getString(R.string.Please_enter_your_valid_email_address)), Toast.LENGTH_SHORT).show();
                            }
                        }
                        else {
                            action = StringConstants.decodeString(3885);
                            type = getResources().getString(R.string.Self_Registration);
                            submitRegistration();
                        }
                    }
                } else {
                    // Any of the three required fields being empty gives a long toast; email is
                    // not required at this check.
                    Toast.makeText(SelfRegistrationForm.this, (getResources().getString(R.string.txtEmpty)), Toast.LENGTH_LONG).show();
                }
            }
        });

        // cancel and go to Moible registration screen, do nothing
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide the softkey board
                try {
                    ImageUtils.hideKeyboard(SelfRegistrationForm.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Intent in = new Intent(SelfRegistrationForm.this,SelfRegistration.class);
                startActivity(in);
                finish();
            }
        });
    }

    /**
     * Restyles the selected item by its position: position 0, the placeholder, is gray and the
     * rest are black. Gravity is right when AppConfig.language equals one constant and left
     * otherwise.
     */
    public class AccountTypeSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {

            // on selecting a spinner item
            String label = accountTypeCodes.get(pos);

            if (pos == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(3886))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }

            }
            else {
                if (AppConfig.language.equals(StringConstants.decodeString(3887))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                }
                else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
            // Do nothing
        }

    }

    /**
     * Applies the same styling rules as AccountTypeSelectedListener to the branch spinner, with
     * its own constant for the language check.
     */
    public class BranchSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {

            // on selecting a spinner item
            String label = branchCodes.get(pos);

            if (pos == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(3888))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }

            }
            else {
                if (AppConfig.language.equals(StringConstants.decodeString(3889))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                }
                else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }

            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {
            // Do nothing
        }

    }
}
