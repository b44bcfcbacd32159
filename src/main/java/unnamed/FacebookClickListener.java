package unnamed;

import android.view.View;

import com.jalretix.fib.ui.PreloginServices;

/**
 * Social/web icon on the pre-login screen: opens its page in the browser.
 */
public class FacebookClickListener implements View.OnClickListener {
    /**
     * Page opened by the icon; openUrl is given it unchanged.
     */
    public static final String URL = "https://www.facebook.com/";
    public final PreloginServices services;

    public FacebookClickListener(PreloginServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        PreloginServices.openUrl(services, URL);
    }
}
