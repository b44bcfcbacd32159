/*
 * Runs a same-bank transfer form that has no saved beneficiary and three modes kept in
 * selectedTab: the first tab takes a typed account number, the second takes a typed value and gets
 * a list of accounts back, and the third picks an account from that list in toAccountSpinner.
 * onCreate wires the views and fills the source spinner. onClick checks the inputs and calls
 * sendRequest, which sends the request through ApiRequestTask; the reply comes back in onResponse.
 * onResponse either opens the sub form, fills the to-account spinner and moves to the third mode,
 * or opens ResultActivity. The spinner listeners and onClick write the shared fields for the
 * chosen accounts, and sendRequest and onResponse read them.
 */
package com.jalretix.fib.ui.ftsamebank.withoutbenf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;
import com.jalretix.fib.ui.SameBankAccount;

import java.util.ArrayList;

import org.json.JSONArray;

import unnamed.AppCrypto;
import unnamed.StringConstants;
import unnamed.ImageUtils;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.AppConfig;
import unnamed.AccountList;
import unnamed.ServerResponse;
import unnamed.RequestParams;
import unnamed.ParamMap;

/**
 * Implements both listener interfaces so that one instance receives the clicks of the tabs,
 * buttons and icons, and also the server reply handed back by ApiRequestTask.
 */
public class SameBankFtWihoutBeneficiaryMainForm extends AppCompatActivity implements ResponseListener, View.OnClickListener {

    /**
     * Copied from AppConfig in onCreate and applied to the views and to every row drawn by both
     * spinner adapters.
     */
    public Typeface typeface;
    /**
     * Holds the most recent parsed reply; each onResponse call replaces it.
     */
    public ServerResponse response;
    /**
     * A new task is created on each send that has a network. onResponse dismisses this task's
     * progressDialog, so onResponse expects sendRequest to have run first.
     */
    public ApiRequestTask requestTask;

    /**
     * Header tabs for the first and second modes; clicking one switches selectedTab and swaps
     * their colours and borders.
     */
    public TextView tabViaAccount, tabViaCif;
    public TextView headerText;
    public TextView submitButton;
    public TextView cancelButton;

    public ImageView backIcon;
    public ImageView logoutIcon;

    /**
     * Source spinner, always shown; toAccountSpinner is shown only in the third mode and hidden
     * again when a tab is clicked.
     */
    public Spinner sourceAccountSpinner;
    public Spinner toAccountSpinner;
    /**
     * Holds the typed account number or the second tab's value; it is disabled while the
     * to-account spinner is showing.
     */
    public EditText accountInput;

    /**
     * Labels and numbers form parallel lists: index i in each refers to the same account, and
     * index 0 holds the prompt text in both lists.
     */
    public ArrayList<String> sourceAccountLabels;
    public ArrayList<String> sourceAccountNumbers;
    public ArrayList<String> toAccountLabels;
    public ArrayList<String> toAccountNumbers;

    /**
     * Rebuilt by each populate call around the matching label list.
     */
    public ArrayAdapter sourceAdapter;
    public ArrayAdapter toAdapter;

    /**
     * Start with decoded defaults. The listeners overwrite the source and target values, onClick
     * overwrites enteredAccountNo, and onCreate sets selectedTab to tabModes[0].
     */
    public String sourceAccountNo = StringConstants.decodeString(1747);
    public String sourceAccountName = StringConstants.decodeString(1748);
    public String enteredAccountNo = StringConstants.decodeString(1751);
    public String selectedToAccount = StringConstants.decodeString(1750);
    public String selectedTab = StringConstants.decodeString(1752);

    /**
     * Both spinner listeners increment this one counter and act only once it passes 1.
     */
    public int selectionCount = 0;

    /**
     * Replaced by requestBuilder.build on every sendRequest before the mode field is added.
     */
    public ParamMap requestParams = new ParamMap();
    public RequestParams requestBuilder = new RequestParams();


    /**
     * Set only when a second-tab reply carries a non-empty list.
     */
    @NonNull
    public AccountList toAccountItems;

    /**
     * submitCodes[0] is sent from the first and third modes, submitCodes[1] from the second.
     */
    @Nullable
    public String[] submitCodes = {
            StringConstants.decodeString(1753),
            StringConstants.decodeString(1754)
    };

    /**
     * selectedTab is compared against these three entries with equalsIgnoreCase throughout the
     * class.
     */
    @Nullable
    public String[] tabModes = {
            StringConstants.decodeString(1755),
            StringConstants.decodeString(1756),
            StringConstants.decodeString(1757)
    };

    /**
     * Field initialisers have already run when this body starts, so the decoded defaults above are
     * in place before onCreate.
     */
    public SameBankFtWihoutBeneficiaryMainForm() {
        StringConstants.decodeString(1749);
    }

    /**
     * Decides on the reply in this order: timeout marker, empty message, error status, an empty
     * result, a result matching the success value (which branches by mode), and any other result.
     */
    @Override
    public void onResponse(String serverData) {
        // Dismissed first so that no return path leaves the dialog showing.
        requestTask.progressDialog.dismiss();

        // A reply that equals the timeout marker ignoring case gets the timeout dialog and is
        // never parsed.
        if (serverData.equalsIgnoreCase(StringConstants.decodeString(1766))) {
            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), this);
            return;
        }

        try {
            // Any exception thrown from here on, including one thrown while parsing, lands in the
            // catch below and shows the generic error dialog.
            response = new ServerResponse(serverData);

            // An empty message counts as a malformed reply and gets the generic error at the else
            // branch.
            if (response.getMessage().length() != 0) {

                // A matching status only shows a dialog and stays on this screen, so the user can
                // correct the input and submit again.
                if (response.getStatus().equals(StringConstants.decodeString(1767))) {

					// One message value maps to the session-expired text; any other message is
					// shown as the server sent it.
					if (response.getMessage().equals(StringConstants.decodeString(1768))) {
						AppCrypto.showSDialog(this.getResources().getString(R.string.SESSION_EXPIRED), this);
						this.requestTask.progressDialog.dismiss();
					} else {
						AppCrypto.showSDialog(response.getMessage(), this);
						this.requestTask.progressDialog.dismiss();
					}
                } else {

                    // A non-empty result is compared with the success value; an empty result falls
                    // through to the ResultActivity branch that shows getMessage.
                    if (response.getResult().length() != 0) {

                        if (response.getResult().equalsIgnoreCase(StringConstants.decodeString(1769))) {

                            // The first mode passes the source account, the typed number under two
                            // keys, the source name under two keys, two fixed values and one field
                            // read from the reply to the sub form.
                            if (selectedTab.equalsIgnoreCase(tabModes[0])) {
                                Intent activityIntent = new Intent(this, SameBankFtWihoutBeneficiarySubForm.class);
                                activityIntent.putExtra(StringConstants.decodeString(1770), sourceAccountNo);
                                activityIntent.putExtra(StringConstants.decodeString(1771), sourceAccountName);
                                activityIntent.putExtra(StringConstants.decodeString(1772), enteredAccountNo);
                                activityIntent.putExtra(StringConstants.decodeString(1773), enteredAccountNo);
                                activityIntent.putExtra(StringConstants.decodeString(1774), sourceAccountName);
                                activityIntent.putExtra(StringConstants.decodeString(1775), StringConstants.decodeString(1776));
                                activityIntent.putExtra(StringConstants.decodeString(1777), StringConstants.decodeString(1778));
                                activityIntent.putExtra(StringConstants.decodeString(1779), response.getValue(StringConstants.decodeString(1780)));
                                startActivity(activityIntent);
                                // Finishing this screen means the sub form does not come back
                                // here.
                                finish();
                            } else if (selectedTab.equalsIgnoreCase(tabModes[2])) {
                                Intent activityIntent = new Intent(this, SameBankFtWihoutBeneficiarySubForm.class);
                                activityIntent.putExtra(StringConstants.decodeString(1781), sourceAccountNo);
                                activityIntent.putExtra(StringConstants.decodeString(1782), sourceAccountName);
                                activityIntent.putExtra(StringConstants.decodeString(1783), selectedToAccount);
                                activityIntent.putExtra(StringConstants.decodeString(1784), selectedToAccount);
                                activityIntent.putExtra(StringConstants.decodeString(1785), sourceAccountName);
                                activityIntent.putExtra(StringConstants.decodeString(1786), StringConstants.decodeString(1787));
                                activityIntent.putExtra(StringConstants.decodeString(1788), StringConstants.decodeString(1789));
                                activityIntent.putExtra(StringConstants.decodeString(1790), response.getValue(StringConstants.decodeString(1791)));
                                startActivity(activityIntent);
                                finish();
							} else if (selectedTab.equalsIgnoreCase(tabModes[1])) {
								selectedTab = tabModes[2];

                                // An empty list shows the generic error, but selectedTab has
                                // already moved to the third mode.
                                if (response.getList(StringConstants.decodeString(1792)).size() > 0) {
                                    toAccountItems = response.getList(StringConstants.decodeString(1793));
                                    populateToAccounts(toAccountItems);
                                } else {
                                    AppCrypto.showGenericDialog(getResources().getString(R.string.dialog_server_eng_err), this);
                                }
							}

                        } else {
                            // A result other than the success value ends the flow on the shared
                            // result screen, which shows getResultMessage under the same-bank
                            // title.
                            Intent resultIntent = new Intent(this, ResultActivity.class);
                            resultIntent.putExtra(StringConstants.decodeString(1794), response.getResultMessage());
                            resultIntent.putExtra(StringConstants.decodeString(1795), this.getResources().getString(R.string.Same_Bank_Account));
                            resultIntent.putExtra(StringConstants.decodeString(1796), StringConstants.decodeString(1797));
                            resultIntent.putExtra(StringConstants.decodeString(1798), StringConstants.decodeString(1799));
                            startActivity(resultIntent);
                            finish();
                        }
                    } else {
                        // With no result field, the message itself is shown on the result screen.
                        Intent resultIntent = new Intent(this, ResultActivity.class);
                        resultIntent.putExtra(StringConstants.decodeString(1800), response.getMessage());
                        resultIntent.putExtra(StringConstants.decodeString(1801), this.getResources().getString(R.string.Same_Bank_Account));
                        resultIntent.putExtra(StringConstants.decodeString(1802), StringConstants.decodeString(1803));
                        resultIntent.putExtra(StringConstants.decodeString(1804), StringConstants.decodeString(1805));
                        startActivity(resultIntent);
                        finish();
                    }

                }
            } else {
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppCrypto.showSDialog(this.getResources().getString(R.string.dialog_server_eng_err), this);
        }
    }

    /**
     * Used for both submit and logout, so a logout request also gets the current mode's field
     * added below. Any exception here is swallowed and nothing is sent.
     */
    public void sendRequest(String requestType) {

        try {
            // The request is built from the given type and a decoded prefix joined with
            // AppConfig.requestSuffix.
            requestParams = requestBuilder.build(requestType, StringConstants.decodeString(1758) + AppConfig.requestSuffix);

            // Exactly one field is added, chosen by mode: the typed text for the first two modes,
            // the spinner's account number for the third.
            if (selectedTab.equalsIgnoreCase(tabModes[0])) {
                requestParams.put(StringConstants.decodeString(1759), enteredAccountNo);
            } else if (selectedTab.equalsIgnoreCase(tabModes[1])) {
                requestParams.put(StringConstants.decodeString(1760), enteredAccountNo);
            } else if (selectedTab.equalsIgnoreCase(tabModes[2])) {
                requestParams.put(StringConstants.decodeString(1761), selectedToAccount);
            }

            // When offline, no task is created and requestTask keeps any earlier instance.
            if (AppCrypto.isNetworkConnected(this)) {
                this.requestTask = new ApiRequestTask();
                // Registers this activity so that the reply is routed to onResponse.
                this.requestTask.responseListener = this;
                this.requestTask.context = this;
                this.requestTask.send(ParamMap.serialize(this.requestParams));
            } else {
                AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
            }
        } catch (Exception e) {}
    }

    /**
     * Rebuilds the source list from AppConfig.accountList. Index 0 of both lists always holds the
     * "select source" prompt, so positions in the two lists stay aligned with the spinner and the
     * prompt can be recognised in validation.
     */
    public final void populateSourceAccounts() {
        try {
            // The shared account array is only read here, never changed.
            JSONArray accountArray = AppConfig.accountList;

            // Cleared before adding, because each tab click calls this again and would otherwise
            // append duplicate entries.
            sourceAccountNumbers.clear();
            sourceAccountLabels.clear();
            sourceAccountNumbers.add(getResources().getString(R.string.Select_Source_Account));
            sourceAccountLabels.add(getResources().getString(R.string.Select_Source_Account));

            for (int i = 0; i < accountArray.length(); i++) {
                // Each entry is split into a number at [0] and a label at [1]. An entry without
                // the separator throws, and the catch keeps the rows added before it.
                String[] split = accountArray.get(i).toString().split(StringConstants.decodeString(1764));
                sourceAccountLabels.add(split[1]);
                sourceAccountNumbers.add(split[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Drop-down rows are drawn bold on white; the closed spinner is drawn in the hint
            // colour. Both use the shared typeface.
            sourceAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sourceAccountLabels) {
                @Override
                public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    view.setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface);
                    ((TextView) view).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return view;
                }
            };

            sourceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sourceAccountSpinner.setAdapter(sourceAdapter);
            // A new listener is attached on every rebuild, so it always reads the current lists.
            sourceAccountSpinner.setOnItemSelectedListener(new SourceAccountSelectedListener());
        } catch (Exception e) {}
    }

    /**
     * Switches the form into the third mode's layout: the text input is locked and the spinner is
     * shown, then the target lists are rebuilt with the prompt at index 0.
     */
    public final void populateToAccounts(@NonNull AccountList toAccountList) {
        try {
            toAccountNumbers.clear();
            toAccountLabels.clear();
            accountInput.setEnabled(false);
            toAccountSpinner.setVisibility(View.VISIBLE);

            toAccountNumbers.add(getResources().getString(R.string.Select_To_Account));
            toAccountLabels.add(getResources().getString(R.string.Select_To_Account));

            for (int i = 0; i < toAccountList.size(); i++) {
                // Uses the same number and label split as the source list, but with its own
                // decoded separator.
                String[] split = toAccountList.get(i).toString().split(StringConstants.decodeString(1765));
                toAccountLabels.add(split[1]);
                toAccountNumbers.add(split[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Same row styling as the source adapter, so both spinners look alike.
            toAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, toAccountLabels) {
                @Override
                public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                    view.setBackgroundColor(Color.WHITE);
                    return view;
                }

                @Override
                public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                    View view = super.getView(position, convertView, parent);
                    ((TextView) view).setTypeface(typeface);
                    ((TextView) view).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                    return view;
                }
            };

            toAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            toAccountSpinner.setAdapter(toAdapter);
            toAccountSpinner.setOnItemSelectedListener(new ToAccountSelectedListener());
        } catch (Exception e) {}
    }

    /**
     * Hides the keyboard first, then handles the view: cancel/back, logout, submit, or (for any
     * other view) a tab click.
     */
    @Override
    public void onClick(View view) {
        try {
            ImageUtils.hideKeyboard(this);
            // Both cancel and the back icon return to the same-bank menu and close this form.
            if (view.getId() == R.id.cancelBtn || view.getId() == R.id.back) {
                startActivity(new Intent(this, SameBankAccount.class));
                finish();
            } else if (view.getId() == R.id.logout) {
                sendRequest(getResources().getString(R.string.LOG_OUT_REQ));
            } else if (view.getId() == R.id.submitBtn) {
                // Trimmed, so input made only of spaces counts as empty.
                enteredAccountNo = accountInput.getText().toString().trim();

                // The source name is checked against the prompt label. For example, if position 0
                // is still selected, sourceAccountName equals the prompt and the toast is shown.
                if (selectedTab.equalsIgnoreCase(tabModes[0])) {
                    if (sourceAccountName.length() == 0 || sourceAccountName.equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account)) || enteredAccountNo.length() == 0) {
                        Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else {
                        sendRequest(submitCodes[0]);
                    }
                }

                if (selectedTab.equalsIgnoreCase(tabModes[1])) {
                    if (sourceAccountName.length() == 0 || sourceAccountName.equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account)) || enteredAccountNo.length() == 0) {
                        Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else {
                        sendRequest(submitCodes[1]);
                    }
                }

                // The third mode ignores the text box. It needs a real spinner row, because
                // position 0 stores the prompt string in selectedToAccount.
                if (selectedTab.equalsIgnoreCase(tabModes[2])) {
                    if (sourceAccountName.length() == 0
                            || sourceAccountName.equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account))
                            || selectedToAccount.length() == 0
                            || selectedToAccount.equalsIgnoreCase(getResources().getString(R.string.Select_To_Account))) {
                        Toast.makeText(this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else {
                        sendRequest(submitCodes[0]);
                    }
                }
            } else {
                // Any click that reaches here leaves the third mode's layout: the input is
                // unlocked and the target spinner is hidden.
                accountInput.setEnabled(true);
                toAccountSpinner.setVisibility(View.GONE);

                if (view.getId() == R.id.tabOne) {
                    selectedTab = tabModes[0];
                    tabViaAccount.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    tabViaCif.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tabViaAccount.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border));
                    tabViaCif.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border1));
                    // Rebuilds the source list and attaches a new adapter, then clears the text
                    // and sets the hint for this mode.
                    populateSourceAccounts();
                    accountInput.setText(StringConstants.decodeString(1762));
                    accountInput.setHint(getResources().getString(R.string.Beneficiary_Account_Number));
                }

                if (view.getId() == R.id.tabTwo) {
                    // Mirror of the first tab: the colours and borders swap, and the hint asks for
                    // the second mode's value.
                    selectedTab = tabModes[1];
                    tabViaAccount.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tabViaCif.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    tabViaAccount.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border1));
                    tabViaCif.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.border));
                    populateSourceAccounts();
                    accountInput.setText(StringConstants.decodeString(1763));
                    accountInput.setHint(getResources().getString(R.string.cifenter));
                }
            }
        } catch (Exception e) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, or the window feature cannot be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samebankftwithoutbenfmainfrmlay);
        typeface = AppConfig.typeface;

        try {
            // The lists must exist before populateSourceAccounts clears them; otherwise it throws,
            // and the catch stops the setup.
            selectedTab = tabModes[0];
            sourceAccountLabels = new ArrayList<String>();
            sourceAccountNumbers = new ArrayList<String>();
            toAccountLabels = new ArrayList<String>();
            toAccountNumbers = new ArrayList<String>();

            tabViaAccount = (TextView) findViewById(R.id.tabOne);
            tabViaCif = (TextView) findViewById(R.id.tabTwo);
            tabViaAccount.setTypeface(typeface, Typeface.BOLD);
            tabViaCif.setTypeface(typeface, Typeface.BOLD);
            tabViaAccount.setOnClickListener(this);
            tabViaCif.setOnClickListener(this);
            tabViaAccount.setText(getResources().getString(R.string.viaaccount));
            tabViaCif.setText(getResources().getString(R.string.viacif));

            headerText = (TextView) findViewById(R.id.txtvewHeader);
            headerText.setText(getResources().getString(R.string.Same_Bank_Account));
            headerText.setTypeface(typeface, Typeface.BOLD);

            backIcon = (ImageView) findViewById(R.id.back);
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setOnClickListener(this);

            logoutIcon = (ImageView) findViewById(R.id.logout);
            logoutIcon.setOnClickListener(this);

            sourceAccountSpinner = (Spinner) findViewById(R.id.srcAccNoSpin);
            toAccountSpinner = (Spinner) findViewById(R.id.toAccNoSpin);
            accountInput = (EditText) findViewById(R.id.edtToAccOrCif);
            accountInput.setTypeface(typeface);
            submitButton = (TextView) findViewById(R.id.submitBtn);
            cancelButton = (TextView) findViewById(R.id.cancelBtn);
            submitButton.setTypeface(typeface, Typeface.BOLD);
            cancelButton.setTypeface(typeface, Typeface.BOLD);
            submitButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);

            // Fills the source spinner last, after the spinner field has been looked up.
            populateSourceAccounts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With this empty, the system back key does nothing; only the back icon or cancel leaves the
     * form.
     */
    @Override
    public void onBackPressed() {}

    /**
     * Keeps selectedToAccount in sync with the spinner. It stores the account number of the chosen
     * row.
     */
    public class ToAccountSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Position 0 stores the prompt text, which onClick rejects in the third mode.
            selectedToAccount = toAccountNumbers.get(position);
            selectionCount++;
            // Initial selection callbacks are ignored; afterwards the text is aligned by language
            if (selectionCount > 1) {
                // The prompt row is drawn gray and real accounts black; right gravity is used
                // for one language and left otherwise.
                if (position == 0) {
                    // Callbacks are counted together with the source listener's, so the first one
                    // from either spinner is the one skipped.
                    if (AppConfig.language.equals(StringConstants.decodeString(1745))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else if (AppConfig.language.equals(StringConstants.decodeString(1746))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    }

    /**
     * Keeps the chosen source number and label in sync with the spinner. onClick checks the label
     * against the prompt, and the number is forwarded to the sub form.
     */
    public class SourceAccountSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Read by index from the parallel lists, so the number and the label always belong to
            // the same row.
            sourceAccountNo = sourceAccountNumbers.get(position);
            sourceAccountName = sourceAccountLabels.get(position);
            // Adds to the same counter as the target listener.
            selectionCount = selectionCount + 1;
            // Initial selection callbacks are ignored; afterwards the text is aligned by language
            if (selectionCount > 1) {
                if (position == 0) {
                    // Position 0 is the prompt and is drawn gray; real accounts are drawn black.
                    // The language setting chooses right or left gravity.
                    if (AppConfig.language.equals(StringConstants.decodeString(1743))) {
                        ((TextView) view).setGravity(Gravity.RIGHT);
                        ((TextView) view).setTextColor(Color.GRAY);
                    } else {
                        ((TextView) view).setTextColor(Color.GRAY);
                        ((TextView) view).setGravity(Gravity.LEFT);
                    }
                } else if (AppConfig.language.equals(StringConstants.decodeString(1744))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.BLACK);
                } else {
                    ((TextView) view).setTextColor(Color.BLACK);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            }
        }

        /**
         * When nothing is selected, the stored source fields keep their last values.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {}
    }
}
