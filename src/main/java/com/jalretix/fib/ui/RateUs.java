/*
 * Shows a rating menu with two tappable rows, app rating and service rating, whose click listeners
 * are built with this activity, and talks to the server through ApiRequestTask with this activity
 * as listener. sendRequest builds either a logout request or a feedback dropdown request from the
 * public action field, and onResponse branches on that same field, so action must be set before
 * sending. On one success status the raw reply is saved to shared preferences and RatingForm opens
 * for service rating; on another, the server message goes to ResultActivity.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ParamMap;
import unnamed.RateUsAppRatingListener;
import unnamed.RateUsClickListener;
import unnamed.RateUsLogoutListener;
import unnamed.RateUsServiceRatingListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * Activity Class is for Rating Us frm Application and also Service Rating.
 * Used to Ask Feedback Question from user.
 *
 */
public class RateUs extends AppCompatActivity implements ResponseListener {
    public Typeface typeface;
    public TextView serviceRatingText, appRatingText;
    public TextView headerView;
    public ImageView backButton, logoutButton;
    /**
     * Replaced on every sendRequest call; onResponse dismisses its progress dialog.
     */
    public ApiRequestTask request;
    /**
     * Selects both the request built in sendRequest and the branch taken in onResponse.
     */
    public String action = null;
    public LinearLayout appRatingLayout, serviceRatingLayout;

    /**
     * Empty override, so the system back key does nothing here; leaving goes through backButton's
     * listener.
     */
    public void onBackPressed() {
    }

    /**
     * Checks a timeout marker first, then an error status shown as a message, then a JSON status
     * deciding between RatingForm and ResultActivity; any exception ends in the generic server
     * error alert.
     */
    @Override
    public void onResponse(String response) {

        // Matched ignoring case against a fixed marker that stands for a timed-out request.
        if (response.equalsIgnoreCase(StringConstants.decodeString(3560))) {
            request.progressDialog.dismiss();
            AppCrypto.showAlert(getResources().getString(R.string.SERVER_TIMEOUT), RateUs.this);
        } else {
            try {
                request.progressDialog.dismiss();
                ServerResponse response_ = new ServerResponse(response);

                // A failure reply carries a message as data; one particular value is swapped for
                // the localized session-expired text.
                if (response_.getStatus().equals(StringConstants.decodeString(3561))) {
                    if (response_.getData().equals(StringConstants.decodeString(3562))) {
                        AppCrypto.showErrorAlert(getResources().getString(R.string.SESSION_EXPIRED), RateUs.this);
                        request.progressDialog.dismiss();
                    } else {
                        AppCrypto.showErrorAlert(response_.getData(), RateUs.this);
                        request.progressDialog.dismiss();
                    }

                } else {
                    JSONObject obj = new JSONObject(response_.getData());
                    if (obj.getString(StringConstants.decodeString(3563)).equals(StringConstants.decodeString(3564))) {
                        if (action.equals(StringConstants.decodeString(3565))) {
                            request.progressDialog.dismiss();

                            String Locale = AppConfig.locale;
                            // The whole raw reply, not just its data, is stored under a fixed key
                            // in mode 0 (MODE_PRIVATE); commit writes synchronously before the
                            // next screen starts.
                            SharedPreferences getLan = getSharedPreferences(StringConstants.decodeString(4565), 0);
                            SharedPreferences.Editor editor = getLan.edit();
                            editor.putString(StringConstants.decodeString(4566), response);

                            editor.commit();

                            // Opens RatingForm with the Service_Rating string as its extra and
                            // finishes this screen.
                            Intent menuScreen = new Intent(RateUs.this, RatingForm.class);
                            menuScreen.putExtra(StringConstants.decodeString(3566), getResources().getString(R.string.Service_Rating));
                            startActivity(menuScreen);
                            finish();


                        }
                    } else if (obj.getString(StringConstants.decodeString(3567)).equals(StringConstants.decodeString(3568))) {
                        // Runs only for the matching action; the server message and Service_Rating
                        // title are passed to ResultActivity, and this screen finishes.
                        if (action.equals(StringConstants.decodeString(3569))) {
                            String Message = obj.getString(StringConstants.decodeString(3570));
                            Intent menuScreen = new Intent(RateUs.this, ResultActivity.class);
                            menuScreen.putExtra(StringConstants.decodeString(3571), Message);
                            menuScreen.putExtra(StringConstants.decodeString(3572), getResources().getString(R.string.Service_Rating));
                            menuScreen.putExtra(StringConstants.decodeString(3573), StringConstants.decodeString(3574));
                            startActivity(menuScreen);
                            finish();
                        }
                    }

                }

            } catch (Exception ex) {
                ex.printStackTrace();
                AppCrypto.showErrorAlert(getResources().getString(R.string.dialog_server_eng_err), RateUs.this);
            }
        }

    }

    /**
     * This method is common method for prepare post request.
     * In this method we are preparing key and value pair on bases of request which we want to send to server.
     *
     */
    public void sendRequest() {
        ParamMap keyValuePairs = new ParamMap();
        RequestParams nameValuePairs = new RequestParams();
        // The logout request goes through RequestHelper.buildRequest with the locale; the feedback
        // dropdown request is built directly by RequestParams.create from a resource string and a
        // fixed value, with no locale.
        if (action.equals(StringConstants.decodeString(3556))) {
            String msg = getResources().getString(R.string.LOG_OUT_REQ);
            keyValuePairs = RequestHelper.buildRequest(new StringBuilder(StringConstants.decodeString(3557)),
                    AppConfig.locale, nameValuePairs, msg);
        } else if (action.equals(StringConstants.decodeString(3558))) {

            keyValuePairs = nameValuePairs.create(getResources().getString(R.string.PRELOGIN_FEEDBACK_SERVICE_DROPDOWN), StringConstants.decodeString(3559));


        }
        // Offline, nothing is sent, request keeps its previous value and an alert is shown.
        if (AppCrypto.isNetworkAvailable(this)) {
            request = new ApiRequestTask();
            request.context = RateUs.this;
            request.listener = this;
            String data = ParamMap.encode(keyValuePairs);
            request.send(data);
        } else
            AppCrypto.showAlert(getResources().getString(R.string.isInternetConnection), RateUs.this);
    }

    /**
     * This method is initial method to run and Initialize objects.
     */
    public void onCreate(Bundle savedInstanceState) {


        // Requested before super.onCreate and setContentView, since window features must be set
        // before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_us);
        typeface = AppConfig.typeface;


        headerView = (TextView) findViewById(R.id.txtvewheader);
        headerView.setTypeface(typeface, Typeface.BOLD);

        serviceRatingText = (TextView) findViewById(R.id.txtvewservicerating);
        serviceRatingText.setTypeface(typeface);
        appRatingText = (TextView) findViewById(R.id.txtvewapprating);
        appRatingText.setTypeface(typeface);

        serviceRatingLayout = (LinearLayout) findViewById(R.id.servicerating);
        appRatingLayout = (LinearLayout) findViewById(R.id.apprating);


        // Exceptions while wiring listeners are only logged, so any listener not yet attached
        // stays unset while the screen remains open.
        try {
            appRatingLayout.setOnClickListener(new RateUsAppRatingListener(this));
            serviceRatingLayout.setOnClickListener(new RateUsServiceRatingListener(this));


            logoutButton = (ImageView) findViewById(R.id.logout);
            // Logout is hidden on this screen but is still given a listener.
            logoutButton.setVisibility(View.GONE);
            logoutButton.setOnClickListener(new RateUsLogoutListener(this));

            backButton = ((ImageView) findViewById(R.id.back));
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new RateUsClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
