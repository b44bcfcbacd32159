package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.gmppui.GMPPSelfRegistration;

import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.ResponseListener;
import unnamed.StringConstants;

/*
    Description: View and method implementation for first screen of the mobile registration
    and redirect to Self Registration or GMPP Self Registration form
*/
public class SelfRegistration extends AppCompatActivity implements ResponseListener {

    // define the Logout Button
    public ImageView logoutButton;
    // define the Back Button
    public ImageView backButton;

    // define the layout object
    public LinearLayout selfRegistrationLayout;
    // define the layout object
    public LinearLayout gmppRegistrationLayout;
    // define the text view object
    public TextView selfRegistrationText;
    // define the text view object
    public TextView gmppRegistrationText;
    // define the text view object
    public TextView headerText;
    // define font
    public Typeface typeface;

    /*
    * Back button is disabled
    * */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /*
    * This screen holds no request task, so any response ends in a null access
    * */
    @Override
    public void onResponse(String response) {

        // check the response
        if (response.equalsIgnoreCase(StringConstants.decodeString(3880))) {
            // The timeout reply throws outside the try block, so it escapes onResponse uncaught.
            throw new NullPointerException();
        } else {
            try {
                // Every other reply throws inside the try, so it always ends in the generic server
                // error dialog.
                throw new NullPointerException();
            } catch (Exception e) {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }

    }

    /*
    * Click events for Self Registration and GMPP Registration
    * */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // remove the title bar from application
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature is requested before super.onCreate and setContentView, as the window
        // requires.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registrationform);
        // set typeface for lanugage
        typeface = AppConfig.typeface;

        // initialize the views and models [START]
        selfRegistrationText=(TextView)findViewById(R.id.txtvewselfregn);
        gmppRegistrationText=(TextView)findViewById(R.id.txtvewgmppselregn);
        headerText=(TextView)findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface); // set the Language
        selfRegistrationLayout=(LinearLayout)findViewById(R.id.selfreg);
        gmppRegistrationLayout=(LinearLayout)findViewById(R.id.gmppselfreg);
        selfRegistrationText.setTypeface(typeface); // set language
        gmppRegistrationText.setTypeface(typeface); // set language
        backButton=(ImageView)findViewById(R.id.back);
        logoutButton=(ImageView)findViewById(R.id.logout);
        // Logout is hidden here; only back, self registration and GMPP registration are offered.
        logoutButton.setVisibility(View.GONE);
        backButton.setVisibility(View.VISIBLE);
        // initialize the views [END]

        // listener - back screen
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each navigation finishes this screen, so the started screen becomes the only one
                // on the back stack for this flow.
                Intent in = new Intent(SelfRegistration.this,PreloginServices.class);
                startActivity(in);
                finish();
            }
        });

        // listener to redirect Mobile registration - Mobile Registration form
        selfRegistrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(SelfRegistration.this,SelfRegistrationForm.class);
                // The form reads this extra into its type field and calls equals on it, so the
                // extra must be present or the form throws on create.
                in.putExtra(StringConstants.decodeString(3879), getResources().getString(R.string.Self_Registration));
                startActivity(in);
                finish();
            }
        });

        gmppRegistrationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(SelfRegistration.this,GMPPSelfRegistration.class);
                startActivity(in);
                finish();
            }
        });
    }
}
