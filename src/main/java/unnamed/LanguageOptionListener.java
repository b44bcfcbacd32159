package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.jalretix.fib.gmppui.GMPPChangeLanguage;
import com.jalretix.fib.gmppui.GMPPHomeActivity;

public class LanguageOptionListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (walletLanguage != null) {
            // The wallet offers the language it is not in now: English in "ar_SA", else Arabic.
            String language = AppConfig.languageCode.equalsIgnoreCase("ar_SA") ? "en" : "ar_SA";
            AppConfig.languageCode = language;
            AppConfig.language = language;
            ImageUtils.setLocale(language, walletLanguage);
            walletLanguage.prefsEditor = walletLanguage.languagePrefs.edit();
            walletLanguage.prefsEditor.putString("language", language);
            walletLanguage.prefsEditor.commit();
            walletLanguage.startActivity(new Intent(walletLanguage, GMPPHomeActivity.class));
            walletLanguage.finish();
            return;
        }
    }

    public GMPPChangeLanguage walletLanguage;

    public LanguageOptionListener(GMPPChangeLanguage walletLanguage, Dialog dialog) {
        this.walletLanguage = walletLanguage;
        this.dialog = dialog;
    }
}
