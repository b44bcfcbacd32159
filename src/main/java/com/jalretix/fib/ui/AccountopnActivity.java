/*
 * Runs an account-opening form: onCreate binds the personal and ID fields, two date fields and an
 * ID type spinner that switches the ID number field's hint, input type and enabled state.
 * submitRequest builds a ParamMap according to requestType, either the opening request from the
 * form fields or a logout request, and sends it through an ApiRequestTask that reports back to
 * onResponse. On an accepted opening reply, onResponse stores the returned session id in AppConfig
 * and moves to OpenAccountForm2. Click handling lives in listener classes built with this
 * activity, which share state through its public fields.
 */
package com.jalretix.fib.ui;

import static unnamed.StringConstants.decodeString;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.BackButtonClickListener;
import unnamed.BackClickListener;
import unnamed.CancelClickListener;
import unnamed.DobClickListener;
import unnamed.AccountOpenClickListener2;
import unnamed.IdTypeAdapter;
import unnamed.ImageUtils;
import unnamed.LogoutClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.SubmitClickListener;

public class AccountopnActivity extends AppCompatActivity implements ResponseListener {
    public TextView headerText;
    public TextView submitText;
    public TextView cancelText;
    public EditText firstNameField;
    public EditText secondNameField;
    public EditText thirdNameField;
    public EditText lastNameField;
    public EditText nationalNumberField;
    public EditText emailField;
    public EditText placeOfBirthField;
    public EditText mobileField;
    public EditText idNumberField;
    public EditText idIssuePlaceField;
    public EditText addressField;
    public TextView dobText;
    public TextView idIssueDateText;
    public Spinner idTypeSpinner;
    public ImageView backButton, logoutButton;
    public String entryType = null, dateOfBirth, idIssueDate;
    public String selectedIdType;
    public Typeface typeface;
    /**
     * Replaced on each submitRequest that finds a network; onResponse dismisses this instance's
     * progress dialog first.
     */
    public ApiRequestTask request;

    /**
     * Starts null; submitRequest and onResponse call equals on it, so it must be set before either
     * runs.
     */
    public String requestType = null;
    public DatePickerDialog datePickerDialog;
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    public Calendar pickerCalendar;
    /**
     * Static, so the last isDobValid result is shared by every instance and outlives this
     * activity; it is false until a check succeeds.
     */
    public static boolean dobValid;

    @Override
    public void onResponse(String response) {
        // Closing the dialog before any branch means every reply, and a parse failure, leaves none
        // open.
        request.progressDialog.dismiss();
        // The string at index 55 marks a timeout reply.
        if (response.equalsIgnoreCase(decodeString(55))) {
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), AccountopnActivity.this);
        } else {
            try {
                ServerResponse serverResponse = new ServerResponse(response);
                // A status equal to index 56 is an error reply; a message equal to index 57
                // becomes the session-expired text, any other message is shown as received.
                if (serverResponse.getStatus().equals(decodeString(56))) {
                    if (serverResponse.getMessage().equals(decodeString(57))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), AccountopnActivity.this);
                    } else {
                        AppCrypto.showSDialog(serverResponse.getMessage(), AccountopnActivity.this);
                    }

                } else {
                    // A reply whose normalized data is empty is treated like a timeout and its
                    // message is never parsed.
                    if (ImageUtils.normalize(serverResponse.getData()).length() != 0) {
                        JSONObject json = new JSONObject(serverResponse.getMessage());
                        // Field 58 equal to index 59 means success, but only the request type at
                        // index 60 is acted on: the session id from field 61 goes into AppConfig
                        // and is passed to OpenAccountForm2.
                        if (json.getString(decodeString(58)).equals(decodeString(59))) {
                            if (requestType.equals(decodeString(60))) {
                                AppConfig.sessionId = json.getString(decodeString(61));
                                Intent intent = new Intent(AccountopnActivity.this, OpenAccountForm2.class);
                                intent.putExtra(decodeString(62), AppConfig.sessionId);
                                intent.putExtra(decodeString(63), getResources().getString(R.string.selfaccopn));
                                startActivity(intent);
                                finish();
                            }
                        } else if (json.getString(decodeString(64)).equals(decodeString(65))) {
                            AppCrypto.showUDialog(serverResponse.getErrorMessage(), AccountopnActivity.this);
                        }
                    } else {
                        AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), AccountopnActivity.this);
                    }

                }
            } catch (Exception e) {
                // JSON or field errors show the internet-connection text rather than a server
                // error.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.isInternetConnection), AccountopnActivity.this);
            }

        }
    }

    /**
     * Counts a date as valid when it is at least 18 years before now, reading day, month and year
     * as parts 0, 1 and 2 of dob. Example: a birth date exactly 18 years ago today is at midnight
     * while the cutoff keeps the current time, so the cutoff is not before it and the date passes;
     * one day later fails.
     */
    public boolean isDobValid(String dob) {
        try {
            int literal = 0;
            int month = 1;
            int year = 2;
            int integer_year = Integer.valueOf(ImageUtils.parseDatePart(dob, decodeString(77), year));
            int integer_month = Integer.valueOf(ImageUtils.parseDatePart(dob, decodeString(78), month));
            int integer_date = Integer.valueOf(ImageUtils.parseDatePart(dob, decodeString(79), literal));
            // GregorianCalendar takes the month as a zero-based index, so the parsed month is
            // shifted down by one.
            GregorianCalendar calendar = new GregorianCalendar(integer_year, integer_month - 1, integer_date);
            Calendar calendar2 = new GregorianCalendar();
            calendar2.add(Calendar.YEAR, -18);
            if (calendar2.before(calendar)) {
                dobValid = false;
            } else {
                dobValid = true;
            }
            // A toast appears only for a rejected date; valid dates give no feedback.
            if (!dobValid) {
                Toast.makeText(AccountopnActivity.this, getResources().getString(R.string.dobmonthvalidation), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // On a parse failure the static flag keeps its previous value, which is then returned;
            // getStackTrace does not log anything.
            e.getStackTrace();

        }
        return dobValid;
    }

    public AccountopnActivity() {
        // The looked-up values are not kept.
        decodeString(31);
        // Dates and ID type start null, so submitRequest sends null for any the user has not
        // picked.
        dateOfBirth = null;
        idIssueDate = null;
        selectedIdType = null;
        decodeString(32);
        decodeString(33);
        decodeString(34);
    }

    /**
     * Parses with pattern 75 using English month names and formats with pattern 76 in the default
     * locale; an input that does not parse throws ParseException to the caller.
     */
    public final String reformatDate(String date) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(decodeString(75), Locale.ENGLISH);
        Date dt = sdf.parse(date);
        SimpleDateFormat sdf1 = new SimpleDateFormat(decodeString(76));
        return sdf1.format(dt);
    }

    /**
     * Builds parameters by requestType and sends them if the network is up; a requestType matching
     * neither branch sends the initial ParamMap with nothing added.
     */
    public void submitRequest() {
        ParamMap paramMap = new ParamMap();
        RequestParams requestParams = new RequestParams();
        String dynamic_param_names = "";

        if (requestType.equals(decodeString(37))) {
            String message = getResources().getString(R.string.MBAccountOpening);
            paramMap = RequestHelper.createParamMap(new StringBuilder().append(decodeString(38)), AppConfig.baseUrl, requestParams, message);
            // Each appendField call takes the name returned by the previous one together with a
            // field and a string index, and the last returned name then keys a value that is not a
            // field, so the call order decides which key each value gets.
            dynamic_param_names = decodeString(39);
            dynamic_param_names = RequestHelper.appendField(firstNameField, paramMap, dynamic_param_names, 40);
            dynamic_param_names = RequestHelper.appendField(secondNameField, paramMap, dynamic_param_names, 41);
            dynamic_param_names = RequestHelper.appendField(thirdNameField, paramMap, dynamic_param_names, 42);
            dynamic_param_names = RequestHelper.appendField(lastNameField, paramMap, dynamic_param_names, 43);
            dynamic_param_names = RequestHelper.appendField(emailField, paramMap, dynamic_param_names, 44);
            dynamic_param_names = RequestHelper.appendField(placeOfBirthField, paramMap, dynamic_param_names, 45);
            // selectedIdType is keyed by the name produced after the place-of-birth field.
            paramMap.put(dynamic_param_names, selectedIdType);
            // The chain restarts from index 46 for the second group, whose final name keys
            // dateOfBirth.
            dynamic_param_names = decodeString(46);
            dynamic_param_names = RequestHelper.appendField(mobileField, paramMap, dynamic_param_names, 47);
            dynamic_param_names = RequestHelper.appendField(idNumberField, paramMap, dynamic_param_names, 48);
            dynamic_param_names = RequestHelper.appendField(nationalNumberField, paramMap, dynamic_param_names, 49);
            dynamic_param_names = RequestHelper.appendField(idIssuePlaceField, paramMap, dynamic_param_names, 50);
            dynamic_param_names = RequestHelper.appendField(addressField, paramMap, dynamic_param_names, 51);
            paramMap.put(dynamic_param_names, dateOfBirth);
            // idIssueDate is keyed directly by the string at index 52, outside the chain.
            paramMap.put(decodeString(52), idIssueDate);

        } else if (requestType.equals(decodeString(53))) {
            // The logout request carries only the base parameters built from index 54 and the
            // LOG_OUT_REQ message.
            String message = getResources().getString(R.string.LOG_OUT_REQ);
            paramMap = RequestHelper.createParamMap(new StringBuilder().append(decodeString(54)), AppConfig.baseUrl, requestParams, message);
        }
        // Without a network no task is created, so request keeps whatever task it held before.
        if (AppCrypto.isNetworkConnected(this)) {
            request = new ApiRequestTask();
            request.context = this;
            // Setting context and listener before execute hands the reply to this activity's
            // onResponse.
            request.listener = this;
            request.execute(ParamMap.toJsonString(paramMap));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.accountopenlay);
        typeface = AppConfig.defaultTypeface;
        Intent i = getIntent();
        entryType = i.getStringExtra(decodeString(35));
        headerText = findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface);
        submitText = findViewById(R.id.txtvewsubmit);
        cancelText = findViewById(R.id.txtvewcancel);
        submitText.setTypeface(typeface);
        cancelText.setTypeface(typeface);
        firstNameField = findViewById(R.id.custname);
        secondNameField = findViewById(R.id.custsename);
        thirdNameField = findViewById(R.id.custthrname);
        lastNameField = findViewById(R.id.custlname);
        emailField = findViewById(R.id.custemail);
        placeOfBirthField = findViewById(R.id.pob);
        mobileField = findViewById(R.id.mobnumber);
        idNumberField = findViewById(R.id.nid);
        idIssuePlaceField = findViewById(R.id.poidissue);
        addressField = findViewById(R.id.custaddr);
        dobText = findViewById(R.id.dateofbirth);
        idIssueDateText = findViewById(R.id.idissuedate);
        idTypeSpinner = findViewById(R.id.spinneridtype);
        nationalNumberField = findViewById(R.id.nationnum);

        firstNameField.setTypeface(typeface);
        secondNameField.setTypeface(typeface);
        thirdNameField.setTypeface(typeface);
        lastNameField.setTypeface(typeface);
        emailField.setTypeface(typeface);
        nationalNumberField.setTypeface(typeface);
        placeOfBirthField.setTypeface(typeface);
        mobileField.setTypeface(typeface);
        idNumberField.setTypeface(typeface);
        idIssuePlaceField.setTypeface(typeface);
        addressField.setTypeface(typeface);
        dobText.setTypeface(typeface);
        idIssueDateText.setTypeface(typeface);

        try {
            // For the language at index 36 only the email field is switched to right-to-left; a
            // failure here is just logged.
            if (AppConfig.language.equals(decodeString(36))) {
                emailField.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        logoutButton = findViewById(R.id.logout);
        logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        backButton.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        // A view holds a single click listener, so this replaces the BackClickListener set above.
        backButton.setOnClickListener(new BackButtonClickListener(this));
        cancelText.setOnClickListener(new CancelClickListener(this));

        // The date of birth and ID issue date texts each get their own listener, which leads to
        // showDatePicker with the matching field name.
        dobText.setOnClickListener(new DobClickListener(this));

        idIssueDateText.setOnClickListener(new AccountOpenClickListener2(this));

        // ID types come from R.array.ID_type; the spinner listener treats position 0 as the
        // prompt, 1 as national ID and 2 as passport.
        ArrayAdapter<String> idTypesAdapter = new IdTypeAdapter(this, this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.ID_type));
        idTypesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        idTypeSpinner.setAdapter(idTypesAdapter);
        idTypeSpinner.setOnItemSelectedListener(new AccountopnIdTypeListener());
        submitText.setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Stores the selected item text in selectedIdType, the prompt at position 0 included, and
     * reconfigures idNumberField to match.
     */
    public class AccountopnIdTypeListener implements Spinner.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position,
                                   long id) {
            selectedIdType = (String) parent.getItemAtPosition(position);
            TextView textColor = (TextView) view;
            // Position 0 shows the generic hint, sets a numeric input type and disables the ID
            // number field; the language at index 28 also right-aligns the gray label.
            if (position == 0) {
                if (AppConfig.language.equals(decodeString(28))) {
                    textColor.setGravity(Gravity.RIGHT);
                    textColor.setTextColor(Color.GRAY);
                    idNumberField.setHint(getResources().getString(R.string.TypeofIDhint));
                    idNumberField.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                    idNumberField.setEnabled(false);
                } else {
                    idNumberField.setHint(getResources().getString(R.string.TypeofIDhint));
                    idNumberField.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                    idNumberField.setEnabled(false);
                    textColor.setTextColor(Color.GRAY);
                    textColor.setGravity(Gravity.LEFT);
                }
            } else if (position == 1) {
                if (AppConfig.language.equals(decodeString(29))) {
                    idNumberField.setHint(getResources().getString(R.string.NationalID));
                    idNumberField.setInputType(EditorInfo.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                    idNumberField.setEnabled(true);
                    textColor.setGravity(Gravity.RIGHT);
                    textColor.setTextColor(Color.BLACK);
                    try {
                        idNumberField.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    idNumberField.setHint(getResources().getString(R.string.NationalID));
                    idNumberField.setInputType(EditorInfo.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                    idNumberField.setEnabled(true);
                    textColor.setTextColor(Color.BLACK);
                    textColor.setGravity(Gravity.LEFT);
                }
            } else if (position == 2) {
                if (AppConfig.language.equals(decodeString(30))) {
                    idNumberField.setHint(getResources().getString(R.string.Passport));
                    idNumberField.setInputType(EditorInfo.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                    textColor.setTextColor(Color.BLACK);
                    textColor.setGravity(Gravity.RIGHT);
                    idNumberField.setEnabled(true);
                    try {
                        idNumberField.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    idNumberField.setHint(getResources().getString(R.string.Passport));
                    idNumberField.setInputType(EditorInfo.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
                    idNumberField.setEnabled(true);
                    textColor.setTextColor(Color.BLACK);
                    textColor.setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> arg0) {

        }

    }

    /**
     * Opens a date picker starting at today; when field equals index 13 ignoring case the chosen
     * date fills dateOfBirth and dobText, any other field value fills idIssueDate and its text.
     */
    public void showDatePicker(final String field) {
        pickerCalendar = Calendar.getInstance();
        pickerYear = pickerCalendar.get(Calendar.YEAR);
        pickerMonth = pickerCalendar.get(Calendar.MONTH);
        pickerDay = pickerCalendar.get(Calendar.DAY_OF_MONTH);
        // The formatter uses English so month names are formatted the same on every device locale.
        final SimpleDateFormat formatter = new SimpleDateFormat(decodeString(66), Locale.ENGLISH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // monthOfYear arrives zero-based, as Calendar expects, so it is passed through
                // unchanged.
                calendar.set(year, monthOfYear, dayOfMonth);
                if (field.equalsIgnoreCase(decodeString(13))) {
                    dateOfBirth = formatter.format(calendar.getTime());
                    dobText.setText(dateOfBirth);
                } else {
                    idIssueDate = formatter.format(calendar.getTime());
                    idIssueDateText.setText(idIssueDate);
                }
                datePickerDialog.dismiss();
            }
        }, pickerYear, pickerMonth, pickerDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Capping the picker at the current time means no future date can be chosen for either
        // field.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }
}
