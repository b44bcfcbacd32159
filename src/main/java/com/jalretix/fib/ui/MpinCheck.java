/*
 * Collects a four-digit PIN in four single-character boxes, sends it with a request picked by the
 * transactionType intent extra, and routes the reply to ResultActivity or a dialog. onCreate runs
 * initViews, which titles the screen, wires the back and logout buttons and chains focus from box
 * to box. Filling the fourth box joins the digits into fullPin and calls submitRequest. That
 * method builds a ParamMap, may set flowType, and starts an ApiRequestTask whose listener is this
 * activity. onServerResponse then reads flowType and transactionType, left in fields by those
 * earlier steps, to choose the result screen and its extras.
 */
package com.jalretix.fib.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.RequestHelper;
import unnamed.StringConstants;
import unnamed.ImageUtils;
import unnamed.ApiRequestTask;
import unnamed.ResponseListener;
import unnamed.AppConfig;
import unnamed.ServerResponse;
import unnamed.RequestParams;
import unnamed.ParamMap;

/**
 * OnKeyListener lets onKey step focus back when delete is pressed in an empty box.
 * ResponseListener supplies onServerResponse, which submitRequest connects by setting
 * requestTask.listener to this activity.
 */
public class MpinCheck extends AppCompatActivity implements View.OnKeyListener, ResponseListener {

    /**
     * Replaced by every submitRequest call that finds a network connection. onServerResponse
     * dereferences it to dismiss the task's progress dialog, so it has to be assigned before any
     * reply is handled.
     */
    public ApiRequestTask requestTask;
    /**
     * Copied from AppConfig.defaultTypeface in onCreate before initViews runs, because initViews
     * applies it to the header, sub-header, error text and all four boxes.
     */
    public Typeface typeface;
    public TextView headerView;
    public TextView errorView;
    public TextView subHeaderView;
    public ImageView backButton;
    public ImageView logoutButton;
    /**
     * Rebuilt from each reply that is not the timeout marker. The catch block in onServerResponse
     * reads it to show the server's data text, so it holds the most recently parsed reply.
     */
    public ServerResponse response;
    /**
     * Separate from the task's own dialog. It is shown with the animated customprogress layout
     * only in the two flowType cases that Base64-encode a result before opening ResultActivity.
     */
    public ProgressDialog progressDialog;
    /**
     * The four boxes run left to right in this order. The watchers in initViews move focus forward
     * and back along it, and onKey steps back on delete.
     */
    public EditText pinField1;
    public EditText pinField2;
    public EditText pinField3;
    public EditText pinField4;

    /**
     * Null until a submitRequest branch assigns it. Branches that never assign it leave the
     * earlier value in place, so after one request it can still hold a value from a previous
     * transaction on this screen. onServerResponse compares it in many places; outside the first
     * status branch, equals is called on it directly, so it must be set by then.
     */
    public String flowType = null;
    /**
     * Gets a fresh random UUID on each Account_To_Wallet submission, the same value that goes into
     * that request's params. No other branch sets it.
     */
    public String requestUuid = null;
    /**
     * Read from the launching intent in initViews and compared against string resources
     * throughout. The logout button overwrites it, which changes what later requests, back-button
     * taps and result labels pick on this screen.
     */
    public String transactionType = null;
    /**
     * The four digit fields are copied from the boxes only inside the fourth box's watcher, just
     * before they are joined. Between entries they keep the previous PIN's digits, because
     * clearing the boxes does not reset them.
     */
    @NonNull
    public String pinDigit1 = StringConstants.decodeString(2611);
    @NonNull
    public String pinDigit2 = StringConstants.decodeString(2612);
    @NonNull
    public String pinDigit3 = StringConstants.decodeString(2613);
    @NonNull
    public String pinDigit4 = StringConstants.decodeString(2614);
    /**
     * Concatenation of the four digit strings in box order. submitRequest puts it into every
     * request branch except the logout branch, and it is not cleared after sending.
     */
    @NonNull
    public String fullPin = StringConstants.decodeString(2615);

    /**
     * Focus helper shared by the watchers and onKey; a null box is ignored. Focusability is
     * re-enabled for both touch and non-touch mode before requestFocus, because requestFocus has
     * no effect on a view that cannot take focus.
     */
    public static void focusEditText(EditText editText) {
        if (editText == null) return;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Handles each reply from the ApiRequestTask started in submitRequest. The raw string is first
     * checked for the timeout marker. Otherwise it becomes a ServerResponse: an error status only
     * shows a dialog, and a success status has its data parsed as JSON and dispatched through two
     * independent field checks. Any exception from parsing, a missing JSON key or building intents
     * lands in the outer catch, which shows the response's data text.
     */
    @Override
    public void onServerResponse(String responseStr) {

        // The timeout test runs on the raw string with a case-insensitive match, before any
        // ServerResponse parsing. A timeout reply therefore never reaches the constructor, and the
        // task's progress dialog is closed before the dialog is shown.
        if (responseStr.equalsIgnoreCase(StringConstants.decodeString(3041))) {
            requestTask.getProgressDialog().dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), MpinCheck.this);
        } else {

            try {
                response = new ServerResponse(responseStr);
                // On a non-success status no JSON is parsed and no activity starts. The dialog is
                // shown first and the task's progress dialog is dismissed after it in both
                // sub-cases.
                if (response.getStatus().equals(StringConstants.decodeString(3042))) {
                    // Session expiry gets its own message
                    if (response.getData().equals(StringConstants.decodeString(3043))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), MpinCheck.this);
                        requestTask.getProgressDialog().dismiss();
                    } else {
                        AppCrypto.showSDialog(response.getData(), MpinCheck.this);
                        requestTask.getProgressDialog().dismiss();
                    }
                } else {
                    // The spinner is dismissed before any JSON work. If parsing then throws, the
                    // catch's dialog appears with no spinner left open.
                    requestTask.getProgressDialog().dismiss();
                    // response.getData() has to be a JSON object string here. Anything else makes
                    // the JSONObject constructor throw, and the catch then shows that same string
                    // in a plain dialog.
                    JSONObject obj = new JSONObject(response.getData());

                    // This check and the one further down are separate ifs, not an if/else. A
                    // reply carrying both marker fields runs both blocks and can start two
                    // activities.
                    if (obj.has(StringConstants.decodeString(3044))) {
                        // A status value read from the reply picks one of three outcomes. The
                        // first status dispatches on flowType. The second depends on whether a
                        // detail field is present and on flowType. Any other status shows the
                        // reply's message through showLDialog.
                        if (obj.getString(StringConstants.decodeString(3045)).equals(StringConstants.decodeString(3046))) {

                            // flowType is null when neither this request's branch nor any earlier
                            // one assigned it. The reply then goes to ResultActivity with its
                            // message, transactionType and a fixed marker extra. finishAffinity
                            // also closes the activities below this one in the task, so pressing
                            // back on the result screen does not return to the entry screens.
                            if (flowType == null) {
                                Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(3047), obj.getString(StringConstants.decodeString(3048)));
                                intent.putExtra(StringConstants.decodeString(3049), transactionType);
                                intent.putExtra(StringConstants.decodeString(3050), StringConstants.decodeString(3051));
                                startActivity(intent);
                                finish();
                                finishAffinity();
                            } else if (flowType.equals(StringConstants.decodeString(3052))) {
                                Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(3053), obj.getString(StringConstants.decodeString(3054)));
                                intent.putExtra(StringConstants.decodeString(3055), transactionType);
                                intent.putExtra(StringConstants.decodeString(3056), StringConstants.decodeString(3057));
                                startActivity(intent);
                                finish();
                            } else if (!flowType.equals(StringConstants.decodeString(3058))
                                    && !flowType.equals(StringConstants.decodeString(3059))) {

                                // Reached for every flowType except the two values handled in the
                                // final else, which label the result as a merchant scan or static
                                // QR payment. The value is matched against five more constants. A
                                // value matching none of them starts nothing and leaves this
                                // screen open with its spinner already dismissed.
                                if (flowType.equals(StringConstants.decodeString(3072))) {
                                    requestTask.getProgressDialog().dismiss();
                                    try {
                                        // ProgressDialog.show already displays the dialog.
                                        // setContentView then swaps in the customprogress layout.
                                        // ColorDrawable(0) is a fully transparent colour, so only
                                        // the layout's own drawing is visible, centred in the
                                        // window.
                                        progressDialog = ProgressDialog.show(MpinCheck.this, StringConstants.decodeString(3073), StringConstants.decodeString(3074));
                                        progressDialog.setContentView(R.layout.customprogress);
                                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        progressDialog.getWindow().setGravity(Gravity.CENTER);
                                        ImageView loadingView = (ImageView) progressDialog.findViewById(R.id.load);
                                        // The cast assumes the load view's drawable is an
                                        // AnimationDrawable. Anything else throws
                                        // ClassCastException, which the catch below absorbs, and
                                        // the screen then stays without navigating.
                                        final AnimationDrawable animation = (AnimationDrawable) loadingView.getDrawable();
                                        // start() is posted to the view's queue, so it runs on a
                                        // later pass of the UI thread once the dialog's view is
                                        // attached, instead of inside this call.
                                        loadingView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                animation.start();
                                            }
                                        });
                                        // Neither an outside touch nor the back key can cancel the
                                        // dialog, so it stays up until the activity finishes right
                                        // after ResultActivity is started.
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        // The reply field is passed through AppCrypto.decodeValue.
                                        // The decoded text is sent as it is and also
                                        // Base64-encoded from its bytes in the charset named by a
                                        // constant. Flag 0 is Base64.DEFAULT, which inserts line
                                        // breaks in long output.
                                        String result = AppCrypto.decodeValue(obj.getString(StringConstants.decodeString(3075)));
                                        String encoded = Base64.encodeToString(result.getBytes(StringConstants.decodeString(3076)), 0);
                                        Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                        intent.putExtra(StringConstants.decodeString(3077), result);
                                        intent.putExtra(StringConstants.decodeString(3078), getResources().getString(R.string.Remittance));
                                        intent.putExtra(StringConstants.decodeString(3079), encoded);
                                        intent.putExtra(StringConstants.decodeString(3080), StringConstants.decodeString(3081));
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e) {
                                        e.getStackTrace();
                                    }
                                } else if (flowType.equalsIgnoreCase(StringConstants.decodeString(3082))) {
                                    requestTask.getProgressDialog().dismiss();
                                    try {
                                        progressDialog = ProgressDialog.show(MpinCheck.this, StringConstants.decodeString(3083), StringConstants.decodeString(3084));
                                        progressDialog.setContentView(R.layout.customprogress);
                                        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                        progressDialog.getWindow().setGravity(Gravity.CENTER);
                                        ImageView loadingView = (ImageView) progressDialog.findViewById(R.id.load);
                                        final AnimationDrawable animation = (AnimationDrawable) loadingView.getDrawable();
                                        loadingView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                animation.start();
                                            }
                                        });
                                        progressDialog.setCanceledOnTouchOutside(false);
                                        progressDialog.setCancelable(false);
                                        progressDialog.show();
                                        String result = obj.getString(StringConstants.decodeString(3085));
                                        String encoded = Base64.encodeToString(result.getBytes(StringConstants.decodeString(3086)), 0);
                                        Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                        intent.putExtra(StringConstants.decodeString(3087), result);
                                        intent.putExtra(StringConstants.decodeString(3088), encoded);
                                        intent.putExtra(StringConstants.decodeString(3089), getResources().getString(R.string.Purchase_Transaction));
                                        intent.putExtra(StringConstants.decodeString(3090), StringConstants.decodeString(3091));
                                        startActivity(intent);
                                        finish();
                                    } catch (Exception e) {
                                        e.getStackTrace();
                                    }
                                } else if (flowType.equals(StringConstants.decodeString(3092))) {
                                    obj.getString(StringConstants.decodeString(3093));
                                    // The nested object's entries become two parallel lists that
                                    // ResultActivity receives as string-array-list extras.
                                    // Position i in the keys list pairs with position i in the
                                    // values list.
                                    JSONObject innerObj = obj.getJSONObject(StringConstants.decodeString(3094));
                                    ArrayList<String> keys = new ArrayList<>();
                                    ArrayList<String> value = new ArrayList<>();
                                    Iterator<String> iter = innerObj.keys();

                                    // The loop runs exactly length() times and calls iter.next()
                                    // once per pass, so each key is visited once in the iterator's
                                    // order. An empty object yields two empty lists. For example,
                                    // a nested object with a = 1 and b = 2 gives keys [a, b] and
                                    // values [1, 2] when the iterator returns a first.
                                    for (int i = 0; i < innerObj.length(); i++) {
                                        String key1 = iter.next();
                                        String value1 = innerObj.getString(key1);
                                        keys.add(key1);
                                        value.add(value1);
                                    }

                                    Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3095), keys);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3096), value);
                                    intent.putExtra(StringConstants.decodeString(3097), obj.getString(StringConstants.decodeString(3098)));
                                    intent.putExtra(StringConstants.decodeString(3099), getResources().getString(R.string.Billers_Confirmation));
                                    intent.putExtra(StringConstants.decodeString(3100), StringConstants.decodeString(3101));
                                    intent.putExtra(StringConstants.decodeString(3102), StringConstants.decodeString(3103));
                                    startActivity(intent);
                                    finish();
                                } else if (flowType.equals(StringConstants.decodeString(3104))) {

                                    // Card transfer results copy the nested object into key and
                                    // value lists in the same way as the billers branch. Only the
                                    // heading extra differs, chosen below.
                                    JSONObject innerObj = obj.getJSONObject(StringConstants.decodeString(3105));
                                    ArrayList<String> keys = new ArrayList<>();
                                    ArrayList<String> value = new ArrayList<>();
                                    Iterator<String> iter = innerObj.keys();

                                    for (int i = 0; i < innerObj.length(); i++) {
                                        String key1 = iter.next();
                                        String value1 = innerObj.getString(key1);
                                        keys.add(key1);
                                        value.add(value1);
                                    }

                                    Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3106), keys);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3107), value);
                                    intent.putExtra(StringConstants.decodeString(3108), obj.getString(StringConstants.decodeString(3109)));

                                    // The heading is chosen from transactionType, not flowType:
                                    // with-beneficiary, without-beneficiary, Mobibank, and
                                    // Same_Bank_Account for any other value. The first match wins.
                                    if (transactionType.equals(getResources().getString(R.string.Ft_card_withben)))
                                        intent.putExtra(StringConstants.decodeString(3110), getResources().getString(R.string.With_Beneficiary));
                                    else if (transactionType.equals(getResources().getString(R.string.Ft_card_withoutben)))
                                        intent.putExtra(StringConstants.decodeString(3111), getResources().getString(R.string.Without_Beneficiary));
                                    else if (transactionType.equals(getResources().getString(R.string.Mobibank)))
                                        intent.putExtra(StringConstants.decodeString(3112), getResources().getString(R.string.Mobibank));
                                    else intent.putExtra(StringConstants.decodeString(3113), getResources().getString(R.string.Same_Bank_Account));

                                    intent.putExtra(StringConstants.decodeString(3114), StringConstants.decodeString(3115));
                                    intent.putExtra(StringConstants.decodeString(3116), StringConstants.decodeString(3117));
                                    startActivity(intent);
                                    finish();
                                } else if (flowType.equals(StringConstants.decodeString(3118))) {

                                    // Cardless ATM results build the same key and value lists.
                                    // This branch also calls finishAffinity, so back from the
                                    // result does not land on the earlier menus.
                                    JSONObject innerObj = obj.getJSONObject(StringConstants.decodeString(3119));
                                    ArrayList<String> keys = new ArrayList<>();
                                    ArrayList<String> value = new ArrayList<>();
                                    Iterator<String> iter = innerObj.keys();

                                    for (int i = 0; i < innerObj.length(); i++) {
                                        String key1 = iter.next();
                                        String value1 = innerObj.getString(key1);
                                        keys.add(key1);
                                        value.add(value1);
                                    }

                                    Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3120), keys);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3121), value);
                                    intent.putExtra(StringConstants.decodeString(3122), obj.getString(StringConstants.decodeString(3123)));
                                    intent.putExtra(StringConstants.decodeString(3124), getResources().getString(R.string.cardlessatm));
                                    intent.putExtra(StringConstants.decodeString(3125), StringConstants.decodeString(3126));
                                    intent.putExtra(StringConstants.decodeString(3127), StringConstants.decodeString(3128));
                                    startActivity(intent);
                                    finish();
                                    finishAffinity();
                                }
                            } else {
                                // Reached only when flowType equals one of the two values excluded
                                // above. It copies the nested object into key and value lists like
                                // the other branches.
                                JSONObject innerObj = obj.getJSONObject(StringConstants.decodeString(3060));
                                ArrayList<String> keys = new ArrayList<>();
                                ArrayList<String> value = new ArrayList<>();
                                Iterator<String> iter = innerObj.keys();

                                for (int i = 0; i < innerObj.length(); i++) {
                                    String key1 = iter.next();
                                    String value1 = innerObj.getString(key1);
                                    keys.add(key1);
                                    value.add(value1);
                                }

                                Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                intent.putStringArrayListExtra(StringConstants.decodeString(3061), keys);
                                intent.putStringArrayListExtra(StringConstants.decodeString(3062), value);
                                intent.putExtra(StringConstants.decodeString(3063), obj.getString(StringConstants.decodeString(3064)));

                                // The merchant-scan label is used when flowType equals this
                                // constant. The other excluded value gets the static QR label.
                                if (flowType.equals(StringConstants.decodeString(3065))) intent.putExtra(StringConstants.decodeString(3066), getResources().getString(R.string.Merchant_Customer_Scan_Payment));
                                else intent.putExtra(StringConstants.decodeString(3067), getResources().getString(R.string.Static_QR_Code));

                                intent.putExtra(StringConstants.decodeString(3068), StringConstants.decodeString(3069));
                                intent.putExtra(StringConstants.decodeString(3070), StringConstants.decodeString(3071));
                                startActivity(intent);
                                finish();
                            }
                        } else if (obj.getString(StringConstants.decodeString(3129)).equals(StringConstants.decodeString(3130))) {
                            if (obj.has(StringConstants.decodeString(3131))) {
                                // Four flowType values take the key and value path below. Every
                                // other value, including one left over from an earlier request,
                                // gets a plain message result followed by finishAffinity. equals
                                // is called on flowType directly, so it must be set by this point.
                                if (!flowType.equals(StringConstants.decodeString(3132)) && !flowType.equals(StringConstants.decodeString(3133)) && !flowType.equals(StringConstants.decodeString(3134)) && !flowType.equals(StringConstants.decodeString(3135))) {
                                    Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                    intent.putExtra(StringConstants.decodeString(3153), obj.getString(StringConstants.decodeString(3154)));
                                    intent.putExtra(StringConstants.decodeString(3155), transactionType);
                                    intent.putExtra(StringConstants.decodeString(3156), StringConstants.decodeString(3157));
                                    startActivity(intent);
                                    finish();
                                    finishAffinity();
                                } else {
                                    JSONObject innerObj = obj.getJSONObject(StringConstants.decodeString(3136));
                                    ArrayList<String> keys = new ArrayList<>();
                                    ArrayList<String> value = new ArrayList<>();
                                    Iterator<String> iter = innerObj.keys();

                                    for (int i = 0; i < innerObj.length(); i++) {
                                        String key1 = iter.next();
                                        String value1 = innerObj.getString(key1);
                                        keys.add(key1);
                                        value.add(value1);
                                    }

                                    Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3137), keys);
                                    intent.putStringArrayListExtra(StringConstants.decodeString(3138), value);
                                    intent.putExtra(StringConstants.decodeString(3139), obj.getString(StringConstants.decodeString(3140)));

                                    // The first match in this order sets the heading. Any
                                    // transactionType that matches none of the tests gets the
                                    // Same_Bank_Account label.
                                    if (transactionType.equals(getResources().getString(R.string.Ft_card_withben)))
                                        intent.putExtra(StringConstants.decodeString(3141), getResources().getString(R.string.With_Beneficiary));
                                    else if (transactionType.equals(getResources().getString(R.string.Ft_card_withoutben)))
                                        intent.putExtra(StringConstants.decodeString(3142), getResources().getString(R.string.Without_Beneficiary));
                                    else if (transactionType.equals(getResources().getString(R.string.Mobibank)))
                                        intent.putExtra(StringConstants.decodeString(3143), getResources().getString(R.string.Mobibank));
                                    else if (transactionType.equals(getResources().getString(R.string.Static_QR_Code)))
                                        intent.putExtra(StringConstants.decodeString(3144), getResources().getString(R.string.Static_QR_Code));
                                    else if (transactionType.equals(getResources().getString(R.string.Merchant_Customer_Scan_Payment)))
                                        intent.putExtra(StringConstants.decodeString(3145), getResources().getString(R.string.Merchant_Customer_Scan_Payment));
                                    else if (transactionType.equals(getResources().getString(R.string.Static_QR_Code)))
                                        intent.putExtra(StringConstants.decodeString(3146), getResources().getString(R.string.Static_QR_Code));
                                    else if (transactionType.equals(getResources().getString(R.string.cardlessatm)))
                                        intent.putExtra(StringConstants.decodeString(3147), getResources().getString(R.string.cardlessatm));
                                    else intent.putExtra(StringConstants.decodeString(3148), getResources().getString(R.string.Same_Bank_Account));

                                    intent.putExtra(StringConstants.decodeString(3149), StringConstants.decodeString(3150));
                                    intent.putExtra(StringConstants.decodeString(3151), StringConstants.decodeString(3152));
                                    startActivity(intent);
                                    finish();
                                    finishAffinity();
                                }
                            } else {
                                // Without the detail field the reply goes to ResultActivity with
                                // the message, transactionType and two marker extras. Only this
                                // activity is finished.
                                Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(3158), obj.getString(StringConstants.decodeString(3159)));
                                intent.putExtra(StringConstants.decodeString(3160), transactionType);
                                intent.putExtra(StringConstants.decodeString(3161), StringConstants.decodeString(3162));
                                intent.putExtra(StringConstants.decodeString(3163), StringConstants.decodeString(3164));
                                startActivity(intent);
                                finish();
                            }
                        } else AppCrypto.showLDialog(obj.getString(StringConstants.decodeString(3165)), MpinCheck.this);
                    }

                    // Three status values lead to ResultActivity, and any other shows the reply's
                    // message through showPlainDialog. This block runs even after the block above
                    // has already started an activity.
                    if (obj.has(StringConstants.decodeString(3166))) {
                        if (obj.getString(StringConstants.decodeString(3167)).equals(StringConstants.decodeString(3168))) {
                            // For this status only one flowType value navigates; any other
                            // flowType leaves the screen as it is. When it matches, the whole raw
                            // reply string, not just the parsed object, is stored through
                            // AppConfig.saveRawResponse before the result opens.
                            if (flowType.equals(StringConstants.decodeString(3169))) {
                                AppConfig.saveRawResponse(responseStr);
                                Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                                intent.putExtra(StringConstants.decodeString(3170), obj.getString(StringConstants.decodeString(3171)));
                                intent.putExtra(StringConstants.decodeString(3172), getResources().getString(R.string.Account_To_Wallet));
                                intent.putExtra(StringConstants.decodeString(3173), StringConstants.decodeString(3174));
                                startActivity(intent);
                                finish();
                            }
                        } else if (obj.getString(StringConstants.decodeString(3175)).equals(StringConstants.decodeString(3176))) {
                            Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                            intent.putExtra(StringConstants.decodeString(3177), obj.getString(StringConstants.decodeString(3178)));
                            intent.putExtra(StringConstants.decodeString(3179), getResources().getString(R.string.Account_To_Wallet));
                            intent.putExtra(StringConstants.decodeString(3180), StringConstants.decodeString(3181));
                            startActivity(intent);
                            finish();
                        } else if (obj.getString(StringConstants.decodeString(3182)).equals(StringConstants.decodeString(3183))) {
                            Intent intent = new Intent(MpinCheck.this, ResultActivity.class);
                            intent.putExtra(StringConstants.decodeString(3184), obj.getString(StringConstants.decodeString(3185)));

                            // The heading is picked by flowType first and then by transactionType,
                            // and defaults to the transactionType string itself. One flowType
                            // value and both card transfer types share the Fund_Transfer08 label.
                            if (flowType.equals(StringConstants.decodeString(3186))) {
                                intent.putExtra(StringConstants.decodeString(3187), getResources().getString(R.string.Billers_Confirmation));
                            } else if (flowType.equals(StringConstants.decodeString(3188))) {
                                intent.putExtra(StringConstants.decodeString(3189), getResources().getString(R.string.Fund_Transfer08));
                            } else if (transactionType.equals(getResources().getString(R.string.Ft_card_withben))) {
                                intent.putExtra(StringConstants.decodeString(3190), getResources().getString(R.string.Fund_Transfer08));
                            } else if (transactionType.equals(getResources().getString(R.string.Ft_card_withoutben))) {
                                intent.putExtra(StringConstants.decodeString(3191), getResources().getString(R.string.Fund_Transfer08));
                            } else if (transactionType.equals(getResources().getString(R.string.Mobibank))) {
                                intent.putExtra(StringConstants.decodeString(3192), getResources().getString(R.string.Mobibank));
                            } else intent.putExtra(StringConstants.decodeString(3193), transactionType);

                            intent.putExtra(StringConstants.decodeString(3194), StringConstants.decodeString(3195));
                            intent.putExtra(StringConstants.decodeString(3196), StringConstants.decodeString(3197));
                            startActivity(intent);
                            finish();
                        } else AppCrypto.showPlainDialog(obj.getString(StringConstants.decodeString(3198)), MpinCheck.this);
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                AppCrypto.showPlainDialog(response.getData(), this);
            }
        }
    }

    /**
     * Must run after setContentView and after typeface is set, because it looks up views in the
     * mpincheck layout and applies typeface to them. transactionType is read first, because the
     * header, sub-header, back button and every later request depend on it.
     */
    public final void initViews() {
        transactionType = getIntent().getStringExtra(StringConstants.decodeString(2617));
        headerView = findViewById(R.id.txtvewheader);
        headerView.setTypeface(typeface, Typeface.BOLD);
        pinField1 = findViewById(R.id.etxtMPin);
        pinField2 = findViewById(R.id.etxtMPin1);
        pinField3 = findViewById(R.id.etxtMPin2);
        pinField4 = findViewById(R.id.etxtMPin3);

        // Focus starts in the first box so the digits fill the boxes in order.
        focusEditText(pinField1);
        pinField1.setTypeface(typeface);
        pinField2.setTypeface(typeface);
        pinField3.setTypeface(typeface);
        pinField4.setTypeface(typeface);

        pinField1.setOnKeyListener(this);
        pinField2.setOnKeyListener(this);
        pinField3.setOnKeyListener(this);
        pinField4.setOnKeyListener(this);

        // Long-click is turned off on every box, which stops the long-press selection menu. Each
        // box's watcher therefore sees characters as they are typed.
        pinField1.setLongClickable(false);
        pinField2.setLongClickable(false);
        pinField3.setLongClickable(false);
        pinField4.setLongClickable(false);

        // Picks the header title; the first matching resource wins. Two transaction types share
        // the Same_Bank_Account title and both QR types share Pay_Merchant. A type matching none
        // is shown as its raw transactionType string.
        if (RequestHelper.matchesResource(this, R.string.Add_Beneficiary_Same_Bank_Account, transactionType)) {
            headerView.setText(getResources().getString(R.string.Same_Bank_Account));
        } else if (RequestHelper.matchesResource(this, R.string.Fund_Transfer_card, transactionType)) {
            headerView.setText(getResources().getString(R.string.Add_Beneficiary));
        } else if (transactionType.equals(StringConstants.decodeString(2618))) {
            headerView.setText(getResources().getString(R.string.deleteBillers));
        } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withben, transactionType)) {
            headerView.setText(getResources().getString(R.string.With_Beneficiary));
        } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withoutben, transactionType)) {
            headerView.setText(getResources().getString(R.string.Without_Beneficiary));
        } else if (RequestHelper.matchesResource(this, R.string.Ft_card_delben, transactionType)) {
            headerView.setText(getResources().getString(R.string.Delete_Beneficiary));
        } else if (RequestHelper.matchesResource(this, R.string.Faisal_Bank_Account, transactionType)) {
            headerView.setText(getResources().getString(R.string.Same_Bank_Account));
        } else if (RequestHelper.matchesResource(this, R.string.Static_QR_Code, transactionType)
                || RequestHelper.matchesResource(this, R.string.Merchant_Customer_Scan_Payment, transactionType)) {
            headerView.setText(getResources().getString(R.string.Pay_Merchant));
        } else if (RequestHelper.matchesResource(this, R.string.Purchase_Transaction, transactionType)) {
            headerView.setText(getResources().getString(R.string.Purchase_Transaction));
        } else headerView.setText(transactionType);

        subHeaderView = findViewById(R.id.txtvewsubheader);
        subHeaderView.setTypeface(typeface);

        // The sub-header is aligned left for the one normalised language code tested here and
        // right for any other.
        if (ImageUtils.normalizeLanguage(AppConfig.getLanguageCode()).equalsIgnoreCase(StringConstants.decodeString(2619)))
            subHeaderView.setGravity(Gravity.LEFT);
        else subHeaderView.setGravity(Gravity.RIGHT);

        errorView = findViewById(R.id.txtvewerror);
        errorView.setTypeface(typeface, Typeface.BOLD);

        getIntent().getStringExtra(StringConstants.decodeString(2620));
        getIntent().getStringExtra(StringConstants.decodeString(2621));
        getIntent().getStringExtra(StringConstants.decodeString(2622));
        getIntent().getStringExtra(StringConstants.decodeString(2623));

        // The sub-header is filled by two parallel chains, one for the language code tested here
        // and one for every other code, each matching transactionType in its own order. A type
        // matching no branch leaves the sub-header's visibility and text as the layout set them.
        // Short branches fill it from one intent extra through setTextFromIntent; longer ones
        // build text in a shared StringBuilder.
        if (AppConfig.getLanguageCode().equals(StringConstants.decodeString(2624))) {
            if (RequestHelper.matchesResource(this, R.string.Own_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2625, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Faisal_Bank_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2626, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Same_Bank_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2627, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withben, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2628, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withoutben, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2629, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Fund_Transfer_card, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2630, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Ft_card_delben, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Nested calls run innermost first: appendLabel with 2631 works on builder, and
                // its result is passed on to appendExtraAndSetText with 2632 and 2633. Only that
                // last call receives subHeaderView.
                RequestHelper.appendExtraAndSetText(2632, RequestHelper.appendLabel(2631, builder, this), builder, 2633, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Mobibank, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2634, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Add_Beneficiary_Same_Bank_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Arguments are evaluated before the call that takes them. The order is
                // appendLabel 2635, appendExtra 2636/2637, appendExtra 2638/2639, then
                // appendExtraAndSetText 2640/2641. All four share builder, and each call's result
                // is the second argument of the next.
                RequestHelper.appendExtraAndSetText(2640,
                        RequestHelper.appendExtra(2638,
                        RequestHelper.appendExtra(2636, RequestHelper.appendLabel(2635, builder, this), builder, 2637, this),
                        builder, 2639, this), builder, 2641, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Delete_Beneficiary, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2643, RequestHelper.appendLabel(2642, builder, this), builder, 2644, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Add_Standing_Order, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Same pattern with five appendExtra steps, their ids rising from 2646 to 2655 in
                // call order. The final call with 2656 and 2657 is the one that targets
                // subHeaderView.
                RequestHelper.appendExtraAndSetText(2656,
                        RequestHelper.appendExtra(2654,
                        RequestHelper.appendExtra(2652,
                        RequestHelper.appendExtra(2650,
                        RequestHelper.appendExtra(2648,
                        RequestHelper.appendExtra(2646, RequestHelper.appendLabel(2645, builder, this), builder, 2647, this),
                        builder, 2649, this), builder, 2651, this), builder, 2653, this), builder, 2655, this),
                        builder, 2657, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Delete_Standing_Order, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2659, RequestHelper.appendLabel(2658, builder, this), builder, 2660, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.ATM_Agent, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2664,
                        RequestHelper.appendExtra(2662, RequestHelper.appendLabel(2661, builder, this), builder, 2663, this),
                        builder, 2665, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Remittance, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2669,
                        RequestHelper.appendExtra(2667, RequestHelper.appendLabel(2666, builder, this), builder, 2668, this),
                        builder, 2670, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.generate, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2676,
                        RequestHelper.appendExtra(2674,
                        RequestHelper.appendExtra(2672, RequestHelper.appendLabel(2671, builder, this), builder, 2673, this),
                        builder, 2675, this), builder, 2677, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Static_QR_Code, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2678, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Dynamic_QR_Code, transactionType)) {
                // In this language branch Dynamic_QR_Code builds a four-step text. The other
                // branch fills it from a single extra through setTextFromIntent.
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2686,
                        RequestHelper.appendExtra(2684,
                        RequestHelper.appendExtra(2682,
                        RequestHelper.appendExtra(2680, RequestHelper.appendLabel(2679, builder, this), builder, 2681, this),
                        builder, 2683, this), builder, 2685, this), builder, 2687, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Account_To_Wallet, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2693,
                        RequestHelper.appendExtra(2691,
                        RequestHelper.appendExtra(2689, RequestHelper.appendLabel(2688, builder, this), builder, 2690, this),
                        builder, 2692, this), builder, 2694, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Cheque_Book_Request, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2700,
                        RequestHelper.appendExtra(2698,
                        RequestHelper.appendExtra(2696, RequestHelper.appendLabel(2695, builder, this), builder, 2697, this),
                        builder, 2699, this), builder, 2701, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Stop_Cheque_Request, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2707,
                        RequestHelper.appendExtra(2705,
                        RequestHelper.appendExtra(2703, RequestHelper.appendLabel(2702, builder, this), builder, 2704, this),
                        builder, 2706, this), builder, 2708, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Purchase_Transaction, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2709, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Merchant_Customer_Scan_Payment, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2710, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.addBillers, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Unlike the other builder chains, the heading here is appended directly from the
                // addBillers resource plus a separator constant. The first appendExtra then takes
                // the intent in place of an appendLabel result.
                builder.append(getResources().getString(R.string.addBillers));
                builder.append(StringConstants.decodeString(2711));
                RequestHelper.appendExtraAndSetText(2716,
                        RequestHelper.appendExtra(2714,
                        RequestHelper.appendExtra(2712, getIntent(), builder, 2713, this),
                        builder, 2715, this), builder, 2717, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Genpinactcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2718, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.ChangeResetcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2719, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.unblockcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2720, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.blockcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2721, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.cardlessatm, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2722, getIntent(), subHeaderView);
            }
        } else {
            // Covers every language code except the one tested above. Most transaction types
            // appear again in a different order, each with its own set of ids.
            if (RequestHelper.matchesResource(this, R.string.Own_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2723, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Faisal_Bank_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2724, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Same_Bank_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2725, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Mobibank, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2726, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Fund_Transfer_card, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2727, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Ft_card_delben, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2729, RequestHelper.appendLabel(2728, builder, this), builder, 2730, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withben, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2731, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withoutben, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2732, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Add_Beneficiary_Same_Bank_Account, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2738,
                        RequestHelper.appendExtra(2736,
                        RequestHelper.appendExtra(2734, RequestHelper.appendLabel(2733, builder, this), builder, 2735, this),
                        builder, 2737, this), builder, 2739, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.addBillers, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                builder.append(getResources().getString(R.string.addBillers));
                builder.append(StringConstants.decodeString(2740));
                RequestHelper.appendExtraAndSetText(2745,
                        RequestHelper.appendExtra(2743,
                        RequestHelper.appendExtra(2741, getIntent(), builder, 2742, this),
                        builder, 2744, this), builder, 2746, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Delete_Beneficiary, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2748, RequestHelper.appendLabel(2747, builder, this), builder, 2749, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Add_Standing_Order, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2761,
                        RequestHelper.appendExtra(2759,
                        RequestHelper.appendExtra(2757,
                        RequestHelper.appendExtra(2755,
                        RequestHelper.appendExtra(2753,
                        RequestHelper.appendExtra(2751, RequestHelper.appendLabel(2750, builder, this), builder, 2752, this),
                        builder, 2754, this), builder, 2756, this), builder, 2758, this), builder, 2760, this),
                        builder, 2762, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Delete_Standing_Order, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2764, RequestHelper.appendLabel(2763, builder, this), builder, 2765, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.ATM_Agent, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2769,
                        RequestHelper.appendExtra(2767, RequestHelper.appendLabel(2766, builder, this), builder, 2768, this),
                        builder, 2770, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Remittance, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2774,
                        RequestHelper.appendExtra(2772, RequestHelper.appendLabel(2771, builder, this), builder, 2773, this),
                        builder, 2775, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.generate, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2781,
                        RequestHelper.appendExtra(2779,
                        RequestHelper.appendExtra(2777, RequestHelper.appendLabel(2776, builder, this), builder, 2778, this),
                        builder, 2780, this), builder, 2782, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Static_QR_Code, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2783, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Dynamic_QR_Code, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2784, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Account_To_Wallet, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2790,
                        RequestHelper.appendExtra(2788,
                        RequestHelper.appendExtra(2786, RequestHelper.appendLabel(2785, builder, this), builder, 2787, this),
                        builder, 2789, this), builder, 2791, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Cheque_Book_Request, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2797,
                        RequestHelper.appendExtra(2795,
                        RequestHelper.appendExtra(2793, RequestHelper.appendLabel(2792, builder, this), builder, 2794, this),
                        builder, 2796, this), builder, 2798, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Stop_Cheque_Request, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                RequestHelper.appendExtraAndSetText(2804,
                        RequestHelper.appendExtra(2802,
                        RequestHelper.appendExtra(2800, RequestHelper.appendLabel(2799, builder, this), builder, 2801, this),
                        builder, 2803, this), builder, 2805, subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Purchase_Transaction, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2806, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Merchant_Customer_Scan_Payment, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2807, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.Genpinactcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2808, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.ChangeResetcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2809, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.unblockcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2810, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.blockcard, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2811, getIntent(), subHeaderView);
            } else if (RequestHelper.matchesResource(this, R.string.cardlessatm, transactionType)) {
                subHeaderView.setVisibility(View.VISIBLE);
                RequestHelper.setTextFromIntent(2812, getIntent(), subHeaderView);
            }
        }

        // The back arrow maps transactionType to the screen that led here, starts it and finishes
        // this one, because the system back key is disabled below. Several targets get one extra
        // copied from this activity's own intent. Card PIN and cardless types call goBack instead.
        // A type matching no branch makes the click do nothing.
        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RequestHelper.matchesResource(MpinCheck.this, R.string.Own_Account, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, FundTransfer.class);
                    intent.putExtra(StringConstants.decodeString(2595), getIntent().getStringExtra(StringConstants.decodeString(2596)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Mobibank, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, FundTransfer.class);
                    intent.putExtra(StringConstants.decodeString(2595), getIntent().getStringExtra(StringConstants.decodeString(2596)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Account_To_Wallet, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, FundTransfer.class);
                    intent.putExtra(StringConstants.decodeString(2595), getIntent().getStringExtra(StringConstants.decodeString(2596)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Delete_Beneficiary, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, BeneficiaryMaintainance.class);
                    intent.putExtra(StringConstants.decodeString(2597), getIntent().getStringExtra(StringConstants.decodeString(2598)));
                    startActivity(intent);
                    finish();
                } else if (transactionType.equalsIgnoreCase(getResources()
                        .getString(R.string.Add_Beneficiary_Same_Bank_Account))) {
                    Intent intent = new Intent(MpinCheck.this, BeneficiaryMaintainance.class);
                    intent.putExtra(StringConstants.decodeString(2597), getIntent().getStringExtra(StringConstants.decodeString(2598)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Same_Bank_Account, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, SameBankAccount.class);
                    intent.putExtra(StringConstants.decodeString(2599), getIntent().getStringExtra(StringConstants.decodeString(2600)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Faisal_Bank_Account, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, SameBankAccount.class);
                    intent.putExtra(StringConstants.decodeString(2599), getIntent().getStringExtra(StringConstants.decodeString(2600)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Ft_card_withben, transactionType)) {
                    // Both funds-to-card types return to the card menu without forwarding any
                    // extra.
                    Intent intent = new Intent(MpinCheck.this, FundsToCardmenu.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Ft_card_withoutben, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, FundsToCardmenu.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Fund_Transfer_card, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, BeneficiaryMaintainance.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Ft_card_delben, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, BeneficiaryMaintainance.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Cheque_Book_Request, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, Request.class);
                    intent.putExtra(StringConstants.decodeString(2601), getIntent().getStringExtra(StringConstants.decodeString(2602)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Stop_Cheque_Request, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, Request.class);
                    intent.putExtra(StringConstants.decodeString(2601), getIntent().getStringExtra(StringConstants.decodeString(2602)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Cheque_Status, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, Request.class);
                    intent.putExtra(StringConstants.decodeString(2601), getIntent().getStringExtra(StringConstants.decodeString(2602)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.ATM_Agent, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, CardlessMenus.class);
                    intent.putExtra(StringConstants.decodeString(2603), getIntent().getStringExtra(StringConstants.decodeString(2604)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Remittance, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, CardlessMenus.class);
                    intent.putExtra(StringConstants.decodeString(2603), getIntent().getStringExtra(StringConstants.decodeString(2604)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.generate, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, CardlessMenus.class);
                    intent.putExtra(StringConstants.decodeString(2603), getIntent().getStringExtra(StringConstants.decodeString(2604)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.view, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, CardlessMenus.class);
                    intent.putExtra(StringConstants.decodeString(2603), getIntent().getStringExtra(StringConstants.decodeString(2604)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Billers_Confirmation, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, Billers.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.addBillers, transactionType)
                        || transactionType.equals(StringConstants.decodeString(2605))) {
                    Intent intent = new Intent(MpinCheck.this, BeneficiaryMaintainance.class);
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Delete_Standing_Order, transactionType)
                        || RequestHelper.matchesResource(MpinCheck.this, R.string.Add_Standing_Order, transactionType)) {
                    Intent intent = new Intent(MpinCheck.this, StandingOrder.class);
                    intent.putExtra(StringConstants.decodeString(2606), getIntent().getStringExtra(StringConstants.decodeString(2607)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Purchase_Transaction, transactionType)
                        || RequestHelper.matchesResource(MpinCheck.this, R.string.Merchant_Customer_Scan_Payment, transactionType)
                        || RequestHelper.matchesResource(MpinCheck.this, R.string.Static_QR_Code, transactionType)) {
                    // Purchase, merchant scan and static QR types return to HomeActivity and
                    // forward one extra.
                    Intent intent = new Intent(MpinCheck.this, HomeActivity.class);
                    intent.putExtra(StringConstants.decodeString(2608), getIntent().getStringExtra(StringConstants.decodeString(2609)));
                    startActivity(intent);
                    finish();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.Genpinactcard, transactionType)) {
                    // Card PIN and cardless types pop this activity through goBack instead of
                    // starting a new screen.
                    goBack();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.ChangeResetcard, transactionType)) {
                    goBack();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.unblockcard, transactionType)) {
                    goBack();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.blockcard, transactionType)) {
                    goBack();
                } else if (RequestHelper.matchesResource(MpinCheck.this, R.string.cardlessatm, transactionType)) {
                    goBack();
                }
            }
        });

        // Logout reuses the request path. Overwriting transactionType makes submitRequest take a
        // different branch, and the reply still comes back through onServerResponse. The new value
        // stays, so later back-button taps and requests from this instance see it too.
        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transactionType = StringConstants.decodeString(2610);
                submitRequest();
            }
        });

        // Box 1 only moves forward: when it holds one character, focus goes to box 2. Boxes 2 to 4
        // also move focus back when their count is not one.
        pinField1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (RequestHelper.countChars(pinField1) == 1) {
                    focusEditText(pinField2);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        pinField2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any count other than one, including zero after a delete, sends focus back to box
                // 1, so clearing box 2 returns the cursor to the first box.
                if (RequestHelper.countChars(pinField2) == 1) {
                    focusEditText(pinField3);
                } else focusEditText(pinField1);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        pinField3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (RequestHelper.countChars(pinField3) == 1) {
                    focusEditText(pinField4);
                } else focusEditText(pinField2);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });

        pinField4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Filling the last box completes entry. The keyboard is hidden, the four boxes are
                // read into pinDigit1 to pinDigit4 and joined, and a four-character result is
                // submitted. For example, boxes 1, 2, 3 and 4 give fullPin 1234, length 4, which
                // is sent.
                if (RequestHelper.countChars(pinField4) == 1) {
                    InputMethodManager inputManager;
                    if (pinField4 != null) {
                        try {
                            // getCurrentFocus() can return null when no view has focus, and
                            // getWindowToken then throws. The empty catch lets PIN handling
                            // continue with the keyboard still shown.
                            inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                        } catch (Exception e) {
                        }
                    }

                    try {
                        pinDigit4 = pinField4.getText().toString();
                        pinDigit3 = pinField3.getText().toString();
                        pinDigit2 = pinField2.getText().toString();
                        pinDigit1 = pinField1.getText().toString();
                        fullPin = pinDigit1 + pinDigit2 + pinDigit3 + pinDigit4;

                        // The length check stops submission when a box holds other than one
                        // character. For example, boxes 12, 3, 4 and 5 join to 12345, length 5, so
                        // nothing is sent and the boxes are left as they are.
                        if (fullPin.length() == 4) {
                            // Each setText fires that box's own watcher, which may move focus.
                            // requestFocus on box 1 afterwards leaves the cursor in the first box
                            // whatever those watchers did. The boxes are reset before
                            // submitRequest, so the PIN then lives only in fullPin and the digit
                            // fields.
                            pinField1.setText(StringConstants.decodeString(2813));
                            pinField2.setText(StringConstants.decodeString(2814));
                            pinField3.setText(StringConstants.decodeString(2815));
                            pinField4.setText(StringConstants.decodeString(2816));
                            pinField1.requestFocus();
                            submitRequest();
                        }
                    } catch (Exception e) {
                        // getStackTrace only returns the trace, so a failure here passes silently
                        // and no request is sent.
                        e.getStackTrace();
                    }
                } else focusEditText(pinField3);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
        });
    }

    /**
     * Calls the framework's back handling through super, because this class overrides
     * onBackPressed with an empty body; calling onBackPressed on this object would do nothing.
     * Exceptions are printed, not rethrown.
     */
    public void goBack()
    {
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks one branch by transactionType, tested in the order written, and builds params for that
     * endpoint. It puts fullPin under the branch's key and, for some types, assigns flowType for
     * onServerResponse to read later. Most branches use RequestHelper.createParams with
     * AppConfig.baseUrl and a path from a string resource, a constant or an AppConfig array;
     * Account_To_Wallet uses rh.build instead.
     */
    public void submitRequest()
    {

        // Starts as an empty map. Each branch replaces it with the map returned by createParams or
        // rh.build.
        ParamMap params = new ParamMap();
        RequestParams rh = new RequestParams();


        String requestPath;
        if (RequestHelper.matchesResource(this, R.string.Own_Account, transactionType)) {

            requestPath = getResources().getString(R.string.FUNDS_TRANS_OWN_FIB_API);
            // The resolveParam calls form a chain: each takes the previous call's result as its
            // fourth argument, along with the same intent and params. The last result becomes
            // flowType.
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2817)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2818), fullPin);
            String key = StringConstants.decodeString(2819);
            String key2 = RequestHelper.resolveParam(2820, getIntent(), params, key, 2821);
            String key3 = RequestHelper.resolveParam(2822, getIntent(), params, key2, 2823);
            String key4 = RequestHelper.resolveParam(2824, getIntent(), params, key3, 2825);
            flowType = RequestHelper.resolveParam(2826, getIntent(), params, key4, 2827);

        } else if (transactionType.equals(StringConstants.decodeString(2828))) {

            requestPath = getResources().getString(R.string.LOG_OUT_REQ);
            // Logout puts no PIN into params and leaves flowType as it was.
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2829)), AppConfig.baseUrl, rh, requestPath);

        } else if (RequestHelper.matchesResource(this, R.string.Same_Bank_Account, transactionType)) {

            requestPath = StringConstants.decodeString(2830);
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2831)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2832), fullPin);
            // A fixed flowType constant is used here instead of one resolved from the intent.
            flowType = StringConstants.decodeString(2833);

        } else if (RequestHelper.matchesResource(this, R.string.Faisal_Bank_Account, transactionType)) {

            requestPath = getResources().getString(R.string.FUNDS_TRANS_SAME_BANK_ACC_API);
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2834)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2835), fullPin);
            String key = StringConstants.decodeString(2836);
            String key2 = RequestHelper.resolveParam(2837, getIntent(), params, key, 2838);
            String key3 = RequestHelper.resolveParam(2839, getIntent(), params, key2, 2840);
            String key4 = RequestHelper.resolveParam(2841, getIntent(), params, key3, 2842);
            flowType = RequestHelper.resolveParam(2843, getIntent(), params, key4, 2844);

        } else if (RequestHelper.matchesResource(this, R.string.Cheque_Book_Request, transactionType)) {

            requestPath = getResources().getString(R.string.CHQ_BOOK_REQ);
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2845)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2846), fullPin);
            String key = StringConstants.decodeString(2847);
            String key2 = RequestHelper.resolveParam(2848, getIntent(), params, key, 2849);
            // Here the last resolveParam result is used as a params key, and its value is read
            // straight from the intent extra named by another constant.
            params.put(RequestHelper.resolveParam(2850, getIntent(), params, key2, 2851),
                    getIntent().getStringExtra(StringConstants.decodeString(2852)));

        } else if (RequestHelper.matchesResource(this, R.string.Stop_Cheque_Request, transactionType)) {

            requestPath = getResources().getString(R.string.STOP_CHQ_REQ);
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2853)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2854), fullPin);
            String key = StringConstants.decodeString(2855);
            String key2 = RequestHelper.resolveParam(2856, getIntent(), params, key, 2857);
            params.put(RequestHelper.resolveParam(2858, getIntent(), params, key2, 2859),
                    getIntent().getStringExtra(StringConstants.decodeString(2860)));

        } else if (RequestHelper.matchesResource(this, R.string.Cheque_Status, transactionType)) {

            requestPath = getResources().getString(R.string.CHQ_STATUS);
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2861)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2862), fullPin);
            String key = StringConstants.decodeString(2863);
            String key2 = RequestHelper.resolveParam(2864, getIntent(), params, key, 2865);
            params.put(RequestHelper.resolveParam(2866, getIntent(), params, key2, 2867),
                    getIntent().getStringExtra(StringConstants.decodeString(2868)));

        } else if (RequestHelper.matchesResource(this, R.string.ATM_Agent, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_CARDLESS_WITHDRAW);
            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2869)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2870), fullPin);
            String key = StringConstants.decodeString(2871);
            String key2 = RequestHelper.resolveParam(2872, getIntent(), params, key, 2873);
            params.put(RequestHelper.resolveParam(2874, getIntent(), params, key2, 2875),
                    getIntent().getStringExtra(StringConstants.decodeString(2876)));

        } else if (RequestHelper.matchesResource(this, R.string.Remittance, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_REMITTANCE_SERVCIE);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2877)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2878), fullPin);
            String key = StringConstants.decodeString(2879);
            String key2 = RequestHelper.resolveParam(2880, getIntent(), params, key, 2881);
            String key3 = RequestHelper.resolveParam(2882, getIntent(), params, key2, 2883);
            flowType = RequestHelper.resolveParam(2884, getIntent(), params, key3, 2885);

        } else if (RequestHelper.matchesResource(this, R.string.generate, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_GENERATE_VOUCHER);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2886)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2887), fullPin);
            String key = StringConstants.decodeString(2888);
            String key2 = RequestHelper.resolveParam(2889, getIntent(), params, key, 2890);
            params.put(RequestHelper.resolveParam(2891, getIntent(), params, key2, 2892),
                    getIntent().getStringExtra(StringConstants.decodeString(2893)));

        } else if (RequestHelper.matchesResource(this, R.string.view, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_VIEW_VOUCHER);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2894)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2895), fullPin);

            params.put(StringConstants.decodeString(2896),
                    getIntent().getStringExtra(StringConstants.decodeString(2897)));

        } else if (RequestHelper.matchesResource(this, R.string.Mobibank, transactionType)) {

            requestPath = getResources().getString(R.string.FUNDTRANSFER_TO_ANY_MOBILE);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2898)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2899), fullPin);
            String key = StringConstants.decodeString(2900);
            String key2 = RequestHelper.resolveParam(2901, getIntent(), params, key, 2902);
            String key3 = RequestHelper.resolveParam(2903, getIntent(), params, key2, 2904);
            String key4 = RequestHelper.resolveParam(2905, getIntent(), params, key3, 2906);
            flowType = RequestHelper.resolveParam(2907, getIntent(), params, key4, 2908);

        } else if (RequestHelper.matchesResource(this, R.string.Add_Beneficiary_Same_Bank_Account, transactionType)) {

            requestPath = getResources().getString(R.string.SAME_BANK_BENE_ADD_REQ);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2909)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2910), fullPin);
            String key = StringConstants.decodeString(2911);
            String key2 = RequestHelper.resolveParam(2912, getIntent(), params, key, 2913);
            params.put(RequestHelper.resolveParam(2914, getIntent(), params, key2, 2915),
                    getIntent().getStringExtra(StringConstants.decodeString(2916)));

        } else if (RequestHelper.matchesResource(this, R.string.Fund_Transfer_card, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_CARD_CONFIRMATION);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2917)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2918), fullPin);

        } else if (RequestHelper.matchesResource(this, R.string.Ft_card_delben, transactionType)) {

            requestPath = getResources().getString(R.string.DEL_BEN_OTHER_BANK_CARD_API);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2919)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2920), fullPin);

            params.put(StringConstants.decodeString(2921),
                    getIntent().getStringExtra(StringConstants.decodeString(2922)));

        } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withben, transactionType)) {

            requestPath = getResources().getString(R.string.FT_BEN_OTHER_BANK_CARD_CONFIRMAPI);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2923)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2924), fullPin);
            // Both funds-to-card types assign a fixed flowType constant instead of resolving one
            // from the intent.
            flowType = StringConstants.decodeString(2925);

        } else if (RequestHelper.matchesResource(this, R.string.Ft_card_withoutben, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_CARD_WITHOUT_BENEFICIARYAPI_MPIN);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2926)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2927), fullPin);
            flowType = StringConstants.decodeString(2928);

        } else if (RequestHelper.matchesResource(this, R.string.Delete_Beneficiary, transactionType)) {

            requestPath = getResources().getString(R.string.DEL_BEN_SAME_BANK_API);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2929)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2930), fullPin);

            params.put(StringConstants.decodeString(2931),
                    getIntent().getStringExtra(StringConstants.decodeString(2932)));

        } else if (RequestHelper.matchesResource(this, R.string.Billers_Confirmation, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_BILLERS_DOENQUIRYCONFIRM);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2933)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2934), fullPin);
            String key = StringConstants.decodeString(2935);
            flowType = RequestHelper.resolveParam(2936, getIntent(), params, key, 2937);

        } else if (RequestHelper.matchesResource(this, R.string.Account_To_Wallet, transactionType)) {

            // A new UUID is made for each submission and kept in requestUuid as well as being
            // sent.
            requestUuid = UUID.randomUUID().toString();

            // Built through rh.build with the endpoint resource and a prefix constant joined to
            // AppConfig.baseUrl, not through createParams. requestPath is not set in this branch.
            params = rh.build(getResources().getString(R.string.FIB_MM_TRANSFER_ACCOUNT_TO_WALLET),
                    StringConstants.decodeString(2938) + AppConfig.baseUrl);
            params.put(StringConstants.decodeString(2939), fullPin);
            String key = StringConstants.decodeString(2940);
            // A key resolved from the intent gets Boolean.TRUE. Later puts add requestUuid,
            // AppConfig.walletType and, under the last resolved key, AppConfig.walletValue.
            params.put(RequestHelper.resolveParam(2941, getIntent(), params, key, 2942), Boolean.TRUE);
            params.put(StringConstants.decodeString(2943), requestUuid);
            params.put(StringConstants.decodeString(2944), AppConfig.walletType);
            String key2 = StringConstants.decodeString(2945);
            String key3 = RequestHelper.resolveParam(2946, getIntent(), params, key2, 2947);
            String key4 = RequestHelper.resolveParam(2948, getIntent(), params, key3, 2949);
            String key5 = RequestHelper.resolveParam(2950, getIntent(), params, key4, 2951);
            String key6 = RequestHelper.resolveParam(2952, getIntent(), params, key5, 2953);
            params.put(RequestHelper.resolveParam(2954, getIntent(), params, key6, 2955), AppConfig.walletValue);

        } else if (RequestHelper.matchesResource(this, R.string.Add_Standing_Order, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_STANDING_ORDER);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2956)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2957), fullPin);
            String key = StringConstants.decodeString(2958);
            String key2 = RequestHelper.resolveParam(2959, getIntent(), params, key, 2960);
            String key3 = RequestHelper.resolveParam(2961, getIntent(), params, key2, 2962);
            String key4 = RequestHelper.resolveParam(2963, getIntent(), params, key3, 2964);
            String key5 = RequestHelper.resolveParam(2965, getIntent(), params, key4, 2966);
            String key6 = RequestHelper.resolveParam(2967, getIntent(), params, key5, 2968);
            params.put(RequestHelper.resolveParam(2969, getIntent(), params, key6, 2970),
                    getIntent().getStringExtra(StringConstants.decodeString(2971)));

        } else if (RequestHelper.matchesResource(this, R.string.Delete_Standing_Order, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_STANDING_ORDER_DELETION);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2972)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2973), fullPin);

            params.put(StringConstants.decodeString(2974),
                    getIntent().getStringExtra(StringConstants.decodeString(2975)));

        } else if (RequestHelper.matchesResource(this, R.string.Purchase_Transaction, transactionType)) {

            requestPath = getResources().getString(R.string.MERCHANT_PAYMENT);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2976)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2977), fullPin);
            String key = StringConstants.decodeString(2978);
            String key2 = RequestHelper.resolveParam(2979, getIntent(), params, key, 2980);
            String key3 = RequestHelper.resolveParam(2981, getIntent(), params, key2, 2982);
            String key4 = RequestHelper.resolveParam(2983, getIntent(), params, key3, 2984);
            flowType = RequestHelper.resolveParam(2985, getIntent(), params, key4, 2986);

        } else if (RequestHelper.matchesResource(this, R.string.Merchant_Customer_Scan_Payment, transactionType)) {

            requestPath = getResources().getString(R.string.MERCHANT_SCAN_PAYMENT);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(2987)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(2988), fullPin);
            String key = StringConstants.decodeString(2989);
            String key2 = RequestHelper.resolveParam(2990, getIntent(), params, key, 2991);
            String key3 = RequestHelper.resolveParam(2992, getIntent(), params, key2, 2993);
            String key4 = RequestHelper.resolveParam(2994, getIntent(), params, key3, 2995);
            String key5 = RequestHelper.resolveParam(2996, getIntent(), params, key4, 2997);
            flowType = RequestHelper.resolveParam(2998, getIntent(), params, key5, 2999);

        } else if (RequestHelper.matchesResource(this, R.string.Static_QR_Code, transactionType)) {

            requestPath = getResources().getString(R.string.FIB_MERCHANT_QRCODE_SCAN_PAYMENT);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3000)), AppConfig.baseUrl, rh, requestPath);
            params.put(StringConstants.decodeString(3001), fullPin);
            String key = StringConstants.decodeString(3002);
            String key2 = RequestHelper.resolveParam(3003, getIntent(), params, key, 3004);
            String key3 = RequestHelper.resolveParam(3005, getIntent(), params, key2, 3006);
            String key4 = RequestHelper.resolveParam(3007, getIntent(), params, key3, 3008);
            flowType = RequestHelper.resolveParam(3009, getIntent(), params, key4, 3010);

        } else if (RequestHelper.matchesResource(this, R.string.addBillers, transactionType)) {

            requestPath = StringConstants.decodeString(3011);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3012)), AppConfig.baseUrl, rh, requestPath);
            String key = StringConstants.decodeString(3013);
            String key2 = RequestHelper.resolveParam(3014, getIntent(), params, key, 3015);
            String key3 = RequestHelper.resolveParam(3016, getIntent(), params, key2, 3017);
            String key4 = RequestHelper.resolveParam(3018, getIntent(), params, key3, 3019);
            String key5 = RequestHelper.resolveParam(3020, getIntent(), params, key4, 3021);
            // fullPin is stored under the last resolved key rather than under a fixed constant.
            params.put(RequestHelper.resolveParam(3022, getIntent(), params, key5, 3023), fullPin);

        } else if (transactionType.equals(StringConstants.decodeString(3024))) {

            requestPath = StringConstants.decodeString(3025);

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3026)), AppConfig.baseUrl, rh, requestPath);
            String key = StringConstants.decodeString(3027);
            params.put(RequestHelper.resolveParam(3028, getIntent(), params, key, 3029), fullPin);

        } else if (RequestHelper.matchesResource(this, R.string.Genpinactcard, transactionType)) {

            // The card flows take their path from an AppConfig endpoint array at a fixed index
            // instead of from a string resource.
            requestPath = AppConfig.genPinEndpoints[2];

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3030)), AppConfig.baseUrl, rh, requestPath);

            params.put(StringConstants.decodeString(3031), fullPin);
        } else if (RequestHelper.matchesResource(this, R.string.ChangeResetcard, transactionType)) {

            requestPath = AppConfig.changePinEndpoints[2];

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3032)), AppConfig.baseUrl, rh, requestPath);

            params.put(StringConstants.decodeString(3033), fullPin);
        } else if (RequestHelper.matchesResource(this, R.string.unblockcard, transactionType)) {

            requestPath = AppConfig.unblockEndpoints[2];

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3034)), AppConfig.baseUrl, rh, requestPath);

            params.put(StringConstants.decodeString(3035), fullPin);
        } else if (RequestHelper.matchesResource(this, R.string.blockcard, transactionType)) {

            requestPath = AppConfig.blockEndpoints[2];

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3036)), AppConfig.baseUrl, rh, requestPath);

            params.put(StringConstants.decodeString(3037), fullPin);
        } else if (RequestHelper.matchesResource(this, R.string.cardlessatm, transactionType)) {

            requestPath = AppConfig.cardlessEndpoints[0];

            params = RequestHelper.createParams(new StringBuilder().append(StringConstants.decodeString(3038)), AppConfig.baseUrl, rh, requestPath);

            params.put(StringConstants.decodeString(3039), fullPin);
            flowType = StringConstants.decodeString(3040);
        }

        // A new ApiRequestTask is created only when a connection is present. It gets this activity
        // as both context and listener, so its reply arrives in onServerResponse. When offline, a
        // dialog is shown and the params built above are dropped.
        if (AppCrypto.isNetworkConnected(this)) {

            requestTask = new ApiRequestTask();
            requestTask.context = this;
            requestTask.listener = this;
            // ParamMap.encode turns the map into the single argument that execute passes to the
            // task.
            requestTask.execute(ParamMap.encode(params));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before content is added, so it precedes setContentView.
        // typeface is assigned before initViews, because initViews applies it to every view it
        // looks up.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpincheck);
        InputMethodManager imm = (InputMethodManager) getSystemService(StringConstants.decodeString(2616));
        typeface = AppConfig.defaultTypeface;

        initViews();
    }


    /**
     * Steps focus back on delete. When delete is pressed in box 2, 3 or 4 and that box is already
     * empty, the previous box is focused; box 1 has no case. Key down and key up both run this,
     * since the action is not checked. It returns false so the box still handles the key itself.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_DEL) {
            try {
                // The view ids are offset from the field names: etxtMPin1 is pinField2, etxtMPin2
                // is pinField3 and etxtMPin3 is pinField4.
                switch (v.getId()) {
                    case R.id.etxtMPin1:
                        if (pinField2.getText().toString().trim().isEmpty())
                            focusEditText(pinField1);
                        break;
                    case R.id.etxtMPin2:
                        if (pinField3.getText().toString().trim().isEmpty())
                            focusEditText(pinField2);
                        break;

                    case R.id.etxtMPin3:
                        if (pinField4.getText().toString().trim().isEmpty())
                            focusEditText(pinField3);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        return false;
    }

    /**
     * Empty override, so the system back key does nothing on this screen. Leaving goes through the
     * back arrow, and goBack reaches the framework's behaviour through super.
     */
    @Override
    public void onBackPressed()
    {
    }

}
