/*
 * Lets the user raise a service or transaction dispute by picking an entry from a spinner,
 * entering a reason and submitting. onCreate fills the spinner from a response stored earlier by
 * RaiseDisputeMenus: from AppConfig.disputeServiceResponse for services, and from
 * SharedPreferences for transactions. DisputeSpinnerListener copies the chosen code into
 * selectedService. submitDispute then builds a request from disputeType, selectedService, userId
 * and the reason text, and sends it through ApiRequestTask. The task calls back onResponse, which
 * dismisses its progress dialog and then shows a dialog or opens ResultActivity and finishes.
 * disputeType must be set before submitDispute or onResponse run, because both call equals on it.
 */
package com.jalretix.fib.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BackClickListener4;
import unnamed.CancelClickListener6;
import unnamed.DateStartClickListener;
import unnamed.LogoutClickListener4;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.ServiceSpinnerAdapter;
import unnamed.StringConstants;
import unnamed.SubmitClickListener6;
import unnamed.TimeClickListener;

public class RaiseDispute extends AppCompatActivity implements ResponseListener {

    public TextView submitButton, cancelButton, headerText;
    /**
     * These are parallel lists: entry i of serviceLabels is the text the spinner shows, and entry
     * i of serviceCodes is the code sent for it. Both lists start with the placeholder prompt, so
     * a spinner position is also a list index.
     */
    public ArrayList<String> serviceLabels, serviceCodes;
    public Spinner serviceSpinner;
    public EditText reasonEdit;
    public TextView startDateText, timeText;
    public DatePickerDialog datePicker;
    public Calendar calendar;
    public int dateYear, dateMonth, dateDay;
    public int timeHour, timeMinute, timeSecond;
    public ImageView backButton, logoutButton;
    /**
     * This is the spinner position of the placeholder prompt, which is added first to both lists.
     */
    public static final int NO_SELECTION = 0;
    /**
     * screenType comes from the intent and picks which list onCreate loads. disputeType picks the
     * request in submitDispute and the result branch in onResponse; it starts as null.
     */
    public String screenType, disputeType = null;
    /**
     * Filled only in the transaction branch, with one entry per transaction row, keyed by a prefix
     * plus the row's second field.
     */
    public ParamMap requestParams = new ParamMap();
    /**
     * Kept as a field so that onResponse can dismiss the progress dialog of the task that sent the
     * request.
     */
    public ApiRequestTask requestTask;
    public ServerResponse apiResponse;
    /**
     * Both dispute requests send userId. selectedService stays null until the spinner reports its
     * first selection.
     */
    public String serviceCode = null;
    public String userId = StringConstants.decodeString(3363);
    public String selectedService = null;
    public Typeface typeface;

    public RaiseDispute() {
        // Decoded strings whose values are not used
        StringConstants.decodeString(3351);
        StringConstants.decodeString(3352);
        StringConstants.decodeString(3353);
        StringConstants.decodeString(3354);
        StringConstants.decodeString(3355);
        StringConstants.decodeString(3356);
        StringConstants.decodeString(3357);
        StringConstants.decodeString(3358);
        StringConstants.decodeString(3359);
        StringConstants.decodeString(3360);
        StringConstants.decodeString(3361);
        StringConstants.decodeString(3362);
    }

    /**
     * The header's back image keeps its own listener, so that button is the way to leave this
     * screen.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.raisedispute);
        typeface = AppConfig.appTypeface;
        // The extra must be present, because screenType.equals is called on it below. If it
        // matches neither dispute label, the spinner gets no adapter.
        screenType = getIntent().getStringExtra(StringConstants.decodeString(3364));
        headerText = findViewById(R.id.txtvewheader);
        headerText.setText(screenType);
        headerText.setTypeface(typeface, Typeface.BOLD);
        submitButton = findViewById(R.id.txtvewsubmit);
        cancelButton = findViewById(R.id.txtvewcancel);
        submitButton.setTypeface(typeface, Typeface.BOLD);
        cancelButton.setTypeface(typeface, Typeface.BOLD);
        startDateText = findViewById(R.id.txtvewdstart);
        startDateText.setTypeface(typeface);
        timeText = findViewById(R.id.txtvewtime);
        timeText.setTypeface(typeface);
        LinearLayout serviceTransaction = findViewById(R.id.servicentransllyt);

        /* Date and Time */
        startDateText.setOnClickListener(new DateStartClickListener(this));
        timeText.setOnClickListener(new TimeClickListener(this));

        /* Reason */
        reasonEdit = findViewById(R.id.editreason);
        reasonEdit.setTypeface(typeface);

        /* Dispute Services Start */
        serviceLabels = new ArrayList<>();
        serviceCodes = new ArrayList<>();
        serviceSpinner = findViewById(R.id.spinnerservice);

        /* Common Back & Logout */
        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener4(this));
        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener4(this));

        /* Disputes dropdown options */
        if (screenType.equals(getResources().getString(R.string.Service_Dispute))) {
            try {
                String queryResponse = AppConfig.disputeServiceResponse;
                apiResponse = new ServerResponse(queryResponse);
                String fullResponse = apiResponse.getMessage();
                String serviceDropdata;
                JSONObject ticketObject = new JSONObject(fullResponse);
                // If the status does not match the expected constant, the spinner stays empty and
                // a message field from the same object is shown instead.
                if (ticketObject.getString(StringConstants.decodeString(3365)).equals(StringConstants.decodeString(3366))) {
                    String responseData = ticketObject.getString(StringConstants.decodeString(3367));
                    JSONObject serviceObject = new JSONObject(responseData);
                    serviceDropdata = serviceObject.getString(StringConstants.decodeString(3368));
                    JSONArray disputeServiceArray = new JSONArray(serviceDropdata);
                    // The lists are cleared and the placeholder is put at index 0 of both, so
                    // spinner positions line up with codes.
                    serviceLabels.clear();
                    serviceCodes.clear();
                    serviceLabels.add(getResources().getString(R.string.Select_Raise_Dispute));
                    serviceCodes.add(getResources().getString(R.string.Select_Raise_Dispute));
                    // An empty array sets no adapter and shows a message from the response
                    // instead.
                    if (disputeServiceArray.length() != 0) {
                        int i = 0;
                        while (i < disputeServiceArray.length()) {
                            String serviceConcatData = disputeServiceArray.get(i).toString();
                            // Each array entry splits into code then label. For example, parts [A,
                            // B] add label B and code A. An entry with fewer than two parts
                            // throws, which the catch below only logs.
                            String[] serviceChunk = serviceConcatData.split(StringConstants.decodeString(3369));
                            serviceLabels.add(serviceChunk[1]);
                            serviceCodes.add(serviceChunk[0]);
                            i++;
                        }
                        ArrayAdapter<String> dataAdapter = new ServiceSpinnerAdapter(RaiseDispute.this, RaiseDispute.this, android.R.layout.simple_spinner_item, serviceLabels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        serviceSpinner.setAdapter(dataAdapter);
                        // The listener is attached after the adapter, so the first selection it
                        // reports is the placeholder at position 0.
                        serviceSpinner.setOnItemSelectedListener(new DisputeSpinnerListener());
                    } else {
                        AppCrypto.showLDialog(ticketObject.getString(StringConstants.decodeString(3370)), RaiseDispute.this);
                    }
                } else {
                    AppCrypto.showLDialog(ticketObject.getString(StringConstants.decodeString(3371)), RaiseDispute.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (screenType.equals(getResources().getString(R.string.Transaction_Dispute))) {
            try {
                String appLabel = AppConfig.appLabel;
                // This reads the response that RaiseDisputeMenus committed under the same
                // preferences file before starting this screen. If no value is stored, null is
                // passed to ServerResponse and the catch below handles the failure.
                SharedPreferences userPreferences = getSharedPreferences(StringConstants.decodeString(4563), 0);
                String queryResponse = userPreferences.getString(StringConstants.decodeString(4564), null);
                apiResponse = new ServerResponse(queryResponse);
                String fullResponse = apiResponse.getMessage();
                JSONObject ticketObject = new JSONObject(fullResponse);
                if (ticketObject.getString(StringConstants.decodeString(3372)).equals(StringConstants.decodeString(3373))) {
                    String responseData = ticketObject.getString(StringConstants.decodeString(3374));
                    JSONObject transactionObject = new JSONObject(responseData);
                    String transactionDropdata = transactionObject.getString(StringConstants.decodeString(3375));
                    JSONArray disputeTransactionArray = new JSONArray(transactionDropdata);
                    serviceLabels.clear();
                    serviceCodes.clear();
                    serviceLabels.add(getResources().getString(R.string.Select_Raise_Dispute));
                    serviceCodes.add(getResources().getString(R.string.Select_Raise_Dispute));
                    if (disputeTransactionArray.length() != 0) {
                        int j = 0;
                        while (j < disputeTransactionArray.length()) {
                            String transactionConcatData = disputeTransactionArray.get(j).toString();
                            // Each transaction entry must split into at least four parts. For
                            // example, parts [A, B, C, D] give code A, the label B, C and D joined
                            // by two separators, and a requestParams entry keyed by a prefix plus
                            // B with a value of a prefix plus C.
                            String[] transactionChunk = transactionConcatData.split(StringConstants.decodeString(3376));
                            requestParams.put(StringConstants.decodeString(3377) + transactionChunk[1], StringConstants.decodeString(3378) + transactionChunk[2]);
                            serviceLabels.add(transactionChunk[1] + StringConstants.decodeString(3379) + transactionChunk[2] + StringConstants.decodeString(3380) + transactionChunk[3]);
                            serviceCodes.add(transactionChunk[0]);
                            j++;
                        }
                        ArrayAdapter<String> dataAdapter = new ServiceSpinnerAdapter(RaiseDispute.this, RaiseDispute.this, android.R.layout.simple_spinner_item, serviceLabels);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        serviceSpinner.setAdapter(dataAdapter);
                        serviceSpinner.setOnItemSelectedListener(new DisputeSpinnerListener());
                    } else {
                        AppCrypto.showLDialog(ticketObject.getString(StringConstants.decodeString(3381)), RaiseDispute.this);
                    }
                } else {
                    AppCrypto.showLDialog(ticketObject.getString(StringConstants.decodeString(3382)), RaiseDispute.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /* Disputes Submit & Cancel */
        try {
            submitButton.setOnClickListener(new SubmitClickListener6(this));
            cancelButton.setOnClickListener(new CancelClickListener6(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Spinner Selection Clicks */
    public class DisputeSpinnerListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // At position 0 this stores the placeholder prompt string itself, because serviceCodes
            // holds that string at index 0.
            selectedService = serviceCodes.get(position);
            // The cast below assumes the adapter's row view is a TextView.
            switch (position) {
                case NO_SELECTION:
                    if (AppConfig.language.equals(StringConstants.decodeString(3349))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                    break;
                default:
                    if (AppConfig.language.equals(StringConstants.decodeString(3350))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.BLACK);
                    } else {
                        ((TextView) view).setTextColor(Color.BLACK);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                    break;
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /* Builds and sends the request for the current dispute type */
    public void submitDispute() {
        ParamMap response = new ParamMap();
        RequestParams params = new RequestParams();
        if (disputeType.equals(StringConstants.decodeString(3391))) {
            String serviceType = getResources().getString(R.string.LOG_OUT_REQ);
            response = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3392)), (AppConfig.appLabel), params, serviceType);
        } else if (disputeType.equals(StringConstants.decodeString(3393))) {
            String serviceType = getResources().getString(R.string.FIB_RAISE_DISPUTE);
            response = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3394)), (AppConfig.appLabel), params, serviceType);
            response.put(StringConstants.decodeString(3395), userId);
            // The current text of reasonEdit is written into the request under the given key.
            RequestHelper.putText(reasonEdit, response, StringConstants.decodeString(3396));
            // The chosen service code goes under the key the transaction branch uses for its code.
            response.put(StringConstants.decodeString(3401), selectedService);
        } else if (disputeType.equals(StringConstants.decodeString(3397))) {
            String serviceType = getResources().getString(R.string.FIB_RAISE_TRANSACTIONS_DISPUTE);
            response = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(3398)), (AppConfig.appLabel), params, serviceType);
            response.put(StringConstants.decodeString(3399), userId);
            // putTextAndGetKey writes the reason and returns a key, and selectedService is stored
            // under that returned key.
            response.put(RequestHelper.putTextAndGetKey(reasonEdit, response, StringConstants.decodeString(3400), 3401), selectedService);
        }
        // Without a network connection nothing is sent and a dialog reports it.
        if (AppCrypto.isNetworkConnected(RaiseDispute.this)) {
            // A new task is made for each submission. activity and listener are set before
            // sendRequest so that the reply comes back to onResponse on this screen.
            requestTask = new ApiRequestTask();
            requestTask.activity = this;
            requestTask.listener = this;
            requestTask.sendRequest(ParamMap.toRequestString(response));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), RaiseDispute.this);
        }
    }

    @Override
    public void onResponse(String serverResponse) {
        // The task reports a timeout as this sentinel string instead of a server body.
        if (serverResponse.equalsIgnoreCase(StringConstants.decodeString(3402))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), RaiseDispute.this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse parsedResponse = new ServerResponse(serverResponse);
                String err_code = parsedResponse.getErrorCode();
                String err_msg_internal = parsedResponse.getInternalMessage();
                // When the internal message is empty, a non-empty message is shown in a dialog
                // whose kind depends on the message type. An empty message shows nothing.
                if (err_msg_internal.length() == 0) {
                    String err_msg_en = parsedResponse.getMessage();
                    if (err_msg_en.length() != 0) {
                        if (parsedResponse.getMessageType().equalsIgnoreCase(StringConstants.decodeString(3403))) {
                            if (parsedResponse.getMessage().contains(StringConstants.decodeString(3404)) || parsedResponse.getMessage().contains(StringConstants.decodeString(3405))) {
                                AppCrypto.showSDialog(parsedResponse.getMessage(), RaiseDispute.this);
                            } else {
                                AppCrypto.showSDialog(parsedResponse.getMessage(), RaiseDispute.this);
                            }
                        } else {
                            String errMsgEn = StringConstants.decodeString(3406);
                            // A message equal to this constant is replaced by the localized
                            // SERVER_TIMEOUT text.
                            errMsgEn = parsedResponse.getMessage().trim().equals(StringConstants.decodeString(3407)) ? (getResources().getString(R.string.SERVER_TIMEOUT)) : parsedResponse.getMessage();
                            AppCrypto.showLDialog(errMsgEn, RaiseDispute.this);
                        }
                    }
                } else {
                    // When there is an internal message, the message is parsed as JSON. Either of
                    // two status values opens ResultActivity with the message field, the dispute
                    // label and a status code, then finishes this screen so back does not return
                    // to it. Any other status does nothing.
                    JSONObject ticketObject = new JSONObject(parsedResponse.getMessage());
                    if (ticketObject.getString(StringConstants.decodeString(3408)).equals(StringConstants.decodeString(3409))) {
                        if (disputeType.equals(StringConstants.decodeString(3410))) {
                            String balance = ticketObject.getString(StringConstants.decodeString(3411));
                            Intent mainIntent = new Intent(RaiseDispute.this, ResultActivity.class);
                            mainIntent.putExtra(StringConstants.decodeString(3412), balance);
                            mainIntent.putExtra(StringConstants.decodeString(3413), getResources().getString(R.string.Service_Dispute));
                            mainIntent.putExtra(StringConstants.decodeString(3414), StringConstants.decodeString(3415));
                            startActivity(mainIntent);
                            finish();
                        } else if (disputeType.equals(StringConstants.decodeString(3416))) {
                            String balance = ticketObject.getString(StringConstants.decodeString(3417));
                            Intent mainIntent = new Intent(RaiseDispute.this, ResultActivity.class);
                            mainIntent.putExtra(StringConstants.decodeString(3418), balance);
                            mainIntent.putExtra(StringConstants.decodeString(3419), getResources().getString(R.string.Transaction_Dispute));
                            mainIntent.putExtra(StringConstants.decodeString(3420), StringConstants.decodeString(3421));
                            startActivity(mainIntent);
                            finish();
                        }
                    } else if (ticketObject.getString(StringConstants.decodeString(3422)).equals(StringConstants.decodeString(3423))) {
                        if (disputeType.equals(StringConstants.decodeString(3424))) {
                            String balance = ticketObject.getString(StringConstants.decodeString(3425));
                            Intent mainIntent = new Intent(RaiseDispute.this, ResultActivity.class);
                            mainIntent.putExtra(StringConstants.decodeString(3426), balance);
                            mainIntent.putExtra(StringConstants.decodeString(3427), getResources().getString(R.string.Service_Dispute));
                            mainIntent.putExtra(StringConstants.decodeString(3428), StringConstants.decodeString(3429));
                            startActivity(mainIntent);
                            finish();
                        } else if (disputeType.equals(StringConstants.decodeString(3430))) {
                            String balance = ticketObject.getString(StringConstants.decodeString(3431));
                            Intent mainIntent = new Intent(RaiseDispute.this, ResultActivity.class);
                            mainIntent.putExtra(StringConstants.decodeString(3432), balance);
                            mainIntent.putExtra(StringConstants.decodeString(3433), getResources().getString(R.string.Transaction_Dispute));
                            mainIntent.putExtra(StringConstants.decodeString(3434), StringConstants.decodeString(3435));
                            startActivity(mainIntent);
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), RaiseDispute.this);
            }
        }
    }
}
