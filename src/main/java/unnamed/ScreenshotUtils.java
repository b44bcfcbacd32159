package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a screen capture as a PNG file and shares it. progress is the counter that
 * ProgressRunnable advances while the saved capture is shown as downloading.
 */
public class ScreenshotUtils {
    /**
     * Not reset by ProgressRunnable; a value left at 100 makes the next progress run finish at
     * once.
     */
    public static int progress = 0;

    /**
     * Used from Android R on: the image is published in the shared Pictures collection through
     * MediaStore, and a copy kept in the app's cache is returned for sharing.
     */
    public static File saveToMediaStore(Bitmap bitmap, String fileName, Context context) throws IOException {
        // The cache copy is written first, so a file for sharing is returned even when the
        // MediaStore insert yields no Uri.
        File file = saveToDirectory(bitmap, fileName, context.getCacheDir());

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // RELATIVE_PATH needs Android Q or later; here it places the image in the shared Pictures
        // folder.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri != null) {
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out != null) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } finally {
                    out.close();
                }
            }
        }
        return file;
    }

    /**
     * The shared Pictures folder, made if it does not exist yet.
     */
    public static File getSaveDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File saveToDirectory(Bitmap bitmap, String fileName, File dir) throws IOException {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // An existing file of the same name is overwritten.
        File file = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Runs even when compress throws, so the stream is never left open.
            out.close();
        }
        return file;
    }

    /**
     * Offers the image to other apps through a chooser, using the app's FileProvider.
     */
    public static void shareFile(File file, Activity activity) {
        // The authority is the package name plus ".provider" and must match the manifest's
        // FileProvider entry, or this throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants the receiving app read access to this content Uri for the share.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(share, null));
    }
}
