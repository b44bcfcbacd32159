/*
 * Shows a live camera preview, takes one photo named after the "photoName" extra, and lets the
 * user retake or accept it. On every resume, checkPermission asks for any missing storage and
 * camera permissions and then calls startCamera, either directly or through
 * onRequestPermissionsResult; onPause stops the controller again. A capture submits a take-picture
 * operation to the controller's executor, wraps the resulting future in a PendingPhoto, passes it
 * through a size scaler and a CapturedPhotoTransform, and hands it to a CapturedPhotoCallback.
 * Retake deletes the photo file and relaunches this screen; accept records a fixed path in shared
 * preferences for three known names and opens OpenAccountForm2.
 */
package com.jalretix.fib.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.fotoapparat.view.CameraView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.CameraBuilder;
import unnamed.CameraConfiguration;
import unnamed.CameraController;
import unnamed.CameraLogger;
import unnamed.CameraSettings;
import unnamed.CapturedPhotoCallback;
import unnamed.CapturedPhotoTransform;
import unnamed.CompositeSelector;
import unnamed.DeliverResultTask;
import unnamed.DeviceManager;
import unnamed.FlashSetting;
import unnamed.FocusSetting;
import unnamed.ImageUtils;
import unnamed.NullChecks;
import unnamed.PendingPhoto;
import unnamed.PhotoSizeTransformer;
import unnamed.PreviewRenderer;
import unnamed.RequestHelper;
import unnamed.ResultExecutors;
import unnamed.ScaleMode;
import unnamed.SelectorFunction;
import unnamed.SingleValueSelector;
import unnamed.ImageScaler;
import unnamed.StartOperation;
import unnamed.TaskExecutor;
import unnamed.Transform;
import unnamed.TakePictureOperation;
import unnamed.UpdateConfigOperation;

public class CameraNewActivity extends Activity {

    private static final SparseIntArray ORIENTATIONS = new SparseIntArray();

    public File photoFile;
    /**
     * Checked one by one in checkPermission; only the ones not yet granted are requested, all
     * under request code 1, which onRequestPermissionsResult matches.
     */
    public String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Static and set from the intent in onCreate; startCamera builds photoFileName from it and the
     * accept button compares it with three fixed names, so it must be set before either runs.
     */
    public static String photoName;

    public FloatingActionButton takePictureButton, retakeButton, useButton;
    public ImageView capturedImageView;
    public RelativeLayout imageLayout, firstLayout;
    public File externalDir;
    /**
     * photoFileName is only assigned in startCamera; the retake button joins externalDir,
     * cameraDirPath and photoFileName to find the file to delete.
     */
    public String cameraDirPath, photoFileName;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    /**
     * Replaced on each startCamera call after the old one is stopped, and null until the first
     * call, so capturing depends on the camera having started.
     */
    public CameraController cameraRenderer;
    public CameraView previewView;
    public CameraView cameraView;
    public CameraSettings cameraConfig;


    /**
     * Builds the camera controller on the "texture" view, starts it, then queues a focus update
     * and a lens switch. This is reached from the permission result or from checkPermission on
     * every onResume, so a new controller is built each time and the previous one is stopped.
     */
    public void startCamera() {
        if (cameraRenderer != null)
            cameraRenderer.stop();
        String userId = AppConfig.userId;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The name built here from photoName and the .JPG suffix is what retake deletes under
        // /DCIM/Camera/; the accept button hard-codes the same folder and suffix, for example
        // CusKyc.JPG.
        photoFileName = RequestHelper.concat(new StringBuilder(), photoName, ".JPG");
        cameraConfig = new CameraSettings();
        // A new settings object is made on every call with this flag false, so the lens switch at
        // the end of this method picks the default lens.
        cameraConfig.useAlternateLens = false;
        // This is the same texture view that onCreate stores in previewView, and it becomes the
        // controller's renderer.
        cameraView = findViewById(R.id.texture);
        CameraController.Companion.getClass();
        NullChecks.checkNotNullParameter(this, "context");
        CameraBuilder builder = new CameraBuilder(this);
        CameraView renderer = cameraView;
        NullChecks.checkNotNullParameter(renderer, "renderer");
        builder.renderer = renderer;
        ScaleMode scaleType = ScaleMode.CenterCrop;
        NullChecks.checkNotNullParameter(scaleType, "scaleType");
        builder.scaleType = scaleType;
        SelectorFunction lensSelector = ImageUtils.defaultLens();
        NullChecks.checkNotNullParameter(lensSelector, "selector");
        builder.lensSelector = lensSelector;
        // tried in order, the first one the device supports is used
        Transform[] functions = new Transform[3];
        functions[0] = new SingleValueSelector(FlashSetting.FirstChoice.INSTANCE);
        functions[1] = new SingleValueSelector(FlashSetting.SecondChoice.INSTANCE);
        functions[2] = new SingleValueSelector(FlashSetting.ThirdChoice.INSTANCE);
        NullChecks.checkNotNullParameter(functions, "functions");
        CompositeSelector flashSelector = new CompositeSelector(functions);
        NullChecks.checkNotNullParameter(flashSelector, "selector");
        // Only the flash selector is passed to copy; 1022 is passed as the last argument with
        // the other slots left null.
        builder.configuration = CameraConfiguration.copy(builder.configuration, flashSelector, null, null, null, null, null, null, null, null, null, 1022);
        PreviewRenderer previewRenderer = builder.renderer;
        if (previewRenderer == null) {
            throw new IllegalStateException("CameraRenderer is mandatory.");
        }
        cameraRenderer = new CameraController(builder.context, previewRenderer, null, builder.lensSelector, builder.scaleType,
                builder.configuration, builder.errorHandler, null, builder.logger, 128);
        cameraRenderer.logger.log();
        TaskExecutor listeners = cameraRenderer.executor;
        // The start operation is queued on the controller's executor first, so the focus
        // configuration update submitted below is queued after it.
        StartOperation listener = new StartOperation(cameraRenderer);
        listeners.submit(new TaskExecutor.Operation<>(false, listener));
        CameraController cameraInstance = cameraRenderer;
        CameraConfiguration emptyConfig = new CameraConfiguration(null, null, null, null, null, null, null, null, null, null, 1023);
        SingleValueSelector focusSelector = new SingleValueSelector(FocusSetting.Preferred.INSTANCE);
        NullChecks.checkNotNullParameter(focusSelector, "selector");
        // A fresh configuration that sets only the focus selector, with 1021 as the last argument.
        // It is applied on top of the running camera.
        final CameraConfiguration newConfig = CameraConfiguration.copy(emptyConfig, null, focusSelector, null, null, null, null, null, null, null, null, 1021);
        cameraInstance.getClass();
        NullChecks.checkNotNullParameter(newConfig, "newConfiguration");
        final TaskExecutor callbacks = cameraInstance.executor;
        UpdateConfigOperation callback = new UpdateConfigOperation(cameraInstance, newConfig);
        callbacks.submit(new TaskExecutor.Operation<>(true, callback));
        // An all-null configuration with 1023 as the last argument, the same form as emptyConfig,
        // is passed along with the chosen lens.
        CameraConfiguration config = new CameraConfiguration(null, null, null, null, null, null, null, null, null, null, 1023);
        if (cameraConfig.useAlternateLens)
            cameraRenderer.switchTo(ImageUtils.alternateLens(), config);
        else
            cameraRenderer.switchTo(ImageUtils.defaultLens(), config);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_android_camera_api);
        try {
            externalDir = Environment.getExternalStorageDirectory();
            cameraDirPath = "/DCIM/Camera/";
            previewView = findViewById(R.id.texture);
            firstLayout = findViewById(R.id.firstlayout);
            imageLayout = findViewById(R.id.image);
            capturedImageView = findViewById(R.id.captured_imageView);
            useButton = findViewById(R.id.Use);
            retakeButton = findViewById(R.id.retake);
            takePictureButton = findViewById(R.id.btn_takepicture);

            Intent intent = getIntent();
            photoName = intent.getStringExtra("photoName");
            intent.getStringExtra("photoNumber");
            intent.getStringArrayExtra("present");

            // Preferences are opened once here, and the accept button writes through the single
            // editor kept in prefsEditor.
            prefs = getSharedPreferences(AppCrypto.keyW, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();

            retakeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Deletes the current photo by the name startCamera built, and ignores a false
                    // return from delete, such as when no photo exists yet. The relaunched screen
                    // carries only photoName, and its onResume starts a new camera.
                    File fileToDelete = new File(externalDir, cameraDirPath + photoFileName);
                    fileToDelete.delete();
                    Intent clsintent = new Intent();
                    clsintent.setClass(CameraNewActivity.this, CameraNewActivity.class);
                    clsintent.putExtra("photoName", photoName);
                    startActivity(clsintent);
                    finish();
                }
            });

            useButton.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void onClick(View view) {
                    try {

                        // Names are matched ignoring case. Each of the three stores a fixed path
                        // under external storage, and any other name commits with nothing new
                        // added. A null photoName throws here, is caught below, and navigation
                        // still happens.
                        if (photoName.equalsIgnoreCase("CusSignature")) {
                            prefsEditor.putString("signaturephoto", Environment.getExternalStorageDirectory() + "/DCIM/Camera/CusSignature.JPG");
                        }

                        if (photoName.equalsIgnoreCase("CusKyc")) {
                            prefsEditor.putString("kycphoto", Environment.getExternalStorageDirectory() + "/DCIM/Camera/CusKyc.JPG");
                        }

                        if (photoName.equalsIgnoreCase("CusAddressProof")) {
                            prefsEditor.putString("kycphotothree", Environment.getExternalStorageDirectory() + "/DCIM/Camera/CusAddressProof.JPG");
                        }
                        // commit writes synchronously, so the stored path is saved before the next
                        // screen is started.
                        prefsEditor.commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // This runs whether or not saving succeeded, and this screen finishes so that
                    // back navigation does not return to the camera.
                    Intent clsintent = new Intent();
                    clsintent.putExtra("openAccountKyc", "openAccountKyc");
                    clsintent.setClass(getApplicationContext(), OpenAccountForm2.class);
                    startActivity(clsintent);
                    finish();
                }
            });

            takePictureButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    CameraNewActivity activity = CameraNewActivity.this;
                    // cameraRenderer is only assigned in startCamera, so a capture needs the
                    // camera to have started after permissions were granted.
                    CameraController camera = activity.cameraRenderer;
                    camera.logger.log();
                    TaskExecutor listeners = camera.executor;
                    DeviceManager config = camera.device;
                    TakePictureOperation capture = new TakePictureOperation(config);
                    // The capture runs on the controller's executor and this future is its pending
                    // result; nothing in this handler blocks on it.
                    Future photoFuture = listeners.submit(new TaskExecutor.Operation<>(true, capture));
                    CameraLogger logger = camera.logger;
                    NullChecks.checkNotNullParameter(photoFuture, "photoFuture");
                    NullChecks.checkNotNullParameter(logger, "logger");
                    NullChecks.checkNotNullParameter(photoFuture, "future");
                    NullChecks.checkNotNullParameter(logger, "logger");
                    ExecutorService pendingResultExecutor = ResultExecutors.pendingResultExecutor;
                    NullChecks.checkNotNullValue(pendingResultExecutor, "pendingResultExecutor");
                    PendingPhoto pendingResult = new PendingPhoto(photoFuture, logger, pendingResultExecutor);
                    NullChecks.checkNotNullParameter(pendingResult, "pendingResult");
                    PhotoSizeTransformer sizeTransformer = PhotoSizeTransformer.INSTANCE;
                    NullChecks.checkNotNullParameter(sizeTransformer, "sizeTransformer");
                    // Each transform returns a new PendingPhoto: first the size scaler is applied,
                    // then CapturedPhotoTransform for this activity, in that order.
                    PendingPhoto sizeTransformedPendingResult = pendingResult.transform(new ImageScaler(sizeTransformer));
                    PendingPhoto finalResult = sizeTransformedPendingResult.transform(new CapturedPhotoTransform(activity));
                    CapturedPhotoCallback callback = new CapturedPhotoCallback(activity);
                    NullChecks.checkNotNullParameter(callback, "callback");
                    // The final result and the callback are handed to the pending result's
                    // executor as a DeliverResultTask, so the callback runs outside this click
                    // handler.
                    finalResult.executor.execute(new DeliverResultTask(finalResult, callback));

                }
            });

        } catch (Exception ex) {
            // Any failure while looking up views or wiring listeners is only printed, and the
            // screen stays open with whatever was set up before it.
            ex.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released while in the background; onResume starts it again.
        if (cameraRenderer != null)
            cameraRenderer.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // disable touch event
        return true;
    }

    @Override
    public void onBackPressed() {
        // the back button is ignored on this screen
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // An empty grantResults array counts as a denial. The first result is checked,
                // and the camera permission must also be held before the camera starts.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    // On denial the user is told why and the screen closes, so the camera is never
                    // started without permission.
                    Toast.makeText(this, "Please grant camera permission to proceed", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }

    /**
     * Below Android M, permissions are granted at install, so the camera starts at once. From M
     * on, missing permissions trigger a request and startCamera waits for
     * onRequestPermissionsResult; when none are missing, the flag is set and the camera starts
     * now.
     */
    void checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean shouldRequestPermissions = false;
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(permission);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),
                        1);
            } else {
                shouldRequestPermissions = true;
            }

            if (shouldRequestPermissions)
                startCamera();
        } else {
            startCamera();
        }


    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            // This runs on every resume, so the camera stopped in onPause is started again; any
            // exception from the check or from startCamera is printed rather than thrown.
            checkPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
