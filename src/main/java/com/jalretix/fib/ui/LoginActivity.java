/*
 * Runs the login screen, which offers two forms: a PIN login by username and a wallet login by
 * mobile number. Radio icons switch between the forms, and the choice is saved in loginPrefs. Each
 * login builds a parameter map, checks connectivity and sends it through a new ApiRequestTask that
 * has this activity as its listener. onResponse then uses loginStep to choose a path: null handles
 * the PIN or fingerprint reply, and any other value runs the wallet sequence, where each
 * successful reply advances loginStep and calls walletLogin again. Fingerprint login sets up a
 * keystore-backed cipher and starts FingerprintManager authentication, and a success callback
 * sends the saved-username request. A successful login fills AppConfig statics and preferences,
 * then starts the next screen and finishes this one.
 */
package com.jalretix.fib.ui;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jalretix.fib.gmppui.GMPPChangeMpin;
import com.jalretix.fib.gmppui.GMPPForceChangeMpin;
import com.jalretix.fib.gmppui.GMPPHomeActivity;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.SsdkVendorCheck;
import com.samsung.android.sdk.pass.Spass;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.FingerprintAuthCallback;
import unnamed.FingerprintAuthenticator;
import unnamed.FingerprintDenyListener;
import unnamed.ImageUtils;
import unnamed.ParamMap;
import unnamed.PrefsHelper;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResetPinDialog;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.ResponseParser;
import unnamed.StringConstants;

/**
 * As a ResponseListener, it receives the reply of every ApiRequestTask it starts through
 * onResponse, so the public fields below are shared state across the PIN, fingerprint and wallet
 * request paths.
 */
public class LoginActivity extends AppCompatActivity implements ResponseListener {
    public InputMethodManager inputMethodManager; //hide the keyboard
    /**
     * Parsed form of the most recent reply; the wallet branch of onResponse reads its message
     * again as a JSON object.
     */
    public ServerResponse serverResponse;
    public LinearLayout mobileLoginForm;
    public LinearLayout walletLoginForm;
    public ImageView mobileRadioIcon;
    public ImageView walletRadioIcon;
    /**
     * Replaced by a new task for every request; onResponse dismisses this task's progressDialog,
     * so it must still be the task whose reply is being handled.
     */
    public ApiRequestTask apiRequestTask;
    /**
     * Set up by initFingerprint for encryption with the keystore key and wrapped in cryptoObject
     * for the fingerprint scan.
     */
    public Cipher cipher;
    /**
     * Assigned only inside generateKey; if that fails before the assignment, this stays null and
     * the later load in initFingerprint throws, which leaves keyReady false.
     */
    public KeyStore keyStore;
    public KeyGenerator keyGenerator;
    public FingerprintManager.CryptoObject cryptoObject;
    public FingerprintManager fingerprintManager;
    public KeyguardManager keyguardManager;
    public FingerprintAuthenticator fingerprintAuthenticator;
    /**
     * Created in onCreate only when fingerprint login is enabled and fingerprints are enrolled;
     * the success callback built in initFingerprint dismisses it.
     */
    public Dialog fingerprintDialog;
    public EditText usernameText;
    public EditText passwordText;
    public EditText mobileNumberText;
    public EditText walletPasswordText;
    public Typeface typeface;
    public TextView versionView;
    public TextView headerView;
    public TextView forgotPasswordView;
    public TextView loginButton;
    public TextView cancelButton;
    public TextView walletLoginButton;
    public TextView walletCancelButton;
    public TextView cifRadioLabel;
    public TextView mobileRadioLabel;
    public SharedPreferences walletPrefs;
    public SharedPreferences.Editor walletPrefsEditor;
    public SharedPreferences loginPrefs;
    public SharedPreferences.Editor loginPrefsEditor;
    public String enteredUsername;
    public String enteredPin;
    /**
     * Holds the plain wallet PIN from the wallet button until the public-key step replaces it with
     * the rsaEncrypt output, which is then sent as ConsumerPIN.
     */
    public String encryptedValue;
    public Boolean usernameSaved;
    public Boolean mobileNumberSaved;
    /**
     * Null routes replies to the PIN/fingerprint branch of onResponse. Wallet steps store
     * constants here: walletLogin compares the value with 2365 and 2367, and onResponse compares
     * it with 2365, 2367 and 2370.
     */
    public String loginStep = null;
    /**
     * A random UUID made when the service public key arrives; it is passed to rsaEncrypt and sent
     * as appUUID in the final wallet request.
     */
    public String sessionUuid = null;
    public String requestSource;
    public String reservedValue;
    public String tagValue;
    public String extraValue;
    public int retryCount;
    /**
     * When true, onResume stops the fingerprint listener and shows a toast instead of restarting
     * fingerprint authentication.
     */
    public boolean tooManyAttempts;

    static {
        StringConstants.get(2408);
        StringConstants.get(2409);
    }

    /**
     * Sets defaults before onCreate runs; requestSource goes into both the PIN and the fingerprint
     * request, and tagValue stays null in the code here, so the fingerprint request maps its tag
     * entry to null.
     */
    public LoginActivity() {
        StringConstants.get(2295);
        requestSource = StringConstants.get(2296);
        reservedValue = StringConstants.get(2297);
        tagValue = null;
        extraValue = null;
        retryCount = 0;
        tooManyAttempts = false;
    }

    /**
     * Handles the raw reply text of every request this screen sends. Checks run in a fixed order:
     * empty reply, then the timeout marker, then the parsed response type, then the dialog type,
     * and only then the loginStep-specific handling. Each branch closes the progress dialog first,
     * so the user always sees the spinner end before any message or navigation.
     */
    @Override
    public void onResponse(String response) {
        // An empty or blank reply shows a server error and closes the progress dialog, like
        // the other branches.
        if (response.isEmpty() || ImageUtils.normalize(response).length() == 0) {
            apiRequestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.dialog_server_eng_err), LoginActivity.this);
        } else if (response.equalsIgnoreCase(StringConstants.get(2318))) {
            apiRequestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), LoginActivity.this);
        } else {
            // Closing the dialog before parsing means a parse failure caught by the outer catch
            // still leaves the spinner closed.
            apiRequestTask.progressDialog.dismiss();
            String status;
            try {
                serverResponse = new ServerResponse(response);
                status = serverResponse.getMessage();
                String dialogShow = serverResponse.getDialogType();
                // The response type is checked before the dialog type, so an update notice wins
                // even when the dialog type would otherwise show an error.
                if (serverResponse.getResponseType().equalsIgnoreCase(StringConstants.get(2319))) {
                    AppCrypto.showUpdateDialog(serverResponse.getMessage(), LoginActivity.this);
                } else if (dialogShow.equals(StringConstants.get(2320))) {
                    AppCrypto.showUDialog(status, LoginActivity.this);
                    // Clears the PIN field after an error dialog so the user must type the PIN
                    // again before retrying.
                    passwordText.setText(StringConstants.get(2321));
                } else if (dialogShow.equals(StringConstants.get(2322))) {
                    String appKey = AppCrypto.key;
                    ResetPinDialog resetPin = new ResetPinDialog(LoginActivity.this, status, getResources().getString(R.string.resetitle), AppConfig.typeface, getResources().getString(R.string.resetbtn), getResources().getString(R.string.Cancel), enteredUsername);
                    resetPin.show();
                } else {
                    // Both the PIN button and fingerprintLogin set loginStep to null before
                    // sending, so this branch handles their session reply.
                    if (loginStep == null) {
                        ResponseParser serverResponseParser = new ResponseParser(response);
                        // AppConfig.sessionId is written before the validity check, so a rejected
                        // reply still overwrites it. A session id of "0" or of five characters or
                        // fewer, such as "12345", counts as a failed login; "123456" passes.
                        AppConfig.sessionId = serverResponseParser.getSessionId();
                        String sessionId = serverResponseParser.getSessionId();
                        if (sessionId.equals("0") || sessionId.length() <= 5) {
                            // The ResultMessage text is preferred; ErrorMessage is shown only when
                            // ResultMessage is empty.
                            if (serverResponseParser.getText(serverResponseParser.response.get("ResultMessage")).length() != 0) {
                                AppCrypto.showUDialog(serverResponseParser.getText(serverResponseParser.response.get("ResultMessage")), LoginActivity.this);
                            } else {
                                AppCrypto.showUDialog(serverResponseParser.getText(serverResponseParser.response.get("ErrorMessage")), LoginActivity.this);
                            }
                        } else {
                            if (serverResponseParser.getData().length() != 0 && !serverResponseParser.getData().isEmpty() && serverResponseParser.getData() != null) {
                                // Every getString below throws JSONException when its key is
                                // absent, which jumps to the outer catch and shows the server
                                // error dialog. A reply missing any one of these keys therefore
                                // fails the login even with a valid session id.
                                JSONObject jo = new JSONObject(serverResponseParser.getData());
                                AppConfig.loginStatus = jo.getString(StringConstants.get(2323));
                                AppConfig.loginValue = jo.getString(StringConstants.get(2324));
                                AppConfig.loginLabel = jo.getString(StringConstants.get(2325));
                                AppConfig.loginRecord = jo.getString(StringConstants.get(2326));
                                AppConfig.loginItem = jo.getString(StringConstants.get(2327));
                                AppConfig.loginData = jo.getString(StringConstants.get(2328));
                                AppConfig.loginEntry = jo.getString(StringConstants.get(2329));
                                AppConfig.loginDetail = jo.getString(StringConstants.get(2330));
                                AppConfig.loginText = jo.getString(StringConstants.get(2331));
                                // These two reads keep no value but still require both keys to be
                                // present, because getString throws on a missing key.
                                jo.getString(StringConstants.get(2332));
                                jo.getString(StringConstants.get(2333));
                                AppConfig.loginFlag = jo.getString(StringConstants.get(2334));
                                AppConfig.loginNote = jo.getString(StringConstants.get(2335));
                                AppConfig.loginInfo = jo.getString(StringConstants.get(2336));
                                AppConfig.loginCode = jo.getString(StringConstants.get(2337));
                                AppConfig.loginTag = StringConstants.get(2338);
                                AppConfig.agreementFlag = jo.getString(StringConstants.get(2339));
                                AppConfig.dataCaptureFlag = jo.getString(StringConstants.get(2340));
                                AppConfig.loginExtra = jo.getString(StringConstants.get(2341));
                                // The server decides whether fingerprint login stays enabled;
                                // onCreate and initFingerprint read the "isFPEnb" flag on the next
                                // visit.
                                String fpEn = jo.getString(StringConstants.get(2342));
                                if (fpEn.equalsIgnoreCase(StringConstants.get(2343))) {
                                    PrefsHelper.saveBoolean("isFPEnb", true, LoginActivity.this);
                                } else {
                                    PrefsHelper.saveBoolean("isFPEnb", false, LoginActivity.this);
                                }
                                if (AppConfig.loginFlag.equalsIgnoreCase(StringConstants.get(2344))) {
                                    StringConstants.get(2345);
                                } else {
                                    StringConstants.get(2346);
                                }
                                // A status other than constant 2347 sends the user to ChangeMpin
                                // with extra 2360 instead of into the app.
                                if (AppConfig.loginStatus.equals(StringConstants.get(2347))) {
                                    // The account list arrives as a string holding JSON array
                                    // text; it is parsed separately, and text that is not an array
                                    // throws into the outer catch.
                                    JSONArray jsonArray = new JSONArray(jo.getString(StringConstants.get(2348)));

                                    // An empty account list shows the account-not-found dialog,
                                    // resets both fields and keeps the user on this screen.
                                    if (jsonArray.length() != 0) {
                                        AppConfig.accountList = jsonArray;
                                        // The first commit saves the normalized value of key 2350
                                        // along with a flag. The second saves the username, taken
                                        // from the field text rather than enteredUsername, so for
                                        // a fingerprint login it is whatever the field currently
                                        // shows.
                                        loginPrefsEditor = loginPrefs.edit();
                                        loginPrefsEditor.putString(StringConstants.get(2349), ImageUtils.normalize(jo.getString(StringConstants.get(2350))));
                                        loginPrefsEditor.putBoolean(StringConstants.get(2351), true);
                                        loginPrefsEditor.commit();

                                        loginPrefsEditor.putString(StringConstants.get(2352), usernameText.getText().toString());
                                        loginPrefsEditor.putBoolean(StringConstants.get(2353), true);
                                        loginPrefsEditor.commit();
                                        // Agreement is checked before data capture, and home is
                                        // opened only when neither applies. Each target finishes
                                        // this activity, so Back does not return to the login
                                        // form.
                                        if (AppConfig.agreementFlag.equalsIgnoreCase(StringConstants.get(2354))) {
                                            String agreementData = jo.getString(StringConstants.get(2355));
                                            Intent j = new Intent(LoginActivity.this, UserAgreementActivity.class);
                                            j.putExtra(StringConstants.get(2356), agreementData);
                                            startActivity(j);
                                            finish();

                                        } else if (AppConfig.dataCaptureFlag.equalsIgnoreCase(StringConstants.get(2357))) {
                                            startActivity(new Intent(LoginActivity.this, DataCaptureActivity.class));
                                            finish();
                                        } else {
                                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                            finish();
                                        }
                                    } else {
                                        AppCrypto.showUDialog(getResources().getString(R.string.accountnotfound), LoginActivity.this);
                                        passwordText.setText(StringConstants.get(2358));
                                        usernameText.setText(StringConstants.get(2359));
                                    }
                                } else {
                                    Intent forcemp = new Intent(LoginActivity.this, ChangeMpin.class);
                                    forcemp.putExtra(StringConstants.get(2360), StringConstants.get(2361));
                                    startActivity(forcemp);
                                    finish();
                                }
                                StringConstants.get(2362);
                                // finish() only schedules the close, so this line still runs after
                                // any branch above has started the next screen.
                                AppConfig.loginPin = passwordText.getText().toString();
                            } else {
                                // Reached when the session id is valid but the data section is
                                // empty.
                                AppCrypto.showUDialog(getResources().getString(R.string.dialog_server_eng_err), LoginActivity.this);
                            }
                        }
                    } else {

                        try {

                            // Wallet replies carry a JSON object in the message. Codes under keys
                            // 2363, 2373 and 2380 are tried in turn; a missing key throws into the
                            // catch below, which shows the server error dialog.
                            JSONObject jrepo = new JSONObject(serverResponse.getMessage());

                            if (jrepo.getString(StringConstants.get(2363)).equals(StringConstants.get(2364))) {

                                if (loginStep.equals(StringConstants.get(2365))) {

                                    // Advancing loginStep before calling walletLogin makes the
                                    // next reply land on the following step; the new request
                                    // brings its own progress dialog.
                                    loginStep = StringConstants.get(2366);
                                    walletLogin();
                                } else if (loginStep.equals(StringConstants.get(2367))) {

                                    // The public key is kept in AppConfig.publicKey because the
                                    // final request sends it back as pubKeyValue. A fresh UUID is
                                    // made on each pass through this step.
                                    String key = jrepo.getString(StringConstants.get(2368));
                                    AppConfig.publicKey = key;
                                    String uuid = UUID.randomUUID().toString();
                                    sessionUuid = uuid;

                                    // From here on encryptedValue holds the RSA output, so the
                                    // plain PIN no longer sits in this field during the last
                                    // request.
                                    encryptedValue = AppCrypto.rsaEncrypt(encryptedValue, key, uuid);
                                    loginStep = StringConstants.get(2369);
                                    walletLogin();

                                } else if (loginStep.equals(StringConstants.get(2370))) {

                                    // Final wallet step: it starts the session, saves the mobile
                                    // number from the field with its flag for prefilling on later
                                    // visits, and opens the wallet home.
                                    ImageUtils.initSession();
                                    String sessionID = AppConfig.sessionId;

                                    walletPrefsEditor = walletPrefs.edit();
                                    walletPrefsEditor.putString(StringConstants.get(2371), mobileNumberText.getText().toString());
                                    walletPrefsEditor.putBoolean(StringConstants.get(2372), true);
                                    walletPrefsEditor.commit();

                                    Intent s = new Intent(LoginActivity.this, GMPPHomeActivity.class);
                                    startActivity(s);
                                    finish();
                                }
                            } else if (jrepo.getString(StringConstants.get(2373)).equals(StringConstants.get(2374))) {
                                // Under the second code, sub-code 2376 forces a PIN change after
                                // the mobile number is saved; any other sub-code shows the text
                                // under key 2379 in a titled dialog and stays here.
                                if (jrepo.getString(StringConstants.get(2375)).equals(StringConstants.get(2376))) {
                                    walletPrefsEditor = walletPrefs.edit();
                                    walletPrefsEditor.putString(StringConstants.get(2377), mobileNumberText.getText().toString());
                                    walletPrefsEditor.putBoolean(StringConstants.get(2378), true);
                                    walletPrefsEditor.commit();
                                    Intent s = new Intent(LoginActivity.this, GMPPForceChangeMpin.class);
                                    startActivity(s);
                                    finish();

                                } else {
                                    AppCrypto.showTitleDialog(jrepo.getString(StringConstants.get(2379)), LoginActivity.this);
                                }

                            } else if (jrepo.getString(StringConstants.get(2380)).equals(String.valueOf(505))) {
                                walletPrefsEditor = walletPrefs.edit();
                                walletPrefsEditor.putString(StringConstants.get(2381), mobileNumberText.getText().toString());
                                walletPrefsEditor.putBoolean(StringConstants.get(2382), true);
                                walletPrefsEditor.commit();
                                Intent s = new Intent(LoginActivity.this, GMPPChangeMpin.class);
                                startActivity(s);
                                finish();

                            }
                        } catch (Exception e) {
                            // Covers JSON failures in the wallet branch with the same server error
                            // dialog the outer catch uses.
                            e.getStackTrace();
                            AppCrypto.showUDialog(getResources().getString(R.string.dialog_server_eng_err), LoginActivity.this);
                        }
                    }
                }

            } catch (Exception e) {
                // Covers ServerResponse parsing and every JSON read in the PIN branch.
                e.printStackTrace();
                AppCrypto.showUDialog(getResources().getString(R.string.dialog_server_eng_err), LoginActivity.this);
            }
        }

    }

    /**
     * Records whether fingerprints can be used under "isDeviceSupFb". Then, only when "isFPEnb" is
     * set and the lock screen is secure, it creates the keystore key, prepares an encrypting
     * cipher and starts FingerprintManager.authenticate through a FingerprintAuthenticator.
     * Failures in each stage are caught, and the outer catch is empty, so any problem just leaves
     * the PIN form in use. onCreate calls it, and onResume calls it again whenever an
     * authenticator exists.
     */
    public final void initFingerprint() {
        try {
            FingerprintAuthCallback callback;
            SharedPreferences c1 = this.getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
            // The success callback is built only when fingerprint login is enabled; otherwise null
            // is stored as the authenticator's loginFlow.
            callback = c1.getBoolean("isFPEnb", false) ? new FingerprintAuthCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    fingerprintDialog.dismiss();
                    fingerprintLogin();
                }
            } : null;
            // Reset first so that the early return on older API levels leaves the support flag
            // false.
            PrefsHelper.saveBoolean("isDeviceSupFb", false, LoginActivity.this);
            // FingerprintManager exists from API 23, so older devices stop here.
            if (Build.VERSION.SDK_INT < 23) {
                return;
            }
            keyguardManager = (KeyguardManager) getSystemService(StringConstants.get(2393));
            fingerprintManager = (FingerprintManager) getSystemService(StringConstants.get(2394));

            // Outside the vendor branch, detected hardware alone sets the flag; enrolled
            // fingerprints are not checked here.
            if (!SsdkVendorCheck.isSamsungDevice()) {
                if (fingerprintManager.isHardwareDetected()) {
                    PrefsHelper.saveBoolean("isDeviceSupFb", true, LoginActivity.this);
                } else {
                    PrefsHelper.saveBoolean("isDeviceSupFb", false, LoginActivity.this);
                }
            } else {
                boolean supported;
                try {
                    // If the service lookup gives null, supported starts false;
                    // hasEnrolledFingerprints on the null manager then throws, the empty inner
                    // catch swallows it, and supported stays false.
                    FingerprintManager manager = (FingerprintManager) getSystemService(StringConstants.get(2396));
                    fingerprintManager = manager;
                    supported = manager != null && manager.isHardwareDetected();
                    // enrolled fingerprints are required; Samsung Pass is the fallback for undetected hardware
                    try {
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            supported = false;
                        } else if (!supported && SsdkVendorCheck.isSamsungDevice()) {
                            Spass spass = new Spass();
                            try {
                                spass.initialize(this);
                                // A Spass initialize failure is swallowed, which keeps supported
                                // false.
                                supported = spass.isFeatureEnabled(0);
                            } catch (SsdkUnsupportedException | UnsupportedOperationException ignored) {
                            }
                        }
                    } catch (Exception ignored) {
                    }
                } catch (Exception ex) {
                    supported = false;
                }

                if (supported) {
                    PrefsHelper.saveBoolean("isDeviceSupFb", true, LoginActivity.this);
                } else {
                    PrefsHelper.saveBoolean("isDeviceSupFb", false, LoginActivity.this);
                }
            }

            ContextCompat.checkSelfPermission(this, StringConstants.get(2395));
            SharedPreferences fpPrefs = this.getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
            // Without server-enabled fingerprint login, only the support flag is recorded.
            if (!fpPrefs.getBoolean("isFPEnb", false)) {
                return;
            }
            // The key is created with setUserAuthenticationRequired(true), and keystore key
            // generation fails when no secure lock screen is set, so the method stops here first.
            if (!keyguardManager.isKeyguardSecure()) {
                return;
            }

            // Key generation failures are swallowed and execution continues; the keystore step
            // below then fails and leaves keyReady false.
            try {
                generateKey();
            } catch (KeyGenerationException ignored) {
            } catch (Exception e) {
                e.getStackTrace();
            }

            boolean cipherFailed = false;
            try {
                // Always true at this point, because API levels below 23 returned earlier.
                if (Build.VERSION.SDK_INT >= 23) {
                    cipher = Cipher.getInstance(StringConstants.get(2391));
                }
            } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
                // An unknown algorithm or padding only skips the key step; any other exception
                // ends the method.
                cipherFailed = true;
            } catch (Exception e) {
                return;
            }

            boolean keyReady = false;
            if (!cipherFailed) {
                try {
                    // The keystore must be loaded before getKey. cipher.init with 1 is
                    // Cipher.ENCRYPT_MODE; any failure here just leaves keyReady false.
                    keyStore.load(null);
                    SecretKey secretKey = (SecretKey) keyStore.getKey(StringConstants.get(2392), null);
                    cipher.init(1, secretKey);
                    keyReady = true;
                } catch (Exception ignored) {
                }
            }

            if (keyReady) {
                try {
                    // The CryptoObject binds the cipher to the fingerprint scan, so a successful
                    // scan authorizes the key that requires user authentication.
                    cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    FingerprintAuthenticator authenticator = new FingerprintAuthenticator(this);
                    fingerprintAuthenticator = authenticator;
                    FingerprintManager manager = fingerprintManager;
                    FingerprintManager.CryptoObject object = cryptoObject;
                    // Each call gives the new authenticator a fresh CancellationSignal, which its
                    // stopListening can use when onPause runs.
                    authenticator.cancellationSignal = new CancellationSignal();
                    // A result of 0 is PackageManager.PERMISSION_GRANTED; without it authenticate
                    // is skipped, but loginFlow is still attached.
                    if (ContextCompat.checkSelfPermission(authenticator.context, StringConstants.get(12)) == 0) {
                        // With flags 0 and a null handler, FingerprintManager delivers callbacks
                        // on the main looper, so the callback can dismiss the dialog directly.
                        manager.authenticate(object, authenticator.cancellationSignal, 0, authenticator, null);
                    }
                    fingerprintAuthenticator.loginFlow = callback;
                } catch (Exception ignored) {
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * Sends the fingerprint login request using the saved username rather than the text fields;
     * like the PIN login, it clears a wallet step left from an earlier try.
     */
    public void fingerprintLogin() {
        HashMap<String, String> map;
        map = new ParamMap();
        RequestParams params = new RequestParams();
        loginStep = null;
        if (loginStep == null) {
            map = params.createParams(getResources().getString(R.string.SERVICE_AUTH), StringConstants.get(2397));
            // The username comes from loginPrefs with key 2399 and default 2400, not from the
            // username field.
            map.put(StringConstants.get(2398), loginPrefs.getString(StringConstants.get(2399), StringConstants.get(2400))); //get Shared Pref data
            map.put(StringConstants.get(2401), StringConstants.get(2402));
            // tagSetN entries 1, 2 and 0 take tagValue, constant 2403 and
            // AppConfig.primaryTagValue in that order; tagValue is null in the code here.
            map.put(AppCrypto.tagSetN[1], tagValue);
            map.put(AppCrypto.tagSetN[2], StringConstants.get(2403));
            map.put(AppCrypto.tagSetN[0], AppConfig.primaryTagValue);
            map.put(StringConstants.get(2404), StringConstants.get(2405));
            map.put(StringConstants.get(2406), requestSource);
            map.put(StringConstants.get(2407), AppConfig.clientVersion);
        }
        // Offline, no request is sent and only a dialog appears; the fingerprint dialog has
        // already been dismissed by the success callback.
        if (isInternetConnection()) {
            apiRequestTask = new ApiRequestTask();
            apiRequestTask.context = LoginActivity.this;
            // The listener is set before sendRequest so the reply reaches onResponse, where
            // loginStep being null selects the session branch.
            apiRequestTask.listener = LoginActivity.this;
            String param = ParamMap.encode(map);
            apiRequestTask.sendRequest(param);
        } else {
            AppCrypto.showTitleDialog(getResources().getString(R.string.isInternetConnection), LoginActivity.this);
        }
    }

    /**
     * Sends the wallet login request for the current step: the echo test, then the service key,
     * then the login with the mobile number and the encrypted PIN. Each reply that moves to the
     * next step sends that step's request.
     */
    public void walletLogin() {
        ParamMap map;
        RequestParams params = new RequestParams();
        // loginStep must be non-null here or equals throws; the wallet button and onResponse set
        // it before every call.
        if (loginStep.equals(StringConstants.get(2365))) {
            map = params.buildServiceParams(getResources().getString(R.string.FIB_MM_ECHO_TEST), "0");
        } else if (loginStep.equals(StringConstants.get(2367))) {
            map = params.buildServiceParams(getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY), "0");
        } else {
            map = params.buildSecureParams(getResources().getString(R.string.SERVICE_AUTH), "0");
            // ConsumerMSISDN is the mobile number the wallet button stored in AppConfig.appName,
            // and ConsumerPIN is already the RSA-encrypted PIN by this step.
            map.put("ConsumerMSISDN", AppConfig.appName);
            map.put("ConsumerPIN", encryptedValue);
            map.put("appUUID", sessionUuid);
            map.put("pubKeyValue", AppConfig.publicKey);
        }
        if (isInternetConnection()) {
            apiRequestTask = new ApiRequestTask();
            apiRequestTask.context = LoginActivity.this;
            apiRequestTask.listener = LoginActivity.this;
            apiRequestTask.sendRequest(ParamMap.encode(map));
        } else {
            AppCrypto.showTitleDialog(getResources().getString(R.string.isInternetConnection), LoginActivity.this);
        }
    }

    /**
     * Creates a key through the provider in constant 2387 under alias 2388. Purpose 3 is
     * KeyProperties.PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2), and user authentication is required
     * for each use, which is why initFingerprint hands the cipher to FingerprintManager inside a
     * CryptoObject. Checked keystore errors are wrapped in KeyGenerationException; a
     * CertificateException from load passes through unwrapped, and initFingerprint catches both.
     */
    public final void generateKey() throws KeyGenerationException, CertificateException {
        try {
            keyStore = KeyStore.getInstance(StringConstants.get(2385));
            keyGenerator = KeyGenerator.getInstance(StringConstants.get(2386),
                    StringConstants.get(2387));

            keyStore.load(null);
            // initFingerprint calls this only on API 23 or higher, where KeyGenParameterSpec is
            // available.
            if (Build.VERSION.SDK_INT >= 23) {
                keyGenerator.init(new KeyGenParameterSpec.Builder(
                        StringConstants.get(2388),
                        3)
                        .setBlockModes(StringConstants.get(2389))
                        .setUserAuthenticationRequired(true)
                        .setEncryptionPaddings
                                (StringConstants.get(2390))
                        .build());
            }
            keyGenerator.generateKey();
        } catch (KeyStoreException
                | NoSuchAlgorithmException
                | NoSuchProviderException
                | InvalidAlgorithmParameterException
                | IOException exc) {
            throw new KeyGenerationException(exc);
        }

    }

    /**
     * Used as the gate before each of the three request paths: true when either the mobile or the
     * Wi-Fi network is connected or connecting, false in every other case.
     */
    public boolean isInternetConnection() {
        getBaseContext();
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
                StringConstants.get(2317));

        // Types 0 and 1 are TYPE_MOBILE and TYPE_WIFI; a connecting network counts as online, and
        // a type the device lacks gives null and counts as not connected.
        NetworkInfo mobileInfo = conMgr.getNetworkInfo(0);
        NetworkInfo wifiInfo = conMgr.getNetworkInfo(1);
        if ((mobileInfo != null && (mobileInfo.getState() == NetworkInfo.State.CONNECTED
                || mobileInfo.getState() == NetworkInfo.State.CONNECTING))
                || (wifiInfo != null && (wifiInfo.getState() == NetworkInfo.State.CONNECTING
                || wifiInfo.getState() == NetworkInfo.State.CONNECTED))) {
            return true;
        } else if (mobileInfo != null && wifiInfo != null
                && mobileInfo.getState() != NetworkInfo.State.DISCONNECTED
                && wifiInfo.getState() == NetworkInfo.State.DISCONNECTED) {
        }
        return false;
    }

    /**
     * Back always leaves for PreloginServices and finishes this screen; the wallet cancel button
     * routes through here too.
     */
    @Override
    public void onBackPressed() {
        Intent s = new Intent(LoginActivity.this, PreloginServices.class);
        startActivity(s);
        finish();
    }

    /**
     * Wires the views and click handlers, keeps the PIN fields out of autofill, restores the
     * selected form and the saved username and mobile number, and shows the fingerprint prompt
     * dialog when enabled. initFingerprint runs last, after the dialog exists, because its success
     * callback dismisses that dialog.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Both must be set before setContentView or requesting the feature throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.loginform);
        inputMethodManager = (InputMethodManager) getSystemService(StringConstants.get(2298));

        typeface = AppConfig.typeface;
        loginPrefs = getSharedPreferences(StringConstants.get(2299), MODE_PRIVATE);
        walletPrefs = getSharedPreferences(StringConstants.get(2300), MODE_PRIVATE);
        usernameText = (EditText) findViewById(R.id.username);
        passwordText = (EditText) findViewById(R.id.password);
        {
            EditText[] ets = new EditText[] {usernameText, passwordText};
            String pwd = AppCrypto.key;
            try {
                // On Android O and up, autofill services are disabled and both PIN-form fields are
                // marked not important for autofill; a null AutofillManager throws into the catch,
                // which skips the rest.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    for (int i = 0; i < ets.length; i++) {
                        LoginActivity.this.getSystemService(AutofillManager.class).disableAutofillServices();
                        ets[i].setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        walletPasswordText = (EditText) findViewById(R.id.passwordwallet);
        mobileNumberText = (EditText) findViewById(R.id.mobilenumber);
        cifRadioLabel = (TextView) findViewById(R.id.mbradiocifno);

        mobileRadioLabel = (TextView) findViewById(R.id.mmradiombno);
        mobileRadioLabel.setTypeface(typeface);
        cifRadioLabel.setTypeface(typeface);


        loginButton = (TextView) findViewById(R.id.loginbutton);
        forgotPasswordView = (TextView) findViewById(R.id.forgotpassword);
        walletCancelButton = (TextView) findViewById(R.id.cancelbuttonwallet);
        walletLoginButton = (TextView) findViewById(R.id.loginbuttonwallet);
        StringConstants.get(2301);

        String versionName = "";
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();

        }
        versionView = (TextView) findViewById(R.id.versieView);
        versionView.setText(getResources().getString(R.string.Version) + StringConstants.get(2302));
        versionView.setTypeface(typeface);
        versionView.setTextColor(getResources().getColor(R.color.black));

        headerView = (TextView) findViewById(R.id.txtvewheader);
        cancelButton = (TextView) findViewById(R.id.cancelbutton);
        walletRadioIcon = (ImageView) findViewById(R.id.mmradiombnoicon);
        mobileRadioIcon = (ImageView) findViewById(R.id.mbradiobuttonicon);
        mobileLoginForm = (LinearLayout) findViewById(R.id.mbloginform);
        walletLoginForm = (LinearLayout) findViewById(R.id.walletlogin);
        UUID.randomUUID().toString();
        mobileNumberText = (EditText) findViewById(R.id.mobilenumber);
        mobileNumberText.setSelection(mobileNumberText.getText().toString().length());

        // Each radio icon shows its own form, hides the other, swaps the icons and saves the
        // choice. onCreate reads the saved choice with a default of true, so a first launch shows
        // the PIN form.
        mobileRadioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileLoginForm.setVisibility(View.VISIBLE);
                mobileRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonselected));
                walletRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonunselected));
                walletLoginForm.setVisibility(View.GONE);
                loginPrefsEditor = loginPrefs.edit();
                loginPrefsEditor.putBoolean(StringConstants.get(2289), true);
                loginPrefsEditor.commit();
            }
        });

        walletRadioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobileLoginForm.setVisibility(View.GONE);
                walletRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonselected));
                mobileRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonunselected));
                walletLoginForm.setVisibility(View.VISIBLE);
                loginPrefsEditor = loginPrefs.edit();
                loginPrefsEditor.putBoolean(StringConstants.get(2290), false);
                loginPrefsEditor.commit();
            }
        });

        loginPrefsEditor = loginPrefs.edit();
        if (loginPrefs.getBoolean(StringConstants.get(2303), true)) {
            mobileLoginForm.setVisibility(View.VISIBLE);
            mobileRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonselected));
            walletRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonunselected));
            walletLoginForm.setVisibility(View.GONE);

        } else {
            mobileLoginForm.setVisibility(View.GONE);
            walletRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonselected));
            mobileRadioIcon.setImageDrawable(getResources().getDrawable(R.drawable.radiobuttonunselected));
            walletLoginForm.setVisibility(View.VISIBLE);
        }

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enteredUsername = RequestHelper.textOf(usernameText);
                enteredPin = RequestHelper.textOf(passwordText);
                // Both fields must be non-empty, and the PIN must be exactly four characters:
                // "123" or "12345" gets the toast from constant 2291, while "1234" is sent.
                if (enteredUsername.length() == 0 || enteredPin.length() == 0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
                } else if (enteredPin.length() != 4) {
                    Toast.makeText(LoginActivity.this, StringConstants.get(2291), Toast.LENGTH_LONG).show();
                } else {
                    // The keyboard is hidden before the request so the progress dialog and any
                    // error dialog are not covered.
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    final String password = enteredPin;
                    String sessionID = AppConfig.sessionId;
                    final String username = enteredUsername;
                    HashMap<String, String> hashM;
                    hashM = new ParamMap();
                    RequestParams params = new RequestParams();
                    // A wallet attempt can leave loginStep set; resetting it routes this reply to
                    // the branch of onResponse that reads the session id.
                    loginStep = null;
                    if (loginStep == null) {
                        // createParams replaces the empty ParamMap; the username and PIN are then
                        // added as typed.
                        hashM = params.createParams(getResources().getString(R.string.SERVICE_AUTH), StringConstants.get(2310));
                        hashM.put(StringConstants.get(2311), enteredPin);
                        hashM.put(StringConstants.get(2312), enteredUsername);
                        hashM.put(StringConstants.get(2313), StringConstants.get(2314));
                        hashM.put(StringConstants.get(2315), AppConfig.clientVersion);
                        hashM.put(StringConstants.get(2316), requestSource);
                    }

                    if (isInternetConnection()) {
                        apiRequestTask = new ApiRequestTask();
                        apiRequestTask.context = LoginActivity.this;
                        apiRequestTask.listener = LoginActivity.this;
                        String param = ParamMap.encode(hashM);
                        apiRequestTask.sendRequest(param);
                    } else {
                        AppCrypto.showTitleDialog(getResources().getString(R.string.isInternetConnection), LoginActivity.this);
                    }
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(LoginActivity.this, PreloginServices.class);
                startActivity(s);
                finish();
            }
        });

        walletLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wallet inputs are kept in AppConfig statics, and walletLogin later reads appName
                // as ConsumerMSISDN.
                AppConfig.appName = RequestHelper.textOf(mobileNumberText);
                AppConfig.appCode = RequestHelper.textOf(walletPasswordText);
                if (AppConfig.appName.length() == 0 || AppConfig.appCode.length() == 0) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
                } else {
                    // Starts the wallet sequence at its first step; encryptedValue holds the plain
                    // PIN until the public-key reply encrypts it.
                    loginStep = StringConstants.get(2365);
                    encryptedValue = AppConfig.appCode;
                    walletLogin();
                }
            }
        });

        walletCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // A saved username is put back into the field with the cursor at its end, ready for the
        // PIN.
        usernameSaved = loginPrefs.getBoolean(StringConstants.get(2304), false);
        if (usernameSaved) {
            usernameText.setText(loginPrefs.getString(StringConstants.get(2305), StringConstants.get(2306)));
            usernameText.setSelection(usernameText.getText().length());
            usernameText.setEnabled(true);
        }
        mobileNumberSaved = walletPrefs.getBoolean(StringConstants.get(2307), false);

        // The saved mobile number is restored the same way, replacing whatever the field held when
        // its cursor was set earlier.
        if (mobileNumberSaved) {
            mobileNumberText.setText(walletPrefs.getString(StringConstants.get(2308), StringConstants.get(2309)));
            mobileNumberText.setSelection(mobileNumberText.getText().length());
            mobileNumberText.setEnabled(true);
        }

        usernameText.setTypeface(typeface);
        passwordText.setTypeface(typeface);
        walletPasswordText.setTypeface(typeface);
        mobileNumberText.setTypeface(typeface);
        headerView.setTypeface(typeface, Typeface.BOLD);
        forgotPasswordView.setTypeface(typeface);
        cancelButton.setTypeface(typeface);
        loginButton.setTypeface(typeface);
        walletCancelButton.setTypeface(typeface);
        walletLoginButton.setTypeface(typeface);
        ImageView im = (ImageView) findViewById(R.id.backarrow);
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent s = new Intent(LoginActivity.this, PreloginServices.class);
                startActivity(s);
                finish();
            }
        });

        //Fingerprint changes
        SharedPreferences fpPrefs = this.getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
        // The prompt appears only when fingerprint login is enabled and at least one fingerprint
        // is enrolled; any exception while checking counts as none enrolled.
        if (fpPrefs.getBoolean("isFPEnb", false)) {
            boolean hasFingerprints = false;
            try {
                hasFingerprints = ((FingerprintManager) this.getSystemService(StringConstants.get(2384))).hasEnrolledFingerprints();
            } catch (Exception ex) {
            }
            if (hasFingerprints) {
                try {
                    fingerprintDialog = new Dialog(LoginActivity.this, R.style.CustomAlertDialog);
                    fingerprintDialog.setContentView(R.layout.fplogindilaoglay);
                    ImageView img = (ImageView) fingerprintDialog.findViewById(R.id.fpIcon);
                    // The dialog cannot be cancelled by touch or Back, so it closes only through
                    // the deny button's FingerprintDenyListener or the success callback.
                    fingerprintDialog.setCanceledOnTouchOutside(false);
                    fingerprintDialog.setCancelable(false);
                    fingerprintDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    fingerprintDialog.getWindow().setGravity(Gravity.CENTER);

                    Button pfDeny = (Button) fingerprintDialog.findViewById(R.id.pfDeny);
                    TextView cuName = (TextView) fingerprintDialog.findViewById(R.id.logCuName);
                    cuName.setTypeface(typeface, Typeface.BOLD);
                    cuName.setText(enteredUsername);
                    TextView msgDialog = (TextView) fingerprintDialog.findViewById(R.id.fbSampleMsg);
                    msgDialog.setTypeface(typeface);
                    pfDeny.setTypeface(typeface, Typeface.BOLD);
                    pfDeny.setOnClickListener(new FingerprintDenyListener(this));
                    fingerprintDialog.show();
                } catch (Exception e) {
                    e.getStackTrace();
                }

            } else {
                // With no fingerprints enrolled, the flag is turned off so later visits skip the
                // prompt until a successful login sets it again from the server reply.
                PrefsHelper.saveBoolean("isFPEnb", false, LoginActivity.this);
            }
        }
        // Runs on every create, even when the prompt was not shown; initFingerprint itself checks
        // the flag before starting authentication.
        initFingerprint();
    }

    /**
     * Stops the scan while the screen is in the background; the authenticator is null when
     * initFingerprint never reached the authentication step.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            FingerprintAuthenticator authenticator = fingerprintAuthenticator;
            if (authenticator != null) {
                authenticator.stopListening();
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Restarts fingerprint authentication only when an authenticator already exists, meaning an
     * earlier initFingerprint got as far as authenticate. After too many failed attempts it stops
     * listening and shows a toast instead.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (tooManyAttempts) {
                fingerprintAuthenticator.stopListening();
                Toast.makeText(this, getResources().getString(R.string.moreAtmFildFp), Toast.LENGTH_SHORT).show();
            } else {
                if (fingerprintAuthenticator != null) {
                    initFingerprint();
                }
            }
        } catch (Exception e) {
            e.getStackTrace();
        }
    }

    /**
     * Wraps keystore and provider failures so generateKey declares a single checked type; it is an
     * inner class, so it needs an enclosing LoginActivity instance.
     */
    public class KeyGenerationException extends Exception {
        public KeyGenerationException(Exception ex) {
            super(ex);
        }
    }
}
