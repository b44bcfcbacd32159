package unnamed;

import android.view.View;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.RatingForm;

/**
 * Submit: the form's title picks the service or the app rating request, then submit() sends it.
 */
public class RatingSubmitClickListener implements View.OnClickListener {

    public final RatingForm form;

    public RatingSubmitClickListener(RatingForm form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        // Any title other than the Service_Rating text, including the app rating title, sends the
        // app rating request.
        if (form.title.equals(form.getResources().getString(R.string.Service_Rating))) {
            form.action = StringConstants.decodeString(3596);
        } else {
            form.action = StringConstants.decodeString(3591);
        }
        form.submit();
    }
}
