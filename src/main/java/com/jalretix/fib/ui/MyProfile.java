/*
 * Shows the profile menu. onCreate opens a private preferences file, applies the shared typeface,
 * and binds four option rows plus the back and logout buttons to listener objects given this
 * activity. onResponse handles replies from the ApiRequestTask held in requestTask. It reacts only
 * to timeouts and to one error status code, by showing a dialog, and shows nothing for any other
 * status.
 */
package com.jalretix.fib.ui;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ChangeLanguageListener;
import unnamed.ChangeMpinListener;
import unnamed.ChangeTpinListener;
import unnamed.AccountOpenListener;
import unnamed.ProfileBackListener;
import unnamed.ProfileLogoutListener;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class MyProfile extends AppCompatActivity implements ResponseListener {
    public Typeface typeface;
    public ImageView backButton, logoutButton;
    public LinearLayout changeMpinLayout, changeTpinLayout,accountOpenLayout,changeLanguageLayout;
    public TextView headerText,changeMpinText,changeTpinText,changeLanguageText,accountOpenText;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Must be assigned before a reply arrives, because onResponse dismisses its progress dialog on
     * both of its paths.
     */
    public ApiRequestTask requestTask;
    public String requestType = null;
    public static final int DEFAULT_STATE = 0;

    @Override
    public void onResponse(String msg) {

        // A reply equal to this sentinel, compared ignoring case, is treated as a server timeout
        // and never parsed.
        if(msg.equalsIgnoreCase(StringConstants.decodeString(3256))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), MyProfile.this);
        }
        else {
            try {
                // Dismissed up front, so the dialog closes whether parsing succeeds or not.
                requestTask.progressDialog.dismiss();
                ServerResponse res = new ServerResponse(msg);
                String code = res.getStatusCode();

                // Only this status code is handled. An exact match of the message with a fixed
                // value selects the session-expired text; any other message is shown as received.
                if (code.equals(StringConstants.decodeString(3257))) {
                    if (res.getMessage().equals(StringConstants.decodeString(3258))) {
                        AppCrypto.showSDialog(this.getResources().getString(R.string.SESSION_EXPIRED), MyProfile.this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(res.getMessage(), MyProfile.this);
                        requestTask.progressDialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parsing failures end here with the generic engineering-error dialog.
                AppCrypto.showSDialog(this.getResources().getString(R.string.dialog_server_eng_err), MyProfile.this);
            }

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myprofile);
        // Mode 0 is Context.MODE_PRIVATE, so the file is private to this app.
        prefs = getSharedPreferences(StringConstants.decodeString(3251), 0);
        typeface = AppConfig.appTypeface;
        changeLanguageText = findViewById(R.id.txtchangelanguage);
        accountOpenText = findViewById(R.id.txtaccop);
        changeLanguageText.setTypeface(typeface);
        accountOpenText.setTypeface(typeface);

        headerText = findViewById(R.id.txtvewheader);
        changeMpinText = findViewById(R.id.txtchangempin);
        changeMpinLayout = findViewById(R.id.changempin);
        accountOpenLayout = findViewById(R.id.accopen);

        changeTpinText = findViewById(R.id.txtchangetpin);
        changeTpinLayout = findViewById(R.id.changetpin);
        changeLanguageLayout = findViewById(R.id.changelanguage);
        headerText = findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface);
        changeMpinText.setTypeface(typeface);
        changeTpinText.setTypeface(typeface);
        backButton = findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ProfileBackListener(this));

        logoutButton = findViewById(R.id.logout);
        logoutButton.setVisibility(View.VISIBLE);
        View.OnClickListener mylistener = new ProfileLogoutListener(this);
        logoutButton.setOnClickListener(mylistener);
        // The click listeners sit on whole row layouts rather than on their text views, so a tap
        // anywhere in a row triggers them.
        changeMpinLayout.setOnClickListener(new ChangeMpinListener(this));
        changeTpinLayout.setOnClickListener(new ChangeTpinListener(this));
        changeLanguageLayout.setOnClickListener(new ChangeLanguageListener(this));
        accountOpenLayout.setOnClickListener(new AccountOpenListener(this));

    }

    /**
     * An empty body without a super call means the hardware back key is ignored on this screen.
     */
    @Override
    public void onBackPressed() {

    }


}
