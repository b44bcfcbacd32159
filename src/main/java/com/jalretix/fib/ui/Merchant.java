/*
 * Runs the merchant payment screen for three roles read from the launching intent: a purchase
 * form, and static and dynamic QR payment, where a camera scanner fills the merchant reference
 * before the form appears. onCreate decodes the role and asks for camera permission for QR roles,
 * and initViews binds the form, the account spinner and the button handlers. onResume and onPause
 * start and stop the scanner. A valid submit sets transactionType and calls submitRequest, which
 * builds parameters for that type and sends them through ApiRequestTask with this activity as
 * listener. The reply comes back in accept, which reads the same transactionType and field values
 * to forward the user to MpinCheck or ResultActivity.
 */
package com.jalretix.fib.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ApiRequestTask;
import unnamed.AppCrypto;
import unnamed.ImageUtils;
import unnamed.MessageDialog;
import unnamed.OpenCameraTask;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ScannerCameraThread;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * Listens for both the network reply (accept) and the scanner result (handleResult). Both
 * callbacks read and write the shared public fields below, so those fields must be set before the
 * matching callback fires.
 */
public class Merchant extends AppCompatActivity implements ResponseListener, ZXingScannerView.ResultHandler {
    /**
     * Set from a decoded constant just before each submitRequest call. submitRequest picks its
     * parameters by it and accept picks its MpinCheck extras by it, so it must not change between
     * sending a request and receiving the reply. It is null until the first submit or logout
     * click.
     */
    public String transactionType = null;
    /**
     * Raw scanned QR text, forwarded unchanged to MpinCheck by one of accept's routes.
     */
    public String primaryReference = null;
    /**
     * Base64-decoded form of primaryReference, or the raw text when decoding fails; it is shown in
     * the merchant field and sent as a request parameter.
     */
    public String secondaryReference = null;
    /**
     * Both amounts keep their last values between clicks. When the amount text is empty or starts
     * with the rejected prefix, the submit handler skips parsing, so the maximum check compares
     * the previous numbers, which are 0.0 on the first click.
     */
    public double enteredAmount;
    public double maxAmount;
    public EditText mobileInput;
    public EditText staticAmountInput;
    public EditText recordIdInput;
    /**
     * Placeholder until onCreate replaces it with the decoded role from the intent. Every role
     * branch compares it against string resources through RequestHelper.equalsMerchantResource.
     */
    public String userRole = StringConstants.decodeString(2490);
    public TextView headerText;
    public EditText merchantAccountInput;
    public EditText amountInput;
    public EditText remarksInput;
    public TextView submitButton;
    public TextView cancelButton;
    public Typeface typeface;
    public RelativeLayout qrScanningLayout;
    public LinearLayout formLayout;
    public ZXingScannerView scannerView;
    public ImageView logoutButton;
    /**
     * accountCodes and accountNames are parallel: index i of one matches index i of the other, and
     * index 0 of each holds the select-account placeholder, so a spinner position can read both
     * lists directly.
     */
    public ArrayList<String> accountCodes;
    public Spinner accountSpinner;
    public ImageView backButton;
    public ArrayList<String> accountNames;
    /**
     * Last request sent. accept dismisses its progress dialog, so accept relies on submitRequest
     * having assigned this field.
     */
    public ApiRequestTask request;
    public String selectedAccountName = null;
    public String selectedAccountCode;
    public String amountText = StringConstants.decodeString(2491);
    /**
     * Builds the text the field would hold after the edit and tests it against a decoded pattern.
     * A match returns null, which keeps the edit. A non-matching deletion (empty source) returns
     * the removed span, which undoes the deletion. Any other non-matching insertion is replaced by
     * a decoded constant. For example, with dest "12.5" and "0" typed at the end, the pattern
     * checks the candidate "12.50".
     */
    public InputFilter decimalAmountFilter = (source, start, end, dest, dstart, dend) -> {
        StringBuilder stringBuilder = new StringBuilder(dest);
        stringBuilder.replace(dstart, dend, source.subSequence(start, end).toString());
        return (stringBuilder.toString().matches(StringConstants.decodeString(2486))) ? null
                : (source.length() == 0) ? dest.subSequence(dstart, dend)
                : StringConstants.decodeString(2487);
    };

    /**
     * Stores the decoded service type from the intent in the shared AppConfig.serviceType, opens
     * PurchaseTransaction and closes this screen. Back, cancel and the permission dialog's
     * negative button use it to leave the QR flows. Any exception is swallowed, which leaves this
     * activity open.
     */
    public static void startPurchaseTransaction(Merchant instance) {
        try {
            AppConfig.serviceType = ImageUtils.decodeValue(instance.getIntent().getStringExtra(StringConstants.decodeString(2594)));
            instance.startActivity(new Intent(instance, PurchaseTransaction.class));
            instance.finish();
        } catch (Exception e) {
        }
    }

    /**
     * Handles the ApiRequestTask reply for whatever submitRequest sent. A reply equal to a decoded
     * timeout marker shows the timeout dialog. Otherwise the reply is parsed as a ServerResponse:
     * one status code means an error, with one message mapped to session expiry, and any other
     * status means the result message holds JSON. Any parse or lookup exception lands in the catch
     * and shows the generic server error.
     */
    @Override
    public void accept(String result) {
        if (result.equalsIgnoreCase(StringConstants.decodeString(2529))) {
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), Merchant.this);
        } else {
            try {
                request.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(result);
                if (response.getStatusCodeP().equals(StringConstants.decodeString(2530))) {
                    if (response.getResultMessage().equals(StringConstants.decodeString(2531))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), Merchant.this);
                        request.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(response.getResultMessage(), Merchant.this);
                        request.progressDialog.dismiss();
                    }
                } else {
                    JSONObject jsonObject = new JSONObject(response.getResultMessage());
                    // A matching status field means this first step passed, so the user continues
                    // to MpinCheck with the form values and a value read from the JSON. The extras
                    // differ by transactionType, and a type that matches none of the three starts
                    // nothing.
                    if (jsonObject.getString(StringConstants.decodeString(2532)).equals(StringConstants.decodeString(2533))) {
                        Intent it;
                        // This route carries both scanned references, the trimmed merchant field
                        // and the record id, under the Merchant_Customer_Scan_Payment title.
                        if (transactionType.equals(StringConstants.decodeString(2534))) {
                            it = new Intent(Merchant.this, MpinCheck.class);
                            it.putExtra(StringConstants.decodeString(2535), getResources().getString(R.string.Merchant_Customer_Scan_Payment));
                            it.putExtra(StringConstants.decodeString(2536), merchantAccountInput.getText().toString().trim());
                            it.putExtra(StringConstants.decodeString(2537), selectedAccountCode);
                            it.putExtra(StringConstants.decodeString(2538), amountInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2539), remarksInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2540), recordIdInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2541), primaryReference);
                            it.putExtra(StringConstants.decodeString(2542), selectedAccountName);
                            it.putExtra(StringConstants.decodeString(2543), secondaryReference);
                            it.putExtra(StringConstants.decodeString(2544), jsonObject.getString(StringConstants.decodeString(2545)));
                            startActivity(it);
                            Merchant.this.finish();
                        } else if (transactionType.equals(StringConstants.decodeString(2546))) {
                            it = new Intent(Merchant.this, MpinCheck.class);
                            it.putExtra(StringConstants.decodeString(2547), getResources().getString(R.string.Static_QR_Code));
                            it.putExtra(StringConstants.decodeString(2548), selectedAccountCode);
                            it.putExtra(StringConstants.decodeString(2549), staticAmountInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2550), remarksInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2551), merchantAccountInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2552), recordIdInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2553), mobileInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2554), selectedAccountName);
                            it.putExtra(StringConstants.decodeString(2555), jsonObject.getString(StringConstants.decodeString(2556)));
                            startActivity(it);
                            Merchant.this.finish();
                        } else if (transactionType.equals(StringConstants.decodeString(2557))) {
                            it = new Intent(Merchant.this, MpinCheck.class);
                            it.putExtra(StringConstants.decodeString(2558), getResources().getString(R.string.Purchase_Transaction));
                            it.putExtra(StringConstants.decodeString(2559), selectedAccountCode);
                            it.putExtra(StringConstants.decodeString(2560), mobileInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2561), amountInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2562), remarksInput.getText().toString());
                            it.putExtra(StringConstants.decodeString(2563), selectedAccountName);
                            it.putExtra(StringConstants.decodeString(2564), jsonObject.getString(StringConstants.decodeString(2565)));
                            startActivity(it);
                            Merchant.this.finish();
                        }
                    } else {
                        // Any other status sends the server's message to ResultActivity. A title
                        // extra is always added, and a further title extra is added only when
                        // transactionType matches one of the two decoded values. This screen is
                        // not finished here.
                        String msg = jsonObject.getString(StringConstants.decodeString(2566));
                        Intent intent = new Intent(Merchant.this, ResultActivity.class);
                        intent.putExtra(StringConstants.decodeString(2567), msg);
                        intent.putExtra(StringConstants.decodeString(2568), getResources().getString(R.string.Merchant_Customer_Scan_Payment));
                        intent.putExtra(StringConstants.decodeString(2569), StringConstants.decodeString(2570));
                        if (transactionType.equals(StringConstants.decodeString(2571)))
                            intent.putExtra(StringConstants.decodeString(2572), getResources().getString(R.string.Static_QR_Code));
                        if (transactionType.equals(StringConstants.decodeString(2573)))
                            intent.putExtra(StringConstants.decodeString(2574), getResources().getString(R.string.Purchase_Transaction));
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), Merchant.this);
            }
        }
    }

    /**
     * The scanner hands over the merchant's QR. Its text is the Base64 form ResultActivity shares
     * (raw text is kept as it is); the decoded reference fills the merchant field, the camera
     * stops and the form replaces the scanner.
     */
    @Override
    public void handleResult(Result rawResult) {
        primaryReference = rawResult.getText();
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and the catch
            // turns that into the raw-text fallback.
            secondaryReference = new String(Base64.decode(primaryReference, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            secondaryReference = primaryReference;
        }
        merchantAccountInput.setText(secondaryReference);
        // Once the camera stops, no further results arrive until onResume opens it again.
        scannerView.stopCamera();
        qrScanningLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public final boolean checkCameraPermission() {
        try {
            if (checkSelfPermission(StringConstants.decodeString(2592)) != PackageManager.PERMISSION_GRANTED) {
                String[] PERMISSION = {StringConstants.decodeString(2593)};
                requestPermissions(PERMISSION, 2);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Binds every view from the current content layout, so it must run after setContentView. It
     * rebuilds both account lists from AppConfig.accountList and sets one adapter, then sets a
     * second adapter over the same name list, which replaces the first on the spinner and stays in
     * effect. The button handlers read userRole when clicked, not when bound.
     */
    public final void initViews() {
        headerText = findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);
        submitButton = findViewById(R.id.txtvewsubmit);
        cancelButton = findViewById(R.id.txtvewcancel);
        submitButton.setTypeface(typeface, Typeface.BOLD);
        cancelButton.setTypeface(typeface, Typeface.BOLD);
        merchantAccountInput = findViewById(R.id.editmerchantacc);
        amountInput = findViewById(R.id.editmeramount);
        mobileInput = findViewById(R.id.editmobileNum);
        remarksInput = findViewById(R.id.editremarks);
        recordIdInput = findViewById(R.id.editmerrecid);
        staticAmountInput = findViewById(R.id.editmeramount1);
        merchantAccountInput.setTypeface(typeface);
        amountInput.setTypeface(typeface);
        mobileInput.setTypeface(typeface);
        remarksInput.setTypeface(typeface);
        staticAmountInput.setTypeface(typeface);
        // The hint shows the label followed by the current maximum from AppConfig.
        staticAmountInput.setHint(getResources().getString(R.string.MAXAMT) + StringConstants.decodeString(2493) + AppConfig.maxTransactionAmount);
        qrScanningLayout = findViewById(R.id.qr_scanning_layout);
        formLayout = findViewById(R.id.form_layout);
        // Only amountInput gets the decimal filter; staticAmountInput has none.
        amountInput.setFilters(new InputFilter[]{decimalAmountFilter});
        accountSpinner = findViewById(R.id.spinneraccount);
        accountNames = new ArrayList<>();
        accountCodes = new ArrayList<>();
        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // The purchase role returns to HomeActivity, QR roles leave through
        // startPurchaseTransaction, and any other role does nothing.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RequestHelper.equalsMerchantResource(Merchant.this, R.string.Purchase_Transaction, userRole)) {
                    Intent intent = new Intent(Merchant.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.equalsMerchantResource(Merchant.this,
                        R.string.Static_QR_Code, userRole) ||
                        RequestHelper.equalsMerchantResource(Merchant.this, R.string.Dynamic_QR_Code, userRole)) {
                    startPurchaseTransaction(Merchant.this);
                }
            }
        });
        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout reuses submitRequest with a decoded type, so its reply also arrives in
                // accept.
                transactionType = StringConstants.decodeString(2475);
                submitRequest();
            }
        });
        // Each entry of AppConfig.accountList is split on a decoded separator into code (part 0)
        // and name (part 1). An entry with fewer than two parts throws, the catch logs it, and the
        // loop stops with the entries already added kept. For example, entries A, B, C where B
        // lacks the separator give the lists placeholder and A only.
        if (RequestHelper.equalsMerchantResource(this, R.string.Purchase_Transaction, userRole)) {
            headerText.setText(getResources().getString(R.string.Purchase_Transaction));
            accountNames.add(getResources().getString(R.string.Select_Source_Account));
            accountCodes.add(getResources().getString(R.string.Select_Source_Account));
            try {
                JSONArray jsonArray = AppConfig.accountList;
                for (int i = 0; i < jsonArray.length(); i++) {
                    String[] accountDetails = jsonArray.get(i).toString().split(StringConstants.decodeString(2494));
                    accountNames.add(accountDetails[1]);
                    accountCodes.add(accountDetails[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drop-down rows are bold on white; the closed spinner shows the regular typeface in the
        // hint color.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(Merchant.this, android.R.layout.simple_spinner_item, accountNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                view.setBackgroundColor(Color.WHITE);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                return v;
            }
        };
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(arrayAdapter);
        // This adapter and listener are replaced further down when the second adapter is set.
        accountSpinner.setOnItemSelectedListener(new SourceSpinnerListener());
        // Hides the keyboard, parses the amount for the role, then validates in a fixed order and
        // calls submitRequest only when every check passes.
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringConstants.decodeString(2476));
                    // getCurrentFocus returns null when no view has focus; the catch absorbs the
                    // resulting exception so validation still runs.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Dynamic QR reads amountInput and every other role reads staticAmountInput.
                // Parsing runs only for non-empty text without a decoded prefix. For example, with
                // a maximum of "5000" and text "6000.50", maxAmount becomes 5000.0 and
                // enteredAmount 6000.5, which later triggers the maximum-amount dialog.
                if (RequestHelper.equalsMerchantResource(Merchant.this, R.string.Dynamic_QR_Code, userRole)) {
                    amountText = RequestHelper.textOf(amountInput);
                    if (amountText.length() != 0 && !amountText.startsWith(StringConstants.decodeString(2477))) {
                        Double.parseDouble(AppConfig.minTransactionAmount);
                        maxAmount = Double.parseDouble(AppConfig.maxTransactionAmount);
                        enteredAmount = Double.parseDouble(amountText);
                    }
                } else {
                    amountText = RequestHelper.textOf(staticAmountInput);
                    if (amountText.length() != 0 && !amountText.startsWith(StringConstants.decodeString(2478))) {
                        Double.parseDouble(AppConfig.minTransactionAmount);
                        maxAmount = Double.parseDouble(AppConfig.maxTransactionAmount);
                        enteredAmount = Double.parseDouble(amountText);
                    }
                }
                // For dynamic QR, the checks run in order: empty amount, then the placeholder
                // account, then an amount above the maximum. The first failure shows its message
                // and stops.
                if (RequestHelper.equalsMerchantResource(Merchant.this, R.string.Dynamic_QR_Code, userRole)) {
                    if (amountInput.getText().toString().length() == 0) {
                        Toast.makeText(Merchant.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else if (accountSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.Select_Source_Account))) {
                        Toast.makeText(Merchant.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else if (enteredAmount > maxAmount) {
                        MessageDialog msg = new MessageDialog(Merchant.this, getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(2479) + AppConfig.maxTransactionAmount, getResources().getString(R.string.TAG), getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyG);
                        msg.show();
                    } else {
                        transactionType = StringConstants.decodeString(2480);
                        submitRequest();
                    }
                } else if (RequestHelper.equalsMerchantResource(Merchant.this, R.string.Static_QR_Code, userRole)) {
                    if ((accountSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Source_Account)))
                            || staticAmountInput.getText().toString().length() == 0
                            || recordIdInput.getText().toString().length() == 0
                            || mobileInput.getText().toString().length() == 0) {
                        Toast.makeText(Merchant.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else if (enteredAmount > maxAmount) {
                        MessageDialog msg = new MessageDialog(Merchant.this, getResources().getString(R.string.MAXAMTerr) + StringConstants.decodeString(2481) + AppConfig.maxTransactionAmount, getResources().getString(R.string.TAG), getResources().getString(R.string.Ok), AppConfig.typeface, AppCrypto.dialogKeyG);
                        msg.show();
                    } else {
                        transactionType = StringConstants.decodeString(2482);
                        submitRequest();
                    }
                } else {
                    if ((accountSpinner.getSelectedItem().equals(getResources().getString(R.string.Select_Source_Account)))
                            || amountInput.getText().toString().length() == 0
                            || RequestHelper.trimmedLength(mobileInput) == 0) {
                        Toast.makeText(Merchant.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_LONG).show();
                    } else if (RequestHelper.trimmedLength(mobileInput) < 12) {
                        Toast.makeText(Merchant.this, getResources().getString(R.string.mobilenumbervalidation), Toast.LENGTH_SHORT).show();
                    } else if (RequestHelper.textOf(amountInput).startsWith(StringConstants.decodeString(2483))) {
                        Toast.makeText(Merchant.this, getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
                    } else {
                        transactionType = StringConstants.decodeString(2484);
                        submitRequest();
                    }
                }
            }
        });
        // Cancel leaves the screen the same way as the back button, by role.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) getSystemService(StringConstants.decodeString(2485));
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (RequestHelper.equalsMerchantResource(Merchant.this, R.string.Purchase_Transaction, userRole)) {
                    Intent intent = new Intent(Merchant.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.equalsMerchantResource(Merchant.this,
                        R.string.Static_QR_Code, userRole) || RequestHelper.equalsMerchantResource(Merchant.this, R.string.Dynamic_QR_Code, userRole)) {
                    startPurchaseTransaction(Merchant.this);
                }
            }
        });
        // QR roles start on the scanner with the form hidden, and handleResult swaps them back
        // after a scan. Account lists are filled as for the purchase role. scannerView is bound
        // only here, so onResume and onPause touch it only for these same roles.
        if (RequestHelper.equalsMerchantResource(this, R.string.Static_QR_Code, userRole) || RequestHelper.equalsMerchantResource(this, R.string.Dynamic_QR_Code, userRole)) {
            formLayout.setVisibility(View.GONE);
            qrScanningLayout.setVisibility(View.VISIBLE);
            accountNames.add(getResources().getString(R.string.Select_Source_Account));
            accountCodes.add(getResources().getString(R.string.Select_Source_Account));
            try {
                JSONArray jsonArray = AppConfig.accountList;
                for (int i = 0; i < jsonArray.length(); i++) {
                    String[] accountDetails = jsonArray.get(i).toString().split(StringConstants.decodeString(2495));
                    accountNames.add(accountDetails[1]);
                    accountCodes.add(accountDetails[0]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            scannerView = findViewById(R.id.zxscan);
        }
        // This second adapter wraps the same accountNames list and is the one left on the spinner.
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<String>(Merchant.this, android.R.layout.simple_spinner_item, accountNames) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                ((TextView) view).setTypeface(typeface, Typeface.BOLD);
                view.setBackgroundColor(Color.WHITE);
                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(typeface);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.hintcolor));
                return v;
            }
        };
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        accountSpinner.setAdapter(arrayAdapter1);
        accountSpinner.setOnItemSelectedListener(new SourceSpinnerListener());
    }

    /**
     * Builds request parameters for the current transactionType and sends them when the network is
     * up. RequestHelper.appendAndPut starts each map from a decoded prefix, the session id and the
     * service name, and each type then adds its own fields. selectedAccountCode comes from the
     * spinner listener. With no matching type, the ParamMap created here is sent unchanged.
     * Offline, a dialog is shown and nothing is sent.
     */
    public void submitRequest() {
        String serviveName = null;
        ParamMap params = new ParamMap();
        RequestParams requestParams = new RequestParams();
        if (transactionType.equals(StringConstants.decodeString(2505))) {
            serviveName = getResources().getString(R.string.LOG_OUT_REQ);
            params = RequestHelper.appendAndPut(new StringBuilder().append(StringConstants.decodeString(2506)), AppConfig.sessionId, requestParams, serviveName);
        }
        // The logout test above is a separate if, so this chain is still evaluated after it.
        if (transactionType.equals(StringConstants.decodeString(2507))) {
            serviveName = StringConstants.decodeString(2508);
            params = RequestHelper.appendAndPut(new StringBuilder().append(StringConstants.decodeString(2509)), AppConfig.sessionId, requestParams, serviveName);
            params.put(StringConstants.decodeString(2510), amountInput.getText().toString());
            params.put(StringConstants.decodeString(2511), remarksInput.getText().toString());
            params.put(StringConstants.decodeString(2512), selectedAccountCode);
            // putTrimmedText receives the merchant field, the map and a key; the key it returns is
            // paired with secondaryReference, the decoded QR text.
            params.put(RequestHelper.putTrimmedText(merchantAccountInput, params, StringConstants.decodeString(2513), 2514), secondaryReference);
        } else if (transactionType.equals(StringConstants.decodeString(2515))) {
            serviveName = StringConstants.decodeString(2516);
            params = RequestHelper.appendAndPut(new StringBuilder().append(StringConstants.decodeString(2517)), AppConfig.sessionId, requestParams, serviveName);
            params.put(StringConstants.decodeString(2518), staticAmountInput.getText().toString());
            params.put(StringConstants.decodeString(2519), remarksInput.getText().toString());
            params.put(StringConstants.decodeString(2520), selectedAccountCode);
            params.put(StringConstants.decodeString(2521), merchantAccountInput.getText().toString());
        } else if (transactionType.equals(StringConstants.decodeString(2522))) {
            serviveName = StringConstants.decodeString(2523);
            params = RequestHelper.appendAndPut(new StringBuilder().append(StringConstants.decodeString(2524)), AppConfig.sessionId, requestParams, serviveName);
            params.put(StringConstants.decodeString(2525), amountInput.getText().toString());
            params.put(StringConstants.decodeString(2526), remarksInput.getText().toString());
            params.put(StringConstants.decodeString(2527), mobileInput.getText().toString());
            params.put(StringConstants.decodeString(2528), selectedAccountCode);
        }
        if (AppCrypto.isNetworkConnected(Merchant.this)) {
            // The task reports back through accept because this activity is its listener, and the
            // field keeps the task so accept can dismiss its progress dialog.
            request = new ApiRequestTask();
            request.context = this;
            request.listener = this;
            request.send(ParamMap.encode(params));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), Merchant.this);
        }
    }

    /**
     * On API 23 and above, sets the layout and binds the views only when the camera permission is
     * held. Otherwise a permission request is pending, and onRequestPermissionsResult calls this
     * again after a grant. Below API 23 it does nothing.
     */
    public final void setupLayout() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkCameraPermission()) {
                    setContentView(R.layout.merchant);
                    initViews();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title and fullscreen requests come before super.onCreate and setContentView,
        // because window features must be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant);
        typeface = AppConfig.typeface;
        // The role is decoded before any role check and decides whether setupLayout is called.
        // initViews then runs for every role.
        userRole = ImageUtils.decodeValue(getIntent().getStringExtra(StringConstants.decodeString(2492)));
        if (RequestHelper.equalsMerchantResource(this, R.string.Static_QR_Code, userRole) || RequestHelper.equalsMerchantResource(this, R.string.Dynamic_QR_Code, userRole)) {
            setupLayout();
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // For QR roles, registers this activity as the scan handler and opens the chosen camera on
        // the scanner's handler thread. The thread is created on first use, and posting to its
        // looper makes the camera open there, not on the main thread.
        if (RequestHelper.equalsMerchantResource(this, R.string.Static_QR_Code, userRole) || RequestHelper.equalsMerchantResource(this, R.string.Dynamic_QR_Code, userRole)) {
            ZXingScannerView scanner = scannerView;
            scanner.mResultHandler = this;
            // Use the first back-facing camera, otherwise the last camera found
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            // With camera 0 facing front and camera 1 facing back, the loop stops at 1. With a
            // single front camera 0, it ends with 0. With no cameras, it ends with -1.
            int cameraId = 0;
            int lastCameraId = -1;
            while (true) {
                if (cameraId >= numberOfCameras) {
                    cameraId = lastCameraId;
                    break;
                }
                Camera.getCameraInfo(cameraId, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
                lastCameraId = cameraId;
                cameraId++;
            }
            if (scanner.mCameraHandlerThread == null) {
                scanner.mCameraHandlerThread = new ScannerCameraThread(scanner);
            }
            ScannerCameraThread cameraThread = scanner.mCameraHandlerThread;
            new Handler(cameraThread.getLooper()).post(new OpenCameraTask(cameraThread, cameraId));
        }
    }

    /**
     * Empty, so the system back key does nothing; the on-screen back and cancel buttons are the
     * ways out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onPause() {
        // Releases the camera that onResume opened, only for the QR roles where scannerView is
        // bound.
        super.onPause();
        if (RequestHelper.equalsMerchantResource(this, R.string.Static_QR_Code, userRole) || RequestHelper.equalsMerchantResource(this, R.string.Dynamic_QR_Code, userRole)) {
            scannerView.stopCamera();
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Empty results count as granted. If any permission was refused and one still warrants a
        // rationale, it is requested again at once. Otherwise, a permission that is still refused
        // raises a non-cancelable dialog. Its positive button starts an intent for this app's
        // package, and its negative button leaves through startPurchaseTransaction. A full grant
        // with request code 2 rebuilds the screen through setupLayout.
        try {
            boolean allPermissionsGranted;
            if (grantResults.length > 0) {
                allPermissionsGranted = true;
                for (int i : grantResults) {
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
            } else {
                allPermissionsGranted = true;
            }
            if (!allPermissionsGranted) {
                boolean namePermission = false;
                for (String permission : permissions) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        checkCameraPermission();
                        return;
                    } else if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        namePermission = true;
                    }
                }
                if (namePermission) {
                    new AlertDialog.Builder(this).setTitle(getResources().getString(R.string.apPerDailogTitle)).setMessage(getResources().getString(R.string.apPerDilogMsg)).setPositiveButton(getResources().getString(R.string.apPerOKBtn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(StringConstants.decodeString(2473), Uri.fromParts(StringConstants.decodeString(2474), getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                            .setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startPurchaseTransaction(Merchant.this);
                                }
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
            } else {
                if (requestCode == 2)
                    setupLayout();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    @Override
    public void onRestart() {
        try {
            // Runs before super.onRestart. Coming back from the settings screen therefore
            // re-checks the camera permission for QR roles and asks again if it is still missing.
            if ((RequestHelper.equalsMerchantResource(this, R.string.Static_QR_Code, userRole) || RequestHelper.equalsMerchantResource(this, R.string.Dynamic_QR_Code, userRole))
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                checkCameraPermission();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onRestart();
    }

    /**
     * Records the chosen account's code and name from the parallel lists by position. It styles
     * the selected view gray for the placeholder at position 0 and black otherwise, right-aligned
     * when AppConfig.language equals a decoded value and left-aligned otherwise.
     */
    public class SourceSpinnerListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // position is a valid index into both lists because initViews fills them in step and
            // the adapter shows accountNames.
            selectedAccountCode = accountCodes.get(position);
            selectedAccountName = accountNames.get(position);
            if (position == 0) {
                if (AppConfig.language.equals(StringConstants.decodeString(2488))) {
                    ((TextView) view).setGravity(Gravity.RIGHT);
                    ((TextView) view).setTextColor(Color.GRAY);
                } else {
                    ((TextView) view).setTextColor(Color.GRAY);
                    ((TextView) view).setGravity(Gravity.LEFT);
                }
            } else {
                if (AppConfig.language.equals(StringConstants.decodeString(2489))) {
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
}
