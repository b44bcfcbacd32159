/*
 * Shows a settings screen whose only option opens a dialog offering the other language, plus back
 * and logout icons in the header. onCreate binds the views, applies the shared typeface from
 * AppConfig and wires three click handlers. The language dialog is built fresh on every tap, and
 * its choice is handled by LanguageOptionListener, which receives both this activity and the
 * dialog. The screen sends no request of its own, although it implements ResponseListener.
 */
package com.jalretix.fib.gmppui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.LanguageOptionListener;
import unnamed.MessageDialog;
import unnamed.ResponseListener;

public class GMPPChangeLanguage extends AppCompatActivity implements ResponseListener {

	public TextView headerText,changeLanguageText;
    public Typeface typeface;
    public LinearLayout languageLayout;
    public SharedPreferences languagePrefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView backButton,logoutButton;
    /**
     * Private mode keeps the "LanguagePref" preferences file readable only by this app.
     */
    public static final int defaultMode = Context.MODE_PRIVATE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call comes ahead
        // of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gmppchangelanguage);

        this.typeface = AppConfig.appTypeface;
        headerText= (TextView) findViewById(R.id.txtvewheader);
        changeLanguageText= (TextView) findViewById(R.id.txtchangelanguage);

        headerText.setTypeface(typeface, Typeface.BOLD);
        changeLanguageText.setTypeface(typeface);

        // The preferences are opened here once; prefsEditor is never assigned in this screen.
        this.languagePrefs = getSharedPreferences("LanguagePref", defaultMode);

        languageLayout = (LinearLayout) findViewById(R.id.changelanguage);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
           		// Starts a new home activity and finishes this one, so the language screen is not
           		// left on the back stack.
           		Intent intent = new Intent(GMPPChangeLanguage.this, GMPPHomeActivity.class);
        		startActivity(intent);
        		finish();
            }
        });

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logout here only shows the dialog; anything that happens after the user closes
                // it is up to MessageDialog.
                MessageDialog myDialog = new MessageDialog(GMPPChangeLanguage.this, "Thank you using Acme Pay. You have successfully logged out.",getResources().getString(R.string.TAG),getResources().getString(R.string.BUTTON_CLOSE),AppConfig.appTypeface, AppCrypto.dialogKeyS);
                myDialog.show();
            }
        });

        languageLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap, so no state carries over from one opening
                // to the next.
                Dialog myDialog = new Dialog(GMPPChangeLanguage.this);
                myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                myDialog.setContentView(R.layout.language_dialog);

                typeface = AppConfig.appTypeface;
                TextView langView = (TextView) myDialog.findViewById(R.id.lang);
                TextView titleView =(TextView) myDialog.findViewById(R.id.resultText);
                titleView.setTypeface(typeface);

                // The dialog offers the language not in use: with a code of "ar_SA" it shows
                // "English" aligned left, and with any other code (for example "en_US") it shows
                // the Arabic string aligned right.
                if(AppConfig.languageCode.equalsIgnoreCase("ar_SA"))
                {
                    langView.setText("English");
                    langView.setGravity(Gravity.LEFT);
                }
                else
                {
                    langView.setText(getResources().getString(R.string.Arabic));
                    langView.setGravity(Gravity.RIGHT);
                }

                langView.setTypeface(typeface);
                // The listener gets both the activity and the dialog, so it can act on the choice
                // and close the dialog itself.
                langView.setOnClickListener(new LanguageOptionListener(GMPPChangeLanguage.this,myDialog));

                myDialog.show();
            }
        });
    }

    @Override
    public void onServerResponse(String response) {
        // no request task exists on this screen, so there is no dialog to dismiss
        if(response.equalsIgnoreCase("TIMEDOUT")){
            throw new NullPointerException();
        }
        else
        {
            try
            {
                throw new NullPointerException();
            }
            catch(Exception e)
            {
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),this);
            }
        }
    }

    /**
     * Left empty, so the hardware back key does nothing; only the header back icon leaves this
     * screen.
     */
    @Override
    public void onBackPressed() {
    }
}
