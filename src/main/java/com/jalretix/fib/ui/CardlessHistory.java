/*
 * Shows a history table filled from the server. sendRequest chooses a logout, a cardless
 * withdrawal mini-statement or a remittance history request from historyType and sends it with an
 * ApiRequestTask, which calls onServerResponse on this activity. On a successful reply,
 * onServerResponse switches to the result views. For each JSON object in the returned array, it
 * adds one two-cell TableRow per key to resultTable, then a white divider. Error statuses show
 * dialogs, and a non-success reply status opens ResultActivity.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.HistoryBackListener;
import unnamed.HistoryLogoutListener;
import unnamed.HistoryTypeClickListener;
import unnamed.ApiRequestTask;
import unnamed.ParamMap;
import unnamed.RemittanceTabClickListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class CardlessHistory extends AppCompatActivity implements ResponseListener {

    public Typeface typeface;

    /**
     * Selects both the request sendRequest builds and the array onServerResponse renders. It
     * starts null and is never assigned in this class. The rendering branch follows its value when
     * the reply arrives, not when the request was sent.
     */
    public String historyType = null;

    /**
     * Set on each sendRequest that finds a network; onServerResponse dismisses this task's
     * progress dialog.
     */
    public ApiRequestTask requestTask;

    public TextView headerText,atmAgentText,remittanceText;
    public ImageView backButton,logoutButton;

    public LinearLayout atmTab;
    public LinearLayout remittanceTab;

    /**
     * Once a successful reply is rendered, scrollView1 is hidden and scrollView and listContainer
     * are shown.
     */
    public ScrollView scrollView1;
    public ScrollView scrollView;
    public TableLayout resultTable;
    public RelativeLayout listContainer;

    @Override
    public void onServerResponse(String result) {
        // A reply equal to this constant, ignoring case, is taken as a timeout before any parsing.
        if (result.equalsIgnoreCase(StringConstants.get(1160))) {

            requestTask.getProgressDialog().dismiss();
            AppCrypto.showUDialog( getResources().getString(R.string.SERVER_TIMEOUT), CardlessHistory.this);

        } else {
            try {
                requestTask.getProgressDialog().dismiss();
                ServerResponse ser = new ServerResponse(result);
                // Error status: the data is either the session-expired marker or a message shown
                // as is, and the table is left untouched.
                if (ser.getStatus().equals(StringConstants.get(1161))) {
                    if (ser.getData().equals(StringConstants.get(1162))) {
                        AppCrypto.showSDialog( getResources().getString(R.string.SESSION_EXPIRED), CardlessHistory.this);
                    }else{
                        AppCrypto.showSDialog(ser.getData(), CardlessHistory.this);

                    }
                } else {
                    JSONObject jsonObject = new JSONObject(ser.getData());
                    if (jsonObject.getString(StringConstants.get(1163)).equals(StringConstants.get(1164))) {

                        // The first branch renders the array under one key with the ATM_Agent
                        // header; any other historyType renders the array under a second key with
                        // the Remittance header.
                        if(historyType.equals(StringConstants.get(1165))){

                            requestTask.getProgressDialog().dismiss();
                            scrollView1.setVisibility(View.GONE);
                            listContainer.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);

                            try {
                                // A missing array or an element that is not an object throws
                                // JSONException, which the empty catch swallows: no dialog appears
                                // and rows added before the failure stay. The header is set inside
                                // the loop, so an empty array adds nothing and leaves the header
                                // as it was.
                                JSONArray jsonArray = jsonObject.getJSONArray(StringConstants.get(1166));

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    headerText.setText(getResources().getString(R.string.ATM_Agent));
                                    Iterator<?> keys = jsonObject2.keys();

                                    // Runs exactly length() times and takes one key per pass, so
                                    // each key yields one row of caption and value.
                                    for (int k = 0; k < jsonObject2.length(); k++) {
                                        String keyVal = (String) keys.next();
                                        String value = jsonObject2.getString(keyVal);
                                        // The language decides the layout: in this branch the
                                        // caption gets 10-pixel margins and the value is
                                        // left-aligned; otherwise both cells are right-aligned
                                        // with no margins.
                                        if (AppConfig.getLanguage().equals(StringConstants.get(1167))) {


                                            TableRow row = new TableRow(CardlessHistory.this);


                                            // Width 0 with weight 3 on both cells makes the row
                                            // split its width evenly between caption and value,
                                            // because the weights are equal.
                                            TableRow.LayoutParams params3 = new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f);

                                            params3.setMargins(10, 10, 10, 10);

                                            TextView txtCaption = new TextView(CardlessHistory.this);
                                            txtCaption.setText(StringConstants.get(1168) + keyVal);
                                            txtCaption.setTypeface(typeface, Typeface.BOLD);
                                            txtCaption.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

                                            txtCaption.setTextColor(getResources().getColor(R.color.white));

                                            // This call replaces the params set a few lines above,
                                            // so the caption ends up with params3's margins.
                                            txtCaption.setLayoutParams(params3);


                                            TextView txtValue = new TextView(CardlessHistory.this);
                                            txtValue.setText(StringConstants.get(1169) + value);
                                            txtValue.setTypeface(typeface);
                                            txtValue.setGravity(Gravity.LEFT);
                                            txtValue.setTextColor(getResources().getColor(R.color.white));
                                            txtValue.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                                            row.addView(txtCaption);
                                            row.addView(txtValue);

                                            // Nothing here removes earlier rows, so each
                                            // successful reply appends to whatever the table
                                            // already holds.
                                            resultTable.addView(row);
                                        } else {

                                            TableRow row = new TableRow(CardlessHistory.this);
                                            TextView txtCaption = new TextView(CardlessHistory.this);
                                            txtCaption.setText(StringConstants.get(1170) + keyVal);
                                            txtCaption.setTypeface(typeface, Typeface.BOLD);
                                            txtCaption.setGravity(Gravity.RIGHT);
                                            txtCaption.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

                                            txtCaption.setTextColor(getResources().getColor(R.color.white));


                                            TextView txtValue = new TextView(CardlessHistory.this);
                                            txtValue.setText(StringConstants.get(1171) + value);
                                            txtValue.setTypeface(typeface);
                                            txtValue.setGravity(Gravity.RIGHT);
                                            txtValue.setTextColor(getResources().getColor(R.color.white));
                                            txtValue.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                                            row.addView(txtCaption);
                                            row.addView(txtValue);

                                            resultTable.addView(row);

                                        }

                                    }

                                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            3);
                                    lp.setMargins(10, 10, 10, 10);

                                    View vi = new View(CardlessHistory.this);
                                    View v = new View(CardlessHistory.this);
                                    v.setLayoutParams(lp);
                                    v.setLayoutParams(new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT,
                                            3));
                                    v.setBackgroundColor(Color.WHITE);
                                    resultTable.addView(v);

                                }

                            } catch (JSONException e) {

                            }
                        } else{
                            // Same rendering as the branch above, but it reads a different array
                            // key and sets the Remittance header.
                            requestTask.getProgressDialog().dismiss();
                            scrollView1.setVisibility(View.GONE);
                            listContainer.setVisibility(View.VISIBLE);
                            scrollView.setVisibility(View.VISIBLE);

                            try {
                                JSONArray jsonArray = jsonObject.getJSONArray(StringConstants.get(1172));

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                    headerText.setText(getResources().getString(R.string.Remittance));
                                    Iterator<?> keys = jsonObject2.keys();

                                    for (int k = 0; k < jsonObject2.length(); k++) {

                                        String keyVal = (String) keys.next();
                                        String value = jsonObject2.getString(keyVal);

                                        // Same language split as in the first branch: a
                                        // left-aligned value with caption margins here,
                                        // right-aligned cells otherwise.
                                        if (AppConfig.getLanguage().equals(StringConstants.get(1173))) {

                                            TableRow row = new TableRow(CardlessHistory.this);


                                            TableRow.LayoutParams params3 = new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f);

                                            params3.setMargins(10, 10, 10, 10);

                                            TextView txtCaption = new TextView(CardlessHistory.this);
                                            txtCaption.setText(StringConstants.get(1174) + keyVal);
                                            txtCaption.setTypeface(typeface, Typeface.BOLD);
                                            txtCaption.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

                                            txtCaption.setTextColor(getResources().getColor(R.color.white));

                                            // Replaces the params set just above with params3 and
                                            // its 10-pixel margins.
                                            txtCaption.setLayoutParams(params3);


                                            TextView txtValue = new TextView(CardlessHistory.this);
                                            txtValue.setText(StringConstants.get(1175) + value);
                                            txtValue.setTypeface(typeface);
                                            txtValue.setGravity(Gravity.LEFT);
                                            txtValue.setTextColor(getResources().getColor(R.color.white));
                                            txtValue.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                                            row.addView(txtCaption);
                                            row.addView(txtValue);

                                            resultTable.addView(row);
                                        } else {

                                            TableRow row = new TableRow(CardlessHistory.this);
                                            TextView txtCaption = new TextView(CardlessHistory.this);
                                            txtCaption.setText(StringConstants.get(1176) + keyVal);
                                            txtCaption.setTypeface(typeface, Typeface.BOLD);
                                            txtCaption.setGravity(Gravity.RIGHT);
                                            txtCaption.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));

                                            txtCaption.setTextColor(getResources().getColor(R.color.white));


                                            TextView txtValue = new TextView(CardlessHistory.this);
                                            txtValue.setText(StringConstants.get(1177) + value);
                                            txtValue.setTypeface(typeface);
                                            txtValue.setGravity(Gravity.RIGHT);
                                            txtValue.setTextColor(getResources().getColor(R.color.white));
                                            txtValue.setLayoutParams(new TableRow.LayoutParams(
                                                    0, TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                                            row.addView(txtCaption);
                                            row.addView(txtValue);

                                            resultTable.addView(row);

                                        }

                                    }

                                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            3);
                                    lp.setMargins(10, 10, 10, 10);

                                    View vi = new View(CardlessHistory.this);
                                    View v = new View(CardlessHistory.this);
                                    v.setLayoutParams(lp);
                                    // As in the first branch, the later params win, so the divider
                                    // has no margins.
                                    v.setLayoutParams(new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT,
                                            3));
                                    v.setBackgroundColor(Color.WHITE);
                                    resultTable.addView(v);

                                }

                            } catch (JSONException e) {

                            }  }

                    } else {

                        // A non-success status sends its message to ResultActivity under the OTP
                        // title and closes this screen.
                        String message = jsonObject.getString(StringConstants.get(1178));

                        Intent i1 = new Intent(CardlessHistory.this, ResultActivity.class);
                        i1.putExtra(StringConstants.get(1179), message);
                        i1.putExtra(StringConstants.get(1180), getResources().getString(R.string.OTP));
                        i1.putExtra(StringConstants.get(1181), StringConstants.get(1182));
                        startActivity(i1);
                        finish();

                    }

                }
            } catch (Exception e) {
                // Any other failure, such as a JSON parse error, a missing status key or a null
                // historyType, shows the generic server error dialog.
                e.printStackTrace();
                AppCrypto.showSDialog( getResources().getString(R.string.dialog_server_eng_err), CardlessHistory.this);
            }
        }
    }

    /**
     * Starts from an empty ParamMap, so a historyType matching none of the three constants still
     * sends a request with no parameters when online. A null historyType throws
     * NullPointerException here, outside any try.
     */
    public void sendRequest() {
        ParamMap params = new ParamMap();
        RequestParams requestParams = new RequestParams();
        if (historyType.equals(StringConstants.get(1154))) {
            String LOG_OUT_REQUEST = this.getResources().getString(R.string.LOG_OUT_REQ);
            params = RequestHelper.buildParams(new StringBuilder().append(StringConstants.get(1155)), AppConfig.sessionId, requestParams, LOG_OUT_REQUEST);
        } else if (historyType.equals(StringConstants.get(1156))) {
            // Withdrawal mini-statement request, built by the same helper with its own request
            // string; the remittance branch below differs only in that string.
            String GET_CARDLESS_ATM_HISTORY_TRACK = this.getResources().getString(R.string.FIB_CARDLESS_WITHDRAW_MINISTMT);
            params = RequestHelper.buildParams(new StringBuilder().append(StringConstants.get(1157)), AppConfig.sessionId, requestParams, GET_CARDLESS_ATM_HISTORY_TRACK);

        }else if (historyType.equals(StringConstants.get(1158))) {
            String GET_CARDLESS_ATM_HISTORY_TRACK = this.getResources().getString(R.string.FIB_REMITTANCE_HISTORY_RECORD);
            params = RequestHelper.buildParams(new StringBuilder().append(StringConstants.get(1159)), AppConfig.sessionId, requestParams, GET_CARDLESS_ATM_HISTORY_TRACK);
        }

        // Offline, only a dialog is shown and requestTask keeps its previous value.
        if (AppCrypto.isNetworkConnected(CardlessHistory.this)) {
            requestTask = new ApiRequestTask();
            requestTask.listener = CardlessHistory.this;
            requestTask.context = CardlessHistory.this;
            String url = ParamMap.serialize(params);
            requestTask.send(url);

        } else {
            AppCrypto.showUDialog( getResources().getString(R.string.isInternetConnection), CardlessHistory.this);
        }

    }

    /**
     * The system back key is ignored; the back and logout images carry their own click listeners.
     */
    @Override
    public void onBackPressed() {
        // Do Nothing
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cardlesshistory);
        typeface = AppConfig.typeface;
        headerText = (TextView) findViewById(R.id.txtvewheader);
        atmAgentText = (TextView) findViewById(R.id.txtatmagent);
        remittanceText = (TextView) findViewById(R.id.txtvewremittance);

        atmTab = (LinearLayout) findViewById(R.id.atm);
        remittanceTab = (LinearLayout) findViewById(R.id.remittance);
        resultTable = (TableLayout) findViewById(R.id.result);

        headerText.setTypeface(typeface, Typeface.BOLD);
        atmAgentText.setTypeface(typeface);
        remittanceText.setTypeface(typeface);

        scrollView1=(ScrollView)findViewById(R.id.ScrollView01);
        scrollView=(ScrollView)findViewById(R.id.scrollview);
        listContainer = (RelativeLayout) findViewById(R.id.lis_rel_one);
        final ListView culist = (ListView)findViewById(R.id.culist);

        // Both tab listeners receive this activity; opening the screen sends no request by itself,
        // because nothing in onCreate calls sendRequest.
        atmTab.setOnClickListener(new HistoryTypeClickListener(CardlessHistory.this));
        remittanceTab.setOnClickListener(new RemittanceTabClickListener(CardlessHistory.this));

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new HistoryBackListener(CardlessHistory.this));
        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new HistoryLogoutListener(CardlessHistory.this));


    }
}
