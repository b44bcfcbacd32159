package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.jalretix.fib.gmppui.GMPPChangeLanguage;
import com.jalretix.fib.gmppui.GMPPHomeActivity;
import com.jalretix.fib.ui.ChangeLanguage;
import com.jalretix.fib.ui.HomeActivity;

/**
 * The language offered in the language dialog: picking it switches the app to the language it is
 * not in now, keeps the choice in the screen's preferences, closes the dialog and goes home.
 */
public class LanguageOptionListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The dialog closes first, whichever screen opened it.
        dialog.dismiss();
        // Only the field set by the constructor used is non-null, so at most one branch runs.
        if (changeLanguage != null) {
            // Same test as the dialog: in Arabic, English is offered, else Arabic.
            String language;
            String languageKey;
            if (AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(1303))) {
                language = StringConstants.decodeString(1466);
                languageKey = StringConstants.decodeString(1468);
            } else {
                language = StringConstants.decodeString(1460);
                languageKey = StringConstants.decodeString(1462);
            }
            // The global value and the resources change together, so both agree on the new
            // language.
            AppConfig.language = language;
            ImageUtils.setLocale(language, changeLanguage);
            changeLanguage.prefsEditor = changeLanguage.prefs.edit();
            changeLanguage.prefsEditor.putString(languageKey, language);
            // commit writes synchronously, so the choice is on disk before this screen finishes.
            changeLanguage.prefsEditor.commit();
            // Home is started fresh so its views inflate in the new locale; finish drops this
            // screen from the back stack.
            changeLanguage.startActivity(new Intent(changeLanguage, HomeActivity.class));
            changeLanguage.finish();
            return;
        }
        if (gmppChangeLanguage != null) {
            // The wallet screens name Arabic "ar_SA"; the dialog offered the other language.
            String language;
            String languageKey;
            if (AppConfig.languageCode.equalsIgnoreCase("ar_SA")) {
                language = StringConstants.decodeString(1466);
                languageKey = StringConstants.decodeString(1468);
            } else {
                language = "ar_SA";
                languageKey = StringConstants.decodeString(1462);
            }
            // Both fields get the same value here, while the branch above sets only language.
            AppConfig.language = language;
            AppConfig.languageCode = language;
            ImageUtils.setLocale(language, gmppChangeLanguage);
            // The wallet screen keeps the choice in languagePrefs, not in prefs.
            gmppChangeLanguage.prefsEditor = gmppChangeLanguage.languagePrefs.edit();
            gmppChangeLanguage.prefsEditor.putString(languageKey, language);
            gmppChangeLanguage.prefsEditor.commit();
            gmppChangeLanguage.startActivity(new Intent(gmppChangeLanguage, GMPPHomeActivity.class));
            gmppChangeLanguage.finish();
            return;
        }
    }

    public ChangeLanguage changeLanguage;
    public GMPPChangeLanguage gmppChangeLanguage;
    public final Dialog dialog;

    public LanguageOptionListener(ChangeLanguage changeLanguage, Dialog dialog) {
        this.changeLanguage = changeLanguage;
        this.dialog = dialog;
    }

    public LanguageOptionListener(GMPPChangeLanguage gmppChangeLanguage, Dialog dialog) {
        this.gmppChangeLanguage = gmppChangeLanguage;
        this.dialog = dialog;
    }
}

