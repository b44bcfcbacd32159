/*
 * Shows a web page inside a titleless activity: one of two decoded URLs is picked by
 * AppConfig.language, and a progress dialog is shown in the public progressDialog field before
 * loading starts. Page events go to ProductsWebViewClient along with this activity and an
 * AlertDialog. The system back key is ignored, so the back icon and its ProductsListener are the
 * exit.
 */
package com.jalretix.fib.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppConfig;
import unnamed.ProductsListener;
import unnamed.ProductsWebViewClient;
import unnamed.StringConstants;

public class Products extends AppCompatActivity {
    public WebView webView;
    public ImageView backButton;
    public Typeface headerFont;
    public TextView headerText;

    {
        StringConstants.decodeString(3324);
    }

    public String pageUrl = StringConstants.decodeString(3325);
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.products);
        headerFont = AppConfig.appTypeface;
        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(headerFont);
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        webView = (WebView) findViewById(R.id.web);
        // JavaScript is on for the loaded page, while file-scheme access from the WebView is off.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        // Compares ignoring case, so a stored language in any letter case selects the same URL.
        if (AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(3326))) {
            pageUrl = StringConstants.decodeString(3327);
        } else {
            pageUrl = StringConstants.decodeString(3328);
        }
        progressDialog = ProgressDialog.show(Products.this, StringConstants.decodeString(3329),StringConstants.decodeString(3330));
        webView.setWebViewClient(new ProductsWebViewClient(this, alertDialog));
        webView.loadUrl(pageUrl);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.products);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new ProductsListener(this));

    }


    /**
     * This empty override swallows the system back key.
     */
    @Override
    public void onBackPressed() {

    }

}
