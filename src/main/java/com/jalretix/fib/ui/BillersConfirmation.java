/*
 * Shows a bill-payment confirmation: details passed in the launch intent become table rows, and
 * the amount from the intent fills an editable field guarded by an input filter. While building
 * rows, onCreate copies the values of certain labelled rows into firstDetailValue and
 * secondDetailValue. Submit, cancel, back and logout go to listener objects. sendRequest sends
 * either a logout request or one other request through ApiRequestTask with this activity as
 * listener. onresponse closes the progress dialog and, on a positive reply, opens HomeActivity and
 * finishes.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BillersConfirmationBackListener;
import unnamed.BillersConfirmationCancelListener;
import unnamed.BillersConfirmationLogoutListener;
import unnamed.BillersConfirmationClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

public class BillersConfirmation extends AppCompatActivity implements ResponseListener {

    public TextView submitLabel, cancelLabel, headerView;
    public EditText chequeAmountField;
    public TableLayout resultTable;
    public ImageView backButton,logoutButton;
    /**
     * firstDetailValue and secondDetailValue stay null unless a detail row has one of the matching
     * labels; if several rows match, the last one wins.
     */
    public String requestType = null, firstDetailValue, secondDetailValue;
    public Typeface typeface;
    public ApiRequestTask request;
    public ArrayList<String> detailLabels, detailValues;

    // Rejects edits that would make the amount text stop matching the allowed pattern
    public InputFilter amountFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend)
        {
            StringBuilder builder = new StringBuilder(dest);
            builder.replace(dstart, dend, source .subSequence(start, end).toString());

            if (!builder.toString().matches(AppCrypto.decodeString(625))) {
                // An empty source is a deletion. Returning the deleted span puts it back, so the
                // field keeps its old text. For example, deleting the character at 2..3 of "12.5"
                // gives "125"; if the pattern rejects that, "." is returned and the text stays
                // "12.5".
                if(source.length() == 0){
                    return dest.subSequence(dstart, dend);
                }
                // A rejected insertion is replaced by this fixed string instead of the typed
                // characters.
                return AppCrypto.decodeString(626);
            }
            return null;
        }
    };

    @Override
    public void onresponse(String message)
    {
        if (message.equalsIgnoreCase(AppCrypto.decodeString(651)))
        {
            request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        }
        else
        {
            try
            {

                request.progressDialog.dismiss();
                ServerResponse response = new ServerResponse(message);
                // An error status shows the server message, or the session-expired text for one
                // known message.
                if (response.getStatus().equals(AppCrypto.decodeString(652)))
                {
                    if (response.getMessage().equals(AppCrypto.decodeString(653)))
                    {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        request.progressDialog.dismiss();
                    }
                    else
                    {
                        AppCrypto.showSDialog(response.getMessage(), this);
                        request.progressDialog.dismiss();
                    }
                }
                else
                {
                    JSONObject obj = new JSONObject(response.getMessage());
                    // Only a positive value in this field leads to HomeActivity; finish() keeps
                    // the user from returning to this confirmation.
                    if(obj.getString(AppCrypto.decodeString(654)).equals(AppCrypto.decodeString(655)))
                    {
                        startActivity(new Intent(this, HomeActivity.class));
                        finish();
                    }
                    else
                    {
                        // Otherwise the text of another field of the same JSON object is shown.
                        AppCrypto.showUDialog(obj.getString(AppCrypto.decodeString(656)), this);
                    }

                }
            }
            catch (Exception e) {
                e.getStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }

    }
    public void sendRequest()
    {
        String message;

        ParamMap map1 = new ParamMap();
        RequestParams para = new RequestParams();

        // Every requestType other than the logout value sends the same second request; requestType
        // must be non-null because equals is called on it.
        if(requestType.equals(AppCrypto.decodeString(647)))
        {
            message = getResources().getString(R.string.LOG_OUT_REQ);
            map1 = RequestHelper.buildRequest(new StringBuilder().append(AppCrypto.decodeString(648)),  AppConfig.session, para, message);
        }
        else
        {
            message = AppCrypto.decodeString(649);
            map1 = RequestHelper.buildRequest(new StringBuilder().append(AppCrypto.decodeString(650)),  AppConfig.session, para, message);
        }

        // With no network, nothing is sent and onresponse is not called, so the screen stays as it
        // is.
        if (AppCrypto.isNetworkConnected(BillersConfirmation.this))
        {
            request = new ApiRequestTask();
            request.context = this;
            request.listener = this;
            request.send(ParamMap.encode(map1));
        }
        else
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Must precede setContentView, as Android requires window features before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billersconfirmation);
        typeface = AppConfig.typeface;
        headerView = (TextView)findViewById(R.id.txtvewheader);
        headerView.setTypeface(typeface, Typeface.BOLD);
        cancelLabel= (TextView) findViewById(R.id.txtvewcancel);
        submitLabel = (TextView) findViewById(R.id.txtvewsubmit);

        submitLabel.setTypeface(typeface);
        cancelLabel.setTypeface(typeface);
        chequeAmountField = (EditText) findViewById(R.id.cheqamount);
        chequeAmountField.setTypeface(typeface);
        String amount = getIntent().getStringExtra(AppCrypto.decodeString(627));
        chequeAmountField.setText(amount);

        // Puts the cursor after the prefilled amount.
        chequeAmountField.setSelection(chequeAmountField.getText().toString().length());
        String chequeAmnt = chequeAmountField.getText().toString().trim();
        // The filter is attached after setText, so it only checks later edits and does not check
        // the prefilled amount.
        chequeAmountField.setFilters(new InputFilter[]{amountFilter});

        resultTable = (TableLayout)findViewById(R.id.result);
        TextView label= (TextView) findViewById(R.id.view);

        Intent intent = getIntent();
        // Both lists must be present, and detailValues must hold at least as many entries as
        // detailLabels, because the loop calls size on one and reads both at the same index.
        detailLabels = intent.getStringArrayListExtra(AppCrypto.decodeString(628));
        detailValues= intent.getStringArrayListExtra(AppCrypto.decodeString(629));
        for(int index= 0; index < detailLabels.size(); index++)
        {
            TableRow row = new TableRow(this);


            String labelTxt = detailLabels.get(index);
            String valueTxt = detailValues.get(index);
            if (detailLabels != null || detailValues != null)
            {
                // Both branches build a label, colon and value cell with weights 3, 1 and 3, so
                // label and value each take 3/7 of the row width and the colon 1/7. This branch
                // aligns text to the left; the other pads the label on both sides and aligns label
                // and value to the right.
                if(AppConfig.language.equals(AppCrypto.decodeString(630)))
                {
                    TextView labelView = new TextView(this);
                    labelView.setText(AppCrypto.decodeString(631) + labelTxt);
                    labelView.setTypeface(typeface, Typeface.BOLD);
                    labelView.setPadding(30,20,0,20);
                    labelView.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,(float)3));
                    labelView.setTextColor(getResources().getColor(R.color.black));

                    TextView colonView = new TextView(this);
                    colonView.setText(AppCrypto.decodeString(632));
                    colonView.setTypeface(typeface,Typeface.BOLD);
                    colonView.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,(float)1));
                    colonView.setTextColor(getResources().getColor(R.color.black));
                    colonView.setGravity(Gravity.CENTER);
                    colonView.setPadding(0,20,0,20);

                    TextView valueView= new TextView(this);
                    valueView.setText(AppCrypto.decodeString(633)+ valueTxt);
                    valueView.setTypeface(typeface,Typeface.BOLD);
                    valueView.setGravity(Gravity.LEFT);
                    valueView.setPadding(0, 20, 0, 20);
                    valueView.setTextColor(getResources().getColor(R.color.black));
                    valueView.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,(float)3));

                    // Label matching picks which row values are kept in the two fields; rows with
                    // any other label are still shown but not kept.
                    if(labelTxt.equals(AppCrypto.decodeString(634)) ||
                            labelTxt.equals(AppCrypto.decodeString(635)) ||
                            labelTxt.equals(AppCrypto.decodeString(636)) )
                    {
                        firstDetailValue = valueTxt;
                    }
                    else if(labelTxt.equals(AppCrypto.decodeString(637)) ||
                            labelTxt.equals(AppCrypto.decodeString(638)) )

                        secondDetailValue = valueTxt;


                    row.addView(labelView);
                    row.addView(colonView);
                    row.addView(valueView);

                    resultTable.addView(row);
                }
                else
                {
                    TextView labelView = new TextView(this);
                    labelView.setText(AppCrypto.decodeString(639) + labelTxt);
                    labelView.setTypeface(typeface, Typeface.BOLD);
                    labelView.setGravity(Gravity.RIGHT);
                    labelView.setPadding(30,20,30,20);
                    labelView.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,(float)3));
                    labelView.setTextColor(getResources().getColor(R.color.black));

                    TextView colonView = new TextView(this);
                    colonView.setText(AppCrypto.decodeString(640));
                    colonView.setTypeface(typeface,Typeface.BOLD);
                    colonView.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,(float)1));
                    colonView.setTextColor(getResources().getColor(R.color.black));
                    colonView.setGravity(Gravity.CENTER);
                    colonView.setPadding(0,20,0,20);

                    TextView valueView= new TextView(this);
                    valueView.setText(AppCrypto.decodeString(641) + valueTxt);
                    valueView.setPadding(0, 20, 0, 20);
                    valueView.setTypeface(typeface,Typeface.BOLD);
                    valueView.setGravity(Gravity.RIGHT);
                    valueView.setTextColor(getResources().getColor(R.color.black));
                    valueView.setLayoutParams(new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,(float)3));


                    // Same label matching as in the other language branch, using a separate set of
                    // decoded label strings.
                    if(labelTxt.equals(AppCrypto.decodeString(642)) ||
                            labelTxt.equals(AppCrypto.decodeString(643)) ||
                            labelTxt.equals(AppCrypto.decodeString(644)))
                    {
                        firstDetailValue = valueTxt;
                    }
                    else if(labelTxt.equals(AppCrypto.decodeString(645)) ||
                            labelTxt.equals(AppCrypto.decodeString(646)))
                    {
                        secondDetailValue = valueTxt;
                    }

                    row.addView(labelView);
                    row.addView(colonView);
                    row.addView(valueView);

                    // Rows are appended in list order, so the table follows the order of
                    // detailLabels.
                    resultTable.addView(row);

                }
            }

        }

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BillersConfirmationBackListener(this));

        logoutButton = (ImageView) findViewById(R.id.logout);



        logoutButton.setOnClickListener(new BillersConfirmationLogoutListener(this));

        // Submit and cancel are TextViews acting as buttons.
        submitLabel.setOnClickListener(new BillersConfirmationClickListener(this));
        cancelLabel.setOnClickListener(new BillersConfirmationCancelListener(this));
    }



    /**
     * An empty override without super disables the system back key; the back image is the way out.
     */
    public void onBackPressed()
    {
    }
}
