/*
 * Shows the home menu as a grid of services and sends this screen's server requests. onCreate
 * picks one of eight label and icon array pairs from the language code, customer type, segment
 * code and region code in AppConfig. It builds a ServiceItem for each entry. A tap on a grid item
 * opens the activity tied to its service code and finishes this one. The logout button sets
 * pendingAction and calls sendDropdownRequest, which sends a request through ApiRequestTask. The
 * reply comes back in handleResponse, which routes on that same pendingAction value, so the field
 * is state the two methods share across the asynchronous call.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.ImageUtils;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.ServiceItem;
import unnamed.GridViewAdapter;
import unnamed.StringConstants;

/**
 * Acts as its own ResponseListener, so the ApiRequestTask started in sendDropdownRequest reports
 * back to handleResponse on this activity.
 */
public class HomeActivity extends AppCompatActivity implements ResponseListener {
    /**
     * Menu entries in grid order; the click callback's position indexes straight into this list,
     * so it must stay the list the adapter shows.
     */
    public ArrayList<ServiceItem> items;
    public TextView headerText;
    public GridView gridView;

    public GridViewAdapter listAdapter;
    /**
     * Reused as the last item built while filling items and as the last item tapped; after a tap
     * only its servCode is read.
     */
    public ServiceItem selectedItem;

    /**
     * Holds the task of the most recent request; handleResponse dismisses this task's
     * progressDialog, whichever request the response belongs to.
     */
    public ApiRequestTask requestTask;

    /**
     * Chooses both the payload sendDropdownRequest builds and the branch handleResponse takes;
     * both call equals on it, so it must be set before either runs.
     */
    public String pendingAction = null;
    public ImageView backButton, logoutButton;

    @Override
    public void handleResponse(String response) {
        // Dismissing first closes the dialog on every path, including the timeout branch and the
        // generic error dialog in the catch.
        requestTask.progressDialog.dismiss();
        // A response equal, ignoring case, to string constant 2263 is treated as a server timeout
        // and is never parsed.
        if (response.equalsIgnoreCase(StringConstants.decodeString(2263))) {
            requestTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), this);
        } else {
            try {
                requestTask.progressDialog.dismiss();
                // Parsing sits inside the try, so any exception from ServerResponse or from the
                // routing below ends in the generic server error dialog.
                ServerResponse responseModel = new ServerResponse(response);

                String responseCode = responseModel.getStatus();
                String msgType = responseModel.getType();

                // A status equal to constant 2264 only shows a dialog: the session expired text
                // when the message equals constant 2265, otherwise the server's own message.
                if (responseCode.equals(StringConstants.decodeString(2264))) {
                    if (responseModel.getMessage().equals(StringConstants.decodeString(2265))) {
                        AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        AppCrypto.showSDialog(responseModel.getMessage(), this);
                        requestTask.progressDialog.dismiss();
                    }
                } else {
                    // Otherwise a type equal to constant 2266 shows the error field; any other
                    // type counts as success and is routed by pendingAction.
                    if (msgType.equals(StringConstants.decodeString(2266))) {
                        AppCrypto.showPlainDialog(responseModel.getError(), this);
                        requestTask.progressDialog.dismiss();
                    } else {
                        pendingAction.equals(StringConstants.decodeString(2267));
                        // Success branches pass the raw response text on through static AppConfig
                        // fields rather than Intent extras.
                        if (pendingAction.equals(StringConstants.decodeString(2268))) {
                            AppConfig.pendingResponse = response;
                        } else {
                            // This branch chains a second request: it saves the response, switches
                            // pendingAction to constant 2270 and sends again, so the next reply
                            // re-enters this method and is routed by the new value.
                            if (pendingAction.equals(StringConstants.decodeString(2269))) {
                                AppConfig.pendingResponse = response;
                                pendingAction = StringConstants.decodeString(2270);
                                sendDropdownRequest();
                            } else if (pendingAction.equals(StringConstants.decodeString(2271))) {
                                AppConfig.fundTransferResponse = response;
                                // finish() after startActivity takes this menu off the back stack,
                                // so the new screen is not stacked on top of it.
                                startActivity(new Intent(this, FundTransfer.class));
                                finish();
                            } else if (pendingAction.equals(StringConstants.decodeString(2272))) {
                                AppConfig.disputeResponse = response;
                                startActivity(new Intent(this, RaiseDisputeMenus.class));
                                finish();
                            } else if (pendingAction.equals(StringConstants.decodeString(2273))) {
                                AppConfig.pendingResponse = response;
                                Intent intent = new Intent(this, RamadanForm.class);
                                // Both extras carry the same string resource, under keys 2274 and
                                // 2275.
                                intent.putExtra(StringConstants.decodeString(2274), getResources().getString(R.string.Ramadan_competetion));
                                intent.putExtra(StringConstants.decodeString(2275), getResources().getString(R.string.Ramadan_competetion));
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.getStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), this);
            }
        }
    }

    /**
     * Builds the request for the current pendingAction and sends it without waiting; the reply
     * arrives later in handleResponse. Each of the five recognised values pairs a payload string
     * resource with its own StringBuilder seed for RequestHelper.buildRequest, always against
     * AppConfig.serverUrl. If pendingAction matches none of them, the empty ParamMap created first
     * is what gets sent.
     */
    public void sendDropdownRequest() {
        ParamMap requestPayload = new ParamMap();
        RequestParams header = new RequestParams();

        if (pendingAction.equals(StringConstants.decodeString(2253))) {
            String logoutPayload = getResources().getString(R.string.LOG_OUT_REQ);
            requestPayload = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(2254)),
                    AppConfig.serverUrl, header, logoutPayload);
        } else if (pendingAction.equals(StringConstants.decodeString(2255))) {
            String beneficiaryPayload = getResources().getString(R.string.FIB_BENEFICIARY_DROPDOWN);
            requestPayload = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(2256)),
                    AppConfig.serverUrl, header, beneficiaryPayload);
        } else if (pendingAction.equals(StringConstants.decodeString(2257))) {
            String docExcePay = getResources().getString(R.string.GET_BRANCH_AND_ACCOUNT_TYPE);
            requestPayload = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(2258)),
                    AppConfig.serverUrl, header, docExcePay);
        } else if (pendingAction.equals(StringConstants.decodeString(2259))) {
            String disPay = getResources().getString(R.string.FIB_DISPUTE_SERVICE_DROPDOWN);
            requestPayload = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(2260)),
                    AppConfig.serverUrl, header, disPay);
        } else if (pendingAction.equals(StringConstants.decodeString(2261))) {
            String ramPay = getResources().getString(R.string.FIB_RAMADAN_SERVICE_DROPDOWN);
            requestPayload = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(2262)),
                    AppConfig.serverUrl, header, ramPay);
        }
        // With no connection no task is created, so requestTask keeps the previous task and no
        // reply reaches handleResponse for this call.
        if (AppCrypto.isNetworkConnected(this)) {
            // A new task is made on each call and given this activity as both context and listener
            // before execute, so its dialog and its callback both belong to this screen.
            requestTask = new ApiRequestTask();
            requestTask.context = this;
            requestTask.listener = this;
            // The payload map is turned into a string with ParamMap.serialize before it is handed
            // to the task.
            requestTask.execute(ParamMap.serialize(requestPayload));
        } else {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
        }
    }

    /**
     * Back does nothing here, so this screen is left only through a grid tap, the logout request
     * or the responses that open another activity.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features and flags are applied before super.onCreate and setContentView, as a
        // title feature cannot be requested once content exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // Any exception while building the screen finishes the activity rather than leaving a
        // half-built menu on screen.
        try {
            Typeface typeface = AppConfig.appTypeface;
            gridView = (GridView) findViewById(R.id.postgridview);
            headerText = (TextView) findViewById(R.id.txtvewheader);
            headerText.setText(AppConfig.headerTitle);
            // pendingAction gets its first value here, before the logout button can call
            // sendDropdownRequest.
            pendingAction = StringConstants.decodeString(2229);
            backButton = (ImageView) findViewById(R.id.back);
            backButton.setVisibility(View.GONE);
            logoutButton = (ImageView) findViewById(R.id.logout);
            logoutButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The logout tap goes through the common request path: it sets pendingAction
                    // to constant 2226, sends, and the reply is routed in handleResponse.
                    pendingAction = StringConstants.decodeString(2226);
                    sendDropdownRequest();
                }
            });
            // Eight menu sets are possible, four per language. A customer type match is checked
            // first; then segment and region are checked, in opposite order in the two languages,
            // with a default set last.
            items = new ArrayList<>();
            // Pick the menu set that matches the language and the customer profile
            if (AppConfig.languageCode.equalsIgnoreCase(StringConstants.decodeString(2230))) {
                if (AppConfig.customerType.equals(StringConstants.decodeString(2231))) {
                    for (int i = 0; i < AppCrypto.labelSetK.length; i++) {
                        // Each item takes two texts from the same label entry, read by
                        // ImageUtils.loadText with modes 0 and 1, plus the drawable at the same
                        // index; e.g. for i = 2, labelSetK[2] gives both texts and drawableSetL[2]
                        // the icon, so each drawable array needs at least as many entries as its
                        // label array.
                        selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetK[i], StringConstants.decodeString(2232), 0), ImageUtils.loadText(AppCrypto.labelSetK[i], StringConstants.decodeString(2233), 1), AppCrypto.drawableSetL[i]);
                        items.add(selectedItem);
                    }
                } else {
                    if (AppConfig.segmentCode.equals(StringConstants.decodeString(2234))) {
                        for (int i = 0; i < AppCrypto.labelSetS.length; i++) {
                            selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetS[i], StringConstants.decodeString(2235), 0), ImageUtils.loadText(AppCrypto.labelSetS[i], StringConstants.decodeString(2236), 1), AppCrypto.drawableSetT[i]);
                            items.add(selectedItem);
                        }
                    } else {
                        if (AppConfig.regionCode.equals(StringConstants.decodeString(2237))) {
                            for (int i = 0; i < AppCrypto.labelSetO.length; i++) {
                                selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetO[i], StringConstants.decodeString(2238), 0), ImageUtils.loadText(AppCrypto.labelSetO[i], StringConstants.decodeString(2239), 1), AppCrypto.drawableSetP[i]);
                                items.add(selectedItem);

                            }
                        } else {
                            for (int i = 0; i < AppCrypto.labelSetG.length; i++) {
                                selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetG[i], StringConstants.decodeString(2240), 0), ImageUtils.loadText(AppCrypto.labelSetG[i], StringConstants.decodeString(2241), 1), AppCrypto.drawableSetH[i]);
                                items.add(selectedItem);
                            }
                        }
                    }
                }
            } else {
                // The other language uses its own constants and array pairs, with the same index
                // pairing between each label array and its drawable array.
                if (AppConfig.customerType.equals(StringConstants.decodeString(2242))) {
                    for (int i = 0; i < AppCrypto.labelSetI.length; i++) {
                        selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetI[i], StringConstants.decodeString(2243), 0), ImageUtils.loadText(AppCrypto.labelSetI[i], StringConstants.decodeString(2244), 1), AppCrypto.drawableSetJ[i]);
                        items.add(selectedItem);
                    }
                } else {
                    if (AppConfig.regionCode.equals(StringConstants.decodeString(2245))) {
                        for (int i = 0; i < AppCrypto.labelSetM.length; i++) {
                            selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetM[i], StringConstants.decodeString(2246), 0), ImageUtils.loadText(AppCrypto.labelSetM[i], StringConstants.decodeString(2247), 1), AppCrypto.drawableSetN[i]);
                            items.add(selectedItem);

                        }
                    } else {
                        if (AppConfig.segmentCode.equals(StringConstants.decodeString(2248))) {
                            for (int i = 0; i < AppCrypto.labelSetQ.length; i++) {
                                selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetQ[i], StringConstants.decodeString(2249), 0), ImageUtils.loadText(AppCrypto.labelSetQ[i], StringConstants.decodeString(2250), 1), AppCrypto.drawableSetR[i]);
                                items.add(selectedItem);

                            }
                        } else {
                            for (int i = 0; i < AppCrypto.labelSetE.length; i++) {
                                selectedItem = new ServiceItem(ImageUtils.loadText(AppCrypto.labelSetE[i], StringConstants.decodeString(2251), 0), ImageUtils.loadText(AppCrypto.labelSetE[i], StringConstants.decodeString(2252), 1), AppCrypto.drawableSetF[i]);
                                items.add(selectedItem);
                            }
                        }
                    }
                }
            }
            // The adapter gets the same list instance, so grid positions line up with indexes in
            // items.
            listAdapter = new GridViewAdapter(this, items, AppConfig.appTypeface);
            gridView.setAdapter(listAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        selectedItem = items.get(position);

                        // Routing compares servCode, ignoring case, with labelSetD entries 0 to 9,
                        // each tied to one activity; the first match wins, and a code that matches
                        // none leaves the menu open.
                        if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[0])) {

                            Intent intent = new Intent(HomeActivity.this, MyAccount.class);
                            startActivity(intent);
                            finish();

                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[1])) {
                            Intent intent = new Intent(HomeActivity.this, FundTransfer.class);
                            startActivity(intent);
                            finish();
                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[2])) {

                            Intent intent = new Intent(HomeActivity.this, Billers.class);
                            startActivity(intent);
                            finish();

                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[3])) {

                            Intent intent = new Intent(HomeActivity.this, BeneficiaryMaintainance.class);
                            startActivity(intent);
                            finish();

                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[4])) {

                            Intent intent = new Intent(HomeActivity.this, CardlessMenus.class);
                            startActivity(intent);
                            finish();
                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[5])) {
                            Intent intent = new Intent(HomeActivity.this, PurchaseTransaction.class);
                            startActivity(intent);
                            finish();
                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[6])) {
                            Intent intent = new Intent(HomeActivity.this, MyProfile.class);
                            startActivity(intent);
                            finish();
                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[7])) {
                            Intent intent = new Intent(HomeActivity.this, ServiceTransactions.class);
                            startActivity(intent);
                            finish();
                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[8])) {
                            Intent intent = new Intent(HomeActivity.this, RaiseDisputeMenus.class);
                            // Only this route passes an extra, with key and value from constants
                            // 2227 and 2228.
                            intent.putExtra(StringConstants.decodeString(2227), StringConstants.decodeString(2228));
                            startActivity(intent);
                            finish();
                        } else if (selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[9])) {
                            Intent intent = new Intent(HomeActivity.this, CardmanagementMenus.class);
                            startActivity(intent);
                            finish();
                        }

                    } catch (Exception e) {
                        // A failure on tap is only printed, so the menu stays open and usable.
                        e.printStackTrace();
                    }
                }
            });


        } catch (Exception e) {
            e.getMessage();
            finish();
        }
    }
}
