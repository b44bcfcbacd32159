/*
 * Robolectric tests drive the account-opening screens and check what reaches BankServer.requests,
 * a static list that the tests only count before and after each action. The first form must refuse
 * an empty submit with a toast. The same form must send nothing and open no screen once it holds
 * names, a mobile number and a birth date ten years back. The camera screen must stop its device
 * on pause and build a new controller on resume. The photo step fills three slots through the
 * camera round trip and then sends one JSON request with the session id and three photos.
 */
package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

import fib.server.BankServer;
import unnamed.AppConfig;
import unnamed.CameraController;

public class AccountOpeningTest extends AppTestBase {

    @Before
    public void permissionsGranted() {
        // Runs before every test, so the camera and storage permissions are already granted when a
        // screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("", Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void incompleteFormOrUnreadableBirthDateIsRefusedAndNothingIsSent() throws Exception {
        LoginTest.throughPrelogin();
        MyProfile profile = start(MyProfile.class);
        profile.accountOpenLayout.performClick();
        AccountopnActivity form = (AccountopnActivity) follow(profile);
        // The list keeps requests from earlier steps, so the test compares against this count and
        // not against zero.
        int before = BankServer.requests.size();
        form.submitText.performClick();
        assertEquals(form.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());

        form.firstNameField.setText("Sara");
        form.lastNameField.setText("Ali");
        form.mobileField.setText("964770000001");
        form.dobText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets a date ten years before the current year. With the other fields filled, this date
        // must still leave the request count unchanged.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.submitText.performClick();
        // Lets any queued work run first, so a late send would still show up in the count.
        idle(100);
        assertEquals(before, BankServer.requests.size());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** Takes a photo for one slot of the form and returns the form the camera screen reopens. */
    static OpenAccountForm2 takePhoto(OpenAccountForm2 form, View slot) throws Exception {
        slot.performClick();
        CameraNewActivity camera = (CameraNewActivity) follow(form);
        camera.takePictureButton.performClick();
        // Polls for the preview of the taken picture in up to 100 rounds of idle(20), and the
        // assert below fails if it never appears.
        for (int i = 0; i < 100 && camera.imageLayout.getVisibility() != View.VISIBLE; i++) {
            idle(20);
        }
        assertEquals(View.VISIBLE, camera.imageLayout.getVisibility());
        // The path is externalDir joined with cameraDirPath and photoFileName concatenated.
        assertTrue(new File(camera.externalDir, camera.cameraDirPath + camera.photoFileName).isFile());
        camera.useButton.performClick();
        // The use button starts a new form instance, so callers must carry on with the returned
        // form and not the old one.
        return (OpenAccountForm2) follow(camera);
    }

    /** The camera screen stops its camera when it goes to the background and starts a new one on return. */
    @Test
    public void cameraStopsWhileTheScreenIsPaused() throws Exception {
        ActivityController<CameraNewActivity> screen = Robolectric.buildActivity(CameraNewActivity.class,
                new Intent().putExtra("photoName", "CusKyc")).setup();
        // Keeps the first controller because resume replaces cameraRenderer, and the last assert
        // shows the old device stays stopped.
        CameraController first = screen.get().cameraRenderer;
        idle(100);
        assertTrue(first.device.started);
        screen.pause();
        idle(100);
        assertFalse(first.device.started);
        screen.resume();
        idle(100);
        assertTrue(screen.get().cameraRenderer.device.started);
        assertFalse(first.device.started);
    }

    @Test
    public void eachPhotoSlotFillsFromTheCameraAndTheUploadIsSent() throws Exception {
        // The login keeps the session id, which stands for the first step's reference here.
        LoginActivity login = LoginTest.loginForm("100200300", "1234");
        int signIn = BankServer.requests.size();
        login.loginButton.performClick();
        awaitReply(signIn);
        // as the first step's reply opens the photo step, with the reference it keeps
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenAccountForm2.class);
        intent.putExtra("", AppConfig.sessionId);
        OpenAccountForm2 form = start(OpenAccountForm2.class, intent);
        assertFalse(form.pic1Radio.isChecked());

        form = takePhoto(form, form.pic1Radio);
        assertTrue(form.pic1Radio.isChecked());
        form = takePhoto(form, form.pic2Radio);
        form = takePhoto(form, form.pic3Radio);
        assertTrue(form.pic1Radio.isChecked() && form.pic2Radio.isChecked() && form.pic3Radio.isChecked());

        int before = BankServer.requests.size();
        form.submitText.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // Index before is the first request sent after the submit.
        JSONObject sent = new JSONObject(BankServer.requests.get(before));
        assertEquals(AppConfig.sessionId, sent.getString("REFID"));
        for (String photo : new String[]{"ph1", "ph2", "ph3"}) {
            // each photo goes as the Base64 of a JPEG file
            assertTrue(sent.getString(photo).startsWith("/9j/"));
        }
    }
}
