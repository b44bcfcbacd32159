package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.AccountList;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ForexRateAdapter;
import unnamed.ImageUtils;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StatementItem;

/**
 * Forex rates, opened from the pre-login grid: asks the server for the rates and lists each
 * currency with its buy, sell and mid rate.
 */
public class ForexRates extends AppCompatActivity implements ResponseListener {
    public Typeface typeface;
    public TextView headerText;
    public ImageView backButton;
    public ListView forexList;
    public ApiRequestTask requestTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forexrates);
        typeface = AppConfig.typeface;

        headerText = (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);
        forexList = (ListView) findViewById(R.id.forexlist);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PreloginServices is started fresh with no flags, and this screen is finished.
                Intent intent = new Intent(ForexRates.this, PreloginServices.class);
                startActivity(intent);
                finish();
            }
        });

        // The rates are asked for as soon as the screen is built; there is no retry if the request
        // fails.
        requestRates();
    }

    /**
     * Left empty so the back key does nothing; leaving goes through the back button.
     */
    @Override
    public void onBackPressed() {
    }

    public void requestRates() {
        ParamMap params = new RequestParams().create(getResources().getString(R.string.FOREX_RATES), "0");
        if (AppCrypto.isNetworkConnected(ForexRates.this)) {
            requestTask = new ApiRequestTask();
            requestTask.responseListener = this;
            requestTask.context = ForexRates.this;
            requestTask.execute(ParamMap.encode(params));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), ForexRates.this);
        }
    }

    /**
     * The rates come as a list under "ForexRates", one map per currency.
     */
    @Override
    public void onResponse(String response) {
        // A timeout dismisses the dialog and returns before any parsing.
        if (response.equalsIgnoreCase(ApiRequestTask.TIMEOUT)) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), ForexRates.this);
            return;
        }
        try {
            requestTask.progressDialog.dismiss();
            ServerResponse resp = new ServerResponse(response);
            // On any status other than "00", the reply's data is shown as the message and the list
            // stays unset.
            if (!resp.getStatus().equals("00")) {
                AppCrypto.showSDialog(resp.getData(), ForexRates.this);
                return;
            }
            AccountList rates = resp.getResultObject("ForexRates");
            ArrayList<StatementItem> rows = new ArrayList<StatementItem>();
            for (int i = 0; i < rates.size(); i++) {
                // Each entry must be a map; any other type throws, and the catch shows the generic
                // server error.
                ParamMap rate = (ParamMap) rates.get(i);
                StatementItem row = new StatementItem();
                row.currencyCode = ImageUtils.normalize(rate.get("currencyCode"));
                row.buyRate = ImageUtils.normalize(rate.get("buyRate"));
                row.sellRate = ImageUtils.normalize(rate.get("sellRate"));
                row.midRate = ImageUtils.normalize(rate.get("midRate"));
                rows.add(row);
            }
            // With no rates the server's text is shown instead of an empty list.
            if (rows.size() == 0) {
                AppCrypto.showSDialog(resp.getData(), ForexRates.this);
                return;
            }
            // The adapter is set only when there is at least one row.
            forexList.setAdapter(new ForexRateAdapter(ForexRates.this, rows, typeface));
        } catch (Exception e) {
            e.printStackTrace();
            AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), ForexRates.this);
        }
    }
}
