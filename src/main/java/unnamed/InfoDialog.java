package unnamed;

import android.app.Activity;
import android.graphics.Typeface;

import com.jalretix.fib.ui.R;

/**
 * An information dialog: a MessageDialog with the Ok button, whose click only closes it.
 */
public class InfoDialog extends MessageDialog {

    /**
     * The button text is read from resources, so it follows the locale set through setLocale.
     */
    public InfoDialog(Activity activity, String message, String title, Typeface typeface) {
        super(activity, message, title, activity.getResources().getString(R.string.Ok), typeface, AppCrypto.dialogKeyG);
    }
}
