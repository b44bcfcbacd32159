package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.util.Base64;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fib.server.BankServer;
import unnamed.AppConfig;

/**
 * Tests for the Merchant screen: a scanned static QR fills the payment form and is sent, and an
 * empty sell form sends nothing.
 */
public class MerchantTest extends AppTestBase {

    @Before
    public void signedIn() throws Exception {
        // What the log-in reply leaves behind for these screens.
        LoginTest.throughPrelogin();
        // One account, so the spinner holds the prompt plus this entry (count 2), and index 1
        // picks the account.
        AppConfig.accountList = new JSONArray().put("12");
        AppConfig.minTransactionAmount = "1";
        AppConfig.maxTransactionAmount = "5000";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("");
        // Registers a back-facing camera at id 0. Without it the scanner finds no camera to open
        // and scannerView.camera stays null.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** A camera preview frame (its luminance plane) showing a QR code with the given text. */
    static byte[] qrFrame(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        // NV21 size: a full luminance plane of size*size, then chroma of half that. For 300 that
        // is 90000 + 45000 = 135000 bytes. Only the luminance plane is filled; chroma stays 0.
        byte[] frame = new byte[size * size * 3 / 2];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // BitMatrix.get takes (x, y), column first. Dark modules become luminance 0 and
                // light ones 255, so the code reads as black on white.
                frame[y * size + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return frame;
    }

    static Merchant openFromMenu(int row) throws Exception {
        PurchaseTransaction menu = start(PurchaseTransaction.class);
        // The sell row is tapped directly. Every other row only appears after the buy-QR layout is
        // tapped.
        if (row != R.id.lnrsell) {
            menu.buyQrLayout.performClick();
        }
        menu.findViewById(row).performClick();
        return (Merchant) follow(menu);
    }

    @Test
    public void scannedStaticQrFillsThePaymentFormAndItsPaymentIsSent() throws Exception {
        Merchant merchant = openFromMenu(R.id.staticlayout);
        assertEquals(View.VISIBLE, merchant.qrScanningLayout.getVisibility());
        // the camera is opened on the scanner's thread, then shown on the main thread
        shadowOf(merchant.scannerView.mCameraHandlerThread.getLooper()).idle();
        idle(100);
        Camera camera = merchant.scannerView.camera;
        assertNotNull(camera);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size must match the frame built below (300x300), or the decoder reads the
        // buffer with the wrong width.
        parameters.setPreviewSize(300, 300);
        camera.setParameters(parameters);
        String shared = Base64.encodeToString("MERCHANT-7788".getBytes("UTF-8"), Base64.DEFAULT);
        shadowOf(camera).invokePreviewCallback(qrFrame(shared, 300));
        idle(100);

        assertEquals(View.GONE, merchant.qrScanningLayout.getVisibility());
        assertEquals(View.VISIBLE, merchant.formLayout.getVisibility());
        assertEquals("MERCHANT-7788", merchant.merchantAccountInput.getText().toString());
        // the prompt, then the accounts the login stored
        assertEquals(2, merchant.accountSpinner.getCount());
        // Index 0 is the prompt. Selecting without animation takes effect on the next idle.
        merchant.accountSpinner.setSelection(1, false);
        idle(100);
        merchant.staticAmountInput.setText("250");
        merchant.recordIdInput.setText("REC-1");
        merchant.mobileInput.setText("964770000001");
        int before = BankServer.requests.size();
        merchant.submitButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        String sent = BankServer.requests.get(before);
        assertTrue(sent, sent.contains("MERCHANT-7788"));
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void sellRequestFormWithEmptyFieldsGetsTheAppsMessageAndSendsNothing() throws Exception {
        // The sell row opens the form directly, with no scanning step.
        Merchant merchant = openFromMenu(R.id.lnrsell);
        assertEquals(merchant.getString(R.string.Purchase_Transaction), merchant.headerText.getText().toString());
        assertEquals(View.VISIBLE, merchant.formLayout.getVisibility());
        merchant.accountSpinner.setSelection(1, false);
        idle(100);
        int before = BankServer.requests.size();
        merchant.submitButton.performClick();
        idle(100);
        // The empty-field check runs before any request, so the request count is unchanged.
        assertEquals(merchant.getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        assertEquals(before, BankServer.requests.size());
    }
}
