/*
 * Shows one transfer form, configured by the title passed in its launching intent, and submits it.
 * onCreate reads that title, fills parallel name and id lists from the cached
 * AppConfig.accountList (and, for the beneficiary title, from AppConfig.bankAccountResponse), and
 * binds them to spinners. Two selection listeners copy the chosen id and name into the selected*
 * fields. sendTransferRequest builds parameters for transferType from those fields and the text
 * inputs, then runs an ApiRequestTask whose listener is this activity. onResponse dismisses that
 * task's progress dialog and then either opens MpinCheck with the collected values or shows
 * ResultActivity or a dialog, finishing the form whenever it starts another screen.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AmountWatcher;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BackClickListener3;
import unnamed.BeneficiaryAdapter;
import unnamed.CancelClickListener;
import unnamed.LogoutClickListener3;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitClickListener3;

/**
 * Implements ResponseListener so the ApiRequestTask started in sendTransferRequest can hand its
 * raw response string back to onResponse. Nearly all state is held in public fields that the inner
 * selection listeners and the request and response methods read and write.
 */
public class TransferForm extends AppCompatActivity implements ResponseListener
{
    /**
     * Bound to an adapter over sourceNames; its SourceAccountSelectListener writes
     * selectedSourceId and selectedSourceName.
     */
    public Spinner accountSpinner;
    /**
     * Holds either the own accounts or the beneficiaries, depending on the title; it is set to
     * GONE for the same-bank and mobile-number titles.
     */
    public Spinner toAccountSpinner;
    public Spinner branchSpinner;
    /**
     * Intent extra read in onCreate that decides which sections are shown and which lists are
     * loaded; SourceAccountSelectListener checks it again on each selection.
     */
    public String transferTitle;
    public EditText amountField;
    public EditText remarksField;
    public EditText bankAccountField;

    /**
     * sourceNames and sourceIds are parallel lists: index 0 holds the prompt string in both, and
     * index i of one belongs to index i of the other, so a single spinner position selects both
     * values.
     */
    public ArrayList<String> sourceNames;
    public ArrayList<String> toNames;
    public ArrayList<String> sourceIds;
    /**
     * Paired with toNames by index in the same way, with the prompt at index 0.
     */
    public ArrayList<String> toAccountIds;
    /**
     * Branch of each beneficiary in load order, with no prompt entry. The branch for
     * toAccountSpinner position p is therefore at p - 1: position 1 maps to index 0.
     */
    public ArrayList<String> beneficiaryBranches;

    /**
     * Filled in onCreate for the beneficiary title. Each key is a constant prefix plus a
     * beneficiary name, and each value is a constant prefix plus its branch.
     * ToAccountSelectListener looks it up by the selected row's text.
     */
    public ParamMap beneficiaryMap;
    public ArrayAdapter<String> sourceAdapter, toAdapter;

    /**
     * Written only by the selection listeners and null until a row is chosen. If row 0 is chosen,
     * the prompt string itself is stored. sendTransferRequest and onResponse read these values.
     */
    public String selectedSourceId = null;
    public String selectedToId = null;
    public String selectedSourceName = null;
    public String selectedToName = null;
    /**
     * Text of the chosen toAccountSpinner row.
     */
    public String selectedBeneficiary = null;

    public double lowerLimit;
    public double upperLimit;
    public double feeAmount;

    public EditText mobileField;
    public Spinner accountTypeSpinner;

    public ServerResponse beneficiaryResponse;

    public TextView headerView;
    public Typeface typeface;
    public TextView submitButton;
    public TextView cancelButton;
    public ImageView backButton;
    public ImageView logoutButton;

    /**
     * Replaced on every sendTransferRequest. onResponse dismisses this task's progressDialog, so
     * it has to be the task that delivered the response.
     */
    public ApiRequestTask apiTask;
    public EditText beneficiaryNameField;
    /**
     * Compared against constants in sendTransferRequest and onResponse to choose the request and
     * the next screen. It must be non-null by then, or the first equals throws
     * NullPointerException; in onResponse that exception is caught and ends in the server-error
     * dialog.
     */
    public String transferType;
    /**
     * Index in sourceNames of the chosen source, which is also removed from the rebuilt
     * destination lists. If no name matches, it keeps its previous value.
     */
    public int removedIndex;

    /**
     * Only beneficiaryMap is created at construction. The lists are created in onCreate, so
     * nothing may read them before onCreate has run.
     */
    public TransferForm()
    {
        beneficiaryMap = new ParamMap();
    }

    /**
     * Counts SourceAccountSelectListener.onItemSelected calls across every listener instance,
     * because it lives on the activity. The first call, which a Spinner makes for its initial row
     * once an adapter is set, only records the selection; the destination rebuild and the row
     * styling start from the second call.
     */
    public int selectionCount = 0;
    // Keeps the previous text when the edited value would not match the amount pattern
    public InputFilter amountFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence sourceChar, int start, int end,
                                   Spanned destChar, int destArg3, int destArg4) {

            // Builds the text the field would hold after the edit: the destination with the range
            // destArg3..destArg4 replaced by the incoming characters. For example, typing 5 at the
            // end of 12 tests 125.
            StringBuilder newValue = new StringBuilder(destChar);
            newValue = newValue.replace(destArg3, destArg4,
                    sourceChar.subSequence(start, end).toString());

            // The whole resulting text is tested against the pattern, so each keystroke is judged
            // together with what is already in the field.
            if (!newValue.toString().matches(StringConstants.decodeString(4134))) {

                // An empty source means a deletion. Returning the removed slice of the destination
                // puts those characters back, so a deletion that would break the pattern is
                // undone.
                if (sourceChar.length() == 0)
                    return destChar.subSequence(destArg3, destArg4);
                // A rejected insertion has its incoming text replaced by this constant.
                return StringConstants.decodeString(4135);
            } else {
                // Returning null tells the framework to accept the edit unchanged.
                return null;
            }
        }
    };

    /**
     * With an empty body, the system back key does nothing on this screen; the back image and the
     * cancel button have their own listeners, set in onCreate.
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * Receives the raw response of the ApiRequestTask started in sendTransferRequest. A response
     * equal to the timeout constant is handled before any parsing. Everything else is parsed as a
     * ServerResponse, whose status chooses between the error path and the result path.
     */
    @Override
    public void onResponse(String response)
    {
        if (response.equalsIgnoreCase(StringConstants.decodeString(4217)))
        {
            // The progress dialog is dismissed before the localized timeout message is shown.
            apiTask.progressDialog.dismiss();
            AppCrypto.showMessageDialog(getResources().getString(R.string.SERVER_TIMEOUT), TransferForm.this);
        }
        else
        {
            try
            {
                // Dismissed first inside the try, so if parsing fails and the catch runs, the
                // progress dialog is already closed.
                apiTask.progressDialog.dismiss();
                ServerResponse serverResponse = new ServerResponse(response);
                String status = serverResponse.getStatus();
                // This status marks a failure. The data then holds either a session marker or a
                // message that is shown as it is.
                if (status.equals(StringConstants.decodeString(4218)))
                {
                    String data = serverResponse.getData();
                    // Data equal to this constant is replaced by the localized session-expired
                    // text rather than shown raw.
                    if (data.equals(StringConstants.decodeString(4219)))
                    {
                        AppCrypto.showErrorDialog(getResources().getString(R.string.SESSION_EXPIRED), TransferForm.this);
                        apiTask.progressDialog.dismiss();
                    }
                    else
                    {
                        AppCrypto.showErrorDialog(serverResponse.getData(), TransferForm.this);
                        apiTask.progressDialog.dismiss();
                    }
                }
                else
                {
                    // On any other status, the data is itself a JSON object, and one key in it
                    // decides whether the transfer continues to MpinCheck.
                    JSONObject jsonObject = new JSONObject(serverResponse.getData());
                    if (jsonObject.getString(StringConstants.decodeString(4220)).equals(StringConstants.decodeString(4221)))
                    {
                        // Each transfer type passes MpinCheck its own set of extras: a title text,
                        // the source id and name, the entered text fields, and one value taken
                        // from the response JSON. Calling finish() after startActivity removes
                        // this form from the back stack, so going back from MpinCheck does not
                        // return here.
                        if (transferType.equals(StringConstants.decodeString(4222)))
                        {
                            Intent intent = new Intent(TransferForm.this, MpinCheck.class);
                            intent.putExtra(StringConstants.decodeString(4223), getResources().getString(R.string.Mobibank));
                            intent.putExtra(StringConstants.decodeString(4224), selectedSourceId);
                            intent.putExtra(StringConstants.decodeString(4225), selectedSourceName);
                            intent.putExtra(StringConstants.decodeString(4226), mobileField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4227), amountField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4228), amountField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4229), remarksField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4230), jsonObject.getString(StringConstants.decodeString(4231)));
                            startActivity(intent);
                            finish();
                        }
                        else if (transferType.equals(StringConstants.decodeString(4232)))
                        {
                            Intent intent = new Intent(TransferForm.this, MpinCheck.class);
                            intent.putExtra(StringConstants.decodeString(4233), getResources().getString(R.string.Own_Account));
                            intent.putExtra(StringConstants.decodeString(4234), selectedSourceId);
                            intent.putExtra(StringConstants.decodeString(4235), selectedToId);
                            intent.putExtra(StringConstants.decodeString(4236), selectedToId);
                            intent.putExtra(StringConstants.decodeString(4237), selectedToName);
                            intent.putExtra(StringConstants.decodeString(4238), selectedSourceName);
                            intent.putExtra(StringConstants.decodeString(4239), amountField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4240), remarksField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4241), jsonObject.getString(StringConstants.decodeString(4242)));
                            startActivity(intent);
                            finish();
                        }
                        else if (transferType.equals(StringConstants.decodeString(4243)))
                        {
                            Intent intent = new Intent(TransferForm.this, MpinCheck.class);
                            intent.putExtra(StringConstants.decodeString(4244), getResources().getString(R.string.Faisal_Bank_Account));
                            intent.putExtra(StringConstants.decodeString(4245), selectedSourceId);
                            intent.putExtra(StringConstants.decodeString(4246), selectedSourceId);
                            // A null String is stored under this key; the cast selects the
                            // putExtra(String, String) overload.
                            intent.putExtra(StringConstants.decodeString(4247), (String) null);
                            intent.putExtra(StringConstants.decodeString(4248), selectedToId);
                            intent.putExtra(StringConstants.decodeString(4249), amountField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4250), amountField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4251), remarksField.getText().toString());
                            intent.putExtra(StringConstants.decodeString(4252), selectedSourceName);
                            intent.putExtra(StringConstants.decodeString(4253), selectedToName);
                            intent.putExtra(StringConstants.decodeString(4254), jsonObject.getString(StringConstants.decodeString(4255)));
                            startActivity(intent);
                            finish();
                        }
                    }
                    else
                    {
                        // Any other value of the result key sends the server's message to
                        // ResultActivity and closes the form.
                        String errorMessage = jsonObject.getString(StringConstants.decodeString(4256));
                        Intent intent = new Intent(TransferForm.this, ResultActivity.class);
                        intent.putExtra(StringConstants.decodeString(4257), errorMessage);

                        // The title extra is the own-account text for one transfer type and the
                        // same-bank text for every other type. A further extra carrying another
                        // title text is added when transferType matches a separate constant.
                        if (transferType.equals(StringConstants.decodeString(4258)))
                        {
                            intent.putExtra(StringConstants.decodeString(4259), getResources().getString(R.string.Own_Account));
                        }
                        else
                        {
                            intent.putExtra(StringConstants.decodeString(4260), getResources().getString(R.string.Same_Bank_Account));
                        }
                        intent.putExtra(StringConstants.decodeString(4261), StringConstants.decodeString(4262));
                        if (transferType.equals(StringConstants.decodeString(4263)))
                        {
                            intent.putExtra(StringConstants.decodeString(4264), getResources().getString(R.string.Mobibank));
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            }
            catch (Exception e)
            {
                // JSON errors, missing keys and null fields from the parsing above all end here.
                // They show the generic server-error dialog and leave the form open.
                e.printStackTrace();
                AppCrypto.showErrorDialog(getResources().getString(R.string.dialog_server_eng_err), TransferForm.this);
            }
        }
    }



    /**
     * Listener for accountSpinner, whose adapter is built over sourceNames, so pos indexes
     * sourceIds and sourceNames alike.
     */
    public class SourceAccountSelectListener implements AdapterView.OnItemSelectedListener
    {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
        {
            // Recorded on every call, including the initial call and the prompt row at 0, before
            // the first-call check.
            TransferForm.this.selectedSourceId = TransferForm.this.sourceIds.get(pos);
            TransferForm.this.selectedSourceName = TransferForm.this.sourceNames.get(pos);

            TransferForm.this.selectionCount++;
            // Skips the rebuild on the first call; see selectionCount.
            if (TransferForm.this.selectionCount > 1)
            {
                // Only the own-account form rebuilds the destination list, because in that form
                // source and destination come from the same account list.
                if (RequestHelper.matchesString(TransferForm.this, R.string.Own_Account, TransferForm.this.transferTitle))
                {
                    String selectedSourceText = adapterView.getSelectedItem().toString();

                    if (selectedSourceText.equalsIgnoreCase(selectedSourceText))
                    {
                        // Rebuilds the destination lists in the same order as sourceNames: the
                        // prompt at 0, then AppConfig.accountList in order. Because the order
                        // matches, an index found in sourceNames refers to the same account here.
                        TransferForm.this.toNames.clear();
                        TransferForm.this.toAccountIds.clear();
                        RequestHelper.addString(TransferForm.this, R.string.Select_To_Account, TransferForm.this.toNames);
                        RequestHelper.addString(TransferForm.this, R.string.Select_To_Account, TransferForm.this.toAccountIds);

                        try {
                            JSONArray toAccountsJsonArray = AppConfig.accountList;
                            for (int i = 0; i < toAccountsJsonArray.length(); i++)
                            {
                                // Each entry splits into the id at [0] and the name at [1]. An
                                // entry without the separator throws
                                // ArrayIndexOutOfBoundsException, which is caught below and leaves
                                // the lists filled only up to that entry.
                                String[] accountValueParts = toAccountsJsonArray.get(i).toString().split(StringConstants.decodeString(4156));
                                TransferForm.this.toNames.add(accountValueParts[1]);
                                TransferForm.this.toAccountIds.add(accountValueParts[0]);
                            }

                            // The chosen source account cannot also be the destination
                            for (String name : TransferForm.this.sourceNames)
                            {
                                if (name.equals(selectedSourceText))
                                {
                                    // indexOf returns the first match, so when two accounts share
                                    // a name, the earlier one's index is used.
                                    TransferForm.this.removedIndex = TransferForm.this.sourceNames.indexOf(name);
                                }
                            }

                            // removedIndex is an int, so List.remove(int) runs and removes by
                            // position, not by value. Example: sourceNames [prompt, A, B, C] with
                            // B chosen gives removedIndex 2, so toNames becomes [prompt, A, C] and
                            // toAccountIds drops B's id at the same index.
                            TransferForm.this.toNames.remove(TransferForm.this.removedIndex);
                            TransferForm.this.toAccountIds.remove(TransferForm.this.removedIndex);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A new adapter replaces the old one on toAccountSpinner. selectedToId and
                        // selectedToName keep their old values until ToAccountSelectListener runs
                        // again.
                        TransferForm.this.toAdapter = new ArrayAdapter<String>(TransferForm.this, android.R.layout.simple_spinner_item, TransferForm.this.toNames)
                        {
                            @Override
                            public View getDropDownView(int position, View convertView, ViewGroup parent)
                            {
                                View dropDownView = super.getDropDownView(position, convertView, parent);
                                ((TextView) dropDownView).setTypeface(TransferForm.this.typeface, Typeface.BOLD);
                                dropDownView.setBackgroundColor(Color.WHITE);
                                return dropDownView;
                            }

                            @Override
                            public View getView(int position, View convertView, ViewGroup parent)
                            {
                                View view = super.getView(position, convertView, parent);
                                ((TextView) view).setTypeface(TransferForm.this.typeface);
                                return view;
                            }
                        };
                        TransferForm.this.toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        TransferForm.this.toAccountSpinner.setAdapter(TransferForm.this.toAdapter);
                        TransferForm.this.toAccountSpinner.setOnItemSelectedListener(new ToAccountSelectListener());
                    }
                    else
                    {
                        RequestHelper.addString(TransferForm.this, R.string.Select_To_Account, TransferForm.this.toNames);
                        RequestHelper.addString(TransferForm.this, R.string.Select_To_Account, TransferForm.this.toAccountIds);
                        TransferForm.this.toAdapter = new ArrayAdapter<>(TransferForm.this, android.R.layout.simple_list_item_1, TransferForm.this.toNames);
                        TransferForm.this.toAccountSpinner.setAdapter(TransferForm.this.toAdapter);
                        TransferForm.this.toAccountSpinner.setOnItemSelectedListener(new ToAccountSelectListener());
                    }

                    int selectedPosition = pos;
                    // Row 0 is the prompt and is drawn in gray, while other rows are black. Text
                    // is right-aligned when AppConfig.language equals the constant and
                    // left-aligned otherwise.
                    if (selectedPosition == 0)
                    {
                        if (AppConfig.language.equals(StringConstants.decodeString(4157)))
                        {
                            TextView textView = (TextView) view;
                            textView.setGravity(Gravity.RIGHT);
                            textView.setTextColor(Color.GRAY);
                        }
                        else
                        {
                            TextView textView2 = (TextView) view;
                            textView2.setTextColor(Color.GRAY);
                            textView2.setGravity(Gravity.LEFT);
                        }
                    }
                    else if (AppConfig.language.equals(StringConstants.decodeString(4158)))
                    {
                        TextView textView = (TextView) view;
                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.BLACK);
                    }
                    else
                    {
                        TextView textView3 = (TextView) view;
                        textView3.setTextColor(Color.BLACK);
                        textView3.setGravity(Gravity.LEFT);
                    }
                }
                else if (pos == 0)
                {
                    // For every other title, only the shown row is restyled, using the same
                    // gray/black and alignment rule as above.
                    if (AppConfig.language.equals(StringConstants.decodeString(4159)))
                    {
                        TextView textView = (TextView) view;
                        textView.setGravity(Gravity.RIGHT);
                        textView.setTextColor(Color.GRAY);
                    }
                    else
                    {
                        TextView textView2 = (TextView) view;
                        textView2.setTextColor(Color.GRAY);
                        textView2.setGravity(Gravity.LEFT);
                    }
                }
                else if (AppConfig.language.equals(StringConstants.decodeString(4160)))
                {
                    TextView textView = (TextView) view;
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextColor(Color.BLACK);
                }
                else
                {
                    TextView textView3 = (TextView) view;
                    textView3.setTextColor(Color.BLACK);
                    textView3.setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * Nothing is cleared here; the last recorded source stays in the selected fields.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }


    /**
     * Listener for toAccountSpinner, attached each time its adapter is built. pos indexes
     * toAccountIds and toNames, which the adapters hold in the same order.
     */
    public class ToAccountSelectListener implements AdapterView.OnItemSelectedListener
    {
        public void onNothingSelected(AdapterView<?> adapterView)
        {

        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
        {

            // Recorded on every call, including the prompt row. Unlike the source listener, this
            // one has no first-call skip.
            TransferForm.this.selectedToId = TransferForm.this.toAccountIds.get(pos);
            TransferForm.this.selectedToName = TransferForm.this.toNames.get(pos);

            // The row's text is kept as selectedBeneficiary and used as the lookup key into
            // beneficiaryMap.
            TransferForm.this.selectedBeneficiary = String.valueOf(adapterView.getItemAtPosition(pos));
            String benSelectedValue = (String) TransferForm.this.beneficiaryMap.get(TransferForm.this.selectedBeneficiary);

            // Uses the same styling rule as the source spinner: the prompt is gray and other rows
            // are black, with alignment taken from AppConfig.language.
            if (pos == 0)
            {
                if (AppConfig.language.equals(StringConstants.decodeString(4161)))
                {
                    TextView textView = (TextView) view;
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextColor(Color.GRAY);
                }
                else
                {
                    TextView textView2 = (TextView) view;
                    textView2.setTextColor(Color.GRAY);
                    textView2.setGravity(Gravity.LEFT);
                }
            }
            else
            {
                if (AppConfig.language.equals(StringConstants.decodeString(4162)))
                {
                    TextView textView = (TextView) view;
                    textView.setGravity(Gravity.RIGHT);
                    textView.setTextColor(Color.BLACK);
                }
                else
                {
                    TextView textView3 = (TextView) view;
                    textView3.setTextColor(Color.BLACK);
                    textView3.setGravity(Gravity.LEFT);
                }
            }
        }
    }


    /**
     * Builds the request for transferType and sends it in the background; the result arrives in
     * onResponse. The type checks are separate ifs, so if none matches, the empty ParamMap created
     * first is what gets encoded and sent.
     */
    public void sendTransferRequest()
    {
        ParamMap params = new ParamMap();
        RequestParams requestParams = new RequestParams();
        // This type uses the request path from R.string.LOG_OUT_REQ and adds no form fields.
        if (this.transferType.equals(StringConstants.decodeString(4198)))
        {
            String logoutUrl = getResources().getString(R.string.LOG_OUT_REQ);
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(4199)), AppConfig.baseUrl, requestParams, logoutUrl);
        }
        if (this.transferType.equals(StringConstants.decodeString(4200)))
        {
            // putFieldText stores the mobile text and returns a key, and the amount is then stored
            // under that returned key.
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(4202)), AppConfig.baseUrl, requestParams, StringConstants.decodeString(4201));
            String nextKey = RequestHelper.putFieldText(mobileField, params, StringConstants.decodeString(4203), 4204);
            RequestHelper.putField(amountField, params, nextKey);
        }
        if (this.transferType.equals(StringConstants.decodeString(4205)))
        {
            // The path comes from AppConfig.accountTransferRequest. The key returned after storing
            // the amount text is used for selectedSourceId, and selectedToId goes under a fixed
            // key.
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(4206)), AppConfig.baseUrl, requestParams, AppConfig.accountTransferRequest);
            String nextKey = RequestHelper.putFieldText(remarksField, params, StringConstants.decodeString(4207), 4208);
            params.put(RequestHelper.putFieldText(amountField, params, nextKey, 4209), selectedSourceId);
            params.put(StringConstants.decodeString(4210), this.selectedToId);
        }
        if (this.transferType.equals(StringConstants.decodeString(4211)))
        {
            // The path comes from AppConfig.fundTransferRequest. Remarks are put directly rather
            // than through putFieldText; the amount, source id and destination id then follow the
            // same pattern as the branch above.
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(4212)), AppConfig.baseUrl, requestParams, AppConfig.fundTransferRequest);
            params.put(StringConstants.decodeString(4213), this.remarksField.getText().toString());
            String amountKey = RequestHelper.putFieldText(amountField, params, StringConstants.decodeString(4214), 4215);
            params.put(amountKey, selectedSourceId);
            params.put(StringConstants.decodeString(4216), selectedToId);
        }
        // Without a network connection, nothing is sent and only the no-internet message is shown.
        if (AppCrypto.isNetworkConnected(this))
        {
            // This activity is set as both the task's activity and its listener, so the response
            // comes back to onResponse on this instance.
            this.apiTask = new ApiRequestTask();
            this.apiTask.activity = this;
            this.apiTask.listener = this;
            this.apiTask.execute(ParamMap.encode(params));
            return;
        }
        AppCrypto.showMessageDialog(getResources().getString(R.string.isInternetConnection), this);
    }

    /**
     * Reads the title and binds the views, then runs the section for each title that matches. Each
     * section clears and refills the lists it uses before binding adapters, so a later matching
     * section would override an earlier one. The amount watcher and the button listeners are
     * attached at the end for every title.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The title feature has to be requested before the content view is
        // set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transferform);
        this.typeface = AppConfig.appTypeface;

        // The title extra must be present, because it is dereferenced with equalsIgnoreCase below,
        // which throws on null.
        this.transferTitle = getIntent().getStringExtra(StringConstants.decodeString(4167));
        // For the beneficiary title, the header shows the same-bank text instead of the title;
        // every other form shows the title as it was passed in.
        if (RequestHelper.matchesString(this, R.string.Faisal_Bank_Account, this.transferTitle))
        {
            headerView = (TextView) findViewById(R.id.txtvewheader);
            headerView.setText(getResources().getString(R.string.Same_Bank_Account));
        }
        else
        {
            headerView = (TextView) findViewById(R.id.txtvewheader);
            headerView.setText(this.transferTitle);
        }

        this.headerView.setTypeface(this.typeface, Typeface.BOLD);
        this.submitButton = (TextView) findViewById(R.id.txtvewsubmit);
        this.cancelButton = (TextView) findViewById(R.id.txtvewcancel);
        this.submitButton.setTypeface(this.typeface, Typeface.BOLD);
        this.cancelButton.setTypeface(this.typeface, Typeface.BOLD);
        this.amountField = (EditText) findViewById(R.id.editamount);
        this.remarksField = (EditText) findViewById(R.id.editremarks);
        this.bankAccountField = (EditText) findViewById(R.id.editfibbankacntnum);
        EditText fibCifField = (EditText) findViewById(R.id.editfibcif);
        this.mobileField = (EditText) findViewById(R.id.editmobilenum);
        this.beneficiaryNameField = (EditText) findViewById(R.id.editbenname);
        TableLayout tableLayout = (TableLayout) findViewById(R.id.trxhistDetalsTabLay);
        this.amountField.setTypeface(this.typeface);
        this.remarksField.setTypeface(this.typeface);
        this.bankAccountField.setTypeface(this.typeface);
        EditText editText = this.amountField;

        // The hint consists of the MAXAMT text, a constant separator and AppConfig.maxAmount.
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.MAXAMT));
        sb.append(StringConstants.decodeString(4168));
        sb.append(AppConfig.maxAmount);

        editText.setHint(sb.toString());
        this.mobileField.setTypeface(this.typeface);
        this.beneficiaryNameField.setTypeface(this.typeface);
        // The filter limits what can be typed. The AmountWatcher added at the end only receives
        // changes that have passed this filter.
        this.amountField.setFilters(new InputFilter[]{this.amountFilter});
        this.sourceNames = new ArrayList<>();
        this.toNames = new ArrayList<>();
        new ArrayList();
        new ArrayList<>();
        this.sourceIds = new ArrayList<>();
        this.toAccountIds = new ArrayList<>();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        this.beneficiaryBranches = new ArrayList<>();

        this.accountSpinner = (Spinner) findViewById(R.id.spinneraccount);
        this.toAccountSpinner = (Spinner) findViewById(R.id.spinnertoaccount);
        this.branchSpinner = (Spinner) findViewById(R.id.spinnerbranch);
        this.accountTypeSpinner = (Spinner) findViewById(R.id.spinneraccounttype);

        LinearLayout buttonLayout = (LinearLayout) findViewById(R.id.buttons);
        buttonLayout =(LinearLayout) findViewById(R.id.buttonsLayout);
        this.backButton = (ImageView) findViewById(R.id.back);
        this.backButton.setVisibility(View.VISIBLE);
        this.backButton.setOnClickListener(new BackClickListener3(this));
        this.logoutButton = (ImageView) findViewById(R.id.logout);
        this.logoutButton.setOnClickListener(new LogoutClickListener3(this));

        // Each name list and its id list get the same prompt at index 0, which keeps positions
        // aligned. The destination prompt is the to-account text for the own-account title and the
        // beneficiary text for all others.
        if (RequestHelper.matchesString(this, R.string.Own_Account, this.transferTitle))
        {
            RequestHelper.addString(this, R.string.Select_Source_Account, this.sourceNames);
            RequestHelper.addString(this, R.string.Select_To_Account, this.toNames);
            RequestHelper.addString(this, R.string.Select_Source_Account, this.sourceIds);
            RequestHelper.addString(this, R.string.Select_To_Account, this.toAccountIds);
        }
        else
        {
            RequestHelper.addString(this, R.string.Select_Source_Account, this.sourceNames);
            RequestHelper.addString(this, R.string.Select_Beneficiary, this.toNames);
            RequestHelper.addString(this, R.string.Select_Source_Account, this.sourceIds);
            RequestHelper.addString(this, R.string.Select_Beneficiary, this.toAccountIds);
        }

        // This title is compared with equalsIgnoreCase against the resource text, unlike the
        // RequestHelper.matchesString checks used for the other titles.
        if (this.transferTitle.equalsIgnoreCase(getResources().getString(R.string.Same_Bank_Account))) {
            // In this form only the bank account field and the source spinner stay visible; amount
            // and remarks are hidden.
            this.bankAccountField.setVisibility(View.VISIBLE);
            this.accountSpinner.setVisibility(View.VISIBLE);
            this.toAccountSpinner.setVisibility(View.GONE);
            this.beneficiaryNameField.setVisibility(View.GONE);
            this.branchSpinner.setVisibility(View.GONE);
            this.accountTypeSpinner.setVisibility(View.GONE);
            this.amountField.setVisibility(View.GONE);
            this.remarksField.setVisibility(View.GONE);
            this.amountField.setFilters(new InputFilter[]{this.amountFilter});
            this.beneficiaryNameField.setFocusable(true);
            this.beneficiaryNameField.setFocusableInTouchMode(true);
            try {
                // Each AppConfig.accountList entry splits into the id at [0] and the name at [1],
                // appended after the prompt. A failure is only printed, and whatever was already
                // added stays in the lists.
                JSONArray accountDetails = AppConfig.accountList;
                this.sourceNames.clear();
                this.sourceIds.clear();
                this.sourceNames.add(getResources().getString(R.string.Select_Source_Account));
                this.sourceIds.add(getResources().getString(R.string.Select_Source_Account));
                for (int index = 0; index < accountDetails.length(); index++)
                {
                    String[] accountStrings = accountDetails.get(index).toString().split(StringConstants.decodeString(4169));
                    this.sourceNames.add(accountStrings[1]);
                    this.sourceIds.add(accountStrings[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            BeneficiaryAdapter spinnerArrayAdapter = new BeneficiaryAdapter(this, this, android.R.layout.simple_spinner_item, this.sourceNames);
            this.sourceAdapter = spinnerArrayAdapter;
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.accountSpinner.setAdapter(this.sourceAdapter);
            this.accountSpinner.setOnItemSelectedListener(new SourceAccountSelectListener());
        }

        // Beneficiaries come from the cached AppConfig.bankAccountResponse, not a new request.
        // Each entry is split into id, name and branch.
        if (this.transferTitle.equalsIgnoreCase(getResources().getString(R.string.Faisal_Bank_Account)))
        {
            this.toAccountSpinner.setVisibility(View.VISIBLE);
            this.accountSpinner.setVisibility(View.VISIBLE);
            this.amountField.setVisibility(View.VISIBLE);
            this.remarksField.setVisibility(View.VISIBLE);

            try {
                // The cached response is unwrapped in layers. Its data is a JSON object with a
                // status field, a payload field holds a second JSON string, and the beneficiary
                // array sits under a key inside that.
                this.beneficiaryResponse = new ServerResponse(AppConfig.bankAccountResponse);
                JSONObject beneficiaryJson = new JSONObject(this.beneficiaryResponse.getData());
                if (beneficiaryJson.getString(StringConstants.decodeString(4189)).equals(StringConstants.decodeString(4190))) {
                    JSONObject beneficiaryData = new JSONObject(beneficiaryJson.getString(StringConstants.decodeString(4191)));
                    JSONArray beneficiaryArray = new JSONArray(beneficiaryData.getString(StringConstants.decodeString(4192)));
                    this.toNames.clear();
                    this.toAccountIds.clear();
                    this.toNames.add(getResources().getString(R.string.Select_Beneficiary));
                    this.toAccountIds.add(getResources().getString(R.string.Select_Beneficiary));
                    // An empty array shows a dialog, and toAccountSpinner gets no adapter or
                    // listener in this section.
                    if (beneficiaryArray.length() != 0) {
                        for (int i = 0; i < beneficiaryArray.length(); i++) {
                            // ben[0] is the id, ben[1] the name and ben[2] the branch. An entry
                            // with fewer than three parts throws, stopping the loop with the lists
                            // partly filled.
                            String[] ben = beneficiaryArray.get(i).toString().split(StringConstants.decodeString(4193));
                            String benName = ben[1];
                            String branch = ben[2];
                            beneficiaryMap.put(StringConstants.decodeString(4194) + benName, StringConstants.decodeString(4195) + branch);
                            toNames.add(ben[1]);
                            toAccountIds.add(ben[0]);
                            beneficiaryBranches.add(ben[2]);
                        }
                        TransferForm.this.toAdapter = new BeneficiaryAdapter(this, this, android.R.layout.simple_spinner_item, TransferForm.this.toNames);
                        TransferForm.this.toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        TransferForm.this.toAccountSpinner.setAdapter(TransferForm.this.toAdapter);
                        TransferForm.this.toAccountSpinner.setOnItemSelectedListener(new ToAccountSelectListener());
                    } else
                        AppCrypto.showGenericDialog(StringConstants.decodeString(4196), this);
                } else
                    AppCrypto.showGenericDialog(beneficiaryJson.getString(StringConstants.decodeString(4197)), this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Source accounts are loaded in their own try after the beneficiaries, so a
            // beneficiary parse failure still leaves the source spinner filled.
            try {
                JSONArray accountDetails = AppConfig.accountList;
                this.sourceNames.clear();
                this.sourceIds.clear();
                this.sourceNames.add(getResources().getString(R.string.Select_Source_Account));
                this.sourceIds.add(getResources().getString(R.string.Select_Source_Account));

                for (int index = 0; index < accountDetails.length(); index++)
                {
                    String accountValues = accountDetails.get(index).toString();
                    String[] accountStrings = accountValues.split(StringConstants.decodeString(4170));
                    this.sourceNames.add(accountStrings[1]);
                    this.sourceIds.add(accountStrings[0]);
                    String accountNumber = accountStrings.toString().split(StringConstants.decodeString(4171))[0];
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }

            BeneficiaryAdapter faisalAccountAdapter = new BeneficiaryAdapter(this, this, android.R.layout.simple_spinner_item, this.sourceNames);
            faisalAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.accountSpinner.setAdapter(faisalAccountAdapter);
            this.accountSpinner.setOnItemSelectedListener(new SourceAccountSelectListener());
        }

        // The mobile-number form hides the destination spinner and shows a mobile number field
        // instead; only the source list is loaded.
        if (RequestHelper.matchesString(this, R.string.Mobibank, this.transferTitle)) {
            this.toAccountSpinner.setVisibility(View.GONE);
            this.mobileField.setVisibility(View.VISIBLE);
            try {
                JSONArray accountDetails = AppConfig.accountList;
                this.sourceNames.clear();
                this.sourceIds.clear();
                this.sourceNames.add(getResources().getString(R.string.Select_Source_Account));
                this.sourceIds.add(getResources().getString(R.string.Select_Source_Account));
                for (int index = 0; index < accountDetails.length(); index++) {
                    String accountValues = accountDetails.get(index).toString();
                    String[] accountString = accountValues.split(StringConstants.decodeString(4172));
                    this.sourceNames.add(accountString[1]);
                    this.sourceIds.add(accountString[0]);
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }

            BeneficiaryAdapter mobibankAccountAdapter = new BeneficiaryAdapter(this, this, android.R.layout.simple_spinner_item, this.sourceNames);
            mobibankAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            this.accountSpinner.setAdapter(mobibankAccountAdapter);
            this.accountSpinner.setOnItemSelectedListener(new SourceAccountSelectListener());
        }

        // The source and destination lists are filled from the same accountList in the same order,
        // which SourceAccountSelectListener's index-based removal depends on.
        if (RequestHelper.matchesString(this, R.string.Own_Account, this.transferTitle))
        {
            try
            {
                JSONArray accountDetails = AppConfig.accountList;
                this.sourceNames.clear();
                this.sourceIds.clear();
                this.toNames.clear();
                this.toAccountIds.clear();
                this.sourceNames.add(getResources().getString(R.string.Select_Source_Account));
                this.sourceIds.add(getResources().getString(R.string.Select_Source_Account));
                this.toNames.add(getResources().getString(R.string.Select_To_Account));
                this.toAccountIds.add(getResources().getString(R.string.Select_To_Account));
                for (int i = 0; i < accountDetails.length(); i++)
                {
                    String accountValues = accountDetails.get(i).toString();
                    String[] accountString = accountValues.split(StringConstants.decodeString(4173));
                    this.sourceNames.add(accountString[1]);
                    this.sourceIds.add(accountString[0]);
                    this.toNames.add(accountString[1]);
                    this.toAccountIds.add(accountString[0]);
                }
            }
            catch (Exception e4)
            {
                e4.printStackTrace();
            }
            BeneficiaryAdapter ownAccountAdapter = new BeneficiaryAdapter(this, this, android.R.layout.simple_spinner_item, this.sourceNames);
            this.sourceAdapter = ownAccountAdapter;
            ownAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.accountSpinner.setAdapter(this.sourceAdapter);
            this.accountSpinner.setOnItemSelectedListener(new SourceAccountSelectListener());
            // This first destination adapter lists every account. The chosen source is removed
            // only when SourceAccountSelectListener rebuilds the list, which happens from its
            // second call onward.
            BeneficiaryAdapter ownToAccountAdapter = new BeneficiaryAdapter(this, this, android.R.layout.simple_spinner_item, this.toNames);
            this.toAdapter = ownToAccountAdapter;
            ownToAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.toAccountSpinner.setAdapter(this.toAdapter);
            this.toAccountSpinner.setOnItemSelectedListener(new ToAccountSelectListener());
        }
        // Attached for every title, after all lists and adapters are in place.
        this.amountField.addTextChangedListener(new AmountWatcher(this));
        this.submitButton.setOnClickListener(new SubmitClickListener3(this));
        this.cancelButton.setOnClickListener(new CancelClickListener(this));
    }
}
