/*
 * Builds the contact screen from a server reply held in AppConfig.contactResponse, which is parsed
 * twice: once for phone numbers and once for email addresses. Each entry becomes a clickable row
 * in its table. The row id is set to the entry's array index, so the click handler can read the
 * entry back from the same array. Phone rows open the dialer or WhatsApp depending on their index,
 * email rows open a mail intent, and the back image returns to PreloginServices. Parsing failures
 * are caught, leaving the affected table empty or partly filled.
 */
package com.jalretix.fib.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCrypto;
import unnamed.AppConfig;
import unnamed.ServerResponse;
import unnamed.StringConstants;

public class ContactUs extends AppCompatActivity {

    public Typeface typeface;
    public TextView headerText,contactsHeader,emailHeader,contactName,emailName;
    public ImageView contactImage,backButton;
    public TableLayout phoneTable,emailTable;
    public TableRow phoneRow,emailRow;
    /**
     * Wraps the kept reply; it is reassigned for the email pass.
     */
    public ServerResponse apiClient;

    /**
     * Empty override: the system back key does nothing here, which leaves the back image as this
     * screen's route to PreloginServices.
     */
    @Override
    public void onBackPressed() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactus);

        typeface = AppConfig.appTypeface;
        headerText = (TextView)findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface);
        contactsHeader = (TextView)findViewById(R.id.headercontacts);
        contactsHeader.setTypeface(typeface,Typeface.BOLD);
        emailHeader = (TextView)findViewById(R.id.headeremail);
        emailHeader.setTypeface(typeface,Typeface.BOLD);

        TextView contactDetailsText = (TextView)findViewById(R.id.contactDetailsText);
        contactDetailsText.setTypeface(typeface,Typeface.BOLD);

        /*Params representing spacing between a table row cell.*/
        TableRow.LayoutParams lp = new TableRow.LayoutParams(0,TableRow.LayoutParams.WRAP_CONTENT,1);
        // Width 0 with weight 1 lets the single cell fill the row's width; the same params object
        // is shared by every phone and email row.
        lp.setMargins(1, 5, 2, 5);

        phoneTable = (TableLayout)findViewById(R.id.phno);
        emailTable = (TableLayout)findViewById(R.id.email);

        try {
            // The reply that PreloginServices kept for this screen.
            apiClient = new ServerResponse(AppConfig.contactResponse);
            JSONObject jsonObject = new JSONObject(apiClient.getData());
            // Rows are built only when the reply's status field equals the expected value;
            // otherwise the phone table stays empty.
            if(jsonObject.getString(StringConstants.decodeString(1488)).equals(StringConstants.decodeString(1489))){

                // The nested object and the array inside it are each held as JSON text, so each
                // level is parsed again from its string.
                final JSONObject phoneNumbers = new JSONObject(jsonObject.getString(StringConstants.decodeString(1490)));
                final JSONArray contacts = new JSONArray(phoneNumbers.getString(StringConstants.decodeString(1491)));

                if (contacts.length() != 0) {
                    for (int rowIndex = 0; rowIndex < contacts.length(); rowIndex++) {
                        phoneRow = new TableRow(this);
                        // Each row inflates its own copy of the row layout; the fields contactName
                        // and contactImage end up pointing at the last row built.
                        RelativeLayout rl_contactTableRow = (RelativeLayout) getLayoutInflater().inflate(R.layout.contactus_row, null);
                        contactName = (TextView) rl_contactTableRow.findViewById(R.id.contname);
                        contactImage = (ImageView) rl_contactTableRow.findViewById(R.id.contactimg);
                        // The text is the raw array entry with a fixed suffix appended.
                        contactName.setText(contacts.get(rowIndex)+StringConstants.decodeString(1492));


                        // The icon depends on position: index 1 gets the fax image and index 3 the
                        // WhatsApp image, while other rows keep the layout's default.
                        if (rowIndex == 1){
                            contactImage.setImageResource(R.drawable.fax);
                        }else if (rowIndex == 3){
                            contactImage.setImageResource(R.drawable.cwhatsapp);
                        }

                        contactName.setTypeface(typeface);
                        contactName.setGravity(Gravity.RIGHT);
                        /*Row id holds the index of the entry in the array*/
                        phoneRow.setId(rowIndex);

                        phoneRow.addView(rl_contactTableRow, lp);

                        phoneRow.setGravity(Gravity.CENTER_VERTICAL);
                        phoneTable.addView(phoneRow);

                        phoneRow.setOnClickListener(new TableRow.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id is the array index set when the row was built, so it
                                // selects both the entry and the action.
                                int id = v.getId();
                                try {
                                    switch (id) {
                                        // Indices 0, 1 and 2 dial the number and index 3 opens
                                        // WhatsApp; any higher index matches no case, so the tap
                                        // does nothing.
                                        case 0:
                                        case 2:
                                        case 1:
                                            String selPhNo = contacts.get(id).toString();
                                            String phoneNum = selPhNo.toString().trim();
                                            try {
                                                // A pattern is replaced in the number before it is
                                                // appended to a fixed URI prefix.
                                                String uri = StringConstants.decodeString(1477) + selPhNo.replaceAll(StringConstants.decodeString(1478), StringConstants.decodeString(1479));
                                                // Dialing is tried only when the device reports the
                                                // checked system feature; otherwise a short toast
                                                // says no phone option is available.
                                                if (getPackageManager().hasSystemFeature(StringConstants.decodeString(1480))) {
                                                    Intent intent = new Intent(StringConstants.decodeString(1481), Uri.parse(uri));
                                                    startActivity(intent);
                                                } else {
                                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.No_Phone_Option), Toast.LENGTH_SHORT).show();
                                                }

                                            } catch (SecurityException e) {
                                                e.getStackTrace();
                                            }
                                            break;
                                        case 3:
                                            String selPhNo3 = contacts.get(id).toString();
                                            String phoneNum3 = selPhNo3.toString().trim();
                                            try {
                                                // WhatsApp is given the trimmed entry, with this
                                                // activity as the context.
                                                AppCrypto.openWhatsApp(phoneNum3.trim(),ContactUs.this);
                                            } catch (SecurityException e) {
                                                e.getStackTrace();
                                            }

                                            break;
                                    }
                                } catch (JSONException e) {
                                    e.getStackTrace();
                                }
                            }
                        });

                    }
                }
            }
        } catch (Exception e) {
            // Any failure in the phone pass is swallowed, so the email pass below still runs.
            e.getStackTrace();
        }

        try {
            // The same kept reply, read again for the email list.
            apiClient = new ServerResponse(AppConfig.contactResponse);
            JSONObject jsObject = new JSONObject(apiClient.getData());
            if(jsObject.getString(StringConstants.decodeString(1493)).equals(StringConstants.decodeString(1494))){

                final JSONObject emailObject = new JSONObject(jsObject.getString(StringConstants.decodeString(1495)));
                final JSONArray emails = new JSONArray(emailObject.getString(StringConstants.decodeString(1496)));

                if(emails.length() != 0){
                    // Email rows follow the phone-row pattern, with the row id again holding the
                    // array index.
                    for (int rowIndex=0;rowIndex<emails.length();rowIndex++){
                        emailRow = new TableRow(this);
                        RelativeLayout rl_emailRow =  (RelativeLayout)getLayoutInflater().inflate(R.layout.emailus_row, null);
                        emailName = (TextView)rl_emailRow.findViewById(R.id.emailname);
                        ImageView emailImage = (ImageView)rl_emailRow.findViewById(R.id.emaillimg);
                        // The text is the array entry plus a fixed suffix; unlike phone rows, no
                        // gravity is set here.
                        emailName.setText(emails.get(rowIndex)+StringConstants.decodeString(1497));
                        emailName.setTypeface(typeface);
                        emailRow.setId(rowIndex);
                        emailRow.addView(rl_emailRow, lp);
                        emailRow.setGravity(Gravity.CENTER_VERTICAL);

                        emailTable.addView(emailRow);
                        emailRow.setOnClickListener(new TableRow.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                int id = v.getId();
                                try {
                                    String selPhNo = emails.get(id).toString();
                                    String mailID = selPhNo.toString().trim();
                                    try {

                                        // The trimmed entry is appended to a fixed URI prefix and
                                        // set as the intent's data, with two fixed extras added.
                                        Intent emailIntent = new Intent(StringConstants.decodeString(1482));
                                        emailIntent.putExtra(StringConstants.decodeString(1483), StringConstants.decodeString(1484));
                                        emailIntent.putExtra(StringConstants.decodeString(1485), StringConstants.decodeString(1486));
                                        emailIntent.setData(Uri.parse(StringConstants.decodeString(1487) + mailID));
                                        // If no app handles the intent, the
                                        // ActivityNotFoundException is caught and the tap has no
                                        // visible effect.
                                        ContactUs.this.startActivity(emailIntent);
                                    } catch (SecurityException | ActivityNotFoundException e) {
                                        e.getStackTrace();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // The back image starts PreloginServices and finishes this screen, taking the place of the
        // ignored back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentBack = new Intent(ContactUs.this, PreloginServices.class);
                startActivity(intentBack);
                ContactUs.this.finish();
            }
        });
    }
}
