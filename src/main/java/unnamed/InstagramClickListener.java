package unnamed;

import android.view.View;

import com.jalretix.fib.ui.PreloginServices;

/**
 * Social/web icon on the pre-login screen: opens its page in the browser.
 */
public class InstagramClickListener implements View.OnClickListener {
    /**
     * The fixed address every click opens; changing it changes where the icon leads.
     */
    public static final String URL = "https://www.instagram.com/";
    public final PreloginServices services;

    public InstagramClickListener(PreloginServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        PreloginServices.openUrl(services, URL);
    }
}
