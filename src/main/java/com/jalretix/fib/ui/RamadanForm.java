/*
 * An Android activity that shows a form built from JSON responses cached in AppConfig and posts
 * the user's choice through ApiRequestTask. onCreate fills parallel label and value lists from the
 * cached data, binds each label list to a spinner, and hides the inputs the chosen mode does not
 * use. The selection listeners restyle the chosen item, and AnswerSelectListener also stores the
 * chosen value in selectedAnswer. sendRequest branches on requestType, which must be non-null when
 * it runs, and starts a task that reports back to handleResponse. handleResponse closes the task's
 * progress dialog and then either shows a dialog or opens RamadanResult and finishes this screen.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountTypeAdapter;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BackClickListener2;
import unnamed.BranchAdapter;
import unnamed.CancelClickListener2;
import unnamed.LogoutClickListener2;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener;

/**
 * Implements ResponseListener so the ApiRequestTask started in sendRequest can hand the server
 * reply back to handleResponse.
 */
public class RamadanForm extends AppCompatActivity implements ResponseListener {

    /**
     * Chooses which request sendRequest builds; this class never assigns it, so it is public and
     * is still null unless set from outside before sendRequest is called.
     */
    public String requestType = null;
    /**
     * Read from the launching intent; in onCreate it is compared with the Same_Bank_Account string
     * to decide whether the branch and account-type lists are loaded.
     */
    public String title = null;
    public TextView headerText, questionText, header2Text, header5Text, submitText, cancelText;
    public ImageView backButton, logoutButton;
    public EditText benNameEdit, acntNumEdit, mobileEdit;
    public Spinner accountSpinner, accountTypeSpinner, branchSpinner;
    /**
     * Holds the value, not the label, of the chosen answer; AnswerSelectListener writes it and
     * sendRequest sends it, and it stays null until the spinner reports a selection.
     */
    public String selectedAnswer = null;
    /**
     * Each label list is parallel to the value list of the same kind: index i of one belongs to
     * index i of the other, and index 0 holds the placeholder prompt in both.
     */
    public ArrayList<String> answerLabels;
    public ArrayList<String> accountTypeLabels;
    public ArrayList<String> branchLabels;
    public ArrayList<String> answerValues;
    public ArrayList<String> accountTypeValues;
    public ArrayList<String> branchValues;
    /**
     * Reassigned every time a cached or live response is parsed, so it only ever reflects the most
     * recent parse.
     */
    public ServerResponse serverResponse;
    public Typeface typeface;
    /**
     * Kept as a field so handleResponse can reach the same task's progressDialog; it is set only
     * in sendRequest.
     */
    public ApiRequestTask requestTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title window feature has to be requested before setContentView, otherwise Android
        // rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramadanform);

        // One shared typeface, read from AppConfig, is applied to every header, button text and
        // edit field below.
        typeface = AppConfig.appTypeface;

        // intent extra..
        title = getIntent().getStringExtra(StringConstants.decodeString(3447));

        headerText = findViewById(R.id.txtvewheader);
        headerText.setText(title);
        headerText.setTypeface(typeface, Typeface.BOLD);

        submitText = findViewById(R.id.txtvewsubmit);
        cancelText = findViewById(R.id.txtvewcancel);

        submitText.setTypeface(typeface, Typeface.BOLD);
        cancelText.setTypeface(typeface, Typeface.BOLD);

        header5Text = findViewById(R.id.txtvewheader5);
        header5Text.setTypeface(typeface, Typeface.BOLD);

        questionText = findViewById(R.id.txtviewquestion);
        questionText.setTypeface(typeface, Typeface.BOLD);

        header2Text = findViewById(R.id.txtvewheader2);
        header2Text.setTypeface(typeface, Typeface.BOLD);

        benNameEdit = findViewById(R.id.editbenname);
        acntNumEdit = findViewById(R.id.editbenacntnum);
        mobileEdit = findViewById(R.id.editmobileNum);

        benNameEdit.setTypeface(typeface);
        // Asks the soft keyboard to offer an ASCII-capable layout for the beneficiary name field.
        benNameEdit.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
        acntNumEdit.setTypeface(typeface);
        mobileEdit.setTypeface(typeface);

        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // The on-screen back icon is the way back out, because onBackPressed below ignores the
        // hardware back key.
        backButton.setOnClickListener(new BackClickListener2(this));

        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener2(this));

        answerLabels = new ArrayList<>();
        accountTypeLabels = new ArrayList<>();
        branchLabels = new ArrayList<>();

        answerValues = new ArrayList<>();
        accountTypeValues = new ArrayList<>();
        branchValues = new ArrayList<>();

        accountSpinner = findViewById(R.id.spinneraccount);
        Spinner durationSpinner = findViewById(R.id.spinnerduration);
        branchSpinner = findViewById(R.id.spinnerbranch);
        accountTypeSpinner = findViewById(R.id.spinneraccounttype);

        // Same-bank mode: both spinners are set to GONE first, and their lists are then filled
        // from the cached account data.
        if (title.equals(getResources().getString(R.string.Same_Bank_Account))) {
            // Branch Spinner..
            branchSpinner.setVisibility(View.GONE);
            accountTypeSpinner.setVisibility(View.GONE);
            // For "Select branch code"
            branchLabels.add(getResources().getString(R.string.Select_Branch_Code));
            // The prompt goes into both lists at index 0 so that every later label keeps the same
            // index as its value.
            branchValues.add(getResources().getString(R.string.Select_Branch_Code));

            JSONArray dataArray = null;
            try {
                // Parses the cached account response; its data must be JSON whose status field
                // equals a decoded constant before the nested data object is read.
                serverResponse = new ServerResponse(AppConfig.accountDataResponse);
                JSONObject responseObject = new JSONObject(serverResponse.getData());
                if (responseObject.getString(StringConstants.decodeString(3457)).equals(StringConstants.decodeString(3458))) {
                    JSONObject dataObject = new JSONObject(responseObject.getString(StringConstants.decodeString(3459)));
                    JSONArray branchArray = null;
                    if (getIntent().getStringExtra(StringConstants.decodeString(3460)).equals(getResources().getString(R.string.Same_Bank_Account))) {
                        branchArray = new JSONArray(dataObject.getString(StringConstants.decodeString(3461)));
                    }
                    if (branchArray.length() != 0) {
                        for (int i = 0; i < branchArray.length(); i++) {
                            String str = branchArray.get(i).toString();
                            // Each entry must contain the separator: part 0 becomes the value and
                            // part 1 the label, so an entry "X<sep>Y" appends label Y and value X.
                            String[] tempArray = str.split(StringConstants.decodeString(3462));
                            branchLabels.add(tempArray[1]);
                            branchValues.add(tempArray[0]);
                        }
                        // The adapter shows only labels; BranchSelectListener maps the selected
                        // position back into branchValues.
                        ArrayAdapter<String> dataAdapter = new BranchAdapter(RamadanForm.this, this, android.R.layout.simple_spinner_item, branchLabels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        branchSpinner.setAdapter(dataAdapter);
                        branchSpinner.setOnItemSelectedListener(new BranchSelectListener());
                    } else {
                        // An empty branch array leaves just the prompt in the lists and shows the
                        // no-branch-code dialog instead of binding an adapter.
                        AppCrypto.showGenericDialog(getResources().getString(R.string.No_BranchCode_found), this);
                    }
                } else {
                    // A status other than the expected constant shows the message field from the
                    // same response.
                    AppCrypto.showGenericDialog(responseObject.getString(StringConstants.decodeString(3463)), this);
                }
            } catch (JSONException e) {
                e.getStackTrace();
            }

            // For "Select Account type."
            accountTypeLabels.add(getResources().getString(R.string.Select_Account_Type));
            accountTypeValues.add(getResources().getString(R.string.Select_Account_Type));

            // The same cached account response is parsed a second time, this time to read the
            // account-type array from the data object.
            try {

                serverResponse = new ServerResponse(AppConfig.accountDataResponse);
                JSONObject responseObject = new JSONObject(serverResponse.getData());
                if (responseObject.getString(StringConstants.decodeString(3449)).equals(StringConstants.decodeString(3450))) {
                    JSONObject dataObject = new JSONObject(responseObject.getString(StringConstants.decodeString(3451)));
                    if (getIntent().getStringExtra(StringConstants.decodeString(3452)).equals(getResources().getString(R.string.Same_Bank_Account))) {
                        dataArray = new JSONArray(dataObject.getString(StringConstants.decodeString(3453)));
                    }

                    // Account-type entries follow the same split rule, part 0 as value and part 1
                    // as label, appended after the prompt.
                    if (dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            String str = dataArray.get(i).toString();
                            String[] tempArray = str.split(StringConstants.decodeString(3454));
                            accountTypeLabels.add(tempArray[1]);
                            accountTypeValues.add(tempArray[0]);
                        }
                        ArrayAdapter<String> dataAdapter = new AccountTypeAdapter(RamadanForm.this, this, android.R.layout.simple_spinner_item, accountTypeLabels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        accountTypeSpinner.setAdapter(dataAdapter);
                        accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectListener());
                    } else {
                        // An empty account-type array shows a message taken from the response
                        // rather than from resources.
                        AppCrypto.showGenericDialog(responseObject.getString(StringConstants.decodeString(3455)), this);

                    }
                } else {
                    AppCrypto.showGenericDialog(responseObject.getString(StringConstants.decodeString(3456)), this);
                }
            } catch (JSONException e) {
                e.getStackTrace();
            }

        }

        // Competition mode depends on a second intent extra, checked separately from the same-bank
        // test, and loads its question and answers from AppConfig.pendingResponse.
        if (getIntent().getStringExtra(StringConstants.decodeString(3448)).equals(getResources().getString(R.string.Ramadan_competetion))) {
            accountSpinner.setVisibility(View.VISIBLE);
            try {
                answerLabels.add(getResources().getString(R.string.SelectAnser));
                answerValues.add(getResources().getString(R.string.SelectAnser));

                String answer, key;
                serverResponse = new ServerResponse(AppConfig.pendingResponse);
                JSONObject responseObject = new JSONObject(serverResponse.getData());
                if (responseObject.getString(StringConstants.decodeString(3481)).equals(StringConstants.decodeString(3482))) {
                    JSONObject dataObject = new JSONObject(responseObject.getString(StringConstants.decodeString(3483)));
                    // The header text set here is sent back to the server in sendRequest, so it
                    // has to come from this response, not from resources.
                    header2Text.setText(dataObject.getString(StringConstants.decodeString(3484)));
                    questionText.setText(dataObject.getString(StringConstants.decodeString(3485)));
                    JSONArray dataArray = new JSONArray(dataObject.getString(StringConstants.decodeString(3486)));
                    if (dataArray.length() != 0) {
                        for (int i = 0; i < dataArray.length(); i++) {
                            String str = dataArray.get(i).toString();
                            // Answer entries are split like the lists above: tokens[0] becomes the
                            // submitted value and tokens[1] the label shown.
                            String[] tokens = str.split(StringConstants.decodeString(3487));
                            key = tokens[1];
                            answerLabels.add(key);
                            answer = tokens[0];
                            answerValues.add(answer);
                        }
                    } else {
                        AppCrypto.showGenericDialog(responseObject.getString(StringConstants.decodeString(3488)), this);
                    }
                }

                // The adapter is bound even when the status check fails; in that case the spinner
                // holds only the "select answer" prompt.
                ArrayAdapter<String> dataAdapter = new AccountTypeAdapter(RamadanForm.this, this, android.R.layout.simple_spinner_item, answerLabels);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                accountSpinner.setAdapter(dataAdapter);
                accountSpinner.setOnItemSelectedListener(new AnswerSelectListener());

            } catch (JSONException e) {
                e.getStackTrace();
            }
            // Only the question and answer spinner stay visible; the beneficiary fields and the
            // branch and account-type spinners are hidden.
            mobileEdit.setVisibility(View.GONE);
            benNameEdit.setVisibility(View.GONE);
            acntNumEdit.setVisibility(View.GONE);
            branchSpinner.setVisibility(View.GONE);
            accountTypeSpinner.setVisibility(View.GONE);
        }

        // Submit and cancel handlers receive this activity, so they can reach its public fields
        // and methods.
        submitText.setOnClickListener(new SubmitClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener2(this));

    }

    /**
     * Left empty so the hardware back key does nothing; the screen is left through the back icon,
     * cancel, logout, or a successful reply.
     */
    @Override
    public void onBackPressed() {
        // nothing happens..
    }

    /**
     * Records the value for the chosen position and restyles the selected item so the prompt looks
     * different from a real answer.
     */
    public class AnswerSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            // At position 0 this stores the prompt text itself, so selectedAnswer equals the
            // SelectAnser string rather than staying null.
            selectedAnswer = answerValues.get(position);
            String label = answerLabels.get(position);

            // The prompt is shown in gray and real answers in black; gravity is right when
            // AppConfig.language equals a decoded constant and left otherwise.
            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(3441))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(android.graphics.Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(android.graphics.Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(3442))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(android.graphics.Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(android.graphics.Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Restyles the selected account type with the same rules: gray for the prompt, black
     * otherwise, and right or left gravity depending on the language.
     */
    public class AccountTypeSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectedAccountType = accountTypeValues.get(position);
            String label = accountTypeLabels.get(position);

            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(3443))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(android.graphics.Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(android.graphics.Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(3444))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(android.graphics.Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(android.graphics.Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    /**
     * Restyles the selected branch with the same gray-or-black and right-or-left rules as the
     * other two listeners.
     */
    public class BranchSelectListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String selectedBranch = branchValues.get(position);
            String label = branchLabels.get(position);

            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(3445))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(android.graphics.Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(android.graphics.Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(3446))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(android.graphics.Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(android.graphics.Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }

    @Override
    public void handleResponse(String responseString) {
        // A reply equal to the timeout marker constant is not parsed: the progress dialog is
        // closed and the server-timeout dialog is shown.
        if (responseString.equalsIgnoreCase(StringConstants.decodeString(3470))) {
            requestTask.progressDialog.dismiss();
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(responseString);
                // This status means the data field holds either a session-expired marker, which
                // shows the localized session message, or a text message that is shown as-is.
                if (response.getStatus().equals(StringConstants.decodeString(3471))) {
                    if (response.getData().equals(StringConstants.decodeString(3472))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(response.getData(), this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {
                    // Any other status means the data is JSON; two different result codes both
                    // open RamadanResult with identical extras, and any other code only closes the
                    // progress dialog.
                    JSONObject responseObject = new JSONObject(response.getData());
                    if (responseObject.getString(StringConstants.decodeString(3473)).equals(StringConstants.decodeString(3474))) {
                        requestTask.progressDialog.dismiss();
                        Intent intent = new Intent(RamadanForm.this, RamadanResult.class);
                        intent.putExtra(StringConstants.decodeString(3475), getResources().getString(R.string.Ramadan_competetion));
                        intent.putExtra(StringConstants.decodeString(3476), getResources().getString(R.string.Ramadan_competetion));
                        startActivity(intent);
                        // finish removes this form from the back stack, so going back from the
                        // result screen does not return to an already submitted form.
                        finish();
                    } else if (responseObject.getString(StringConstants.decodeString(3477)).equals(StringConstants.decodeString(3478))) {
                        Intent intent = new Intent(RamadanForm.this, RamadanResult.class);
                        intent.putExtra(StringConstants.decodeString(3479), getResources().getString(R.string.Ramadan_competetion));
                        intent.putExtra(StringConstants.decodeString(3480), getResources().getString(R.string.Ramadan_competetion));
                        startActivity(intent);
                        finish();

                    }

                }

            } catch (Exception e) {
                e.getStackTrace();
                // Any exception while parsing, including malformed JSON or a missing field, ends
                // in the generic server-error dialog.
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }

        }
    }

    /**
     * Builds the parameter map for the current requestType; with any other requestType the map
     * stays an empty ParamMap and is still sent when a network is available.
     */
    public void sendRequest() {

        HashMap<String, String> hashMap = new ParamMap();
        RequestParams requestParams = new RequestParams();
        if (requestType.equals(StringConstants.decodeString(3464))) {
            String message = getResources().getString(R.string.LOG_OUT_REQ);
            // Logout request: the helper combines a decoded service name, the stored session info,
            // and the logout message text.
            hashMap = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3465)), AppConfig.sessionInfo, requestParams, message);
        } else if (requestType.equals(StringConstants.decodeString(3466))) {
            String message = getResources().getString(R.string.FIB_RAMADAN_VALIDATION);
            hashMap = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3467)), AppConfig.sessionInfo, requestParams, message);
            // Validation request: adds the question header text and the selected answer value, so
            // an answer must be chosen before this runs.
            hashMap.put(StringConstants.decodeString(3468), header2Text.getText().toString());
            hashMap.put(StringConstants.decodeString(3469), selectedAnswer);
        }
        // Checks connectivity first; without a network no task is created, requestTask keeps its
        // earlier value, and only the no-internet dialog is shown.
        if (AppCrypto.isNetworkConnected(RamadanForm.this)) {
            requestTask = new ApiRequestTask();
            requestTask.activity = this;
            requestTask.listener = this;
            // activity and listener are assigned before start so the reply can reach
            // handleResponse; the map is encoded with ParamMap.encode before it is handed over.
            requestTask.start(ParamMap.encode(hashMap));
        }else {
            String message = getResources().getString(R.string.isInternetConnection);
            AppCrypto.showUDialog(message, this);
        }
    }
}
