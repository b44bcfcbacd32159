package unnamed;

import android.view.View;

import com.jalretix.fib.ui.PreloginServices;

/**
 * Social/web icon on the pre-login screen: opens its page in the browser.
 */
public class TwitterClickListener implements View.OnClickListener {
    /**
     * The fixed page this icon opens; every click passes it unchanged to openUrl.
     */
    public static final String URL = "https://twitter.com/";
    public final PreloginServices services;

    public TwitterClickListener(PreloginServices services) {
        this.services = services;
    }

    @Override
    public void onClick(View view) {
        PreloginServices.openUrl(services, URL);
    }
}
