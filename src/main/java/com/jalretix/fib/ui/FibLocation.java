package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppConfig;
import unnamed.StringConstants;

/**
 * Map screen for one locator row: shows the title and the latitude/longitude that BranchMenu
 * passes in. Back returns to the locator, since BranchMenu finished when it opened this screen.
 */
public class FibLocation extends AppCompatActivity {
    public Typeface typeface;
    public TextView headerText, latitudeText, longitudeText;
    public ImageView backButton;
    public String latitude, longitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fiblocation);
        typeface = AppConfig.typeface;

        // Same extra names BranchMenu.onItemClick puts them under.
        latitude = getIntent().getStringExtra(StringConstants.decodeString(951));
        longitude = getIntent().getStringExtra(StringConstants.decodeString(952));

        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);
        // The title comes from the intent; if the extra is absent, setText gets null and the
        // header shows empty.
        headerText.setText(getIntent().getStringExtra(StringConstants.decodeString(949)));

        latitudeText = (TextView) findViewById(R.id.txtvewlatitude);
        latitudeText.setTypeface(typeface);
        latitudeText.setText(latitude);
        longitudeText = (TextView) findViewById(R.id.txtvewlongitude);
        longitudeText.setTypeface(typeface);
        longitudeText.setText(longitude);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // CLEAR_TOP reuses a LocateUS already in the back stack and drops the screens
                // above it; if there is none, a new one starts.
                Intent backIntent = new Intent(FibLocation.this, LocateUS.class);
                backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(backIntent);
                finish();
            }
        });
    }
}
