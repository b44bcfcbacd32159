package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one request body to the bank's server and hands the reply back to the listener on the
 * main thread. A failed or timed-out call hands back "TIMEDOUT".
 * <p>Screens set the listener and the owning screen under different names; the first one set is
 * used, and the progress dialog is reachable as both progressDialog and dialog.
 */
public class ApiRequestTask {
    public static final String TIMEOUT = "TIMEDOUT";
    public static final int TIMEOUT_MILLIS = 30000;

    public ResponseListener responseListener, listener;
    public Activity activity, activityContext, host;
    public Context context;
    public ProgressDialog progressDialog, dialog;

    public void execute(final String requestBody) {
        final ResponseListener target = responseListener != null ? responseListener : listener;
        Context owner = activity != null ? activity : activityContext != null ? activityContext : host != null ? host : context;
        progressDialog = dialog = ProgressDialog.show(owner, "", "", true, false);
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String reply = post(requestBody);
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        target.accept(reply);
                    }
                });
            }
        }).start();
    }

    public void send(String requestBody) {
        execute(requestBody);
    }

    public void sendRequest(String requestBody) {
        execute(requestBody);
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public ProgressDialog getDialog() {
        return progressDialog;
    }

    /**
     * Posts the body as JSON to AppConfig.serverUrl; any failure gives the timeout marker.
     */
    public static String post(String requestBody) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.serverUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(requestBody.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return TIMEOUT;
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } catch (Exception e) {
            ErrorLogger.log(String.valueOf(e));
            return TIMEOUT;
        }
    }
}
