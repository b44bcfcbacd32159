/*
 * Starts photo selection for the second account-opening picture, but only while photo2Data is
 * empty, so taps after a picture is stored do nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

import com.jalretix.fib.ui.OpenAccountForm2;
import com.jalretix.fib.ui.R;

public class PicTwoListener implements View.OnClickListener {
    public final OpenAccountForm2 form;

    public PicTwoListener(OpenAccountForm2 form) {
        this.form = form;
    }

    @Override
    public void onClick(View v) {
        try {
            // If no activity can handle the photo request, the ActivityNotFoundException is turned
            // into a short error toast.
            if (form.photo2Data.length() == 0)
                form.selectPhoto("CusKyc", form.pic2Radio);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(form, form.getResources().getText(R.string.takePicDeviceErr), Toast.LENGTH_SHORT).show();
        }
    }
}
