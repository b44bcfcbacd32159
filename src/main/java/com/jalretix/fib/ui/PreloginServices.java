/*
 * Runs the pre-login screen: it sets a fullscreen window, applies the locale saved in preferences,
 * asks for missing runtime permissions, stores a device id and app version in AppConfig statics,
 * and fills the services grid from one of two label/drawable array pairs chosen by language.
 * Social icons and grid taps are handed to separate listener objects that receive this activity.
 * When "myPrefs" has no "UniqueId", a request goes out through ApiRequestTask with this activity
 * as its ResponseListener. The requestType field, set before sending, tells onResponse which
 * branch to take, and the requestTask field must hold the running task because onResponse
 * dismisses its progress dialog.
 */
package com.jalretix.fib.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.ErrorLogger;
import unnamed.FacebookClickListener;
import unnamed.ImageUtils;
import unnamed.InstagramClickListener;
import unnamed.LinkedinClickListener;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.PreloginItemClickListener;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.GridViewAdapter;
import unnamed.ServiceItem;
import unnamed.StringConstants;
import unnamed.TwitterClickListener;
import unnamed.WeblinkClickListener;

/**
 * Its own onClick is empty, so every click on this screen goes through the listener objects
 * attached in onCreate.
 */
public class PreloginServices extends DefaultBaseActivity implements
        OnClickListener, ResponseListener {

    /**
     * onCreate replaces this initial value, first with a decoded fallback and then with the
     * installed package's versionName when the lookup succeeds.
     */
    public String versionName = StringConstants.decodeString(3268);
    public GridView preloginGrid;
    public GridViewAdapter gridAdapter;
    /**
     * On API 23 and up, onCreate checks each entry and asks for all the missing ones in one call
     * with request code 1, which onRequestPermissionsResult matches.
     */
    public String[] permissions = new String[]{
            StringConstants.decodeString(3269), StringConstants.decodeString(3270), StringConstants.decodeString(3271), StringConstants.decodeString(3272), StringConstants.decodeString(3273), StringConstants.decodeString(3274), StringConstants.decodeString(3275)
    };
    public ImageView facebookIcon, twitterIcon, linkedinIcon, instagramIcon, weblinkIcon;
    public Typeface typeface;
    public TextView versionView;
    public ArrayList<ServiceItem> items;
    public ServiceItem currentItem;
    public SharedPreferences prefs;
    public ApiRequestTask requestTask;
    /**
     * A null value selects the default prelogin branch in requestPreloginData and onResponse;
     * requestUniqueId sets it before its request is sent.
     */
    public String requestType = null;
    public TelephonyManager telephonyManager;
    public String serverPath = StringConstants.decodeString(3276);

    static {
        StringConstants.decodeString(3314);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.prelogin;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before the superclass adds content to the window, so
        // both window calls come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(StringConstants.decodeString(3277), Context.MODE_PRIVATE);
        String lang = prefs.getString(StringConstants.decodeString(3278), null);
        // Both language fields get the stored value; the grid selection below reads
        // AppConfig.language to pick its arrays.
        AppConfig.language = AppConfig.languageCode = lang;
        if (lang.equals(StringConstants.decodeString(3279))) {
            ImageUtils.setLocale(StringConstants.decodeString(3280), PreloginServices.this);
        } else {
            ImageUtils.setLocale(StringConstants.decodeString(3281), this);
        }
        typeface = AppConfig.appTypeface;
        try {
            // Device id and name are read at once only when nothing needs granting; otherwise they
            // wait for the permission callback, which runs createAndroidID.
            if (Build.VERSION.SDK_INT >= 23) {
                //current version is marshmallows and up
                ArrayList<String> permissionsToRequest = new ArrayList<>();

                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsToRequest.add(permission);
                    }
                }

                boolean granted = false;
                if (!permissionsToRequest.isEmpty()) {
                    ActivityCompat.requestPermissions(this,
                            permissionsToRequest.toArray(new String[permissionsToRequest.size()]),
                            1
                    );

                } else {
                    granted = true;
                }

                if (granted) {
                    createAndroidID();
                    getDeviceName();
                }
            } else {
                //below marshmallows no runtime permission request is needed
                createAndroidID();
                getDeviceName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppConfig.deviceValue = Build.MODEL;
        AppConfig.deviceValue = Build.MANUFACTURER;
        preloginGrid = (GridView) findViewById(R.id.preGridView);
        facebookIcon = (ImageView) findViewById(R.id.facebook);
        twitterIcon = (ImageView) findViewById(R.id.twitter);
        linkedinIcon = (ImageView) findViewById(R.id.linkedin);
        instagramIcon = (ImageView) findViewById(R.id.instagram);
        weblinkIcon = (ImageView) findViewById(R.id.weblink);
        // This fallback remains in versionName and AppConfig.appVersion if the package lookup
        // throws NameNotFoundException.
        versionName = StringConstants.decodeString(3288);
        try {
            versionName = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            AppConfig.appVersion = versionName;

        } catch (PackageManager.NameNotFoundException e) {
            AppConfig.appVersion = versionName;
        }
        versionView = (TextView) findViewById(R.id.versieView);
        // The label joins the localized Version string with a decoded constant; versionName itself
        // is not shown here.
        versionView.setText(getResources().getString(R.string.Version) + StringConstants.decodeString(3289));
        versionView.setTypeface(typeface);
        versionView.setTextColor(getResources().getColor(R.color.white));
        items = new ArrayList<ServiceItem>();
        // Each item takes two image ids from loadImageId (flag 0 and flag 1) for the same label,
        // plus the drawable at the same index, so the drawable array must be at least as long as
        // the label array; an index past its end throws and lands in the catch below.
        try {
            if (AppConfig.language.equals(StringConstants.decodeString(3290))) {
                for (int index = 0; index < AppCrypto.labelSetB.length; index++) {
                    currentItem = new ServiceItem(
                            ImageUtils.loadImageId(AppCrypto.labelSetB[index], StringConstants.decodeString(3291), 0),
                            ImageUtils.loadImageId(AppCrypto.labelSetB[index], StringConstants.decodeString(3292), 1)
                            , AppCrypto.drawableSetC[index]);
                    items.add(currentItem);
                }
            } else {
                for (int index = 0; index < AppCrypto.suspiciousApps.length; index++) {
                    currentItem = new ServiceItem(
                            ImageUtils.loadImageId(AppCrypto.suspiciousApps[index], StringConstants.decodeString(3293), 0),
                            ImageUtils.loadImageId(AppCrypto.suspiciousApps[index], StringConstants.decodeString(3294), 1)
                            , AppCrypto.drawableSetA[index]);
                    items.add(currentItem);
                }
            }

            gridAdapter = new GridViewAdapter(PreloginServices.this, items, AppConfig.appTypeface);
            preloginGrid.setAdapter(gridAdapter);
            // This local shadows the prefs field and reads the "myPrefs" file; a stored UniqueId
            // skips the network request, and a missing one sends requestUniqueId.
            SharedPreferences prefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
            String restoredText = prefs.getString("UniqueId", null);
            if (restoredText == null) {
                requestUniqueId();
            }
            preloginGrid.setOnItemClickListener(new PreloginItemClickListener(this));
            facebookIcon.setOnClickListener(new FacebookClickListener(this));
            twitterIcon.setOnClickListener(new TwitterClickListener(this));
            linkedinIcon.setOnClickListener(new LinkedinClickListener(this));
            instagramIcon.setOnClickListener(new InstagramClickListener(this));
            weblinkIcon.setOnClickListener(new WeblinkClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log(e.getMessage().toString());
        }
    }

    /**
     * Stores a device id in AppConfig.deviceId: above Android P it reads a Settings.Secure value,
     * and on P and below it reads TelephonyManager.getDeviceId, which needs phone-state
     * permission. A null result gets one decoded default; a SecurityException gets another, so
     * AppConfig.deviceId is assigned on both paths.
     */
    public final void createAndroidID() {
        try {
            String id;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                id = Settings.Secure.getString(getContentResolver(), StringConstants.decodeString(3282));
            } else {
                telephonyManager = (TelephonyManager) getSystemService(StringConstants.decodeString(3283));
                id = telephonyManager.getDeviceId();
            }
            if (id == null) {
                AppConfig.deviceId = StringConstants.decodeString(3284);
            } else {
                AppConfig.deviceId = id;
            }
        } catch (SecurityException e) {
            e.printStackTrace();
            AppConfig.deviceId = StringConstants.decodeString(3285);
        }

    }

    /**
     * Only request code 1 is handled, and only the first grant result is checked: for a request of
     * [A, B] returning [GRANTED, DENIED], createAndroidID still runs. An empty result array, as
     * after an interrupted request, shows the toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    createAndroidID();
                } else {
                    Toast.makeText(PreloginServices.this, StringConstants.decodeString(3287), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * When the model already begins with the manufacturer (case-sensitive), only the capitalized
     * model is returned: manufacturer "acme" with model "acme x1" gives "Acme X1". Otherwise the
     * capitalized manufacturer, a decoded separator and the unchanged model are joined.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + StringConstants.decodeString(3286) + model;
        }
    }

    /**
     * Uppercases the first letter at the start and after each whitespace; null or empty input is
     * returned unchanged. A non-letter does not clear the flag, so "3d view" becomes "3D View":
     * '3' is copied, 'd' is uppercased, the space sets the flag again and 'v' is uppercased.
     */
    public static String capitalizeWords(String string) {
        if (TextUtils.isEmpty(string)) {
            return string;
        }

        char[] array = string.toCharArray();
        StringBuilder result = new StringBuilder();
        boolean capitalizeNext = true;

        for (char c : array) {
            if (capitalizeNext && Character.isLetter(c)) {
                result.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }

            result.append(c);
        }

        return result.toString();
    }

    @Override
    public void onClick(View v) {
    }

/**
 * Back ends the whole app process instead of returning to an earlier activity.
 */
@Override
public void onBackPressed() {
    // Call the functions to kill the app
    Process.killProcess(Process.myPid());
    finish();
}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A decoded timeout value shows the server-timeout dialog. Any other text is parsed as a
     * ServerResponse: a code matching the decoded error value shows an error dialog, and otherwise
     * the message is parsed as JSON and the branch is chosen by requestType. A requestType that
     * matches none of the compared values leaves the screen unchanged. Any exception, such as bad
     * JSON or a missing key, shows the generic server-error dialog.
     */
    @Override
    public void onResponse(String responseString) {

        if (responseString.equalsIgnoreCase(StringConstants.decodeString(3305))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), PreloginServices.this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(responseString);
                if (response.getCode().equals(StringConstants.decodeString(3306))) {
                    // A message equal to the decoded value is replaced by the localized
                    // server-error text; any other message is shown as sent.
                    if (response.getMessage().equals(StringConstants.decodeString(3307))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), PreloginServices.this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(response.getMessage(), PreloginServices.this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {
                    JSONObject object = new JSONObject(response.getMessage());
                    // In the default branch, only a matching status field stores the raw response
                    // in AppConfig.registrationResponse and replaces this screen with
                    // SelfRegistration.
                    if (this.requestType == null) {
                        if (object.getString(StringConstants.decodeString(3308)).equals(StringConstants.decodeString(3309))) {
                            AppConfig.registrationResponse = responseString;
                            Intent intent = new Intent(PreloginServices.this, SelfRegistration.class);
                            startActivity(intent);
                            finish();
                        }
                    } else if (this.requestType.equals(StringConstants.decodeString(3310))) {
                        // This branch shows the response's data part in a MessageDialog, not the
                        // JSON message that was parsed above.
                        responseString = response.getData();
                        new MessageDialog(
                                PreloginServices.this,
                                responseString,
                                getResources().getString(R.string.TAG),
                                getResources().getString(R.string.Ok),
                                AppConfig.appTypeface,
                                AppCrypto.key).show();
                        requestTask.progressDialog.dismiss();
                    } else if (this.requestType.equals(StringConstants.decodeString(3311))) {
                        // A matching field stores the raw response in AppConfig.contactResponse
                        // for ContactUs, and finish removes this screen from the back stack.
                        if (object.getString(StringConstants.decodeString(3312)).equals(StringConstants.decodeString(3313))) {
                            AppConfig.contactResponse = responseString;
                            Intent intent = new Intent(PreloginServices.this, ContactUs.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), PreloginServices.this);

            }
        }
    }

    /**
     * Static so listener objects can call it with the activity. Any exception from startActivity,
     * such as ActivityNotFoundException when no app handles the intent, shows the same
     * no-connection dialog as being offline.
     */
    public static void openUrl(PreloginServices context, String url) {
        try {
            if (AppCrypto.isNetworkConnected(context)) {
                Intent intent = new Intent(StringConstants.decodeString(3295), Uri.parse(url));
                context.startActivity(intent);
            } else {
                AppCrypto.showUDialog(context.getResources().getString(R.string.isInternetConnection), context);
            }
        } catch (Exception e) {
            AppCrypto.showUDialog(context.getResources().getString(R.string.isInternetConnection), context);
        }
    }

    /**
     * Builds one parameter pair chosen by requestType; when requestType is set but matches neither
     * branch, the empty ParamMap is sent. Each call puts a new task in requestTask, so onResponse
     * dismisses the dialog of the most recent task.
     */
    public void requestPreloginData() {
        String callerId = UUID.randomUUID().toString();
        ParamMap params = new ParamMap();
        RequestParams param = new RequestParams();
        if (this.requestType == null) {
            params = param.put(StringConstants.decodeString(3297), StringConstants.decodeString(3298));
        } else if (this.requestType.equals(StringConstants.decodeString(3299))) {
            params = param.put(StringConstants.decodeString(3300), StringConstants.decodeString(3301));
        }
        if (AppCrypto.isNetworkConnected(PreloginServices.this)) {
            requestTask = new ApiRequestTask();
            requestTask.responseListener = this;
            requestTask.context = PreloginServices.this;
            requestTask.execute(ParamMap.encode(params));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), PreloginServices.this);
        }
    }


    public void requestUniqueId() {
        // Set before sending so the response is routed to this request's branch in onResponse.
        this.requestType = StringConstants.decodeString(3302);
        ParamMap params = new ParamMap();
        RequestParams param = new RequestParams();
        params = param.put(StringConstants.decodeString(3303), StringConstants.decodeString(3304));
        if (AppCrypto.isNetworkConnected(PreloginServices.this)) {
            requestTask = new ApiRequestTask();
            requestTask.responseListener = this;
            requestTask.context = PreloginServices.this;
            requestTask.execute(ParamMap.encode(params));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), PreloginServices.this);
        }
    }
}
