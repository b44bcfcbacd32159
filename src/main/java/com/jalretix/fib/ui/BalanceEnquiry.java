/*
 * Runs the account-enquiry screen, which handles three enquiry kinds chosen by the enquiryType
 * intent extra: a balance, a mini statement, or a full statement by date range or by fixed period.
 * onCreate reads the extras, binds the views and fills the spinners from AppConfig.accountList and
 * AppConfig.lastStatementResponse, then wires the click listeners. The submit buttons validate the
 * input and call sendBalanceRequest, sendStatementRequest or sendfixedFullStatementRequest. Each
 * of these builds a parameter map with RequestHelper.buildRequest and passes it to a new
 * ApiRequestTask whose listener is this activity. The spinner listeners, the date picker and the
 * buttons write shared fields (selected codes, dates, requestType and the mode strings), and
 * onResponse reads them to choose between showing a dialog, drawing the statement list here, or
 * opening ResultActivity.
 */
package com.jalretix.fib.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.StatementListAdapter;
import unnamed.AppCrypto;
import unnamed.RequestHelper;
import unnamed.StringConstants;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.StatementItem;
import unnamed.AppConfig;
import unnamed.ServerResponse;
import unnamed.RequestParams;
import unnamed.ParamMap;

/**
 * Implements ResponseListener so that each ApiRequestTask started here can hand its reply back
 * through onResponse. All fields are public and are shared between the anonymous listeners, the
 * three request builders and the response handler.
 */
public class BalanceEnquiry extends AppCompatActivity implements ResponseListener {


    /**
     * The header* views are the column headings of the inline statement list and are styled when
     * the first statement row arrives. The row* views are given a white background at that point.
     * txtvewsubmit/txtvewcancel sit in the buttons row, which is used for balance, mini and
     * date-range requests. txtvewsubmit1/txtvewcancel1 sit in buttonsLayout, which is used for
     * fixed-period requests.
     */
    public TextView txtvewsubmit,txtvewcancel,txtvewsubmit1,txtvewcancel1,txtvewdaterange,txtvewfixed,headerText,
            headerDate,headerType,headerCurrency,headerAmount,headerBalance,rowData,rowType,rowDesc,rowAmount;
    public Typeface typeface;
    public DatePickerDialog datePickerDialog;
    /**
     * currentDay, currentMonth and currentYear are written in showDatePicker from Calendar, so
     * currentMonth is zero-based. The date-range submit reads them to build today's date, and it
     * gets that far only after startDate and endDate are set, which happens only from the picker.
     */
    public int currentDay;
    public int currentMonth;
    public int currentYear;
    public Calendar calendar;
    public TextView startDateText,endDateText;
    /**
     * The field gets an initial constant here; after that, onDateSet overwrites it with the picked
     * month number, either prefixed or plain.
     */
    public String monthText = StringConstants.decodeString(424);
    public RelativeLayout listLayout;
    public LinearLayout dateLayout,buttons,buttonsLayout;
    /**
     * enquiryType comes from the intent and is compared against string resources throughout. A
     * null requestType means a plain balance enquiry; the mini-statement submit and logout set it
     * to other values. dateRangeMode and fixedPeriodMode are set by taps on the two mode layouts
     * and are read back in onResponse.
     */
    public String enquiryType,requestType,statementMode,dateRangeMode,fixedPeriodMode,selectedPeriod,durationCode;
    /**
     * These stay null until a spinner listener fires. Position 0 of each code list holds the
     * placeholder label, so picking the placeholder stores that label, not an account code.
     */
    public String selectedAccountCode=null,selectedFixedAccountCode=null;
    /**
     * Holds the most recently started task. onResponse dismisses this task's progressDialog, so
     * the field must point at the task whose reply is being handled.
     */
    public ApiRequestTask request;
    /**
     * accountLabels/accountCodes and fixedAccountLabels/fixedAccountCodes are parallel lists:
     * entry i of a label list is shown in a spinner, and entry i of the matching code list is what
     * a selection stores. Index 0 of both lists is the Select_Source_Account placeholder.
     */
    public ArrayList<String> accountLabels;
    public ArrayList<String> fixedAccountLabels;
    public ArrayList<String> accountCodes;
    public ArrayList<String> fixedAccountCodes;

    /**
     * Parallel duration lists built by loadDurations, with the Select_Duration placeholder at
     * index 0. durationResponse holds the parsed AppConfig.lastStatementResponse that the
     * durations come from.
     */
    public ArrayList<String>  durationLabels;
    public ArrayList<String> durationCodes;
    public ServerResponse durationResponse;

    public Spinner accountSpinner,fixedAccountSpinner,durationSpinner;
    public ScrollView scrollView;
    public LinearLayout dateRangeLayout,fixedPeriodLayout;
    public ImageView logout,back;
    public ListView culist;
    /**
     * These are formatted date strings written by the picker's onDateSet. While they are null, the
     * date-range submit shows the emptydate toast and sends no request.
     */
    public String startDate=null,endDate=null;

    /**
     * The framework calls this when it instantiates the activity, before onCreate. No field is
     * assigned here.
     */
    public BalanceEnquiry() {
        // Return values are not used
        StringConstants.decodeString(425);
        StringConstants.decodeString(426);
        StringConstants.decodeString(427);
        StringConstants.decodeString(428);
        StringConstants.decodeString(429);
        StringConstants.decodeString(430);
        StringConstants.decodeString(431);
        StringConstants.decodeString(432);
        StringConstants.decodeString(433);
        StringConstants.decodeString(434);
        StringConstants.decodeString(435);
        StringConstants.decodeString(436);
    }



    /**
     * Called by ApiRequestTask with the raw reply text. First the reply is checked against a fixed
     * marker that means a timeout. Otherwise it is wrapped in ServerResponse, and the status, the
     * signature and an inner JSON result field decide between a dialog, the inline statement list
     * and a jump to ResultActivity.
     */
    @Override
    public void onResponse(String response) {

        // The marker comparison ignores case. The progress dialog is dismissed before the
        // SERVER_TIMEOUT dialog is shown, so the spinner does not stay on screen behind it.
        if(response.equalsIgnoreCase(StringConstants.decodeString(475))) {
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), BalanceEnquiry.this);
        }
        else {
            // Any exception thrown while parsing or navigating, such as a missing JSON key, ends
            // up in the catch below, which shows the generic server-error dialog. The dialog is
            // dismissed first so that this still happens if parsing fails.
            try {
                request.progressDialog.dismiss();

                ServerResponse sr=new ServerResponse(response);
                // A status equal to this constant takes the error path. Its data is either a
                // session-expired marker, which shows the localized SESSION_EXPIRED text, or a
                // message that is shown as it stands.
                if( sr.getStatus().equals(StringConstants.decodeString(476))) {
                    if(sr.getData().equals(StringConstants.decodeString(477))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED),BalanceEnquiry.this);
                        request.progressDialog.dismiss();
                    }

                    else {
                        AppCrypto.showSDialog(sr.getData(), BalanceEnquiry.this);
                        request.progressDialog.dismiss();
                    }
                }
                else {
                    // An empty signature means the data is shown as plain text in a dialog and is
                    // not parsed as JSON. Only a reply with a signature goes on to JSON handling.
                    if(sr.getSignature().length()==0) {
                        request.progressDialog.dismiss();
                        AppCrypto.showUDialog(sr.getData(),BalanceEnquiry.this);
                    }
                    else {
                        JSONObject ob1 = new JSONObject(sr.getData());
                        // The inner result field must equal this constant to count as success. Any
                        // other value falls to the final else, which passes the error text to
                        // ResultActivity instead.
                        if (ob1.getString(StringConstants.decodeString(478)).equals(StringConstants.decodeString(479))) {
                            // A null requestType matches the balance request that
                            // sendBalanceRequest builds on its null path. The acknowledgement
                            // field, enquiryType and a fixed flag go to ResultActivity, and
                            // finish() removes this screen from the back stack.
                            if (requestType == null) {
                                String ack1 = ob1.getString(StringConstants.decodeString(480));
                                Intent intent = new Intent(BalanceEnquiry.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(481), ack1);
                                intent.putExtra(StringConstants.decodeString(482), enquiryType);
                                intent.putExtra(StringConstants.decodeString(483), StringConstants.decodeString(484));
                                startActivity(intent);
                                finish();
                            } else if (requestType.equals(StringConstants.decodeString(485))) {
                                scrollView.setVisibility(View.GONE);
                                listLayout.setVisibility(View.VISIBLE);
                                JSONArray jsonArray = ob1.getJSONArray(StringConstants.decodeString(486));
                                // One StatementItem is built per element of the returned array.
                                // The type label depends on two case-insensitive field comparisons
                                // and on AppConfig.language. The inner if/else with no braces
                                // belongs to the second else-if, so an element that matches
                                // neither value gets no type assigned here.
                                ArrayList<StatementItem> RowB = new ArrayList<StatementItem>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    StatementItem Type = new StatementItem();


                                    if (obj.getString(StringConstants.decodeString(487)).equalsIgnoreCase(StringConstants.decodeString(488))) {
                                        if (AppConfig.language.equals(StringConstants.decodeString(489)))
                                            Type.type = StringConstants.decodeString(490);
                                        else
                                            Type.type = StringConstants.decodeString(491);
                                    } else if (obj.getString(StringConstants.decodeString(492)).equalsIgnoreCase(StringConstants.decodeString(493)))
                                        if (AppConfig.language.equals(StringConstants.decodeString(494)))
                                            Type.type = StringConstants.decodeString(495);
                                        else
                                            Type.type = StringConstants.decodeString(496);
                                    Type.currency = (obj.getString(StringConstants.decodeString(497)));
                                    Type.date = (obj.getString(StringConstants.decodeString(498)));
                                    Type.amount = (obj.getString(StringConstants.decodeString(499)));
                                    Type.balance = obj.getString(StringConstants.decodeString(500));
                                    RowB.add(Type);
                                    // The header styling runs once, on the first element. If the
                                    // array is empty, the header row keeps its layout-defined
                                    // visibility and the list gets an adapter with no rows.
                                    if (i == 0) {
                                        findViewById(R.id.headerListrow).setVisibility(View.VISIBLE);
                                        headerCurrency.setTypeface(typeface, Typeface.BOLD);
                                        headerDate.setTypeface(typeface, Typeface.BOLD);
                                        headerType.setTypeface(typeface, Typeface.BOLD);
                                        headerBalance.setTypeface(typeface, Typeface.BOLD);
                                        headerAmount.setTypeface(typeface, Typeface.BOLD);
                                        headerAmount.setTextSize(13);
                                        headerType.setTextSize(13);
                                        headerBalance.setTextSize(13);
                                        headerCurrency.setTextSize(13);
                                        headerDate.setTextSize(13);
                                        headerCurrency.setText(getResources().getString(R.string.Currency));
                                        headerDate.setText(getResources().getString(R.string.Date));
                                        headerBalance.setText(getResources().getString(R.string.Available_Balance));
                                        headerAmount.setText(getResources().getString(R.string.Amount));
                                        headerType.setText(getResources().getString(R.string.Type));
                                        headerCurrency.setBackgroundResource(R.color.colorPrimary);
                                        headerDate.setBackgroundResource(R.color.colorPrimary);
                                        headerBalance.setBackgroundResource(R.color.colorPrimary);
                                        headerAmount.setBackgroundResource(R.color.colorPrimary);
                                        headerType.setBackgroundResource(R.color.colorPrimary);
                                        headerCurrency.setTextColor(getResources().getColor(R.color.white));
                                        headerDate.setTextColor(getResources().getColor(R.color.white));
                                        headerBalance.setTextColor(getResources().getColor(R.color.white));
                                        headerAmount.setTextColor(getResources().getColor(R.color.white));
                                        headerType.setTextColor(getResources().getColor(R.color.white));

                                        rowData.setBackgroundResource(R.color.white);
                                        rowType.setBackgroundResource(R.color.white);
                                        rowDesc.setBackgroundResource(R.color.white);
                                        rowAmount.setBackgroundResource(R.color.white);
                                    }
                                }
                                // The adapter receives the collected rows, a fixed constant and
                                // the Mini_Statement title. Setting it on culist replaces any
                                // earlier adapter, so a second response shows only the new rows.
                                StatementListAdapter statementAdapter = new StatementListAdapter(this, RowB, StringConstants.decodeString(501), getResources().getString(R.string.Mini_Statement));
                                culist.setAdapter(statementAdapter);

                            } else if (dateRangeMode.equals(StringConstants.decodeString(502))) {

                                // enquiryType is overwritten with the mode string before it is
                                // handed to ResultActivity, so the next screen receives the mode
                                // rather than the original screen title.
                                enquiryType = dateRangeMode;
                                String ack2 = ob1.getString(StringConstants.decodeString(503));
                                Intent intent = new Intent(BalanceEnquiry.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(504), ack2);
                                intent.putExtra(StringConstants.decodeString(505), enquiryType);
                                intent.putExtra(StringConstants.decodeString(506), StringConstants.decodeString(507));
                                startActivity(intent);
                                finish();
                            } else if (fixedPeriodMode.equals(StringConstants.decodeString(508))) {
                                enquiryType = dateRangeMode;
                                String ack3 = ob1.getString(StringConstants.decodeString(509));
                                Intent intent = new Intent(BalanceEnquiry.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(510), ack3);
                                intent.putExtra(StringConstants.decodeString(511), enquiryType);
                                intent.putExtra(StringConstants.decodeString(512), StringConstants.decodeString(513));
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            // On a non-success result the error text goes to ResultActivity
                            // together with enquiryType and a separate flag constant, and this
                            // screen finishes just as it does on success.
                            String error1 = ob1.getString(StringConstants.decodeString(514));
                            Intent intent = new Intent(BalanceEnquiry.this, ResultActivity.class);
                            intent.putExtra(StringConstants.decodeString(515), error1);
                            intent.putExtra(StringConstants.decodeString(516), enquiryType);
                            intent.putExtra(StringConstants.decodeString(517), StringConstants.decodeString(518));
                            startActivity(intent);
                            finish();
                        }
                    }
                }

            } catch (Exception e) {
                // The stack trace goes only to the log. The user sees the generic
                // dialog_server_eng_err text, not the exception message.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),BalanceEnquiry.this);

            }
        }

    }
    /**
     * Overriding without calling super leaves the system back key with no effect. The screen is
     * left through the back icon, the cancel buttons or the ResultActivity hand-off.
     */
    @Override
    public void onBackPressed() {
    }
   
    /**
     * Sets up the screen. requestWindowFeature must come before setContentView, because window
     * features cannot be requested once content has been added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.balancenquiry);


        // Everything from reading the extras through wiring the listeners sits in this try, so a
        // failure here, such as a missing view or extra, reaches the catch that calls finish().
        try {
            Intent intent = getIntent();
            // enquiryType is dereferenced by the equals calls that follow, so the extra is
            // expected to be present. statementMode and selectedPeriod are read here but used only
            // on the full-statement paths.
            enquiryType = intent.getStringExtra(StringConstants.decodeString(437));
            statementMode = intent.getStringExtra(StringConstants.decodeString(438));
            selectedPeriod= intent.getStringExtra(StringConstants.decodeString(439));
            typeface = AppConfig.typeface;
            headerText = (TextView) findViewById(R.id.txtvewheader);
            headerText.setTypeface(typeface, Typeface.BOLD);
            // The header shows the enquiryType text as it stands, which is why that extra carries
            // the same localized strings that the resource comparisons below look for.
            headerText.setText(enquiryType);

            txtvewsubmit = (TextView) findViewById(R.id.txtvewsubmit);
            txtvewcancel = (TextView) findViewById(R.id.txtvewcancel);
            txtvewsubmit1 = (TextView) findViewById(R.id.txtvewsubmit1);
            txtvewcancel1 = (TextView) findViewById(R.id.txtvewcancel1);
            dateRangeLayout = (LinearLayout) findViewById(R.id.daterange);
            fixedPeriodLayout = (LinearLayout) findViewById(R.id.fixedperiod);
            txtvewdaterange = (TextView) findViewById(R.id.txtvewdaterange);
            txtvewfixed = (TextView) findViewById(R.id.txtvewfixed);
            dateLayout = (LinearLayout) findViewById(R.id.datelayout);
            buttons = (LinearLayout) findViewById(R.id.buttons);
            buttonsLayout =(LinearLayout) findViewById(R.id.buttonsLayout);
            headerDate = (TextView) findViewById(R.id.txtvewDate);
            headerType = (TextView) findViewById(R.id.txtvewtransaction);
            headerCurrency = (TextView) findViewById(R.id.txtvewdesc);
            headerAmount = (TextView) findViewById(R.id.txtvewcrval);
            headerBalance = (TextView) findViewById(R.id.txtvewcrdr);
            rowData = (TextView) findViewById(R.id.txtdate);
            rowType = (TextView) findViewById(R.id.txttrans);
            rowDesc = (TextView) findViewById(R.id.txtdes);
            rowAmount = (TextView) findViewById(R.id.txtcr);

            txtvewcancel.setTypeface(typeface);
            txtvewsubmit.setTypeface(typeface);
            txtvewsubmit1.setTypeface(typeface);
            txtvewcancel1.setTypeface(typeface);
            startDateText = (TextView) findViewById(R.id.txtvewdstart);
            endDateText = (TextView) findViewById(R.id.txtvewend);
            startDateText.setTypeface(typeface);
            endDateText.setTypeface(typeface);

            txtvewfixed.setTypeface(typeface, Typeface.BOLD);
            txtvewdaterange.setTypeface(typeface, Typeface.BOLD);

            // Both date fields open the same picker. The key passed in is compared inside
            // onDateSet to decide whether the chosen date goes to startDate or to endDate.
            startDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(StringConstants.decodeString(397));

                }
            });
            endDateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDatePicker(StringConstants.decodeString(407));
                }

            });
            accountSpinner = (Spinner) findViewById(R.id.spinneraccount);
            fixedAccountSpinner =(Spinner)findViewById(R.id.spinneraccountfixed);
            durationSpinner =(Spinner)findViewById(R.id.spinnerduration);
            scrollView=(ScrollView)findViewById(R.id.ScrollView01);
            listLayout=(RelativeLayout)findViewById(R.id.lis_rel_one);
            culist=(ListView)findViewById(R.id.culist);


            // The six lists must be created before loadAccounts, loadFixedAccounts or
            // loadDurations runs below, because those methods clear or append to them.
            accountLabels = new ArrayList<String>();
            durationLabels=new ArrayList<String>();
            fixedAccountLabels = new ArrayList<String>();
            accountCodes = new ArrayList<String>();
            durationCodes=new ArrayList<String>();
            fixedAccountCodes = new ArrayList<String>();

            // Balance and mini statement use only the account spinner, so the date fields and
            // their container are hidden. Their account list is filled after this try block.
            if (enquiryType.equals(getResources().getString(R.string.Balance_Enquiry)) || enquiryType.equals(getResources().getString(R.string.Mini_Statement))) {
                accountSpinner.setVisibility(View.VISIBLE);
                startDateText.setVisibility(View.GONE);
                endDateText.setVisibility(View.GONE);
                dateLayout.setVisibility(View.GONE);

            }
            else if (enquiryType.equals(getResources().getString(R.string.Full_Statement))) {

                // statementMode, compared against the Date_Range resource, chooses which account
                // list is filled first. The dateRangeLayout click handler is attached only in this
                // full-statement branch.
                if (statementMode.equals(getResources().getString(R.string.Date_Range))) {
                    loadAccounts();
                }
                else {
                    loadFixedAccounts();
                }


                // Switches the form to date-range mode. It shows the account spinner and both date
                // fields, hides the fixed-period spinners, and swaps the highlight colours and
                // borders. It also records dateRangeMode and makes the buttons row the active
                // submit/cancel pair.
                dateRangeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        accountSpinner.setVisibility(View.VISIBLE);
                        fixedAccountSpinner.setVisibility(View.GONE);
                        durationSpinner.setVisibility(View.GONE);
                        startDateText.setVisibility(View.VISIBLE);
                        endDateText.setVisibility(View.VISIBLE);
                        txtvewdaterange.setTextColor(ContextCompat.getColor(BalanceEnquiry.this, R.color.colorPrimary));
                        txtvewfixed.setTextColor(ContextCompat.getColor(BalanceEnquiry.this, R.color.white));
                        fixedPeriodLayout.setBackgroundDrawable(ContextCompat.getDrawable(BalanceEnquiry.this, R.drawable.border1));
                        dateRangeLayout.setBackgroundDrawable(ContextCompat.getDrawable(BalanceEnquiry.this, R.drawable.border));
                        dateRangeMode =StringConstants.decodeString(408);
                        buttons.setVisibility(View.VISIBLE);
                        buttonsLayout.setVisibility(View.GONE);

                    }
                });
            }
            // The fixed-period tap handler is attached whatever the enquiryType. loadFixedAccounts
            // clears its lists before refilling them, so repeated taps do not duplicate entries.
            // It also makes buttonsLayout the active submit/cancel pair.
            fixedPeriodLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fixedAccountSpinner.setVisibility(View.VISIBLE);
                    accountSpinner.setVisibility(View.GONE);
                    loadFixedAccounts();
                    durationSpinner.setVisibility(View.VISIBLE);

                    startDateText.setVisibility(View.GONE);
                    endDateText.setVisibility(View.GONE);
                    txtvewfixed.setTextColor(ContextCompat.getColor(BalanceEnquiry.this, R.color.colorPrimary));
                    txtvewdaterange.setTextColor(ContextCompat.getColor(BalanceEnquiry.this, R.color.white));
                    dateRangeLayout.setBackgroundDrawable(ContextCompat.getDrawable(BalanceEnquiry.this, R.drawable.border1));
                    fixedPeriodLayout.setBackgroundDrawable(ContextCompat.getDrawable(BalanceEnquiry.this, R.drawable.border));
                    fixedPeriodMode=StringConstants.decodeString(409);
                    buttonsLayout.setVisibility(View.VISIBLE);
                    buttons.setVisibility(View.GONE);

                }
            });
            // Durations are loaded only for a full statement. The buttons row starts visible, so
            // the date-range pair is the one offered until the fixed-period layout is tapped.
            if(enquiryType.equals(getResources().getString(R.string.Full_Statement))) {
                loadDurations();
                buttons.setVisibility(View.VISIBLE);

            }

            // Hides the soft keyboard first and ignores any failure in doing so, then validates
            // according to enquiryType. Nothing is sent while a spinner still shows its
            // placeholder.
            txtvewsubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(StringConstants.decodeString(410));
                        inputManager.hideSoftInputFromWindow(txtvewsubmit.getWindowToken(), 0);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (enquiryType.equals(getResources().getString(R.string.Balance_Enquiry))) {
                        // Index 0 of the account spinner is the Select_Source_Account label, so
                        // this comparison detects that no real account has been chosen and shows
                        // the txtEmpty toast instead of sending.
                        if (accountSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Source_Account))){
                            Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.txtEmpty),Toast.LENGTH_SHORT).show();
                        }
                        else
                            sendBalanceRequest();
                    }
                    else if (enquiryType.equals(getResources().getString(R.string.Mini_Statement))){
                        if (accountSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Source_Account))){
                            Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.txtEmpty),Toast.LENGTH_SHORT).show();
                        }
                        else {
                            // Setting requestType to a non-null value before the call takes
                            // sendBalanceRequest off its null balance path. The value stays in the
                            // field, and onResponse reads it when the reply arrives.
                            requestType=StringConstants.decodeString(411);
                            sendBalanceRequest();
                        }
                    }
                    else if(enquiryType.equals(getResources().getString(R.string.Full_Statement))&&statementMode.equals(StringConstants.decodeString(412))){

                        // The checks run in order: a placeholder account or blank date text gives
                        // the long txtEmpty toast; then a null startDate or endDate gives
                        // emptydate. Only after both pass are the dates parsed.
                        if (accountSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Source_Account))||
                                startDateText.getText().toString().trim().length()==0||endDateText.getText().toString().trim().length()==0) {
                            Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.txtEmpty),Toast.LENGTH_LONG).show();
                        }
                        else if (startDate==null || endDate==null) {
                            Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.emptydate),Toast.LENGTH_SHORT).show();
                        }
                        else{
                            // Builds today's date in the same day-month-year layout that onDateSet
                            // uses. A day or month value below 10 gets a fixed prefix, and larger
                            // values are used as plain numbers. For example, currentMonth 2
                            // becomes 3 after adding 1 to the zero-based Calendar month, so it
                            // takes the prefixed branch.
                            String date=StringConstants.decodeString(448),month=StringConstants.decodeString(449);
                            if (currentDay < 10) {

                                date = StringConstants.decodeString(450)+ currentDay;
                            } else {

                                date = String.valueOf(currentDay);
                            }

                            if ((currentMonth +1)< 10) {

                                month = StringConstants.decodeString(451) + (currentMonth + 1);
                            } else {

                                month = String.valueOf(currentMonth +1);
                            }
                            // The parts are joined as day, separator, month, separator, year. This
                            // is the same order as the picker strings, so the single sdf1 pattern
                            // below parses all three dates.
                            String CurrentSystemDate=RequestHelper.builderOf(date).append(StringConstants.decodeString(452)).append(month).append(StringConstants.decodeString(453)).append(currentYear).toString();

                            SimpleDateFormat sdf1=new SimpleDateFormat(StringConstants.decodeString(454));
                            Date startDate1,endDate1,CurrentSystemDate1;

                            // A ParseException is only printed: no toast is shown and no request
                            // is sent, so the submit appears to do nothing.
                            try {
                                 startDate1 = sdf1.parse(startDate);
                                 endDate1 = sdf1.parse(endDate);

                                long d1=startDate1.getTime();
                                long d2=endDate1.getTime();
                                // dvalidation is the absolute gap in milliseconds. Integer
                                // division by 86,400,000 gives whole days, so dates 30 days apart
                                // give 2,592,000,000 ms and a datecount of 30, and any partial day
                                // is dropped.
                                long dvalidation=Math.abs(startDate1.getTime()-endDate1.getTime());
                                long datecount = (dvalidation / (1000 * 60 * 60 * 24));
                                String dateCount=Long.toString(datecount);

                                long daterangerevalidation=d2-d1;
                                long dateRangevalidation = (daterangerevalidation / (1000 * 60 * 60 * 24));
                                CurrentSystemDate1 = sdf1.parse(CurrentSystemDate);

                                long systemDate=Math.abs(d1-CurrentSystemDate1.getTime());
                                long dateRangeWithCurrent = dvalidation / (1000 * 60 * 60 * 24);

                                // Rejections are checked in order: start after end gives
                                // datevalidation, start after today gives currentdatevalidation,
                                // and a span over 365 whole days gives monthvalidation. Equal
                                // start and end dates pass, and a span of exactly 365 days is
                                // still sent.
                                if (startDate1.compareTo(endDate1) > 0){
                                    Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.datevalidation),Toast.LENGTH_SHORT).show();
                                }
                                else if (startDate1.compareTo(CurrentSystemDate1)>0)
                                {
                                    Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.currentdatevalidation),Toast.LENGTH_SHORT).show();
                                }
                                else if (startDate1.compareTo(CurrentSystemDate1)>0)
                                {
                                    Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.currentdatevalidation),Toast.LENGTH_SHORT).show();
                                }
                                else if(datecount>365) {
                                    Toast.makeText(BalanceEnquiry.this,getResources().getString(R.string.monthvalidation),Toast.LENGTH_SHORT).show();
                                }
                                else{
                                    sendStatementRequest();

                                }

                            }
                            catch (ParseException e) {

                                e.printStackTrace();
                            }

                        }

                    }
                }
            });
            // Hides the keyboard through the focused view. If no view has focus, getCurrentFocus
            // returns null, the call throws, and the catch swallows it so that navigation still
            // happens.
            txtvewcancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(StringConstants.decodeString(413));
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    if (!(enquiryType.equals(getResources().getString(R.string.Balance_Enquiry)) || enquiryType.equals(getResources().getString(R.string.Mini_Statement)) || enquiryType.equals(getResources().getString(R.string.Full_Statement)))){
                        // Other screen types stay on this screen
                    }
                    else if (enquiryType.equals(getResources().getString(R.string.Full_Statement)) && statementMode.equals(getResources().getString(R.string.Date_Range))) {
                        Intent intent = new Intent(BalanceEnquiry.this, MyAccount.class);
                        startActivity(intent);
                        finish();

                    }
                    else {
                        Intent intent = new Intent(BalanceEnquiry.this, MyAccount.class);
                        startActivity(intent);
                        finish();
                    }
                }
            });
            // Fixed-period submit. It acts only for Full_Statement when the selectedPeriod extra
            // equals the Fixed_Period resource, and it sets fixedPeriodMode before validating, so
            // onResponse sees it even if the request is never sent.
            txtvewsubmit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(StringConstants.decodeString(414));
                        inputManager.hideSoftInputFromWindow(txtvewsubmit1.getWindowToken(), 0);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    if(enquiryType.equals(getResources().getString(R.string.Full_Statement))) {
                        if (selectedPeriod.equals(getResources().getString(R.string.Fixed_Period))) {
                            fixedPeriodMode=StringConstants.decodeString(415);
                            // Either spinner still showing its placeholder, Select_Source_Account
                            // or Select_Duration, blocks the request and shows the txtEmpty toast.
                            if (fixedAccountSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Source_Account))|| durationSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Duration))) {
                                Toast.makeText(BalanceEnquiry.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
                            } else
                                sendfixedFullStatementRequest();
                        }
                    }

                }
            });
            // Fixed-period cancel. It goes back to MyAccount only when a particular intent extra
            // is present; otherwise the tap just hides the keyboard.
            txtvewcancel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        InputMethodManager inputManager = (InputMethodManager) getSystemService(StringConstants.decodeString(416));
                        inputManager.hideSoftInputFromWindow(txtvewcancel1.getWindowToken(), 0);

                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                    if(enquiryType.equals(getResources().getString(R.string.Full_Statement))) {
                        if (getIntent().getStringExtra(StringConstants.decodeString(417)) != null) {
                            Intent intent = new Intent(BalanceEnquiry.this, MyAccount.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
            // The back icon is shown here and always opens MyAccount and finishes. It stands in
            // for the system back key, which onBackPressed ignores.
            back=(ImageView)findViewById(R.id.back);
            back.setVisibility(View.VISIBLE);

            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BalanceEnquiry.this,MyAccount.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Logout reuses the balance request path. It sets requestType first so that
            // sendBalanceRequest builds the LOG_OUT_REQ action, and the reply comes back through
            // onResponse like any other.
            logout=(ImageView)findViewById(R.id.logout);
            logout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestType = StringConstants.decodeString(398);
                    sendBalanceRequest();
                }
            });

        }
        catch (Exception e) {
            // The message is fetched and discarded. finish() then closes the screen after a setup
            // failure.
            e.getMessage();

            finish();
        }

        // The balance and mini-statement account list is built here. Each entry of
        // AppConfig.accountList is turned into text and split on a separator, with part 1 as the
        // label and part 0 as the code. An entry without the separator throws inside the try,
        // which stops the loop but keeps the entries already added.
        if (enquiryType.equals(getResources().getString(R.string.Balance_Enquiry))
                || enquiryType.equals(getResources().getString(R.string.Mini_Statement))) {

            accountLabels.add(getResources().getString(R.string.Select_Source_Account));
            accountCodes.add(getResources().getString(R.string.Select_Source_Account));
            try {
                JSONArray jsonArray = AppConfig.accountList;

                for (int i = 0; i < jsonArray.length(); i++) {

                    String str[] = jsonArray.get(i).toString().split(StringConstants.decodeString(440));
                    accountLabels.add(str[1]);
                    accountCodes.add(str[0]);
                }

            } catch (Exception ex) {

                ex.printStackTrace();
            }
        }


        // Every drop-down row, the placeholder included, is drawn bold in black on white. The
        // closed spinner shows the selection in the hintcolor colour state list using the shared
        // typeface.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountLabels) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (position == 0) {
                    View v = super.getDropDownView(position, convertView, parent);

                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);
                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.BLACK);
                    return v;
                } else {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);
                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.BLACK);
                    return v;
                }
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView myTypeface= (TextView) super.getView(position, convertView, parent);


                myTypeface.setTypeface(typeface);

                myTypeface.setTextColor(getResources().getColorStateList(R.color.hintcolor));



                return myTypeface;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // For a full statement this replaces the adapter that loadAccounts installed, using the
        // same accountLabels list. The listener then keeps selectedAccountCode in step with the
        // selection.
        accountSpinner.setAdapter(adapter);

        accountSpinner.setOnItemSelectedListener(new AccountSelectionListener());
    }
    /**
     * Fills the duration spinner from AppConfig.lastStatementResponse. That text is wrapped in
     * ServerResponse, its data parsed as JSON, and a result field checked; on success a nested
     * JSON string holds an array of entries, each split into code and label. Unlike the account
     * loaders, this method does not clear its lists, so it relies on being called once.
     */
    public void loadDurations(){

        durationLabels.add(getResources().getString(R.string.Select_Duration));
        durationCodes.add(getResources().getString(R.string.Select_Duration));
        try {
             durationResponse = new ServerResponse(AppConfig.lastStatementResponse);
            JSONObject jsonObject = new JSONObject(durationResponse.getData());

            if (jsonObject.getString(StringConstants.decodeString(441)).equals(StringConstants.decodeString(442))) {

                JSONObject dataObject = new JSONObject(jsonObject.getString(StringConstants.decodeString(443)));
                JSONArray durationArray=null;

                if(getIntent().getStringExtra(StringConstants.decodeString(444))==null)
                    durationArray = new JSONArray(dataObject.getString(StringConstants.decodeString(445)));
                for (int i=0;i < durationArray.length();i++) {
                    String str[] = (durationArray.get(i).toString()).split(StringConstants.decodeString(446));
                    durationLabels.add(str[1]);
                    durationCodes.add(str[0]);
                }
            } else  {

                // A non-success result shows the message field in a dialog. The spinner is still
                // built below, holding just the placeholder.
                AppCrypto.showLDialog(jsonObject.getString(StringConstants.decodeString(447)),BalanceEnquiry.this);

            }

        }
        catch(Exception e){

            // Any parse failure is only printed. The adapter below is still created over whatever
            // entries were added, which is at least the Select_Duration placeholder.
            e.printStackTrace();
        }
        // Styled like the account adapters: bold black drop-down rows on white, and hintcolor text
        // in the closed view.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, durationLabels) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (position == 0) {
                    View v = super.getDropDownView(position, convertView, parent);

                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);

                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.BLACK);
                    return v;
                } else {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);

                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.BLACK);
                    return v;
                }
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView myTypeface= (TextView) super.getView(position, convertView, parent);
                myTypeface.setTypeface(typeface);
                myTypeface.setTextColor(getResources().getColorStateList(R.color.hintcolor));
                return myTypeface;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationSpinner.setAdapter(adapter);
        durationSpinner.setOnItemSelectedListener(new DurationSelectionListener());

    }
    /**
     * Rebuilds the account spinner from AppConfig.accountList for the date-range full statement.
     * It clears both lists first so that repeated calls start fresh, then puts the placeholder at
     * index 0 in each so that positions line up between labels and codes.
     */
    public void loadAccounts() {

        String str[] ;

        accountLabels.clear();
        accountCodes.clear();

        accountLabels.add(getResources().getString(R.string.Select_Source_Account));
        accountCodes.add(getResources().getString(R.string.Select_Source_Account));
        try {
            JSONArray jsonObject = AppConfig.accountList;

            for (int i = 0; i < jsonObject.length(); i++) {

                // Part 0 of each entry becomes the code and part 1 the label, matching how the
                // balance list is built in onCreate.
                str = jsonObject.get(i).toString().split(StringConstants.decodeString(519));
                accountLabels.add(str[1]);
                accountCodes.add(str[0]);

            }

        } catch (Exception e) {
            e.printStackTrace();  }


        // Unlike the onCreate adapter, the drop-down shows the placeholder row in gray and real
        // accounts in black, so the placeholder looks like a hint.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, accountLabels) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (position == 0) {
                    View v = super.getDropDownView(position, convertView, parent);

                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);

                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.GRAY);
                    return v;
                } else {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);

                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.BLACK);
                    return v;
                }
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView myTypeface= (TextView) super.getView(position, convertView, parent);
                myTypeface.setTypeface(typeface);
                myTypeface.setTextColor(getResources().getColorStateList(R.color.hintcolor));
                return myTypeface;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(adapter);
        accountSpinner.setOnItemSelectedListener(new AccountSelectionListener());
    }

    /**
     * Builds the fixed-period account spinner from the same AppConfig.accountList into the
     * separate fixed lists. onCreate calls it when statementMode is not Date_Range, and every
     * fixed-period tap calls it again; the clear at the start keeps the lists from growing.
     */
    public void loadFixedAccounts(){

        String str[] ;

        fixedAccountLabels.clear();
        fixedAccountCodes.clear();

        fixedAccountLabels.add(getResources().getString(R.string.Select_Source_Account));
        fixedAccountCodes.add(getResources().getString(R.string.Select_Source_Account));
        try {
            JSONArray jsonObject = AppConfig.accountList;

            for (int i =0; i <jsonObject.length(); i++) {

                str = jsonObject.get(i).toString().split(StringConstants.decodeString(520));
                fixedAccountLabels.add(str[1]);
                fixedAccountCodes.add(str[0]);

            }

        } catch (Exception e) {
            e.printStackTrace();  }


        // Drop-down styling matches loadAccounts: the placeholder row is gray, and account rows
        // are bold black on white.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, fixedAccountLabels) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                if (position == 0) {
                    View v = super.getDropDownView(position, convertView, parent);

                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);

                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.GRAY);
                    return v;
                } else {
                    View v = super.getDropDownView(position, convertView, parent);
                    ((TextView) v).setTypeface(typeface, Typeface.BOLD);

                    v.setBackgroundColor(Color.WHITE);
                    ((TextView) v).setTextColor(Color.BLACK);
                    return v;
                }
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView myTypeface= (TextView) super.getView(position, convertView, parent);
                myTypeface.setTypeface(typeface);
                myTypeface.setTextColor(getResources().getColorStateList(R.color.hintcolor));
                return myTypeface;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fixedAccountSpinner.setAdapter(adapter);
        fixedAccountSpinner.setOnItemSelectedListener(new FixedAccountSelectionListener());
    }

    /**
     * Stores the chosen duration code for sendfixedFullStatementRequest. For the selected view,
     * one AppConfig.language value right-aligns the text and any other value left-aligns it; the
     * placeholder is shown in gray and a real choice in black.
     */
    public class DurationSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            // The code is read by position from durationCodes, which stays aligned with
            // durationLabels because both got the placeholder first and were appended in pairs.
            durationCode = durationCodes.get(pos);

            if (pos == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(420))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(421))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }

        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    /**
     * Writes selectedAccountCode, which sendBalanceRequest and sendStatementRequest read.
     * Alignment and colour follow the same language and placeholder rules as the duration
     * listener.
     */
    public class AccountSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

            // At position 0 this stores the placeholder label as the code, which is why the submit
            // handlers check the spinner's selected item before sending.
            selectedAccountCode = accountCodes.get(pos);

            if (pos == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(418))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(419))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    /**
     * Writes selectedFixedAccountCode for sendfixedFullStatementRequest, using the same alignment
     * and colour rules as the other two selection listeners.
     */
    public class FixedAccountSelectionListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
            selectedFixedAccountCode = fixedAccountCodes.get(pos);

            if (pos == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(422))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(423))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

    }

    /**
     * requestType selects the action. Null builds BAL_ENQ_REQ with the selected account code. One
     * value builds LOG_OUT_REQ with no account. Another builds MINI_STATEMENT_FIB_API with the
     * account. Any other value leaves params as the empty ParamMap created at the start.
     */
    public void sendBalanceRequest() {

        HashMap<String, String> params=new ParamMap();
        RequestParams requestParams=new RequestParams();
        String xmlns =null;
        String actionName=null;
        if(requestType==null)
        {
            actionName = getResources().getString(R.string.BAL_ENQ_REQ);
            xmlns = StringConstants.decodeString(462);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
            params.put(StringConstants.decodeString(463),selectedAccountCode);
        }
        else if (requestType.equals(StringConstants.decodeString(464))) {
            actionName = getResources().getString(R.string.LOG_OUT_REQ);
            xmlns = StringConstants.decodeString(465);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
        }
        else if(requestType.equals(StringConstants.decodeString(466))){

            actionName = getResources().getString(R.string.MINI_STATEMENT_FIB_API);
            xmlns = StringConstants.decodeString(467);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
            params.put(StringConstants.decodeString(468), selectedAccountCode);
        }

        // A new ApiRequestTask is created for each send. Its context and listener are set before
        // sendRequest so that the reply reaches this activity's onResponse and the request field
        // points at the live task. With no connection, a dialog is shown and no task is started.
        if(AppCrypto.isNetworkConnected(this)) {
            request = new ApiRequestTask();
            request.context =this;
            request.listener=this;
            request.sendRequest(ParamMap.encode(params));
        }

        else
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),BalanceEnquiry.this);


    }
    /**
     * Builds the fixed-period full statement. When a particular intent extra is present,
     * FULL_STMT_REQ carries the fixed account code and durationCode; otherwise a requestType
     * matching this constant builds a logout request instead.
     */
    private void sendfixedFullStatementRequest() {

        HashMap<String, String> params=new ParamMap();
        RequestParams requestParams=new RequestParams();
        String xmlns = null;
        String actionName=null;
        if(getIntent().getStringExtra(StringConstants.decodeString(469))!=null) {
            actionName = getResources().getString(R.string.FULL_STMT_REQ);
            xmlns = StringConstants.decodeString(470);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
            params.put(StringConstants.decodeString(471), selectedFixedAccountCode);
            params.put(StringConstants.decodeString(472),durationCode);
        }

        else if(requestType.equals(StringConstants.decodeString(473))){
            actionName=getResources().getString(R.string.LOG_OUT_REQ);
            xmlns=StringConstants.decodeString(474);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
        }

        // The send step is the same as in sendBalanceRequest: check the network, then start a new
        // task with this activity as its listener.
        if(AppCrypto.isNetworkConnected(this)) {
            request = new ApiRequestTask();
            request.context =this;
            request.listener=this;
            request.sendRequest(ParamMap.encode(params));
        }

        else
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), BalanceEnquiry.this);

    }
    /**
     * Builds the date-range full statement when a particular intent extra is present. The start
     * and end dates are taken from the visible text fields, trimmed; these hold the same strings
     * the picker stored in startDate and endDate.
     */
    public final void sendStatementRequest() {
        HashMap<String, String> params=new ParamMap();
        RequestParams requestParams=new RequestParams();
        String xmlns =null;
        String actionName=null;

        if (getIntent().getStringExtra(StringConstants.decodeString(455)) != null) {

            actionName = getResources().getString(R.string.FULL_STMT_REQ);
            xmlns=StringConstants.decodeString(456);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
            params.put(StringConstants.decodeString(457), selectedAccountCode);
            params.put(StringConstants.decodeString(458), startDateText.getText().toString().trim());
            params.put(StringConstants.decodeString(459), endDateText.getText().toString().trim());
        }

        else if(requestType.equals(StringConstants.decodeString(460))){
            actionName=getResources().getString(R.string.LOG_OUT_REQ);
            xmlns=StringConstants.decodeString(461);
            params = RequestHelper.buildRequest(new StringBuilder().append(xmlns), AppConfig.sessionId, requestParams, actionName);
        }

        // Sending goes through the same network check and new-task setup as the other two request
        // builders.
        if(AppCrypto.isNetworkConnected(this)) {
            request = new ApiRequestTask();
            request.context =this;
            request.listener=this;
            request.sendRequest(ParamMap.encode(params));
        }
        else
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), BalanceEnquiry.this);

    }
    /**
     * Captures today into the shared currentYear/currentMonth/currentDay fields. These serve as
     * the picker's starting date and are later used by the date-range submit as the current date.
     * The type key decides which field onDateSet fills.
     */
    public void showDatePicker(final String type) {
        calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                StringConstants.decodeString(399);
                String date;

               // The picked day and month are formatted like the submit handler's current date:
               // values below 10 get the fixed prefix. monthOfYear is zero-based, so picking the
               // twelfth month gives 11 + 1 = 12, which takes the plain branch.
               if (dayOfMonth < 10) {

                    date = StringConstants.decodeString(400) + dayOfMonth ;
                } else {

                    date = String.valueOf(dayOfMonth);
                }

                if ((monthOfYear + 1) < 10) {

                    monthText =StringConstants.decodeString(401) + (monthOfYear + 1);
                } else {

                    monthText = String.valueOf(monthOfYear + 1);
                }
                // A case-insensitive match of the key writes startDate and its text field, and any
                // other key writes endDate. Each piece of text is set together with its field, so
                // the submit's emptiness and null checks agree.
                if (type.equalsIgnoreCase(StringConstants.decodeString(402))) {
                    startDate = RequestHelper.builderOf(date).append(StringConstants.decodeString(403)).append(monthText).append(StringConstants.decodeString(404)).append(year).toString();
                    startDateText.setText(startDate);
                } else {
                    endDate = RequestHelper.builderOf(date).append(StringConstants.decodeString(405)).append(monthText).append(StringConstants.decodeString(406)).append(year).toString();
                    endDateText.setText(endDate);
                }
                datePickerDialog.dismiss();
            }
        }, currentYear, currentMonth, currentDay);

        // Capping the picker at the current time keeps the user from choosing a future day,
        // complementing the start-after-today check done at submit.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        datePickerDialog.show();
    }

}
