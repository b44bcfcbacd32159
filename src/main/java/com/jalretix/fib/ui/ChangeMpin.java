/*
 * Lets the user change a PIN. An extra from the launching Intent picks the header and, outside the
 * MPIN case, turns all three inputs into four-digit numeric password fields. sendChangeRequest
 * builds a ParamMap for the current flowype, adds the PIN fields through RequestHelper, serialises
 * the map and hands it to an ApiRequestTask, which reports back through onResponse on this
 * activity. onResponse closes the task's progress dialog, shows a dialog for a timeout or a failed
 * status, and otherwise opens ResultActivity with a message and titles chosen by flowype, then
 * finishes. flowype and apiRequestTask are state shared between sending and handling the response.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BackClickListener5;
import unnamed.CancelClickListener5;
import unnamed.ImageUtils;
import unnamed.LogoutClickListener5;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener5;

/**
 * Implements ResponseListener so that the ApiRequestTask started in sendChangeRequest delivers its
 * result to onResponse on this same instance.
 */
public class ChangeMpin extends AppCompatActivity implements ResponseListener {

    /**
     * The current, new and confirm inputs. In the non-MPIN mode, limitInputLength caps each one at
     * four characters and switches it to a numeric password keyboard.
     */
    public EditText editTextCurrentMPin;
    public EditText editTextNewMPin;
    public EditText editTextConfirmNewMPin;
    public TextView headerlbl, headerlblsubmit, headerlblcancel;
    public Typeface typeface;
    public ImageView btnBack, btnLogout;
    /**
     * Read from the launching Intent in onCreate. The extra must be present, because
     * equalsIgnoreCase is called on it without a null check.
     */
    public String mPinpType = null;
    /**
     * Created by sendChangeRequest. onResponse reads its progressDialog, so a response is only
     * handled after a request was sent from this activity.
     */
    public ApiRequestTask apiRequestTask;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.changempin);
        // The shared typeface from AppConfig is applied to the header, the submit and cancel
        // labels, and the three inputs below.
        typeface= AppConfig.appTypeface;
        Intent intent = getIntent();
        mPinpType = intent.getStringExtra(StringConstants.decodeString(1317));
        headerlbl = findViewById(R.id.txtvewheader);
        headerlbl.setTypeface(typeface);
        headerlblsubmit = findViewById(R.id.txtvewsubmit);
        headerlblcancel =  findViewById(R.id.txtvewcancel);
        headerlblsubmit.setTypeface(typeface);
        headerlblcancel.setTypeface(typeface);

        editTextCurrentMPin = (EditText) findViewById(R.id.curmpin);
        editTextNewMPin = (EditText) findViewById(R.id.newmpin);
        editTextConfirmNewMPin = (EditText) findViewById(R.id.confmpin);

        // On a match, only the MPIN header is set and the layout's own hints and input settings
        // are kept. Any other value switches all three fields to the TPIN hints with a four-digit
        // numeric limit.
        if(mPinpType.equalsIgnoreCase(StringConstants.decodeString(1318))){
            headerlbl.setText(getResources().getString(R.string.Change_Mpin));
        }else{
            headerlbl.setText(getResources().getString(R.string.Change_Tpin));
            limitInputLength(4,editTextCurrentMPin);
            limitInputLength(4,editTextNewMPin);
            limitInputLength(4,editTextConfirmNewMPin);
            editTextCurrentMPin.setHint(getResources().getString(R.string.Current_TPin));
            editTextNewMPin.setHint(getResources().getString(R.string.New_TPin));
            editTextConfirmNewMPin.setHint(getResources().getString(R.string.Confirm_TPin));

        }
        editTextCurrentMPin.setTypeface(typeface);
        editTextNewMPin.setTypeface(typeface);
        editTextConfirmNewMPin.setTypeface(typeface);

        btnBack = findViewById(R.id.back);
        btnBack.setVisibility(View.VISIBLE);
        // BackClickListener5 and LogoutClickListener5 receive this activity so they can act on it
        // when tapped.
        btnBack.setOnClickListener(new BackClickListener5 (this));
        btnLogout =  findViewById(R.id.logout);
        btnLogout.setVisibility(View.VISIBLE);
        btnLogout.setOnClickListener(new LogoutClickListener5(this));
        
        // When the app mode matches this constant, the back view and the cancel label are hidden.
        // The header is also forced to the MPIN title, even if the TPIN branch above already
        // changed it.
        if(AppConfig.appMode.equals(StringConstants.decodeString(1319))){
            btnBack.setVisibility(View.GONE);
            headerlblcancel.setVisibility(View.GONE);
            headerlbl.setText(getResources().getString(R.string.Change_Mpin));
        }
        // The submit and cancel labels are wired last, after the mode checks above have set
        // visibility.
        headerlblsubmit.setOnClickListener(new SubmitClickListener5(this));
        headerlblcancel.setOnClickListener(new CancelClickListener5(this));
    }

    /**
     * Selects which request sendChangeRequest builds and which result screen onResponse opens.
     * This class never assigns it, so it must be set before either method runs; with null, the
     * first equals call throws NullPointerException.
     */
    public String flowype= null;

    /**
     * Starts from an empty ParamMap and replaces it according to which of the four constants
     * flowype equals. If flowype matches none of them, that empty map is what gets sent. The
     * request goes out only if AppCrypto reports a network connection.
     */
    public void sendChangeRequest() {
        ParamMap params = new ParamMap();
        RequestParams rq = new RequestParams();

        if (flowype.equals(StringConstants.decodeString(1320))) {
            String api = getResources().getString(R.string.CHANGE_MPIN_API);
            params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1321)), AppConfig.serviceUrl, rq, api);
            // The string returned by each putEncryptedField call is passed as the third argument
            // of the next call, and putEditText receives the last one. The current, new and
            // confirm fields must therefore be added in this order.
            String cuMpin = RequestHelper.putEncryptedField(editTextCurrentMPin, params, StringConstants.decodeString(1322), 1323);
            String nwMpin = RequestHelper.putEncryptedField(editTextNewMPin, params, cuMpin, 1324);
            RequestHelper.putEditText(editTextConfirmNewMPin, params, nwMpin);

        }else if (flowype.equals(StringConstants.decodeString(1325))) {
            // Unlike the first branch, the API name here comes from StringConstants and not from a
            // string resource. The same chained sequence of field calls follows.
            String api = StringConstants.decodeString(1326);
            params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1327)), AppConfig.serviceUrl, rq, api);
            String cuMpin = RequestHelper.putEncryptedField(editTextCurrentMPin, params, StringConstants.decodeString(1328), 1329);
            String nwMpin = RequestHelper.putEncryptedField(editTextNewMPin, params, cuMpin, 1330);
            RequestHelper.putEditText(editTextConfirmNewMPin, params, nwMpin);

        }else if (flowype.equals(StringConstants.decodeString(1331))) {
            // This branch adds no PIN fields; only the base request returned by buildRequest is
            // sent.
            String api= getResources().getString(R.string.LOG_OUT_REQ);
            params = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1332)), AppConfig.serviceUrl, rq, api);

        }else if(flowype.equals(StringConstants.decodeString(1333))){
            String api= getResources().getString(R.string.FIB_MM_CHANGE_MPIN);
            String id= StringConstants.decodeString(1334);
            // This branch builds the map with RequestParams.buildParams instead of
            // RequestHelper.buildRequest. It then fills the other entries by hand, several of them
            // explicitly with null and one with Boolean.TRUE.
            params= rq.buildParams(api,id);
            String key = StringConstants.decodeString(1335);
            String serviceUrl = AppConfig.serviceUrl;
            params.put(key, null);
            params.put(StringConstants.decodeString(1336), null);
            params.put(StringConstants.decodeString(1337), null);
            params.put(StringConstants.decodeString(1338),AppConfig.appId);
            params.put(StringConstants.decodeString(1339), null);
            params.put(StringConstants.decodeString(1340), Boolean.TRUE);
            params.put(StringConstants.decodeString(1341), AppConfig.appFlag);
            String nMpin = StringConstants.decodeString(1342);
            // Only the confirm field is added in this branch. The current and new inputs are not
            // sent.
            RequestHelper.putEditText(editTextConfirmNewMPin, params, nMpin);

        }
        // When offline, no task is created and apiRequestTask keeps any earlier value; the user
        // only sees the connection dialog.
        if(AppCrypto.isNetworkConnected(this)) {
            apiRequestTask = new ApiRequestTask();
            apiRequestTask.responseListener = this;
            apiRequestTask.activity = this;
            // The map is serialised to one request string before it is handed to the task.
            apiRequestTask.execute(ParamMap.toRequestString(params));
        }else{
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),this);
        }

    }

    /**
     * Empty override, so the system back key does nothing on this screen. Leaving goes through the
     * back, cancel or logout views, or through the result screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Called by ApiRequestTask with the raw response. The progress dialog is closed first, and a
     * timeout marker is checked before any parsing. A failed status shows either the
     * session-expired text or the server's data. Otherwise, a non-empty payload is parsed as JSON
     * and its status picks a ResultActivity screen for flowype. An empty payload sends the raw
     * data straight to ResultActivity.
     */
    @Override
    public void onResponse(String response) {

        apiRequestTask.progressDialog.dismiss();
        Intent rsIntent;

        // The comparison ignores case, so the marker matches whatever its letter case.
        if (response.equalsIgnoreCase(StringConstants.decodeString(1343))) {
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),this);
        }else {
            try {
                ServerResponse apiResponse = new ServerResponse(response);
                if (apiResponse.getStatus().equals(StringConstants.decodeString(1344))) {
                    if(apiResponse.getData().equals(StringConstants.decodeString(1345))){
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED),this);
                    }else{
                        AppCrypto.showSDialog(apiResponse.getData(),this);
                    }
                }else{
                    // toNonNull lets the length check handle a null payload. A null or empty
                    // payload takes the else branch at the end.
                    if(ImageUtils.toNonNull(apiResponse.getPayload()).length()!=0) {
                        JSONObject e = new JSONObject(apiResponse.getData());
                        // Two status values are recognised. With any other status, or a flowype
                        // that matches none of the inner checks, the activity stays open and shows
                        // nothing.
                        if (e.getString(StringConstants.decodeString(1346)).equals(StringConstants.decodeString(1347))) {
                            if (flowype.equals(StringConstants.decodeString(1348))) {
                                String babyballon = e.getString(StringConstants.decodeString(1349));
                                rsIntent = new Intent(ChangeMpin.this, ResultActivity.class);
                                rsIntent.putExtra(StringConstants.decodeString(1350), babyballon);
                                rsIntent.putExtra(StringConstants.decodeString(1351), getResources().getString(R.string.Change_Mpin));
                                rsIntent.putExtra(StringConstants.decodeString(1352), getResources().getString(R.string.Change_Mpin));
                                rsIntent.putExtra(StringConstants.decodeString(1353), StringConstants.decodeString(1354));
                                startActivity(rsIntent);
                                // finish removes this form, so going back from ResultActivity does
                                // not return to the PIN entry.
                                finish();
                            }else if (flowype.equals(StringConstants.decodeString(1355))) {
                                String babyballon = e.getString(StringConstants.decodeString(1356));
                                rsIntent = new Intent(ChangeMpin.this, ResultActivity.class);
                                rsIntent.putExtra(StringConstants.decodeString(1357), babyballon);
                                rsIntent.putExtra(StringConstants.decodeString(1358), getResources().getString(R.string.Change_Tpin));
                                rsIntent.putExtra(StringConstants.decodeString(1359), getResources().getString(R.string.Change_Tpin));
                                rsIntent.putExtra(StringConstants.decodeString(1360), StringConstants.decodeString(1361));
                                startActivity(rsIntent);
                                finish();

                            }else if (flowype.equals(StringConstants.decodeString(1362))) {
                                String babyballon = e.getString(StringConstants.decodeString(1363));
                                rsIntent = new Intent(ChangeMpin.this, ResultActivity.class);
                                rsIntent.putExtra(StringConstants.decodeString(1364), babyballon);
                                rsIntent.putExtra(StringConstants.decodeString(1365), getResources().getString(R.string.GMPP_Change_Mpin));
                                rsIntent.putExtra(StringConstants.decodeString(1366), getResources().getString(R.string.GMPP_Change_Mpin));
                                rsIntent.putExtra(StringConstants.decodeString(1367), StringConstants.decodeString(1368));
                                startActivity(rsIntent);
                                finish();
                            }

                        } else if (e.getString(StringConstants.decodeString(1369)).equals(StringConstants.decodeString(1370))) {
                            if (flowype.equals(StringConstants.decodeString(1371))) {
                                String resultmsg = e.getString(StringConstants.decodeString(1374));
                                rsIntent = new Intent(ChangeMpin.this, ResultActivity.class);
                                rsIntent.putExtra(StringConstants.decodeString(1375), resultmsg);
                                rsIntent.putExtra(StringConstants.decodeString(1376), getResources().getString(R.string.Change_MPin1));
                                rsIntent.putExtra(StringConstants.decodeString(1377), StringConstants.decodeString(1378));
                                startActivity(rsIntent);
                                finish();
                                // finish only schedules the activity's destruction, so these calls
                                // after it still run and clear the inputs.
                                editTextCurrentMPin.setText(StringConstants.decodeString(1379));
                                editTextNewMPin.setText(StringConstants.decodeString(1380));
                                editTextConfirmNewMPin.setText(StringConstants.decodeString(1381));
                            } else if ((flowype.equals(StringConstants.decodeString(1372))) || (flowype.equals(StringConstants.decodeString(1373)))) {
                                String resultmsg = e.getString(StringConstants.decodeString(1374));
                                rsIntent = new Intent(ChangeMpin.this, ResultActivity.class);
                                rsIntent.putExtra(StringConstants.decodeString(1375), resultmsg);
                                rsIntent.putExtra(StringConstants.decodeString(1376), getResources().getString(R.string.Change_MPin1));
                                rsIntent.putExtra(StringConstants.decodeString(1377), StringConstants.decodeString(1378));
                                startActivity(rsIntent);
                                finish();
                                editTextCurrentMPin.setText(StringConstants.decodeString(1379));
                                editTextNewMPin.setText(StringConstants.decodeString(1380));
                                editTextConfirmNewMPin.setText(StringConstants.decodeString(1381));
                            }

                        }
                    }else{
                        // Without a payload, the server's data string itself becomes the result
                        // message, whatever flowype is.
                        rsIntent = new Intent(ChangeMpin.this, ResultActivity.class);
                        rsIntent.putExtra(StringConstants.decodeString(1382), apiResponse.getData());
                        rsIntent.putExtra(StringConstants.decodeString(1383), getResources().getString(R.string.Change_MPin1));
                        rsIntent.putExtra(StringConstants.decodeString(1384), StringConstants.decodeString(1385));
                        startActivity(rsIntent);
                        finish();
                        editTextCurrentMPin.setText(StringConstants.decodeString(1386));
                        editTextNewMPin.setText(StringConstants.decodeString(1387));
                        editTextConfirmNewMPin.setText(StringConstants.decodeString(1388));
                    }
                }
            } catch (Exception e) {
                // Any JSON or missing-key error ends here and is shown to the user as the
                // connection-problem message.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.isInternetConnection),this);
            }
        }

    }
    /**
     * Replaces any existing input filters with one LengthFilter, so with limitLength 4 input stops
     * after the fourth character. It also sets a numeric password input type, so digits are
     * masked.
     */
    public void limitInputLength(int limitLength,EditText editText) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(limitLength);
        editText.setFilters(filters);
        editText.setInputType((InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD));
    }

}
