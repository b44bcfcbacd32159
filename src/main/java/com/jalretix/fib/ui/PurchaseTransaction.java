/*
 * Shows the purchase-transaction menu: static, dynamic, buy-QR and sell options, plus back and
 * logout icons, each wired to a listener object that receives this activity. Whether the merchant
 * or the customer section shows depends on ImageUtils.getFlag(AppConfig.merchantFlag). As a
 * ResponseListener, it handles only a timeout marker and result code "98"; any other response gets
 * no reaction beyond dismissing the progress dialog. onResponse reads requestTask.progressDialog,
 * and this class never assigns requestTask, so it must hold the running task before any response
 * arrives.
 */
package com.jalretix.fib.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BuyQrClickListener;
import unnamed.DynamicLayoutClickListener;
import unnamed.ImageUtils;
import unnamed.LogoutClickListener;
import unnamed.PurchaseTransactionClickListener;
import unnamed.ResponseListener;
import unnamed.SellClickListener;
import unnamed.ServerResponse;
import unnamed.StaticLayoutClickListener;

public class PurchaseTransaction extends AppCompatActivity implements ResponseListener {
    public Typeface headerFont;
    public TextView headerText;
    public LinearLayout staticLayout, dynamicLayout, buyQrLayout, sellLayout, merchantLayout, customerLayout;
    public TextView staticText, dynamicText, buyText, sellText;
    public ApiRequestTask requestTask;
    public ImageView backButton, logoutButton;
    public String lastError = null;
    public String lastResponse = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchasetransaction);
        headerFont = AppConfig.appTypeface;
        headerText = (TextView) findViewById(R.id.txtvewheader);
        staticText = (TextView) findViewById(R.id.txtstatic);
        dynamicText = (TextView) findViewById(R.id.txtvewdynamic);
        buyText = (TextView) findViewById(R.id.txtbuy);
        sellText = (TextView) findViewById(R.id.txtvewsell);
        staticText.setTypeface(headerFont);
        dynamicText.setTypeface(headerFont);
        buyText.setTypeface(headerFont);
        sellText.setTypeface(headerFont);
        // The header alone is drawn bold; the four option labels use the plain app typeface.
        headerText.setTypeface(headerFont, Typeface.BOLD);
        staticLayout = (LinearLayout) findViewById(R.id.staticlayout);
        dynamicLayout = (LinearLayout) findViewById(R.id.dynamic);
        buyQrLayout = (LinearLayout) findViewById(R.id.lnrbuyqr);
        sellLayout = (LinearLayout) findViewById(R.id.lnrsell);
        merchantLayout = (LinearLayout) findViewById(R.id.llytMerchnat);
        customerLayout = (LinearLayout) findViewById(R.id.llytCustomer);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new PurchaseTransactionClickListener(this));
        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        staticLayout.setOnClickListener(new StaticLayoutClickListener(this));
        dynamicLayout.setOnClickListener(new DynamicLayoutClickListener(this));

        // "Y" shows only the merchant section and "N" only the customer section; the match is
        // case-sensitive, and any other value leaves both as the layout XML declares them.
        if(ImageUtils.getFlag(AppConfig.merchantFlag).equals("Y")){
            customerLayout.setVisibility(View.GONE);
            merchantLayout.setVisibility(View.VISIBLE);
        }else if(ImageUtils.getFlag(AppConfig.merchantFlag).equals("N")){
            customerLayout.setVisibility(View.VISIBLE);
            merchantLayout.setVisibility(View.GONE);
        }


        buyQrLayout.setOnClickListener(new BuyQrClickListener(this));
        sellLayout.setOnClickListener(new SellClickListener(this));

    }

    /**
     * Back does nothing; the back icon's PurchaseTransactionClickListener is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onResponse(String responseString) {
        // The timeout marker is matched ignoring case, so "timedout" also shows the server-timeout
        // dialog.
        if (responseString.equalsIgnoreCase("TIMEDOUT")) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), PurchaseTransaction.this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(responseString);
                // Only code "98" gets a dialog: an empty message shows the localized
                // session-expired text, and any other message is shown as sent.
                if (response.getCode().equals("98")) {
                    if (response.getMessage().equals("")) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), PurchaseTransaction.this);
                    } else {
                        AppCrypto.showSDialog(response.getMessage(), PurchaseTransaction.this);
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), PurchaseTransaction.this);
            }
        }
    }

}
