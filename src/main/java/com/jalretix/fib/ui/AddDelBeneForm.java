/*
 * Runs a screen for adding or deleting a beneficiary, choosing its layout from intent extras. For
 * the same-bank title it fills branch and account-type spinners from the cached
 * AppConfig.bankDetailsResponse. For the delete title it fills the beneficiary spinner from
 * AppConfig.beneficiaryListResponse and hides the entry fields. sendRequest builds a request
 * chosen by the action field and sends it through an ApiRequestTask that calls back into
 * onResponse. onResponse then shows a dialog or opens MpinCheck or ResultActivity. The action
 * field is only compared here, never assigned, so it has to be set before sendRequest or
 * onResponse run.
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

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountTypeAdapter2;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BackClickListener6;
import unnamed.AccountTypeAdapter2;
import unnamed.BeneficiaryActionClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener8;

/**
 * Implements ResponseListener so that the ApiRequestTask built in sendRequest can hand the raw
 * server text back to onResponse.
 */
public class AddDelBeneForm extends AppCompatActivity implements ResponseListener {

    public TextView headerView, submitView, cancelView;
    public ImageView backView, logoutView;
    public Typeface typeface;
    public EditText beneNameInput, accountNumberInput, mobileNumberInput;
    /**
     * action picks the request in sendRequest and the branch taken in onResponse. title comes from
     * the intent and drives both the header text and the same-bank check in onCreate. The two
     * selected fields are written only by BeneficiaryItemSelectedListener.
     */
    public String action = null, title = null, selectedBeneficiaryCode = null, selectedBeneficiaryName = null;
    /**
     * Overwritten by each parsing block in onCreate, so after onCreate it holds whichever cached
     * response was parsed last.
     */
    public ServerResponse apiResponse;
    public Spinner beneficiarySpinner, accountTypeSpinner, branchSpinner;

    /**
     * Each names list is filled in step with its codes list, so one index gives a row's label and
     * its code. Index 0 of both holds the same placeholder string, which keeps list indices equal
     * to spinner positions.
     */
    public ArrayList<String> beneficiaryNames, accountTypeNames, branchNames, beneficiaryCodes, accountTypeCodes, branchCodes;

    /**
     * Replaced on every connected sendRequest; onResponse dismisses this task's progressDialog, so
     * a reply is only handled after sendRequest has created it.
     */
    public ApiRequestTask httpTask;

    @Override
    public void onResponse(String response) {

        // A reply equal to this one constant is shown as the timeout message without any parsing.
        if (response.equalsIgnoreCase(StringConstants.decodeString(216))) {
            httpTask.progressDialog.dismiss();
            httpTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), AddDelBeneForm.this);

        } else {
            try {

                // Dismissed before parsing so that a failure caught below still leaves no progress
                // dialog on screen.
                httpTask.progressDialog.dismiss();

                ServerResponse serverResponse = new ServerResponse(response);
                // When status equals this constant, data is treated as plain text rather than
                // JSON. One specific data value maps to the session-expired message; any other
                // value is shown verbatim.
                if (serverResponse.getStatus().equals(StringConstants.decodeString(217))) {
                    if (serverResponse.getData().equals(StringConstants.decodeString(218))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), AddDelBeneForm.this);
                        httpTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(serverResponse.getData(), AddDelBeneForm.this);
                        httpTask.progressDialog.dismiss();
                    }
                } else {
                    // Otherwise data must itself be a JSON object; a field in it compared with a
                    // constant picks between the MPIN path and the result path.
                    JSONObject response1 = new JSONObject(serverResponse.getData());
                    if (response1.getString(StringConstants.decodeString(219)).equals(StringConstants.decodeString(220))) {
                        // Only this action value leads to MpinCheck; with any other action the
                        // reply is consumed with no navigation.
                        if (action.equals(StringConstants.decodeString(221))) {
                            httpTask.progressDialog.dismiss();
                            // The reference read from the reply travels to MpinCheck with the
                            // name, account number and mobile number typed on this form plus a
                            // fixed flag. finish() then drops this form from the back stack.
                            String otpRef = response1.getString(StringConstants.decodeString(222));
                            Intent mpinIntent = new Intent(AddDelBeneForm.this, MpinCheck.class);
                            mpinIntent.putExtra(StringConstants.decodeString(223), getResources().getString(R.string.Add_Beneficiary_Same_Bank_Account));
                            mpinIntent.putExtra(StringConstants.decodeString(224), beneNameInput.getText().toString());
                            mpinIntent.putExtra(StringConstants.decodeString(225), accountNumberInput.getText().toString());
                            mpinIntent.putExtra(StringConstants.decodeString(226), mobileNumberInput.getText().toString());
                            mpinIntent.putExtra(StringConstants.decodeString(227), otpRef);
                            mpinIntent.putExtra(StringConstants.decodeString(228), StringConstants.decodeString(229));
                            startActivity(mpinIntent);
                            finish();
                        }

                    } else {
                        // Second outcome: when this field matches and action is the expected
                        // value, the reply's message is passed to ResultActivity; every other
                        // combination does nothing visible.
                        if (response1.getString(StringConstants.decodeString(230)).equals(StringConstants.decodeString(231))) {
                            if (action.equals(StringConstants.decodeString(232))) {
                                String msg = response1.getString(StringConstants.decodeString(233));
                                Intent i = new Intent(AddDelBeneForm.this, ResultActivity.class);
                                i.putExtra(StringConstants.decodeString(234), msg);
                                i.putExtra(StringConstants.decodeString(235), getResources().getString(R.string.Add_Beneficiary_Same_Bank_Account));
                                i.putExtra(StringConstants.decodeString(236), StringConstants.decodeString(237));
                                startActivity(i);
                                finish();
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Catches JSONException, a missing key or any other failure from the parsing above
                // and shows the generic server-error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), AddDelBeneForm.this);
            }
        }
    }

    /**
     * Builds the parameter map for the current action. Only two action values are recognised; for
     * any other, the freshly created empty ParamMap is sent as it stands.
     */
    public void sendRequest() {
        String apiName;
        ParamMap requestParams = new ParamMap();
        RequestParams rp = new RequestParams();
        if (action.equals(StringConstants.decodeString(210))) {
            // This branch carries just the user id, a fixed prefix and the API name taken from the
            // LOG_OUT_REQ resource.
            apiName = getResources().getString(R.string.LOG_OUT_REQ);
            requestParams = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(211)), AppConfig.userId, rp, apiName);
        }  else if (action.equals(StringConstants.decodeString(212))) {
            apiName = getResources().getString(R.string.FIB_GET_ADD_BENEFICIARY_NAME);
            // Add-beneficiary name lookup: the account number is added on top of the base request
            // built here.
            requestParams = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(213)), AppConfig.userId, rp, apiName);

            String accountNumber = StringConstants.decodeString(214);
            // The value returned here is passed as the key argument for the name field on the next
            // line, so these two calls must stay in this order.
            String AccountNumber = RequestHelper.putTextAndGetKey(accountNumberInput, requestParams, accountNumber, 215);

            RequestHelper.putText(beneNameInput, requestParams, AccountNumber);
        }

        // Without a connection no task is created and httpTask keeps its previous value; only the
        // no-internet dialog appears.
        if (AppCrypto.isNetworkConnected(AddDelBeneForm.this)) {
            httpTask = new ApiRequestTask();
            // Activity and listener are attached before request() so the task's dialog and
            // callback reach this screen.
            httpTask.activity = AddDelBeneForm.this;
            httpTask.responseListener = AddDelBeneForm.this;
            httpTask.request(ParamMap.toRequestString(requestParams));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), AddDelBeneForm.this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddelbeneform);
        // The shared typeface from AppConfig is applied to the header, both buttons and the three
        // inputs.
        typeface = AppConfig.typeface;

        title = getIntent().getStringExtra(StringConstants.decodeString(193));

        headerView = (TextView) findViewById(R.id.txtvewheader);
        headerView.setText(title);
        headerView.setTypeface(typeface, Typeface.BOLD);

        submitView = (TextView) findViewById(R.id.txtvewsubmit);
        cancelView = (TextView) findViewById(R.id.txtvewcancel);
        submitView.setTypeface(typeface, Typeface.BOLD);
        cancelView.setTypeface(typeface, Typeface.BOLD);

        beneNameInput = (EditText) findViewById(R.id.editbenname);
        accountNumberInput = (EditText) findViewById(R.id.editbenacntnum);
        mobileNumberInput = (EditText) findViewById(R.id.editmobileNum);

        beneNameInput.setTypeface(typeface);
        accountNumberInput.setTypeface(typeface);
        mobileNumberInput.setTypeface(typeface);

        backView = (ImageView) findViewById(R.id.back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new BackClickListener6(AddDelBeneForm.this));
        logoutView = (ImageView) findViewById(R.id.logout);
        // The logout icon gets BeneficiaryActionClickListener, while back and cancel share
        // BackClickListener6.
        logoutView.setOnClickListener(new BeneficiaryActionClickListener(AddDelBeneForm.this));

        beneficiaryNames = new ArrayList<>();
        accountTypeNames = new ArrayList<>();
        branchNames = new ArrayList<>();
        beneficiaryCodes = new ArrayList<>();
        accountTypeCodes = new ArrayList<>();
        branchCodes = new ArrayList<>();

        beneficiarySpinner = (Spinner) findViewById(R.id.spinneraccount);
        Spinner durationSpinner = (Spinner) findViewById(R.id.spinnerduration);


        branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
        accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);


        // Same-bank mode hides the branch and account-type spinners yet still fills both of them.
        // Each block reparses AppConfig.bankDetailsResponse on its own, so a failure in one does
        // not stop the other.
        if (title.equals(getResources().getString(R.string.Same_Bank_Account))) {
            branchSpinner.setVisibility(View.GONE);
            accountTypeSpinner.setVisibility(View.GONE);
            // The placeholder is added before the server entries so that it sits at position 0 and
            // the listeners' position checks treat it as gray.
            branchNames.add(getResources().getString(R.string.Select_Branch_Code));
            branchCodes.add(getResources().getString(R.string.Select_Branch_Code));
            try {
                apiResponse = new ServerResponse(AppConfig.bankDetailsResponse);
                JSONObject jsonObject = new JSONObject(apiResponse.getData());
                if (jsonObject.getString(StringConstants.decodeString(203)).equals(StringConstants.decodeString(204))) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString(StringConstants.decodeString(205)));
                    JSONArray jsonArray1 = null;
                    // The array is read only when a second intent extra also equals the same-bank
                    // text.
                    if (getIntent().getStringExtra(StringConstants.decodeString(206)).equals(getResources().getString(R.string.Same_Bank_Account))) {
                        jsonArray1 = new JSONArray(jsonObject1.getString(StringConstants.decodeString(207)));


                    }
                    if (jsonArray1.length() != 0) {
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            // Each entry is split on a constant separator, with part 0 going to
                            // codes and part 1 to names. For example, two entries give three-item
                            // lists, and spinner position 2 maps to the second entry's code.
                            String[] split = jsonArray1.get(i).toString().split(StringConstants.decodeString(208));
                            branchNames.add(split[1]);
                            branchCodes.add(split[0]);
                        }
                        // The adapter is given only the names; the listener recovers each code
                        // through the parallel list by position.
                        ArrayAdapter<String> branchAdapter = new AccountTypeAdapter2(AddDelBeneForm.this, AddDelBeneForm.this, android.R.layout.simple_spinner_item, branchNames);
                        branchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        branchSpinner.setAdapter(branchAdapter);
                        branchSpinner.setOnItemSelectedListener(new BranchItemSelectedListener());
                    } else {
                        // With an empty array the spinner gets no adapter and this dialog explains
                        // why.
                        AppCrypto.showGenericDialog(getResources().getString(R.string.No_BranchCode_found), AddDelBeneForm.this);
                    }
                } else {
                    // On a status mismatch, the text shown comes from another field of the same
                    // JSON.
                    AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.decodeString(209)), AddDelBeneForm.this);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Mirrors the branch block above, using its own constant indices for status, array key
            // and separator.
            accountTypeNames.add(getResources().getString(R.string.Select_Account_Type));
            accountTypeCodes.add(getResources().getString(R.string.Select_Account_Type));
            try {
                apiResponse = new ServerResponse(AppConfig.bankDetailsResponse);
                JSONObject jsonObject = new JSONObject(apiResponse.getData());
                if (jsonObject.getString(StringConstants.decodeString(195)).equals(StringConstants.decodeString(196))) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString(StringConstants.decodeString(197)));
                    JSONArray jsonArray1 = null;
                    if (getIntent().getStringExtra(StringConstants.decodeString(198)).equals(getResources().getString(R.string.Same_Bank_Account))) {
                        jsonArray1 = new JSONArray(jsonObject1.getString(StringConstants.decodeString(199)));


                    }
                    if (jsonArray1.length() != 0) {
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            String[] split = jsonArray1.get(i).toString().split(StringConstants.decodeString(200));
                            accountTypeNames.add(split[1]);
                            accountTypeCodes.add(split[0]);
                        }
                        ArrayAdapter<String> accountTypeAdapter = new AccountTypeAdapter2(AddDelBeneForm.this, AddDelBeneForm.this, android.R.layout.simple_spinner_item, accountTypeNames);
                        accountTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        accountTypeSpinner.setAdapter(accountTypeAdapter);
                        accountTypeSpinner.setOnItemSelectedListener(new AccountTypeItemSelectedListener());
                    } else {
                        AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.decodeString(201)), AddDelBeneForm.this);
                    }
                } else {
                    AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.decodeString(202)), AddDelBeneForm.this);

                }
            } catch (JSONException e) {
                e.getStackTrace();
            }

        }

        // Delete mode is picked by a separate intent extra compared with Delete_Beneficiary,
        // independently of the same-bank block.
        if (getIntent().getStringExtra(StringConstants.decodeString(194)).equals(getResources().getString(R.string.Delete_Beneficiary))) {
            beneficiarySpinner.setVisibility(View.VISIBLE);
            try {

                beneficiaryNames.add(getResources().getString(R.string.Select_Beneficiary));
                beneficiaryCodes.add(getResources().getString(R.string.Select_Beneficiary));
                apiResponse = new ServerResponse(AppConfig.beneficiaryListResponse);
                JSONObject jsonObject = new JSONObject(apiResponse.getData());
                if (jsonObject.getString(StringConstants.decodeString(238)).equals(StringConstants.decodeString(239))) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString(StringConstants.decodeString(240)));
                    JSONArray jsonArray = new JSONArray(jsonObject1.getString(StringConstants.decodeString(241)));
                    // An empty list shows a message, yet the adapter below is still attached, so
                    // the spinner offers only the placeholder. The same happens when the status
                    // check fails.
                    if (jsonArray.length() != 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String[] split = jsonArray.get(i).toString().split(StringConstants.decodeString(242));
                            beneficiaryNames.add(split[1]);
                            beneficiaryCodes.add(split[0]);

                        }
                    } else
                        AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.decodeString(243)), AddDelBeneForm.this);
                }
                ArrayAdapter<String> beneAdapter = new AccountTypeAdapter2(AddDelBeneForm.this, AddDelBeneForm.this, android.R.layout.simple_spinner_item, beneficiaryNames);
                beneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                beneficiarySpinner.setAdapter(beneAdapter);
                beneficiarySpinner.setOnItemSelectedListener(new BeneficiaryItemSelectedListener());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Deletion needs only a beneficiary choice, so every entry field and both other
            // spinners are hidden.
            mobileNumberInput.setVisibility(View.GONE);
            beneNameInput.setVisibility(View.GONE);
            accountNumberInput.setVisibility(View.GONE);
            branchSpinner.setVisibility(View.GONE);
            accountTypeSpinner.setVisibility(View.GONE);
        }


        // Submit and cancel are wired last, after the mode-specific setup; cancel reuses the
        // back-button listener.
        submitView.setOnClickListener(new SubmitClickListener8(AddDelBeneForm.this));
        cancelView.setOnClickListener(new BackClickListener6(AddDelBeneForm.this));

    }

    /**
     * Stores the chosen row's code and name in the activity's fields and styles the shown text. At
     * position 0 both fields hold the placeholder string.
     */
    public class BeneficiaryItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            selectedBeneficiaryCode = beneficiaryCodes.get(position);
            selectedBeneficiaryName = beneficiaryNames.get(position);

            // The placeholder entry is gray; alignment follows the app language.
            if (position == 0) {
                // Right alignment is used only when AppConfig.language equals this constant; every
                // other language gets left alignment.
                if (AppConfig.language.equals(StringConstants.decodeString(187))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(188))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * Leaves the previously stored code and name as they were.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Applies the same placeholder gray and language-based alignment to the account-type spinner's
     * shown text.
     */
    public class AccountTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            String account_code = accountTypeCodes.get(position);
            String account_name = accountTypeNames.get(position);

            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(189))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(190))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * No action; the spinner keeps its previous styling.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    /**
     * Applies the same placeholder gray and language-based alignment to the branch spinner's shown
     * text.
     */
    public class BranchItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            String branch_code = branchCodes.get(position);
            String branch_name = branchNames.get(position);

            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(191))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(192))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * No action; the spinner keeps its previous styling.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    // Back navigation is disabled on this screen.
    @Override
    public void onBackPressed() {
    }
}
