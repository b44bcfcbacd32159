/*
 * Click handler on Products that switches AppConfig.language between two StringConstants values.
 * It passes a matching mode value to ImageUtils.applyMode, then restarts at PreloginServices and
 * finishes Products.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.PreloginServices;
import com.jalretix.fib.ui.Products;

public class ProductsListener implements View.OnClickListener {
    public final Products screen;

    public ProductsListener(Products screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View view) {
        // The comparison ignores case, so a current value differing only in case still counts as a
        // match and switches to the first value.
        if (AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(3318))) {
            AppConfig.language = StringConstants.decodeString(3319);
            ImageUtils.applyMode(StringConstants.decodeString(3320), screen);
        } else {
            AppConfig.language = StringConstants.decodeString(3321);
            ImageUtils.applyMode(StringConstants.decodeString(3322), screen);
        }
        // Starting PreloginServices anew lets that screen pick up the language just applied.
        Intent intent = new Intent(screen, PreloginServices.class);
        screen.startActivity(intent);
        screen.finish();
    }
}
