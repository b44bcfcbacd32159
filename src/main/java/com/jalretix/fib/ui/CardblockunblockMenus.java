/*
 * A menu screen that offers card block and unblock, where each choice leads to a server request
 * and, on success, to the matching form screen. sendCardRequest picks the endpoint by comparing
 * requestType with decoded constants and sends the serialized request through an ApiRequestTask
 * with this activity as listener. onServerResponse reads the same requestType to decide which
 * success check and screen apply. requestType and requestTask are therefore shared between the two
 * calls and must not change while a request is in flight.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BackClickListener;
import unnamed.BlockClickListener;
import unnamed.CardblockunblockMenusClickListener;
import unnamed.LogoutClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class CardblockunblockMenus extends AppCompatActivity implements ResponseListener {

    public TextView headerText, blockText, unblockText;
    public Typeface typeface;
    public LinearLayout blockLayout, unblockLayout;
    public ApiRequestTask requestTask;
    /**
     * This is compared with equals in both sendCardRequest and onServerResponse, so it must be set
     * before sendCardRequest runs.
     */
    public String requestType = null;
    public ImageView logoutButton, backButton;


    @Override
    public void onServerResponse(String serverResponse) {
        // A response equal to this decoded constant is treated as a timeout: the progress dialog
        // closes and a network dialog shows, with no parsing.
        if (serverResponse.equalsIgnoreCase(StringConstants.decodeString(1060))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showNetworkDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                // The dialog is dismissed before parsing, so it closes even when parsing throws
                // and the generic error dialog is shown instead.
                requestTask.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(serverResponse);
                // A status equal to this constant takes the error path. Data equal to a second
                // constant means the session expired; any other data is shown as the message
                // itself.
                if (response.getStatus().equals(StringConstants.decodeString(1061))) {
                    if (response.getData().equals(StringConstants.decodeString(1062))) {
                        AppCrypto.showErrorDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showErrorDialog(response.getData(), this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {
                    // A successful response whose requestType matches neither constant leads to no
                    // further action once the dialog has closed.
                    if (requestType.equals(StringConstants.decodeString(1063))) {
                        JSONObject object = new JSONObject(response.getData());
                        if (object.getString(StringConstants.decodeString(1064)).equals(StringConstants.decodeString(1065))) {
                            // The whole raw response, not just its data, is kept in AppConfig for
                            // the form screen that opens next, and this screen then finishes.
                            AppConfig.lastResponse = serverResponse;
                            Intent in = new Intent(this, BlockatmForm.class);
                            in.putExtra(StringConstants.decodeString(1066), getResources().getString(R.string.blockcard));
                            startActivity(in);
                            finish();
                        } else
                            AppCrypto.showMessageDialog(object.getString(StringConstants.decodeString(1067)), this);
                    } else if (requestType.equals(StringConstants.decodeString(1068))) {
                        JSONObject object = new JSONObject(response.getData());
                        if (object.getString(StringConstants.decodeString(1069)).equals(StringConstants.decodeString(1070))) {
                            AppConfig.lastResponse = serverResponse;
                            Intent in = new Intent(this, UnblockatmForm.class);
                            in.putExtra(StringConstants.decodeString(1071), getResources().getString(R.string.unblockcard));
                            startActivity(in);
                            finish();
                        } else
                            AppCrypto.showMessageDialog(object.getString(StringConstants.decodeString(1072)), this);
                    }
                }
            } catch (Exception e) {
                // Any JSON or parsing failure, or a missing field, ends here with a generic server
                // error dialog.
                e.printStackTrace();
                AppCrypto.showErrorDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * If requestType matches none of the three constants, jRequest stays the empty ParamMap
     * created here and is still sent when online.
     */
    public void sendCardRequest() {
        ParamMap jRequest = new ParamMap();
        RequestParams requestParams = new RequestParams();
        if (requestType.equals(StringConstants.decodeString(1054))) {
            String requestname = AppConfig.blockEndpoints[0];
            jRequest = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1055)), AppConfig.userId, requestParams, requestname);
        } else if (requestType.equals(StringConstants.decodeString(1056))) {
            String requestname = AppConfig.unblockEndpoints[0];
            jRequest = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1057)), AppConfig.userId, requestParams, requestname);
        } else if (requestType.equals(StringConstants.decodeString(1058))) {
            String requestname = getResources().getString(R.string.LOG_OUT_REQ);
            jRequest = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(1059)), AppConfig.userId, requestParams, requestname);
        }
        // When offline, no task is created and only the network dialog shows, so requestTask keeps
        // any earlier value.
        if (AppCrypto.isNetworkConnected(this)) {
            requestTask = new ApiRequestTask();
            // activity and listener are set before sendRequest, because onServerResponse later
            // dismisses this task's progress dialog.
            requestTask.activity = this;
            requestTask.listener = this;
            requestTask.sendRequest(ParamMap.serialize(jRequest));
        } else
            AppCrypto.showNetworkDialog(getResources().getString(R.string.isInternetConnection), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, since Android
        // rejects them once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.blkunblkmenus);
        typeface = AppConfig.typeface;
        headerText = findViewById(R.id.txtvewheader);
        blockText = findViewById(R.id.txtblk);
        unblockText = findViewById(R.id.txtvewunblk);
        headerText.setTypeface(typeface, Typeface.BOLD);
        blockText.setTypeface(typeface);
        unblockText.setTypeface(typeface);
        blockLayout = findViewById(R.id.blocklay);
        unblockLayout = findViewById(R.id.unblklay);
        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));
        logoutButton = findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        // The block and unblock rows each get their own listener class, and each listener is given
        // this activity.
        blockLayout.setOnClickListener(new BlockClickListener(this));
        unblockLayout.setOnClickListener(new CardblockunblockMenusClickListener(this));

    }

    @Override
    public void onBackPressed() {
        // the back button is ignored on this screen
    }

}
