package unnamed;

import android.content.Intent;
import android.view.View;

import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.RamadanForm;

/**
 * Back action of RamadanForm. It finishes the form after starting home, so the form leaves the
 * back stack.
 */
public class BackClickListener2 implements View.OnClickListener {
    public final RamadanForm form;

    public BackClickListener2(RamadanForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Back returns to the home screen, which opened this form.
        Intent intent = new Intent(form, HomeActivity.class);
        form.startActivity(intent);
        form.finish();
    }
}
