/*
 * Shows the user's bill payment history for one biller category at a time, as a two-column table
 * built at runtime. onCreate inflates the layout, applies the AppConfig typeface, and passes this
 * activity to one click listener per category row and to the back and logout images.
 * requestHistory picks an endpoint from billerType and sends it through an ApiRequestTask whose
 * listener is this activity, so the reply arrives in handleResponse. handleResponse reads the same
 * billerType to choose which array and header to render. It also dismisses the requestTask field's
 * progress dialog, so requestHistory must have run first. A reply whose result field does not
 * match opens ResultActivity and closes this screen.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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

import unnamed.AllClickListener;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.BackClickListener;
import unnamed.ElectricityClickListener;
import unnamed.LogoutClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.TelecomClickListener;
import unnamed.UniversityClickListener;

/**
 * Implements ResponseListener so that the ApiRequestTask created in requestHistory can hand the
 * raw reply text back to handleResponse.
 */
public class BillersHistory extends AppCompatActivity implements ResponseListener {

    /**
     * Chooses the endpoint in requestHistory and the rendering branch in handleResponse. It starts
     * as null, and both methods call equals on it, so it must be set before either one runs.
     */
    public String billerType = null;
    /**
     * The tappable category rows; onCreate gives each its own click listener built around this
     * activity.
     */
    public LinearLayout electricityLayout, telecomLayout, universityLayout,
            allLayout;
    /**
     * Title text, set bold in onCreate. handleResponse replaces it with the category's payments
     * title only when the reply holds at least one entry.
     */
    public TextView headerText;

    /**
     * Receives one TableRow per key of each history entry, plus a separator view after each entry.
     * handleResponse only ever appends to it.
     */
    public TableLayout resultTable;
    /**
     * Read once from AppConfig in onCreate and reused for every TextView created while rendering.
     */
    public Typeface typeface;
    public TextView electricityText, telecomText, universityText, allText;
    /**
     * menuScroll holds the category menu and resultScroll holds the result table. A rendered reply
     * hides the first and shows the second.
     */
    public ScrollView menuScroll, resultScroll;
    /**
     * Made visible together with resultScroll whenever a history branch renders.
     */
    public RelativeLayout listLayout;
    @SuppressWarnings("unused")
    public ImageView backButton, logoutButton;
    /**
     * Assigned in requestHistory just before sending. handleResponse dismisses this task's
     * progress dialog, so a reply must never be handled before the field holds the task that
     * produced it.
     */
    public ApiRequestTask requestTask;

    /**
     * Inflates billershistory, looks up every view the other methods use, and wires the click
     * handlers. It sends no request itself.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android refuses a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.billershistory);
        // Reads the shared typeface before any TextView below is styled with it.
        typeface = AppConfig.typeface;

        headerText = (TextView) findViewById(R.id.txtvewheader);
        resultTable = (TableLayout) findViewById(R.id.result);

        // Bold style applies only to the header. The category labels below use the plain typeface.
        headerText.setTypeface(typeface, Typeface.BOLD);

        allLayout = (LinearLayout) findViewById(R.id.allllyt);
        electricityLayout = (LinearLayout) findViewById(R.id.electricityllyt);
        telecomLayout = (LinearLayout) findViewById(R.id.telecomllyt);
        universityLayout = (LinearLayout) findViewById(R.id.universityllyt);

        // Label views inside each category row, all given the shared typeface just below.
        electricityText = (TextView) findViewById(R.id.txtelectricity);
        allText = (TextView) findViewById(R.id.txtvewall);
        universityText = (TextView) findViewById(R.id.txtvewuniversity);
        telecomText = (TextView) findViewById(R.id.txtvewtelecom);

        telecomText.setTypeface(typeface);
        universityText.setTypeface(typeface);
        allText.setTypeface(typeface);
        electricityText.setTypeface(typeface);

        // Two different ScrollViews: ScrollView01 is the category menu and scrollview wraps the
        // result table.
        menuScroll = (ScrollView) findViewById(R.id.ScrollView01);
        resultScroll = (ScrollView) findViewById(R.id.scrollview);

        listLayout = (RelativeLayout) findViewById(R.id.lis_rel_one);

        ListView listView = (ListView) findViewById(R.id.culist);

        // All listener wiring shares one try block. If any lookup or setup throws, the exception
        // is only printed and every step after it is skipped, leaving later controls without
        // handlers.
        try {
            // Each category listener receives this activity as its only constructor argument.
            this.allLayout.setOnClickListener(new AllClickListener(this));
            this.electricityLayout
                    .setOnClickListener(new ElectricityClickListener(this));
            this.telecomLayout.setOnClickListener(new TelecomClickListener(
                    this));
            this.universityLayout
                    .setOnClickListener(new UniversityClickListener(this));
            // The back image is found here rather than with the other views, and it is forced
            // visible before its listener is set.
            this.backButton = (ImageView) this.findViewById(R.id.back);
            this.backButton.setVisibility(View.VISIBLE);
            this.backButton.setOnClickListener(new BackClickListener(this));
            // The logout image is wired the same way, but its visibility is left as the layout
            // defines it.
            this.logoutButton = (ImageView) this.findViewById(R.id.logout);
            this.logoutButton.setOnClickListener(new LogoutClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Because super is not called, the system back key does not finish the activity. The user
     * leaves only through whatever the image listeners do.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    /**
     * Runs once per request with the raw reply. It handles a timeout marker, a failed status, a
     * successful history payload, or a result to hand off, in that order of checks. Any exception
     * not caught inside a rendering branch ends in a generic error dialog.
     */
    @Override
    public void handleResponse(String res_param) {
        // A reply equal to constant 840 is handled as the timeout case: the dialog closes and the
        // SERVER_TIMEOUT text is shown without any parsing. This check sits outside the try block.
        if (res_param.equalsIgnoreCase(StringConstants.decodeString(840))) {
            this.requestTask.getProgressDialog().dismiss();
            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), BillersHistory.this);
        } else {
            try {
                // Dismissed before parsing, so the dialog closes even if ServerResponse or the
                // JSON below throws and the catch block shows its own dialog.
                this.requestTask.getProgressDialog().dismiss();
                // Wraps the raw reply and exposes the status and data strings that the rest of
                // this method branches on.
                ServerResponse serverResponse = new ServerResponse(res_param);
                JSONObject resObj;
                // A status equal to constant 841 is the error path, where data is shown as dialog
                // text. The one exception is data equal to constant 842, which is replaced by the
                // localized SESSION_EXPIRED message.
                if (serverResponse.getStatus().equals(StringConstants
                        .decodeString(841))) {
                    if (serverResponse.getData().equals(
                            StringConstants.decodeString(842))) {
                        AppCrypto.showSDialog(getResources().getString(
                                R.string.SESSION_EXPIRED), BillersHistory.this);
                    } else {
                        // Shows the server's own data string unchanged as the dialog message.
                        AppCrypto.showSDialog(
                                serverResponse.getData(), BillersHistory.this);
                    }
                } else {
                    // On any other status, data must be a JSON object string. A parse failure here
                    // skips to the outer catch and its generic dialog.
                    resObj = new JSONObject(serverResponse.getData());
                    // The field named by constant 843 must equal constant 844 for history to be
                    // rendered. Any other value sends the user to ResultActivity instead.
                    if (resObj.getString(
                            StringConstants.decodeString(843))
                            .equals(StringConstants.decodeString(844))) {
                        // Four branches, matched on constants 845, 852, 859 and 866, differ only
                        // in the array key, the header string and the label and value prefix
                        // constants. A billerType matching none of them renders nothing; only the
                        // dialog dismissal above takes effect.
                        if (billerType
                                .equals(StringConstants
                                        .decodeString(845))) {
                            // Swaps the category menu for the result area before parsing the
                            // array. The switch therefore happens even when reading the array
                            // fails.
                            BillersHistory.this.requestTask.getProgressDialog().dismiss();
                            menuScroll.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                            resultScroll.setVisibility(View.VISIBLE);
                            // JSONExceptions inside this try stop here and never reach the outer
                            // catch, so no dialog appears. Rows added before the failure stay in
                            // the table.
                            try {

                                // The all-payments array sits under the key given by constant 846.
                                // If it is missing, getJSONArray throws into the catch below and
                                // leaves the table empty.
                                JSONArray arr = resObj.getJSONArray(
                                        StringConstants.decodeString(846));
                                // Each array element is one history entry. An empty array adds
                                // nothing and leaves the header as it was.
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    // Set on every pass to the same string, so the only effect is
                                    // that a non-empty array changes the title.
                                    headerText
                                            .setText(getResources()
                                                    .getString(
                                                            R.string.All_Payments));
                                    // Uses obj.length() as the bound and calls iterator.next()
                                    // inside the loop. Since length counts the object's keys, next
                                    // is called exactly once per key, in the order keys() yields
                                    // them.
                                    Iterator<String> iterator = obj.keys();
                                    for (int j = 0; j < obj.length(); j++) {
                                        String key = iterator.next();
                                        // getString returns the value as display text for the
                                        // row's second cell.
                                        String value = obj.getString(key);
                                        // The screen size string from AppConfig selects the
                                        // layout. A match with constant 847 gives left-aligned
                                        // values and a margined label; any other size right-aligns
                                        // both cells with no margins.
                                        if (AppConfig.getScreenSize().equals(
                                                StringConstants
                                                        .decodeString(847))) {
                                            // One TableRow per key and value pair, with the key
                                            // cell first and the value cell second.
                                            TableRow attributenamejar = new TableRow(
                                                    this);
                                            // Zero width with weight 3 lets the weight decide the
                                            // size. Both cells use weight 3, so each gets 3 of
                                            // 3+3, half the row.
                                            TableRow.LayoutParams lp_first = new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3);
                                            // The 10-pixel margins apply only to the label cell,
                                            // through lp_first.
                                            lp_first.setMargins(10, 10, 10, 10);
                                            TextView attributename = new TextView(
                                                    this);
                                            // The label text is the constant 848 prefix followed
                                            // by the raw JSON key.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(848)
                                                            + key);
                                            // Style 1 is Typeface.BOLD, so keys render bold and
                                            // values plain.
                                            attributename.setTypeface(
                                                    this.typeface, 1);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            // This call replaces the params set just above. The
                                            // label keeps the same width and weight but also gains
                                            // lp_first's margins.
                                            attributename
                                                    .setLayoutParams(lp_first);

                                            TextView transamt = new TextView(
                                                    this);

                                            // The value text is the constant 849 prefix followed
                                            // by the value string.
                                            transamt.setText(StringConstants
                                                    .decodeString(849)
                                                    + value);
                                            transamt.setTypeface(this.typeface);
                                            // Left gravity in this layout keeps each value flush
                                            // against its own column's start.
                                            transamt.setGravity(Gravity.LEFT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);

                                            attributenamejar.addView(transamt);

                                            // Appending row by row keeps the table in JSON order.
                                            // For example, 2 entries with 3 keys each add 6 rows
                                            // and 2 separators, 8 children in all.
                                            resultTable.addView(attributenamejar);
                                        } else {
                                            // Layout for every screen size other than the one
                                            // matched above: the same two half-width cells, but
                                            // with no margins.
                                            TableRow attributenamejar = new TableRow(
                                                    this);

                                            TextView attributename = new TextView(
                                                    this);
                                            // Uses prefix constant 850 instead of 848, so this
                                            // layout can label keys differently.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(850)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);
                                            // Right gravity pushes the key text against the value
                                            // column.
                                            attributename
                                                    .setGravity(Gravity.RIGHT);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            TextView transamt = new TextView(
                                                    this);
                                            // Uses prefix constant 851 for the value text.
                                            transamt.setText(StringConstants
                                                            .decodeString(851)
                                                            + value);
                                            transamt.setTypeface(this.typeface);
                                            // Both cells are right-aligned in this layout, unlike
                                            // the left-aligned value above.
                                            transamt.setGravity(Gravity.RIGHT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);
                                            attributenamejar.addView(transamt);
                                            resultTable.addView(attributenamejar);
                                        }

                                    }
                                    // White separator line between history entries
                                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3);
                                    // These margins are set on lp, but lp is replaced two steps
                                    // later.
                                    lp.setMargins(10, 10, 10, 10);
                                    new View(this);
                                    View v_line2 = new View(this);

                                    v_line2.setLayoutParams(lp);
                                    // The second setLayoutParams replaces lp, so the separator is
                                    // full width, 3 pixels tall, and has no 10-pixel margins.
                                    v_line2.setLayoutParams(new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3));
                                    // A white fill is what makes the 3-pixel view visible as a
                                    // rule between entries.
                                    v_line2.setBackgroundColor(Color.WHITE);

                                    // Added once per entry, after all of that entry's key rows.
                                    resultTable.addView(v_line2);

                                }

                            } catch (JSONException e) {
                                // Malformed history data is ignored.
                            }

                        } else if (billerType
                                .equals(StringConstants
                                        .decodeString(852))) {

                            // Electricity branch, matched on constant 852. It repeats the
                            // dismissal and visibility swap before reading its array.
                            BillersHistory.this.requestTask.getProgressDialog().dismiss();
                            menuScroll.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                            resultScroll.setVisibility(View.VISIBLE);
                            // As in the first branch, parsing failures are swallowed here and keep
                            // any rows already added.
                            try {

                                // Electricity entries are read from the key given by constant 853.
                                JSONArray arr = resObj.getJSONArray(
                                        StringConstants.decodeString(853));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    // The title becomes Electricity_payments only when there is at
                                    // least one entry.
                                    headerText
                                            .setText(getResources()
                                                    .getString(
                                                            R.string.Electricity_payments));
                                    Iterator<String> iterator = obj.keys();
                                    // Walks each key of the entry once, the count bounded by
                                    // obj.length().
                                    for (int j = 0; j < obj.length(); j++) {
                                        String key = iterator.next();
                                        String value = obj.getString(key);
                                        // The screen size is compared with constant 854 here, a
                                        // separate constant from the first branch's 847.
                                        if (AppConfig.getScreenSize().equals(
                                                StringConstants
                                                        .decodeString(854))) {
                                            TableRow attributenamejar = new TableRow(
                                                    this);
                                            TableRow.LayoutParams lp_first = new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3);
                                            // Margins again go only on the label, through
                                            // lp_first, which replaces the params set just after
                                            // it.
                                            lp_first.setMargins(10, 10, 10, 10);
                                            TextView attributename = new TextView(
                                                    this);
                                            // Label prefix constant 855 followed by the key.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(855)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            attributename
                                                    .setLayoutParams(lp_first);

                                            TextView transamt = new TextView(
                                                    this);

                                            // Value prefix constant 856, then a left-aligned value
                                            // cell.
                                            transamt.setText(StringConstants
                                                    .decodeString(856)
                                                    + value);
                                            transamt.setTypeface(this.typeface);
                                            transamt.setGravity(Gravity.LEFT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);

                                            attributenamejar.addView(transamt);

                                            // One row per key, appended in iteration order.
                                            resultTable.addView(attributenamejar);
                                        } else {
                                            // Fallback layout: both cells right-aligned, each at
                                            // half width from the equal weight 3.
                                            TableRow attributenamejar = new TableRow(
                                                    this);

                                            TextView attributename = new TextView(
                                                    this);
                                            // Label prefix constant 857.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(857)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);
                                            attributename
                                                    .setGravity(Gravity.RIGHT);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            TextView transamt = new TextView(
                                                    this);
                                            // Value prefix constant 858.
                                            transamt.setText(StringConstants
                                                            .decodeString(858)
                                                            + value);
                                            transamt.setTypeface(this.typeface);
                                            transamt.setGravity(Gravity.RIGHT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);
                                            attributenamejar.addView(transamt);
                                            resultTable.addView(attributenamejar);
                                        }

                                    }
                                    // White separator line between history entries
                                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3);
                                    // Replaced by the unmargined params two lines below, exactly
                                    // as in the first branch.
                                    lp.setMargins(10, 10, 10, 10);
                                    new View(this);
                                    View v_line2 = new View(this);

                                    v_line2.setLayoutParams(lp);
                                    // The final separator params are full width and 3 pixels tall.
                                    v_line2.setLayoutParams(new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3));
                                    v_line2.setBackgroundColor(Color.WHITE);

                                    // Closes off one electricity entry before the next one begins.
                                    resultTable.addView(v_line2);

                                }

                            } catch (JSONException e) {
                                // Malformed history data is ignored.
                            }

                        } else if (billerType
                                .equals(StringConstants
                                        .decodeString(859))) {

                            // Telecom branch, matched on constant 859. It shows the result area
                            // before reading the array.
                            BillersHistory.this.requestTask.getProgressDialog().dismiss();
                            menuScroll.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                            resultScroll.setVisibility(View.VISIBLE);
                            // A missing or malformed array is ignored here, leaving the result
                            // area visible with whatever rows were already built.
                            try {

                                // Telecom entries are read from the key given by constant 860.
                                JSONArray arr = resObj.getJSONArray(
                                        StringConstants.decodeString(860));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    // The title changes to Telecom_Payments on the first entry and
                                    // is rewritten unchanged for each later one.
                                    headerText.setText(getResources()
                                            .getString(R.string.Telecom_Payments));
                                    Iterator<String> iterator = obj.keys();
                                    // One pass per key: obj.length() equals the number of names
                                    // that keys() yields.
                                    for (int j = 0; j < obj.length(); j++) {
                                        String key = iterator.next();
                                        String value = obj.getString(key);
                                        // Compared with constant 861 to choose between the
                                        // margined left-aligned layout and the right-aligned one.
                                        if (AppConfig.getScreenSize().equals(
                                                StringConstants
                                                        .decodeString(861))) {
                                            TableRow attributenamejar = new TableRow(
                                                    this);
                                            TableRow.LayoutParams lp_first = new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3);
                                            lp_first.setMargins(10, 10, 10, 10);
                                            TextView attributename = new TextView(
                                                    this);
                                            // Label prefix constant 862.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(862)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            // lp_first wins over the params set just above, adding
                                            // 10-pixel margins to the label.
                                            attributename
                                                    .setLayoutParams(lp_first);

                                            TextView transamt = new TextView(
                                                    this);

                                            // Value prefix constant 863.
                                            transamt.setText(StringConstants
                                                    .decodeString(863)
                                                    + value);
                                            transamt.setTypeface(this.typeface);
                                            transamt.setGravity(Gravity.LEFT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));

                                            attributenamejar.addView(attributename);

                                            attributenamejar.addView(transamt);
                                            // The row is appended directly after the previous
                                            // key's row.
                                            resultTable.addView(attributenamejar);
                                        } else {
                                            TableRow attributenamejar = new TableRow(
                                                    this);

                                            TextView attributename = new TextView(
                                                    this);
                                            // Label prefix constant 864 in the right-aligned
                                            // layout.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(864)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);
                                            attributename
                                                    .setGravity(Gravity.RIGHT);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            TextView transamt = new TextView(
                                                    this);
                                            // Value prefix constant 865.
                                            transamt.setText(StringConstants
                                                    .decodeString(865)
                                                    + value);
                                            transamt.setTypeface(this.typeface);
                                            transamt.setGravity(Gravity.RIGHT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);
                                            attributenamejar.addView(transamt);
                                            resultTable.addView(attributenamejar);
                                        }
                                    }
                                    // White separator line between history entries
                                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3);
                                    // These margins are overwritten by the next params assignment.
                                    lp.setMargins(10, 10, 10, 10);
                                    new View(this);
                                    View v_line2 = new View(this);

                                    v_line2.setLayoutParams(lp);
                                    v_line2.setLayoutParams(new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3));
                                    v_line2.setBackgroundColor(Color.WHITE);

                                    // Separates this telecom entry from the next.
                                    resultTable.addView(v_line2);

                                }

                            } catch (JSONException e) {
                                // Malformed history data is ignored.
                            }

                        } else if (billerType
                                .equals(StringConstants
                                        .decodeString(866))) {

                            // University branch, matched on constant 866, the last of the four
                            // rendering cases.
                            BillersHistory.this.requestTask.getProgressDialog().dismiss();
                            menuScroll.setVisibility(View.GONE);
                            listLayout.setVisibility(View.VISIBLE);
                            resultScroll.setVisibility(View.VISIBLE);
                            // Swallows JSONException the same way the other branches do.
                            try {

                                // University entries are read from the key given by constant 867.
                                JSONArray arr = resObj.getJSONArray(
                                        StringConstants.decodeString(867));
                                for (int i = 0; i < arr.length(); i++) {
                                    JSONObject obj = arr.getJSONObject(i);
                                    // The title becomes University_Payments once at least one
                                    // entry exists.
                                    headerText.setText(getResources()
                                            .getString(R.string.University_Payments));
                                    Iterator<String> iterator = obj.keys();
                                    // The bound obj.length() keeps iterator.next() from running
                                    // past the last key.
                                    for (int j = 0; j < obj.length(); j++) {
                                        String key = iterator.next();
                                        String value = obj.getString(key);
                                        // Compared with constant 868 for the layout choice.
                                        if (AppConfig.getScreenSize().equals(
                                                StringConstants
                                                        .decodeString(868))) {
                                            TableRow attributenamejar = new TableRow(
                                                    this);
                                            TableRow.LayoutParams lp_first = new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3);
                                            lp_first.setMargins(10, 10, 10, 10);
                                            TextView attributename = new TextView(
                                                    this);
                                            // Label prefix constant 869.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(869)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            // The margined lp_first replaces the plain params on
                                            // the label.
                                            attributename
                                                    .setLayoutParams(lp_first);

                                            TextView transamt = new TextView(
                                                    this);

                                            // Value prefix constant 870.
                                            transamt.setText(StringConstants
                                                    .decodeString(870)
                                                    + value);
                                            transamt.setTypeface(this.typeface);
                                            transamt.setGravity(Gravity.LEFT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);

                                            attributenamejar.addView(transamt);

                                            // Appends the pair as one table row.
                                            resultTable.addView(attributenamejar);
                                        } else {
                                            TableRow attributenamejar = new TableRow(
                                                    this);

                                            TextView attributename = new TextView(
                                                    this);
                                            // Label prefix constant 871 in the right-aligned
                                            // layout.
                                            attributename
                                                    .setText(StringConstants
                                                            .decodeString(871)
                                                            + key);
                                            attributename.setTypeface(
                                                    this.typeface, 1);
                                            attributename
                                                    .setGravity(Gravity.RIGHT);

                                            attributename
                                                    .setLayoutParams(new TableRow.LayoutParams(
                                                            0,
                                                            TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributename
                                                    .setTextColor(getResources()
                                                            .getColor(
                                                                    R.color.white));
                                            TextView transamt = new TextView(
                                                    this);
                                            // Value prefix constant 872.
                                            transamt.setText(StringConstants
                                                    .decodeString(872)
                                                    + value);
                                            transamt.setTypeface(this.typeface);
                                            transamt.setGravity(Gravity.RIGHT);
                                            transamt.setTextColor(getResources()
                                                    .getColor(R.color.white));
                                            transamt.setLayoutParams(new TableRow.LayoutParams(
                                                    0,
                                                    TableRow.LayoutParams.WRAP_CONTENT, 3));
                                            attributenamejar.addView(attributename);
                                            attributenamejar.addView(transamt);
                                            resultTable.addView(attributenamejar);
                                        }
                                    }
                                    // White separator line between history entries
                                    TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3);
                                    // Overwritten below, so the margins do not reach the
                                    // separator.
                                    lp.setMargins(10, 10, 10, 10);
                                    new View(this);
                                    View v_line2 = new View(this);

                                    v_line2.setLayoutParams(lp);
                                    v_line2.setLayoutParams(new TableLayout.LayoutParams(
                                            TableLayout.LayoutParams.MATCH_PARENT, 3));
                                    v_line2.setBackgroundColor(Color.WHITE);

                                    // A white 3-pixel rule is added after each university entry.
                                    resultTable.addView(v_line2);

                                }

                            } catch (JSONException e) {
                                // Malformed history data is ignored.
                            }

                        }
                    } else {
                        // The non-matching result carries a message under the key given by
                        // constant 873. If that key is missing, getString throws into the outer
                        // catch and its generic dialog.
                        String message = resObj.getString(StringConstants
                                .decodeString(873));
                        // Hands the message to ResultActivity together with the Billers_Payments
                        // title and the extra pair of constants 876 and 877.
                        Intent intent = new Intent(BillersHistory.this,
                                ResultActivity.class);
                        intent.putExtra(StringConstants.decodeString(874),
                                message);
                        intent.putExtra(StringConstants.decodeString(875),
                                getResources().getString(R.string.Billers_Payments));
                        intent.putExtra(
                                StringConstants.decodeString(876),
                                StringConstants.decodeString(877));
                        startActivity(intent);
                        // finish removes this screen, so leaving ResultActivity does not come back
                        // to it.
                        finish();
                    }
                }
            } catch (Exception e) {
                // Reached by parse errors and any other runtime failure inside the try. The stack
                // trace is printed and the generic dialog_server_eng_err text is shown.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(
                        R.string.dialog_server_eng_err),
                        BillersHistory.this);
            }
        }
    }

    /**
     * Builds and sends the history request for the current billerType. The constants 830, 832,
     * 834, 836 and 838 pick the URL resource, and each match passes its own constant (831 to 839)
     * in a StringBuilder to RequestHelper.createRequest, along with the session id and an empty
     * RequestParams.
     */
    public void requestHistory() {
        // Starts as an empty ParamMap. If billerType matches none of the five constants, the empty
        // map is what gets sent.
        ParamMap params = new ParamMap();
        // No fields are ever added to this RequestParams here, so createRequest receives it empty
        // in every case.
        RequestParams reqparams = new RequestParams();

        // A match with constant 830 uses the URL stored in the LOG_OUT_REQ string resource.
        if (billerType.equals(StringConstants.decodeString(830))) {

            String url = getResources().getString(R.string.LOG_OUT_REQ);
            // The session id from AppConfig is passed with every variant of the request.
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(831)),
                    AppConfig.sessionId, reqparams, url);
        } else if (billerType.equals(StringConstants.decodeString(832))) {

            // Constant 832 selects the FIB_BILLERS_MINISTMT URL.
            String url = getResources().getString(
                    R.string.FIB_BILLERS_MINISTMT);
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(833)),
                    AppConfig.sessionId, reqparams, url);
        } else if (billerType.equals(StringConstants.decodeString(834))) {

            // Constant 834 selects the electricity statement URL.
            String url = getResources().getString(
                    R.string.FIB_ELECTRICITY_BILLER_MINISTMT);
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(835)),
                    AppConfig.sessionId, reqparams, url);
        } else if (billerType.equals(StringConstants.decodeString(836))) {
            // Constant 836 selects the telecom statement URL.
            String url = getResources().getString(
                    R.string.FIB_TELECOM_BILLER_MINISTMT);
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(837)),
                    AppConfig.sessionId, reqparams, url);
        } else if (billerType.equals(StringConstants.decodeString(838))) {

            // Constant 838 selects the university statement URL.
            String url = getResources().getString(
                    R.string.FIB_UNIVERSITY_BILLER_MINISTMT);
            params = RequestHelper.createRequest(new StringBuilder().append(StringConstants.decodeString(839)),
                    AppConfig.sessionId, reqparams, url);
        }
        // Checked only after params are built. When offline, the isInternetConnection dialog is
        // shown, no task is created, and requestTask keeps its previous value.
        if (AppCrypto.isNetworkConnected(BillersHistory.this)) {
            // A new task is made for each request. context and listener are set before sendRequest
            // so the task has both before it starts, and handleResponse can later dismiss this
            // same task's dialog.
            this.requestTask = new ApiRequestTask();
            this.requestTask.context = this;
            this.requestTask.listener = this;
            // ParamMap.toRequestString turns the built parameters into the request string the task
            // sends.
            this.requestTask.sendRequest(ParamMap.toRequestString(params));
        } else {
            AppCrypto.showUDialog(this.getResources().getString(R.string.isInternetConnection), BillersHistory.this);
        }
    }

}
