/*
 * Lets the user choose a card and enter a new PIN, then sends it to the server and routes the
 * reply. onCreate fills a spinner from a reply that an earlier screen cached in
 * AppConfig.apiResponse, keeping card numbers and labels in two lists that match by index.
 * SpinnerItemListener stores the chosen card number in selectedCard. For the card action,
 * requestData encrypts the typed PIN with AppCrypto.encryptWithKeyD and sends it with
 * selectedCard. onResponse opens MpinCheck for one success case or ResultActivity for another,
 * each chosen by the reply's status field and by pendingAction.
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
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.GenerateActivatePinClickListener;
import unnamed.GenerateLogoutListener;
import unnamed.GeneratePinAdapter;
import unnamed.GeneratePinClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener;

public class GeneratenactivatepinForm extends AppCompatActivity implements ResponseListener {
    /**
     * Null until set; requestData and the routing branches of onResponse call equals on it.
     */
    public String pendingAction = null;
    public EditText confirmPinEdit;
    public TextView headerText;
    public TextView submitText;
    public TextView cancelText;
    public String title = null;
    /**
     * Set only by SpinnerItemListener. While the first position is selected it holds the
     * select-card prompt text, not a card number.
     */
    public String selectedCard = null;
    public EditText newPinEdit;
    public Typeface typeface;
    /**
     * Matches cardLabels index for index: position 0 of both is the prompt, and position n of both
     * refers to the same card in the cached reply.
     */
    public ArrayList<String> cardNumbers;
    public Spinner accountSpinner;
    public ArrayList<String> cardLabels;
    /**
     * Holds the parse of the cached reply made in onCreate; onResponse declares a local variable
     * with the same name, which hides this field there.
     */
    public ServerResponse responseParser;
    public ApiRequestTask requestTask;
    public ImageView backButton;
    public ImageView logoutButton;

    @Override
    public void onResponse(String response) {
        if (response.equalsIgnoreCase(StringConstants.get(2200))) {
            requestTask.dialog.dismiss();
            requestTask.dialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                // The progress dialog is dismissed before parsing, so the branches below only show
                // results or move to another screen.
                requestTask.dialog.dismiss();
                ServerResponse responseParser = new ServerResponse(response);
                String status = responseParser.getStatus();
                // A status equal to this constant is an error. A session marker shows the
                // session-expired text, and any other data is shown as it is.
                if (status.equals(StringConstants.get(2201))) {
                    if(responseParser.getData().equals(StringConstants.get(2202))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        requestTask.dialog.dismiss();
                    }else{
                        AppCrypto.showSDialog(responseParser.getData(), this);
                        requestTask.dialog.dismiss();
                    }
                } else {
                    // Any other status requires the data to be a JSON object; otherwise the catch
                    // shows the generic server-error text.
                    JSONObject jsonObject = new JSONObject(responseParser.getData());
                    if (jsonObject.getString(StringConstants.get(2203)).equals(StringConstants.get(2204))) {
                        // On this success the next screen gets the title, the PIN text exactly as
                        // typed, the reply message and a fixed constant. This activity is not
                        // finished, so it stays below MpinCheck.
                        if (pendingAction.equals(StringConstants.get(2205))) {
                            requestTask.dialog.dismiss();
                            String message = jsonObject.getString(StringConstants.get(2206));
                            Intent i = new Intent(GeneratenactivatepinForm.this, MpinCheck.class);
                            i.putExtra(StringConstants.get(2207), getResources().getString(R.string.Genpinactcard));
                            i.putExtra(StringConstants.get(2208), newPinEdit.getText().toString());
                            i.putExtra(StringConstants.get(2209), message);
                            i.putExtra(StringConstants.get(2210), StringConstants.get(2211));
                            startActivity(i);
                        }
                    } else if (jsonObject.getString(StringConstants.get(2212)).equals(StringConstants.get(2213))) {
                        if (pendingAction.equals(StringConstants.get(2214))) {
                            String s1 = jsonObject.getString(StringConstants.get(2215));
                            Intent i = new Intent(GeneratenactivatepinForm.this, ResultActivity.class);
                            i.putExtra(StringConstants.get(2216), s1);
                            i.putExtra(StringConstants.get(2217), getResources().getString(R.string.Genpinactcard));
                            i.putExtra(StringConstants.get(2218), StringConstants.get(2219));
                            startActivity(i);
                            finish();
                            finishAffinity();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * The body is typed as HashMap so that the card branch can put extra entries into the map
     * returned by createRequest. An unmatched action sends the empty ParamMap created here.
     */
    public void requestData() {
        HashMap requestBody = new ParamMap();
        RequestParams requestParams = new RequestParams();

        if (pendingAction.equals(StringConstants.get(2196))) {
            String logOutMessage = getResources().getString(R.string.LOG_OUT_REQ);
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2197)), AppConfig.baseUrl, requestParams, logOutMessage);

        } else if (pendingAction.equals(StringConstants.get(2198))) {
            // Unlike the other requests, the message name comes from AppConfig.genPinEndpoints
            // instead of a string resource.
            String logOutMessage = AppConfig.genPinEndpoints[1];
            requestBody = RequestHelper.createRequest(new StringBuilder().append(StringConstants.get(2199)), AppConfig.baseUrl, requestParams, logOutMessage);
            // The PIN is encrypted before it goes into the body; selectedCard is added unchanged,
            // as the spinner listener last stored it.
            requestBody.put(AppConfig.genPinEndpoints[4], AppCrypto.encryptWithKeyD(newPinEdit.getText().toString()));
            requestBody.put(AppConfig.genPinEndpoints[3], selectedCard);
        }

        // The request is sent only when a network is available; otherwise a dialog is shown and
        // requestTask keeps its earlier value.
        if (AppCrypto.isNetworkConnected(GeneratenactivatepinForm.this)) {
            requestTask = new ApiRequestTask();
            requestTask.activity = this;
            requestTask.responseListener = this;
            requestTask.execute(ParamMap.toJsonString(requestBody));
        }else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    /**
     * The empty override ignores the system back button; the back icon and the cancel text have
     * their own listeners.
     */
    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requested before setContentView, because window features cannot be added once content is
        // set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardactform);

        typeface = AppConfig.typeface;

        // The header text comes from an intent extra that the opening screen provides.
        title = getIntent().getStringExtra(StringConstants.get(2195));
        headerText = findViewById(R.id.txtvewheader);
        headerText.setText(title);
        headerText.setTypeface(typeface, Typeface.BOLD);
        submitText = findViewById(R.id.txtvewsubmit);
        cancelText = findViewById(R.id.txtvewcancel);
        submitText.setTypeface(typeface, Typeface.BOLD);
        cancelText.setTypeface(typeface, Typeface.BOLD);

        newPinEdit = findViewById(R.id.editcardnewpin);
        confirmPinEdit = findViewById(R.id.editcardconfnewpin);
        newPinEdit.setTypeface(typeface);
        confirmPinEdit.setTypeface(typeface);
        backButton = findViewById(R.id.back);

        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new GenerateActivatePinClickListener(this));

        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new GenerateLogoutListener(this));

        cardLabels = new ArrayList<>();
        ArrayList<String> accountTypes = new ArrayList<>();
        ArrayList<String> accountBranch = new ArrayList<>();

        cardNumbers = new ArrayList<>();
        ArrayList<String> dropDownListNumbers = new ArrayList<>();
        ArrayList<String> dropDownListLabels = new ArrayList<>();

        accountSpinner = findViewById(R.id.spinneraccount);
        Spinner duration = findViewById(R.id.spinnerduration);
        Spinner branch = findViewById(R.id.spinnerbranch);
        Spinner accountType = findViewById(R.id.spinneraccounttype);

        try {
            // The prompt is added to both lists first, so spinner position 0 is the prompt and
            // card positions start at 1 in both lists.
            cardLabels.add(getResources().getString(R.string.Select_Card_Number));
            cardNumbers.add(getResources().getString(R.string.Select_Card_Number));

            // Card data comes from the reply CardmanagementMenus cached in AppConfig, not from a new
            // request. It must be set before this screen opens.
            responseParser = new ServerResponse(AppConfig.apiResponse);
            JSONObject jsonObject = new JSONObject(responseParser.getData());
            // Cards are read only when the status field equals the success constant. The data
            // field is itself a JSON string: it is parsed into an object, and one of that object's
            // fields is parsed into the card array.
            if (jsonObject.getString(StringConstants.get(2220)).equals(StringConstants.get(2221))) {
                JSONObject dataObject = new JSONObject(jsonObject.getString(StringConstants.get(2222)));
                JSONArray cardArray = new JSONArray(dataObject.getString(StringConstants.get(2223)));
                if(cardArray.length() != 0) {
                    for (int i = 0; i < cardArray.length(); i++) {
                        // Each element is split on a separator constant, and part 0 becomes the
                        // number and part 1 the label. For example, an element made of a card
                        // number, the separator and a label adds that number to cardNumbers and
                        // that label to cardLabels, so each element must contain the separator.
                        String[] strArr = cardArray.get(i).toString().split(StringConstants.get(2224));
                        cardLabels.add(strArr[1]);
                        cardNumbers.add(strArr[0]);
                    }
                }else{
                    // An empty card list shows the reply's message, and the spinner is still built
                    // with only the prompt.
                    AppCrypto.showGenericDialog(jsonObject.getString(StringConstants.get(2225)), this);
                }
            }
            // The adapter is built inside the try, so a JSONException before this point leaves the
            // spinner with no adapter and no listener.
            ArrayAdapter<String> spinnerAdapter = new GeneratePinAdapter(this, this, android.R.layout.simple_spinner_item, cardLabels);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            accountSpinner.setAdapter(spinnerAdapter);
            accountSpinner.setOnItemSelectedListener(new SpinnerItemListener());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The submit and cancel listeners are set after the try, so they are wired even when the
        // cached reply fails to parse.
        submitText.setOnClickListener(new SubmitClickListener(this));
        cancelText.setOnClickListener(new GeneratePinClickListener(this));
    }

    /**
     * Stores the card number for the chosen position and styles the shown item: grey for the
     * prompt at position 0, black for a card, aligned right when AppConfig.language equals a
     * constant and left otherwise. The casts need the adapter's item view to be a TextView.
     */
    public class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            selectedCard = cardNumbers.get(i);
            String accNo = cardLabels.get(i);
            if (i == 0) {
                if (AppConfig.language.equals(StringConstants.get(2193))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.get(2194))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * Left empty, so selectedCard keeps the last value that onItemSelected stored.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
}
