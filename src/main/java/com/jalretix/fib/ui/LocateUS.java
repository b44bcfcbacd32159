/*
 * Offers branch, ATM and near-me searches and turns the device location into a server query. The
 * Google API client is built in onCreate, connected in onResume and disconnected in onPause.
 * onConnected and onLocationChanged store the fix in static latitude and longitude.
 * startLocationSearch checks network, GPS and those coordinates, then runs a SearchTask whose
 * background step calls searchLocations. That method posts a form to AppCrypto.secondaryCode,
 * parses the JSON reply, and either shows a message or saves the results and opens BranchMenu.
 * searchType must be set before a search starts.
 */
package com.jalretix.fib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import unnamed.AccountList;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BackClickListener;
import unnamed.BranchClickListener;
import unnamed.JsonParser;
import unnamed.LocateUsClickListener;
import unnamed.LocateUsNearMeListener;
import unnamed.RequestHelper;
import unnamed.ShowMessageRunnable;

/**
 * Implements the connection callbacks and the location listener itself, so apiClient reports to
 * this activity and location fixes land in onLocationChanged.
 */
public class LocateUS extends Activity  implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener
{
    public Typeface typeface;
    public TextView headerText,branchesText,atmsText,nearMeText ;
    public ImageView backButton;

    public LinearLayout branchesLayout,atmsLayout,nearMeLayout ;
    /**
     * Set in onCreate; startLocationSearch uses it as the task owner and as the context for its
     * second network check.
     */
    public static LocateUS instance;
    public static LocationManager locationManager;
    /**
     * Written just before a ShowMessageRunnable is posted in searchLocations, from the background
     * thread.
     */
    public static String message="";

    /**
     * Both searchLocations and SearchTask call equals on it, so it must be non-null when a search
     * runs; it is also saved under NearByMe.
     */
    public String searchType = null;
    /**
     * Passed to BranchMenu as the flagval extra.
     */
    public String flagValue = null;

    public SearchTask searchTask;
    /**
     * Static and zero until onConnected or onLocationChanged fills them; while either is 0,
     * startLocationSearch starts no search.
     */
    public static double latitude, longitude;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;

    /**
     * Starts a search only with a network, the GPS provider enabled and both coordinates nonzero.
     * GPS off shows a toast, no network shows a dialog, and a zero coordinate does nothing, with
     * no message.
     */
    public void startLocationSearch() {
        try {
            if (AppCrypto.isNetworkConnected(this)) {
                locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    // The client built in onCreate is kept. The coordinates below come from the
                    // client that onResume connected.
                    locationRequest = LocationRequest.create()
                            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                            .setInterval(10 * 1000)
                            .setFastestInterval(1 * 1000);
                    if (latitude != 0 && longitude != 0) {
                        if (AppCrypto.isNetworkConnected(LocateUS.instance)) {
                            // The task is kept in searchTask because searchLocations later
                            // dismisses searchTask.progressDialog.
                            SearchTask task = new SearchTask();
                            searchTask = task;
                            task.owner = LocateUS.instance;
                            // An empty array is passed; doInBackground casts its parameters but
                            // reads no values from them.
                            task.execute(new String[0]);
                        } else {
                            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.Please_Enable_GPS), Toast.LENGTH_SHORT).show();
                }
            } else {
                AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the SearchTask background thread. It posts five form fields to the URL given as
     * secondaryCode, reads the whole body as UTF-8 text, parses it into an AccountList, and either
     * shows the no-results message or stores the list and opens BranchMenu.
     */
    public void searchLocations(String secondaryCode, String serviceType, String languageCode, String latitude, String longitude, String userScope) {
        try {

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));

            registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

            HttpParams params = new BasicHttpParams();
            // Both timeouts are 10 * 1000 = 10000 ms, so a stalled connect or read ends in the
            // catch below after about ten seconds.
            int connectTimeout = 10 * 1000, readTimeout = 10 * 1000;

            HttpConnectionParams.setConnectionTimeout(params, connectTimeout);
            HttpConnectionParams.setSoTimeout(params, readTimeout);

            // A new connection manager and client, with http on port 80 and https on port 443, are
            // built on every call.
            ClientConnectionManager manager = new ThreadSafeClientConnManager(params, registry);
            AbstractHttpClient httpClient = new DefaultHttpClient(manager, params);
            HttpPost httpPost = new HttpPost(secondaryCode);

            List nameValuePairs = new ArrayList(1);

            if (searchType.equals(getResources().getString(R.string.NearMe))) {

                // The form keys, including the spelling lattitude, are sent exactly as written
                // here.
                nameValuePairs.add(new BasicNameValuePair("lattitude", latitude));
                nameValuePairs.add(new BasicNameValuePair("longitude", longitude));
                nameValuePairs.add(new BasicNameValuePair("distcode", userScope));
                nameValuePairs.add(new BasicNameValuePair("keyword", serviceType));
                nameValuePairs.add(new BasicNameValuePair("langCode", languageCode));

            } else {

                nameValuePairs.add(new BasicNameValuePair("lattitude", latitude));
                nameValuePairs.add(new BasicNameValuePair("longitude", longitude));
                nameValuePairs.add(new BasicNameValuePair("distcode", userScope));
                nameValuePairs.add(new BasicNameValuePair("keyword", serviceType));
                nameValuePairs.add(new BasicNameValuePair("langCode", languageCode));
            }

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            HttpResponse response = httpClient.execute(httpPost);

            HttpEntity entity = response.getEntity();
            InputStream inputStream = entity.getContent();

            // The reader gets an 8-character buffer; each line is re-joined with a newline, so the
            // text handed to the parser ends with one.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);

            StringBuilder builder = new StringBuilder();

            String line = null;
            while ((line = reader.readLine()) != null) {
                builder.append(line + "\n");
            }

            inputStream.close();
            String responseResult = builder.toString();
            JsonParser parser = new JsonParser();
            // The parse result is cast to AccountList; a body that fails to parse or casts badly
            // lands in the catch below.
            AccountList locatorValues = (AccountList) parser.parse(responseResult);

            // An empty list gives the no-results message: the first string resource, a space,
            // serviceType, a space, then the second resource.
            if (locatorValues.size() < 1) {

                searchTask.progressDialog.dismiss();

                message = getResources().getString(R.string.Dear_Customer_There_is_no) + " " + serviceType + " "
                        + getResources().getString(R.string.in_this_place);

                // The message is posted with runOnUiThread because this method runs off the UI
                // thread.
                runOnUiThread(new ShowMessageRunnable(this));
            } else {

                // The list is stored as a string under VALUELIST in myPrefs and searchType under
                // NearByMe; commit writes each one synchronously, before BranchMenu starts.
                String valueList = AccountList.serialize(locatorValues);
                SharedPreferences.Editor editor = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
                editor.putString("VALUELIST", valueList);
                editor.commit();

                String searchValue = searchType;

                SharedPreferences.Editor editor2 = getSharedPreferences("myPrefs", MODE_PRIVATE).edit();
                editor2.putString("NearByMe", searchValue);
                editor2.commit();
                searchTask.progressDialog.dismiss();

                String checkFlagValue = flagValue;
                Intent intent = new Intent(this, BranchMenu.class);
                intent.putExtra("flagval", checkFlagValue);
                startActivity(intent);
                finish();
            }

        } catch (Exception e) {
            // Any failure, timeouts and parse errors included, dismisses the dialog and shows the
            // generic apology message.
            searchTask.progressDialog.dismiss();
            e.printStackTrace();
            message = getResources().getString(R.string.Dear_Customer_Sorry_for_the_Inconvenience);
            runOnUiThread(new ShowMessageRunnable(this));
        }
    }

    /**
     * Takes the last known fix when one exists; otherwise asks for updates with locationRequest,
     * which then arrive in onLocationChanged. A SecurityException, raised when location permission
     * is missing, is only printed.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

        try {
            Location location = LocationServices.FusedLocationApi.getLastLocation(apiClient);
            if (location == null) {
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
            } else {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Only a failure with a resolution is acted on, by starting it for a result with request
        // code 9000; other failures are dropped.
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(this, 9000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The hardware back key does nothing; the on-screen back image, wired to BackClickListener, is
     * the way back.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    @SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState){
        // The title feature must be requested before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locateus);
        typeface = AppConfig.appTypeface;
        // Built here but connected only in onResume.
        apiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        // High accuracy updates every 10 seconds, accepted as often as every second.
        locationRequest = LocationRequest.create()
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                .setInterval(10 * 1000)
                .setFastestInterval(1 * 1000);
        // Set before the click listeners are attached, so any search they start can read it.
        instance=this;

        headerText=(TextView)findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface,Typeface.BOLD);

        branchesText=(TextView)findViewById(R.id.txtvewbranches);

        atmsText=(TextView)findViewById(R.id.txtvewatms);
        nearMeText=(TextView)findViewById(R.id.txtvewnearme);

        branchesText.setTypeface(typeface);
        atmsText.setTypeface(typeface);
        nearMeText.setTypeface(typeface);

        branchesLayout=(LinearLayout)findViewById(R.id.llytbranches);
        atmsLayout=(LinearLayout)findViewById(R.id.llytatms);
        nearMeLayout=(LinearLayout)findViewById(R.id.llytnearme);
        backButton=(ImageView)findViewById(R.id.back);

        // Each option gets its own listener object that holds this activity.
        branchesLayout.setOnClickListener(new BranchClickListener(LocateUS.this));

        atmsLayout.setOnClickListener(new LocateUsClickListener(LocateUS.this));

        nearMeLayout.setOnClickListener(new LocateUsNearMeListener(LocateUS.this));

        backButton.setOnClickListener(new BackClickListener(LocateUS.this));

    }
    @Override
    public void onResume() {
        super.onResume();
        // Connecting here and disconnecting in onPause limits location work to the time the screen
        // is visible; onConnected then supplies the first fix.
        apiClient.connect();

    }
    @Override
    public void onPause() {
        super.onPause();
        // Updates are removed only while connected, since the removal call needs a connected
        // client.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, this);
            apiClient.disconnect();
        }
    }
    @Override
    public void onLocationChanged(Location location) {
        // Each fix overwrites the static coordinates read by the next startLocationSearch and by
        // SearchTask.
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    /**
     * Raw AsyncTask: onPreExecute shows the dialog on the UI thread, doInBackground runs the
     * search off it, and the dialog is dismissed inside searchLocations rather than in
     * onPostExecute.
     */
    public class SearchTask extends AsyncTask
    {
        public ProgressDialog progressDialog;
        public Activity owner;
        public String connectingMessage = "Connecting....";

        @Override
        public Object doInBackground(Object[] params) {
            String[] parameters = (String[]) params;

            // A searchType equal, ignoring case, to the ATM string resource is rewritten to atm
            // before it becomes the keyword.
            if (searchType.equalsIgnoreCase(getResources().getString(R.string.ATM))) {
                searchType = "atm";
            }
            if (searchType.equals(getResources().getString(R.string.NearMe))) {

                // The keyword is RequestHelper.concat of searchType and an empty string; the
                // coordinates become strings by concatenation, and distcode is K.
                searchLocations(AppCrypto.secondaryCode, RequestHelper.concat(new StringBuilder(), searchType, ""), AppConfig.languageCode, "" + latitude,
                        "" + longitude, "K");

            } else {

                searchLocations(AppCrypto.secondaryCode, RequestHelper.concat(new StringBuilder(), searchType, ""), AppConfig.languageCode, "" + latitude,
                        "" + longitude, "K");
            }
            return "";
        }

        @Override
        public void onPreExecute() {
            // ProgressDialog.show needs an activity, hence owner; the background is made
            // transparent and the content replaced by customprogress, whose title_progress view
            // then gets connectingMessage.
            this.progressDialog = ProgressDialog.show(this.owner, "", this.connectingMessage);
            this.progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setContentView(R.layout.customprogress);

            ((TextView) this.progressDialog.findViewById(R.id.title_progress))
                    .setText(this.connectingMessage);
        }
    }

}
