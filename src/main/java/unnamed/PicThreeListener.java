package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.OpenAccountForm2;
import com.jalretix.fib.ui.R;

/**
 * Third photo button of the account-opening form: starts the picker tagged CusAddressProof into
 * pic3Radio unless a photo is stored.
 */
public class PicThreeListener implements View.OnClickListener {
    public final OpenAccountForm2 form;

    public PicThreeListener(OpenAccountForm2 form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            // Picking is offered only while no third photo is stored.
            if (form.photo3Data.length() == 0)
                form.selectPhoto("CusAddressProof", form.pic3Radio);
        } catch (ActivityNotFoundException e) {
            // No app can take the pick request; a toast reports it and nothing else changes.
            Toast.makeText(form, form.getResources().getText(R.string.takePicDeviceErr), Toast.LENGTH_SHORT).show();
        }
    }
}
