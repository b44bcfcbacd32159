/*
 * Runs the second step of an account-opening form, which collects three photos and uploads them.
 * selectPhoto records the target photoName and radio, then openCamera either requests camera and
 * storage permissions or starts CameraNewActivity. onRequestPermissionsResult calls openCamera
 * again once permissions allow it. The photo paths live in the preferences file named by
 * AppCrypto.keyW, and sendRequest encodes and posts them. sendRequest chooses its server action
 * from pendingAction, and onResponse reads the same field to decide whether a successful reply
 * returns to MyProfile, so pendingAction must stay set until the reply arrives.
 */
package com.jalretix.fib.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.CancelListener;
import unnamed.FormLogoutListener;
import unnamed.ImageUtils;
import unnamed.ParamMap;
import unnamed.PicOneListener;
import unnamed.PicThreeListener;
import unnamed.PicTwoListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;
import unnamed.SubmitListener;

public class OpenAccountForm2 extends AppCompatActivity implements ResponseListener {
    /**
     * Kept as a field, so an action that matches none of sendRequest's cases sends the previous
     * request again, or this empty map if none was built.
     */
    public ParamMap requestJson=new ParamMap();
    public RequestParams requestParams=new RequestParams();
    public TextView submitText,headerText,cancelText;

    public Typeface typeface;
    public SharedPreferences prefs;
    public  RadioButton pic1Radio, pic2Radio, pic3Radio,selectedRadio;
    /**
     * photoName is passed to the camera screen. photo1Data to photo3Data hold the normalized
     * stored paths restored in onCreate.
     */
    public String photoName = "", photo1Data="",photo2Data="",photo3Data="";
    /**
     * Expected to be capture, logout or cancel. sendRequest and onResponse compare it with equals,
     * so it must be non-null before either runs.
     */
    public String pendingAction=null;
    public ImageView logoutButton;
    public ApiRequestTask uploadTask;

    @Override
    public void onResponse(String msg) {
        // Dismissed first on every reply, which requires sendRequest to have set uploadTask.
        uploadTask.progressDialog.dismiss();
        if(msg.equalsIgnoreCase("TIMEDOUT")) {

            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), OpenAccountForm2.this);
        }
        else {
            ServerResponse res = new ServerResponse(msg);
            String code = res.getStatusCode();
            try {
                // Status code 98 is the error reply. An empty message means the session expired
                // and is replaced by the local text.
                if (code.equals("98")) {


                    if (res.getMessage().equals("")) {
                        AppCrypto.showSDialog(this.getResources().getString(R.string.SESSION_EXPIRED), OpenAccountForm2.this);
                    } else {
                        AppCrypto.showSDialog(res.getMessage(), OpenAccountForm2.this);
                    }
                } else {
                    JSONObject jsonObject=new JSONObject(res.getMessage());
                    // Statuses 00 and 01 are handled alike. After a cancel the user goes back to
                    // MyProfile; otherwise the server's Message is shown in an OK dialog and the
                    // form stays open.
                    if(jsonObject.getString("Status").equals("00")){
                        if(pendingAction.equals("cancel")){
                            startActivity(new Intent(OpenAccountForm2.this,MyProfile.class));
                            finish();
                        }
                        else
                            AppCrypto.showOkfpDialog(jsonObject.getString("Message"), OpenAccountForm2.this);

                    }
                    else if(jsonObject.getString("Status").equals("01")){
                        if(pendingAction.equals("cancel")){
                            startActivity(new Intent(OpenAccountForm2.this,MyProfile.class));
                            finish();
                        }
                        else
                            AppCrypto.showOkfpDialog(jsonObject.getString("Message"), OpenAccountForm2.this);
                    }
                    else
                    {
                        // Any other status also shows a message dialog and does not leave the
                        // form.
                        if(jsonObject.getString("Message")!=null)
                            AppCrypto.showOkfpDialog(jsonObject.getString("Message"), OpenAccountForm2.this);
                        else
                            AppCrypto.showOkfpDialog(jsonObject.getString("ResultMessage"), OpenAccountForm2.this);

                    }

                }
            } catch (Exception e) {
                // JSON errors in the reply body, including a missing Status or Message, end here.
                AppCrypto.showUDialog(this.getResources().getString(R.string.dialog_server_eng_err), OpenAccountForm2.this);

            }
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.accopenlaytwo);
        // The full-screen flag hides the status bar while this form is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        typeface=AppConfig.appTypeface;
        // The three photo paths are read from this file under the keys signaturephoto, kycphoto
        // and kycphotothree.
        prefs = getSharedPreferences(AppCrypto.keyW, 0);
        headerText=findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface);
        submitText=findViewById(R.id.txtvewsubmit);
        cancelText=findViewById(R.id.txtvewcancel);
        submitText.setTypeface(typeface);
        cancelText.setTypeface(typeface);
        pic1Radio = findViewById(R.id.rdPic1);
        pic2Radio = findViewById(R.id.rdPic2);
        pic3Radio = findViewById(R.id.rdPic3);
        pic1Radio.setTypeface(typeface);
        pic2Radio.setTypeface(typeface);
        pic3Radio.setTypeface(typeface);
        // With an openAccountKyc extra of any value, the stored paths are restored and a radio is
        // pre-checked only when its normalized path is non-empty. For example, if normalizePath
        // gives an empty string for kycphoto, pic2Radio stays unchecked. Without the extra, all
        // three stored photos are cleared.
        if(getIntent().getStringExtra("openAccountKyc")!=null){
            photo1Data = ImageUtils.normalizePath(prefs.getString("signaturephoto", ""));
            if(photo1Data.length()!=0)
                pic1Radio.setChecked(true);
            photo2Data = ImageUtils.normalizePath(prefs.getString("kycphoto", ""));
            if(photo2Data.length()!=0)
                pic2Radio.setChecked(true);
            photo3Data = ImageUtils.normalizePath(prefs.getString("kycphotothree", ""));
            if(photo3Data.length()!=0)
                pic3Radio.setChecked(true);
        }else {
            AppConfig.clearStoredPhoto("signaturephoto", OpenAccountForm2.this);
            AppConfig.clearStoredPhoto("kycphoto", OpenAccountForm2.this);
            AppConfig.clearStoredPhoto("kycphotothree", OpenAccountForm2.this);
        }

        pic1Radio.setOnClickListener(new PicOneListener(this));
        pic2Radio.setOnClickListener(new PicTwoListener(this));
        pic3Radio.setOnClickListener(new PicThreeListener(this));
        cancelText.setOnClickListener(new CancelListener(this));
        logoutButton = findViewById(R.id.logout);
        logoutButton.setVisibility(View.VISIBLE);
        logoutButton.setOnClickListener(new FormLogoutListener(this));
        submitText.setOnClickListener(new SubmitListener(this));

    }

    /**
     * Reads selectedRadio and photoName, so selectPhoto must set them first. The outer catch
     * swallows any exception, and a failure leaves the screen unchanged with no message.
     */
    public final void openCamera() {
        try {
            int android_version=Build.VERSION.SDK_INT;
            // Runtime permissions exist from API 23 (M). Below that, the else branch opens the
            // camera screen directly.
            if(android_version >= Build.VERSION_CODES.M) {


            String userName = AppConfig.customerId;
            boolean ask_permission;
            try {
                ask_permission = (android_version >= Build.VERSION_CODES.M) &&
                        (checkSelfPermission(StringConstants.decodeString(4571)) != PackageManager.PERMISSION_GRANTED ||
                                checkSelfPermission(StringConstants.decodeString(4572)) != PackageManager.PERMISSION_GRANTED ||
                                checkSelfPermission(StringConstants.decodeString(4573)) != PackageManager.PERMISSION_GRANTED);
            } catch (Exception e) {
                // a failed permission check is treated as granted
                ask_permission = false;
            }
            // If any permission is missing, the chosen radio is unchecked and the three
            // permissions are requested with request code 1, which onRequestPermissionsResult
            // matches in order to retry.
            if(ask_permission){
                selectedRadio.setChecked(false);
                requestPermissions(new
                        String[]
                        {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 1);
            } else {
                Intent intent = new Intent();
                intent.setClass(OpenAccountForm2.this, CameraNewActivity.class);
                // photoName is sent as an extra under the same key.
                intent.putExtra("photoName", photoName);
                startActivity(intent);
            }

        }else {

                Intent intent = new Intent();
                intent.setClass(OpenAccountForm2.this, CameraNewActivity.class);
                intent.putExtra("photoName", photoName);
                startActivity(intent);
            }
        }catch (Exception e){}
    }
    /**
     * Builds the request for pendingAction. capture sends SAVEIMAGE with the session id as REFID
     * and the three stored photos, encoded by AppConfig.encodeImage, as ph1 to ph3. logout sends
     * LOG_OUT_REQ, and cancel sends CANCELIMAGE with REFID. The task reports back to onResponse.
     */
    public void sendRequest(){

        try {

            if(pendingAction.equals("capture")){

                requestJson = RequestHelper.buildBaseRequest(getResources().getString(R.string.SAVEIMAGE), AppConfig.customerId);

                requestJson.put("REFID", AppConfig.sessionId);
                // Raw stored paths go in here, not the normalized values kept in photo1Data to
                // photo3Data.
                requestJson.put("ph1", AppConfig.encodeImage(prefs.getString("signaturephoto", ""),OpenAccountForm2.this));
                requestJson.put("ph2", AppConfig.encodeImage(prefs.getString("kycphoto", ""),OpenAccountForm2.this));
                requestJson.put("ph3", AppConfig.encodeImage(prefs.getString("kycphotothree", ""),OpenAccountForm2.this));
            }
            else if(pendingAction.equals("logout")){
                requestJson = RequestHelper.buildBaseRequest(getResources().getString(R.string.LOG_OUT_REQ), "" + AppConfig.customerId);
            }
            else if(pendingAction.equals("cancel")){
                requestJson = RequestHelper.buildBaseRequest(getResources().getString(R.string.CANCELIMAGE), "" + AppConfig.customerId);
                requestJson.put("REFID", AppConfig.sessionId);
            }
            // With no connection no task is created, and any earlier uploadTask is kept.
            if (AppCrypto.isNetworkConnected(OpenAccountForm2.this)) {

                uploadTask = new ApiRequestTask();
                uploadTask.context = OpenAccountForm2.this;
                uploadTask.listener = OpenAccountForm2.this;
                uploadTask.execute(ParamMap.toEncodedString(requestJson));

            } else
                AppCrypto.showUDialog(this.getResources().getString(R.string.isInternetConnection), OpenAccountForm2.this);
        }
        catch (Exception e){
            // A null pendingAction, or a failure while building or encoding, ends here and is
            // reported as a server timeout.
            e.printStackTrace();
            AppCrypto.showUDialog(this.getResources().getString(R.string.SERVER_TIMEOUT), OpenAccountForm2.this);
        }
    }

    /**
     * Stores the target radio and photo name before calling openCamera, which reads both.
     */
    public void selectPhoto(String photoN, RadioButton selected) {
        try {
            selectedRadio=selected;
            this.photoName = photoN;
            openCamera();
        } catch (ActivityNotFoundException anfe) {
            //display an error message
            String errorMessage = getResources().getString(R.string.takePicDeviceErr);
            AppCrypto.showToast(errorMessage, OpenAccountForm2.this);
        }
    }
    @Override
    public void onBackPressed() {

        // Back opens AccountopnActivity with the OpenAccount extra and finishes this form, instead
        // of returning to the previous screen in the stack.
        Intent input= new Intent(OpenAccountForm2.this, AccountopnActivity.class);
        input.putExtra("OpenAccount","OpenAccount");
        startActivity(input);
        finish();

    }
    public  @Override
    void  onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Starts as true, so an empty grantResults, which Android delivers when the request is
            // interrupted, counts as granted and leads to a retry of openCamera.
            boolean allGranted = true;


            if (grantResults.length > 0) {
                allGranted = true;
                // One denial is enough. For example, results {0, 0, -1} for write, read and camera
                // stop at the third entry with allGranted false.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        allGranted = false;
                        break;
                    }
                }
            }

            if (!allGranted) {

                boolean somePermissionsForeverDenied = false;
                for (String permission : permissions) {
                    // When a rationale can still be shown, the user declined only this time.
                    // openCamera is then called again, which asks for the permissions again, and
                    // the method returns.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                        openCamera();
                        return;
                    } else {

                        // Android reports a permission denied with don't-ask-again as still denied
                        // with no rationale, so it is counted as forever denied and the
                        // camAndStoragePermission message is shown after the loop.
                        if (ContextCompat.checkSelfPermission(this, permission)
                                != PackageManager.PERMISSION_GRANTED) {
                            somePermissionsForeverDenied = true;
                        }
                    }
                }
                if (somePermissionsForeverDenied) {
                    AppCrypto.showMessage(getResources().getString(R.string.camAndStoragePermission),OpenAccountForm2.this);
                }
            } else {
                // Only request code 1, which openCamera uses, leads to a retry. openCamera checks
                // the permissions again and opens the camera screen when they are granted.
                switch (requestCode) {
                    case 1:

                        openCamera();
                }
            }

        }
        catch (Exception  e){
            e.getStackTrace();

        }
    }
}
