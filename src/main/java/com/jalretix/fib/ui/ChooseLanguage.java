/*
 * Shows a full-screen language picker and saves the choice before moving on to PreloginServices.
 * Each of the two buttons does the same steps with its own values. It sets the language field and
 * AppConfig.selectedLanguage, applies the locale through ImageUtils.setLocale, commits a
 * preference entry to a private SharedPreferences file, and starts PreloginServices with an extra
 * before finishing. The footer shows a version label, and the back key ends the whole process.
 */
package com.jalretix.fib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppConfig;
import unnamed.ImageUtils;
import unnamed.StringConstants;

public class ChooseLanguage extends AppCompatActivity {
    public Typeface typeface;
    public TextView headerText,arabicButton,englishButton,versionView;
    /**
     * Holds the code passed to setLocale; each button overwrites it just before use.
     */
    public String language = StringConstants.decodeString(1472);
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    @Override
    public void onBackPressed() {
        // Back ends the whole app process rather than returning to any earlier screen.
        android.os.Process.killProcess(android.os.Process.myPid());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both window requests come before setContentView, since the platform accepts feature
        // requests only before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_language);

        typeface = AppConfig.appTypeface;
        StringConstants.decodeString(1473);
        headerText = (TextView) findViewById(R.id.txtvewheader);
        arabicButton = (TextView) findViewById(R.id.Arabicbutton);
        englishButton = (TextView) findViewById(R.id.Englishbutton);
        headerText.setTypeface(typeface,Typeface.BOLD);
        arabicButton.setTypeface(typeface);
        englishButton.setTypeface(typeface);

        // This is the private preferences file that both buttons write their choice to.
        preferences =   getSharedPreferences(StringConstants.decodeString(1474), Activity.MODE_PRIVATE);

        arabicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                language = StringConstants.decodeString(1460);
                AppConfig.selectedLanguage = StringConstants.decodeString(1461);
                // The locale change runs before PreloginServices is started, so that screen is
                // created after it.
                ImageUtils.setLocale(language,ChooseLanguage.this);

                preferencesEditor = preferences.edit();
                preferencesEditor.putString(StringConstants.decodeString(1462), StringConstants.decodeString(1463));
                // commit writes synchronously, so the value is stored before the next screen
                // starts.
                preferencesEditor.commit();

                Intent intent = new Intent();
                // PreloginServices gets this extra along with the locale change; finishing here
                // drops the picker from the back stack.
                intent.putExtra(StringConstants.decodeString(1464), StringConstants.decodeString(1465));
                intent.setClass(ChooseLanguage.this, PreloginServices.class);
                startActivity(intent);
                ChooseLanguage.this.finish();
            }
        });

        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same sequence as the Arabic button, with its own language code, preference value
                // and extra.
                language = StringConstants.decodeString(1466);
                AppConfig.selectedLanguage =   StringConstants.decodeString(1467);
                ImageUtils.setLocale(language,ChooseLanguage.this);

                preferencesEditor = preferences.edit();
                preferencesEditor.putString(StringConstants.decodeString(1468), StringConstants.decodeString(1469));
                preferencesEditor.commit();

                Intent intent = new Intent();
                intent.putExtra(StringConstants.decodeString(1470), StringConstants.decodeString(1471));
                intent.setClass(ChooseLanguage.this, PreloginServices.class);
                startActivity(intent);
                ChooseLanguage.this.finish();
            }
        });

        String versionResult = StringConstants.decodeString(1475);
        // Looks up this package's versionName; if the lookup throws NameNotFoundException,
        // versionResult keeps its default.
        try {
            PackageInfo versionInfo = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionResult = versionInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        versionView = (TextView)findViewById(R.id.versieView);
        // The label is the localized Version string followed by a fixed suffix, drawn in the app
        // typeface in black.
        versionView.setText(getResources().getString(R.string.Version) + StringConstants.decodeString(1476));
        versionView.setTypeface(typeface);
        versionView.setTextColor(getResources().getColor(R.color.black));

    }
}
