/*
 * Runs the card fund-transfer beneficiary form, which either collects a new beneficiary's details
 * or, in delete mode, offers a spinner of existing beneficiaries. onCreate reads the header and
 * account-mode intent extras and fills the branch, account-type and beneficiary spinners from JSON
 * responses already cached in AppConfig, so it sends no request itself. It also hands this
 * activity to the back, logout, submit and cancel listener classes. submitRequest builds a
 * ParamMap for either a logout or an add-beneficiary request from the current requestType and
 * sends it through ApiRequestTask, with this activity as listener. onResponse then parses the
 * reply and, on success, opens MpinCheck with the entered values or ResultActivity with the server
 * message, finishing this screen.
 */
package com.jalretix.fib.ui;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BranchSpinnerAdapter;
import unnamed.FtcardBackClickListener;
import unnamed.FtcardCancelClickListener;
import unnamed.FtcardLogoutClickListener;
import unnamed.FtcardSubmitClickListener;
import unnamed.BeneficiaryAdapter2;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class AddDelBeneFormFtcard extends AppCompatActivity implements ResponseListener
{
    /**
     * Selects which request submitRequest builds and which branch of onResponse runs; it starts
     * null, so it has to be assigned before submitRequest is called or a reply arrives, otherwise
     * equals throws.
     */
    public String requestType = null;
    /**
     * Created anew on each submitRequest that finds a network; onResponse dismisses its progress
     * dialog, so it must hold the task that produced the reply.
     */
    public ApiRequestTask task;
    /**
     * Parallel lists: entry i of each names list belongs with entry i of the matching codes list,
     * and onCreate puts a localized "Select ..." placeholder at index 0 of each, so a spinner
     * position can index both lists directly.
     */
    public ArrayList<String> accountNames, accountCodes, branchNames, branchCodes, accountTypeNames, accountTypeCodes;
    public Spinner accountSpinner, branchSpinner, accountTypeSpinner;
    public EditText nameInput, accountNumberInput, mobileNumberInput, beneficiaryNameInput;
    public TextView headerText, submitText, cancelText;
    public ImageView backButton, logoutButton;
    public Typeface typeface;
    /**
     * Taken from the intent; only when it equals the Same_Bank_Account string are the branch and
     * account-type lists parsed.
     */
    public String accountMode = null;
    /**
     * Holds whichever cached response onCreate parsed last; onCreate overwrites it up to three
     * times.
     */
    public ServerResponse lastResponse = null;
    /**
     * Written by BeneficiarySelectListener on every selection; at position 0 these hold the
     * placeholder text, not a real beneficiary.
     */
    public String selectedBeneficiaryCode = null;
    public String selectedBeneficiaryName = null;

    /**
     * Receives the raw reply from ApiRequestTask. A reply matching a decoded constant is handled
     * as a timeout before any parsing; otherwise the reply is wrapped in ServerResponse and its
     * status picks either an error dialog or JSON handling of the body. Any exception in that
     * handling, including a missing JSON key or a null requestType, ends in the generic
     * server-error dialog.
     */
    @Override
    public void onResponse(String s)
    {
        // The match ignores case, and the early return keeps ServerResponse from parsing the
        // marker.
        if (s.equalsIgnoreCase(StringConstants.decodeString(284)))
        {
            task.progressDialog.dismiss();
            task.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
            return;
        }
        try
        {
            // The dialog is dismissed before parsing so that it also closes when parsing throws
            // into the catch block.
            task.progressDialog.dismiss();
            ServerResponse resp = new ServerResponse(s);
            String rc = resp.getStatus();
            if (rc.equals(StringConstants.decodeString(285)))
            {
                // A body equal to this decoded constant is replaced by the localized
                // SESSION_EXPIRED text; any other error body is shown to the user as it came.
                if (resp.getBody().equals(StringConstants.decodeString(286)))
                {
                    AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                    task.progressDialog.dismiss();
                }
                else
                {
                    AppCrypto.showSDialog(resp.getBody(), this);
                    task.progressDialog.dismiss();
                }

            }
            else
            {
                // From here on the body must be a JSON object; a non-JSON body throws
                // JSONException and lands in the catch block.
                JSONObject json = new JSONObject(resp.getBody());
                String ttr = json.getString(StringConstants.decodeString(287));
                if (ttr.equals(StringConstants.decodeString(288)))
                {
                    // Only the request type matching this constant navigates; a success reply for
                    // any other type leaves the screen as it is.
                    if (requestType.equals(StringConstants.decodeString(289)))
                    {
                        task.progressDialog.dismiss();

                        // getString throws JSONException when the key is absent, so a success
                        // reply without this field shows the server-error dialog instead of
                        // opening MpinCheck.
                        String serviceCharge = json.getString(StringConstants.decodeString(290));

                        // MpinCheck receives the screen title, the three field values as they read
                        // when the reply arrives, the service charge and a fixed decoded constant;
                        // finish() removes this form from the back stack.
                        Intent i = new Intent(AddDelBeneFormFtcard.this, MpinCheck.class);
                        i.putExtra(StringConstants.decodeString(291), getResources().getString(R.string.Fund_Transfer_card));
                        i.putExtra(StringConstants.decodeString(292), nameInput.getText().toString());
                        i.putExtra(StringConstants.decodeString(293), accountNumberInput.getText().toString());
                        i.putExtra(StringConstants.decodeString(294), mobileNumberInput.getText().toString());
                        i.putExtra(StringConstants.decodeString(295), serviceCharge);
                        i.putExtra(StringConstants.decodeString(296), StringConstants.decodeString(297));
                        startActivity(i);
                        finish();
                    }
                }
                else if (json.getString(StringConstants.decodeString(298)).equals(StringConstants.decodeString(299)))
                {
                    if (requestType.equals(StringConstants.decodeString(300)))
                    {
                        String message = json.getString(StringConstants.decodeString(301));
                        // ResultActivity is given the server's message, the card fund-transfer
                        // title and a fixed decoded constant, and this form is finished.
                        Intent i = new Intent(AddDelBeneFormFtcard.this, ResultActivity.class);
                        i.putExtra(StringConstants.decodeString(302), message);
                        i.putExtra(StringConstants.decodeString(303), getResources().getString(R.string.Fund_Transfer_card));
                        i.putExtra(StringConstants.decodeString(304), StringConstants.decodeString(305));
                        startActivity(i);
                        finish();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
        }

    }

    /**
     * Left empty so the system back key does nothing; the screen is left through the back, cancel
     * or logout listeners or by navigation after a reply.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Starts from an empty ParamMap and replaces it with one built by RequestHelper for the
     * current requestType. It sends only when the device reports a network connection; otherwise
     * the no-connection dialog is shown and no task is created.
     */
    public void submitRequest()
    {
        ParamMap map = new ParamMap();
        RequestParams params = new RequestParams();

        if (requestType.equals(StringConstants.decodeString(276)))
        {
            String requestString = getResources().getString(R.string.LOG_OUT_REQ);
            // buildRequest takes a decoded request code, the session id held in AppConfig, an
            // empty RequestParams and the request name from resources, and returns the map to
            // send.
            map = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(277)), AppConfig.sessionId, params, requestString);
        }else if (requestType.equals(StringConstants.decodeString(278)))
        {
            String requestString = getResources().getString(R.string.FIB_CARD_ADD_BENEFICIARY_NAME);
            map = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(279)), AppConfig.sessionId, params, requestString);

            // Each call adds one field and returns the key for the next one
            String sb = StringConstants.decodeString(280);
            // The fields are read at submit time and must be appended in this order, since each
            // call receives the key returned by the previous one; the mobile field goes last
            // through appendFinalField, which returns nothing.
            String nameKey = RequestHelper.appendField(nameInput, map, sb, 281);
            String beneficiaryNameKey = RequestHelper.appendField(beneficiaryNameInput, map, nameKey, 282);
            String accountNumberKey = RequestHelper.appendField(accountNumberInput, map, beneficiaryNameKey, 283);
            RequestHelper.appendFinalField(mobileNumberInput, map, accountNumberKey);

        }

        // task is replaced only when a request actually goes out, so after an offline attempt it
        // still refers to the previous request.
        if (AppCrypto.isNetworkConnected(this))
        {
            task = new ApiRequestTask();
            // activity and listener are set before sendRequest so that the reply is delivered to
            // onResponse on this instance.
            task.activity = this;
            task.listener = this;
            task.sendRequest(ParamMap.serialize(map));
        } else
        {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adddelbeneformcard);

        typeface = AppConfig.typeface;
        // The intent must carry this extra, because it is compared with equals below without a
        // null check.
        accountMode = getIntent().getStringExtra(StringConstants.decodeString(258));

        headerText = (TextView) findViewById(R.id.txtvewheader);
        // When the extra equals the Delete_Beneficiary string the header reads Delete_Beneficiary;
        // any other value shows Add_Beneficiary. This extra must also be present.
        if (getIntent().getStringExtra(StringConstants.decodeString(259)).equals(getResources().getString(R.string.Delete_Beneficiary)))
            headerText.setText(getResources().getString(R.string.Delete_Beneficiary));
        else
            headerText.setText(getResources().getString(R.string.Add_Beneficiary));

        headerText.setTypeface(typeface, Typeface.BOLD);

        submitText = (TextView) findViewById(R.id.txtvewsubmit);
        cancelText = (TextView) findViewById(R.id.txtvewcancel);
        submitText.setTypeface(typeface, Typeface.BOLD);
        cancelText.setTypeface(typeface, Typeface.BOLD);

        nameInput = (EditText) findViewById(R.id.editbenname);
        beneficiaryNameInput = (EditText) findViewById(R.id.benificiaryname);
        accountNumberInput = (EditText) findViewById(R.id.editbenacntnum);
        mobileNumberInput = (EditText) findViewById(R.id.editmobileNum);

        nameInput.setTypeface(typeface);
        // IME_FLAG_FORCE_ASCII asks the soft keyboard for ASCII input, and only on the name field.
        nameInput.setImeOptions(EditorInfo.IME_FLAG_FORCE_ASCII);
        accountNumberInput.setTypeface(typeface);
        mobileNumberInput.setTypeface(typeface);
        beneficiaryNameInput.setTypeface(typeface);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new FtcardBackClickListener(this));

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new FtcardLogoutClickListener(this));

        // The lists are created before any spinner is set up, so the selection listeners, which
        // index them, always find them.
        accountNames = new ArrayList<String>();
        accountTypeNames = new ArrayList<String>();
        branchNames = new ArrayList<String>();
        accountCodes = new ArrayList<String>();
        accountTypeCodes = new ArrayList<String>();
        branchCodes = new ArrayList<String>();

        accountSpinner = (Spinner) findViewById(R.id.spinneraccount);
        Spinner duration = (Spinner) findViewById(R.id.spinnerduration);

        branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
        accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);
        // In same-bank mode the branch and account-type spinners are hidden but their lists and
        // adapters are still filled; in any other mode they stay empty with no adapter.
        if (accountMode.equals(getResources().getString(R.string.Same_Bank_Account)))
        {
            branchSpinner.setVisibility(View.GONE);
            accountTypeSpinner.setVisibility(View.GONE);

            // To append the string Select Branch Code by default
            branchNames.add(getResources().getString(R.string.Select_Branch_Code));
            // The placeholder goes into the codes list too, keeping codes and names aligned by
            // index.
            branchCodes.add(getResources().getString(R.string.Select_Branch_Code));
            try
            {
                // Parsed from the response cached in AppConfig, so this screen depends on an
                // earlier screen having stored it.
                lastResponse = new ServerResponse(AppConfig.branchAccountTypeResponse);
                JSONObject json = new JSONObject(lastResponse.getBody());
                String ttr = json.getString(StringConstants.decodeString(269));
                if (ttr.equals(StringConstants.decodeString(270)))
                {
                    JSONObject data = new JSONObject(json.getString(StringConstants.decodeString(271)));
                    JSONArray array = null;
                    if (getIntent().getStringExtra(StringConstants.decodeString(272)).equals(getResources().getString(R.string.Same_Bank_Account)))
                    {
                        array = new JSONArray(data.getString(StringConstants.decodeString(273)));
                    }

                    if (array.length() != 0)
                    {
                        for (int i = 0; i < array.length(); i++)
                        {
                            // Each entry is split on a decoded separator, and key[1] is read, so
                            // every entry must split into at least two parts: part 0 goes to
                            // branchCodes and part 1 to branchNames. Since the placeholder is at
                            // index 0, the first server entry lands at spinner position 1.
                            String keyString = array.get(i).toString();
                            String[] key = keyString.split(StringConstants.decodeString(274));
                            branchNames.add(key[1]);
                            branchCodes.add(key[0]);
                        }
                        // The adapter and the selection listener are attached only when the array
                        // has at least one entry.
                        ArrayAdapter<String> adapter = new BranchSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, branchNames);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        branchSpinner.setAdapter(adapter);
                        branchSpinner.setOnItemSelectedListener(new BranchSelectListener());
                    }
                    else
                    {
                        // With no entries the user sees No_BranchCode_found, and the spinner has
                        // no adapter.
                        AppCrypto.showGenericDialog(getResources().getString(R.string.No_BranchCode_found), this);
                    }
                }
                else
                {
                    // A result that does not match is shown using a message field of the same
                    // JSON.
                    AppCrypto.showGenericDialog(json.getString(StringConstants.decodeString(275)), this);
                }
            } catch (JSONException e)
            {
                // JSON errors are only logged; the lists then hold only the placeholder.
                e.printStackTrace();
            }

            // To append the string Select Account Type by default
            accountTypeNames.add(getResources().getString(R.string.Select_Account_Type));
            // Account types come from the same cached response, parsed again under other decoded
            // keys, and follow the same code/name split and placeholder rule as branches.
            accountTypeCodes.add(getResources().getString(R.string.Select_Account_Type));
            try
            {
                lastResponse = new ServerResponse(AppConfig.branchAccountTypeResponse);
                JSONObject json = new JSONObject(lastResponse.getBody());
                String ttr = json.getString(StringConstants.decodeString(261));
                if (ttr.equals(StringConstants.decodeString(262)))
                {
                    JSONObject data = new JSONObject(json.getString(StringConstants.decodeString(263)));
                    JSONArray array = null;
                    if (getIntent().getStringExtra(StringConstants.decodeString(264)).equals(getResources().getString(R.string.Same_Bank_Account)))
                    {
                        array = new JSONArray(data.getString(StringConstants.decodeString(265)));
                    }
                    if (array.length() != 0)
                    {
                        for (int i = 0; i < array.length(); i++)
                        {
                            String keyString = array.get(i).toString();
                            String[] key = keyString.split(StringConstants.decodeString(266));
                            accountTypeNames.add(key[1]);
                            accountTypeCodes.add(key[0]);
                        }
                        ArrayAdapter<String> adapter = new BranchSpinnerAdapter(this, this, android.R.layout.simple_spinner_item, accountTypeNames);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        accountTypeSpinner.setAdapter(adapter);
                        accountTypeSpinner.setOnItemSelectedListener(new AccountTypeSelectListener());
                    }
                    else
                    {
                        // An empty account-type array shows a message taken from the JSON, not a
                        // resource string.
                        AppCrypto.showGenericDialog(json.getString(StringConstants.decodeString(267)), this);
                    }
                }
                else
                {
                    AppCrypto.showGenericDialog(json.getString(StringConstants.decodeString(268)), this);
                }
            } catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        // In delete mode the beneficiary spinner is shown and filled from
        // AppConfig.beneficiaryListResponse. Every add-form input and both branch and type
        // spinners are then hidden, whatever the account mode.
        if (getIntent().getStringExtra(StringConstants.decodeString(260)).equals(getResources().getString(R.string.Delete_Beneficiary)))
        {
            accountSpinner.setVisibility(View.VISIBLE);

            try
            {
                // These placeholders sit inside the try, so they are added even if parsing later
                // fails, keeping index 0 as the "Select" row.
                accountNames.add(getResources().getString(R.string.Select_Beneficiary));
                accountCodes.add(getResources().getString(R.string.Select_Beneficiary));
                lastResponse = new ServerResponse(AppConfig.beneficiaryListResponse);
                JSONObject json = new JSONObject(lastResponse.getBody());
                String ttr = json.getString(StringConstants.decodeString(306));
                if (ttr.equals(StringConstants.decodeString(307)))
                {
                    JSONObject obj2 = new JSONObject(json.getString(StringConstants.decodeString(308)));
                    JSONArray array = new JSONArray(obj2.getString(StringConstants.decodeString(309)));

                    if (array.length() != 0)
                    {
                        for (int i = 0; i < array.length(); i++)
                        {
                            String keyString = array.get(i).toString();
                            String[] key = keyString.split(StringConstants.decodeString(310));
                            accountNames.add(key[1]);
                            accountCodes.add(key[0]);
                        }
                    } else
                    {
                        AppCrypto.showGenericDialog(json.getString(StringConstants.decodeString(311)), this);
                    }
                }

                // The adapter is built after the result check, so a result that does not match
                // still gives a spinner holding only the placeholder.
                ArrayAdapter<String> adapter = new BeneficiaryAdapter2(this, this, android.R.layout.simple_spinner_item, accountNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                accountSpinner.setAdapter(adapter);
                accountSpinner.setOnItemSelectedListener(new BeneficiarySelectListener());

            } catch (JSONException e)
            {
                e.printStackTrace();
            }

            mobileNumberInput.setVisibility(View.GONE);
            beneficiaryNameInput.setVisibility(View.GONE);
            nameInput.setVisibility(View.GONE);
            accountNumberInput.setVisibility(View.GONE);
            branchSpinner.setVisibility(View.GONE);
            accountTypeSpinner.setVisibility(View.GONE);

        }

        // Submit and cancel are wired last, after every field and spinner they may read has been
        // looked up.
        submitText.setOnClickListener(new FtcardSubmitClickListener(this));
        cancelText.setOnClickListener(new FtcardCancelClickListener(this));
    }

    /**
     * Restyles the selected row: the placeholder at position 0 turns grey and real entries turn
     * black, right-aligned when AppConfig.language equals a decoded constant and left-aligned
     * otherwise. The cast expects the adapter's selected view to be a TextView.
     */
    public class BranchSelectListener implements AdapterView.OnItemSelectedListener
    {
        public BranchSelectListener()
        {

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            String branch_code = branchCodes.get(position);
            String branchname = branchNames.get(position);

            if (position == 0)
            {
                if (AppConfig.language.equals(StringConstants.decodeString(256)))
                {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                else
                {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }

            } else
            {
                if (AppConfig.language.equals(StringConstants.decodeString(257)))
                {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                }
                else
                {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }

    /**
     * Gives account-type selections the same grey-placeholder and black-entry styling and the same
     * language-based alignment as branch selections.
     */
    public class AccountTypeSelectListener implements AdapterView.OnItemSelectedListener
    {

        public AccountTypeSelectListener()
        {

        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            String accounttype_code = accountTypeCodes.get(position);
            String accountTypename = accountTypeNames.get(position);

            if (position == 0)
            {
                if (AppConfig.language.equals(StringConstants.decodeString(254)))
                {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                else
                {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }

            } else
            {
                if (AppConfig.language.equals(StringConstants.decodeString(255)))
                {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                }
                else
                {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }

    /**
     * Besides the same styling, this listener stores the chosen code and name in the activity's
     * fields, where code run after a selection can read them.
     */
    public class BeneficiarySelectListener implements AdapterView.OnItemSelectedListener
    {
        public BeneficiarySelectListener()
        {
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
        {
            // The position indexes accountCodes and accountNames directly, because the adapter was
            // built from accountNames and both lists begin with the same placeholder.
            selectedBeneficiaryCode = accountCodes.get(position);
            selectedBeneficiaryName = accountNames.get(position);

            if (position == 0)
            {
                if (AppConfig.language.equals(StringConstants.decodeString(252)))
                {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                }
                else
                {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else
            {
                if (AppConfig.language.equals(StringConstants.decodeString(253)))
                {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                }
                else
                {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent)
        {

        }
    }

}
