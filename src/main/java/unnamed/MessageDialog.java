/*
 * Modal, centred message dialog with a title, a linkified message and one button, whose click runs
 * an action chosen by the dialog type given at construction. The constructor maps the button's
 * label to that type. onClick looks the type up by the clicked button's text and tests it against
 * a series of names, each of which may dismiss the dialog, open another screen as a new task while
 * finishing the host activity, store a preference, or end the process. The tests are separate ifs,
 * so each matching branch runs in order.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalretix.fib.ui.Billers;
import com.jalretix.fib.ui.HomeActivity;
import com.jalretix.fib.ui.MyProfile;
import com.jalretix.fib.ui.PreloginServices;
import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.TransferForm;

import java.util.Hashtable;

public class MessageDialog extends Dialog implements android.view.View.OnClickListener {


    /**
     * Refers to this same instance; some branches of onClick dismiss through it.
     */
    public MessageDialog dialog;

    public Context context;
    public TextView messageView, titleView;
    public Button okButton;
    public Typeface typeface;
    /**
     * Maps a button label to its dialog type; the constructor writes its single entry.
     */
    public Hashtable<String, String> buttonActions;

    public MessageDialog(final Context context, String message, String title, String buttonName, Typeface typeface, String dialogType) {
        super(context);
        this.context = context;
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.typeface = typeface;
        setContentView(R.layout.customdialog);
        dialog = this;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the screen behind the dialog to 70%; the flag added below turns the dimming on.
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setGravity(Gravity.CENTER);
        buttonActions = new Hashtable<String, String>();
        // Only the button closes the dialog: outside touches are ignored here, and back presses
        // are ignored in onBackPressed.
        setCanceledOnTouchOutside(false);
        titleView = (TextView) findViewById(androidx.media.R.id.title);
        titleView.setText(title);
        messageView = (TextView) findViewById(R.id.title_dialog);
        Linkify.addLinks(messageView, Linkify.WEB_URLS);
        messageView.setText(message);
        okButton = (Button) findViewById(R.id.btnyes);
        titleView.setTypeface(this.typeface, Typeface.BOLD);
        messageView.setTypeface(this.typeface);
        okButton.setText(buttonName);
        okButton.setTypeface(this.typeface, Typeface.BOLD);
        okButton.setOnClickListener(this);
        // The button's label becomes the lookup key for its action, so a click is matched by the
        // text shown on the button.
        buttonActions.put(buttonName, dialogType);
    }


    @Override
    public void onBackPressed() {
        return;
    }

    @Override
    public void onClick(View v) {
        Button b = (Button) v;
        String buttonText = b.getText().toString();
        // The lookup uses the clicked button's current text, so it matches only while the label
        // equals the buttonName given to the constructor.
        String dialogName = buttonActions.get(buttonText);
        // The close type, or its decoded alias, just dismisses; the checks after it still run.
        if (dialogName.equalsIgnoreCase(DialogTypes.close)  || dialogName.equalsIgnoreCase(StringConstants.decodeString(4320))) {
            dismiss();
        }

        if (dialogName.equals(StringConstants.decodeString(4321))) {
            try {
                dismiss();
            } catch (Exception e) {
                dismiss();
            }
        }

        // Opens the profile screen as a new task and finishes the host; the cast requires the
        // context to be an Activity, and any failure still dismisses.
        if (dialogName.equals(StringConstants.decodeString(4322))) {
            try {
                Intent intent = new Intent(getContext(), MyProfile.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
                dismiss();
            } catch (Exception e) {
                dismiss();
            }
        }

        if (dialogName.equals(StringConstants.decodeString(4323))) {
            try {
                SharedPreferences sharedPreferences;
                Activity activity;
                String Flag;
                activity = (Activity) context;
                Flag = StringConstants.decodeString(4324);
                // Writes a decoded flag under the UniqueId key in the private myPrefs file; commit
                // writes it synchronously before the dialog closes.
                sharedPreferences = activity.getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("UniqueId", Flag);
                editor.commit();
                dismiss();
            } catch (Exception e) {
                dismiss();
            }
        }

        if (dialogName.equalsIgnoreCase(StringConstants.decodeString(4325))) {
            try {
                Intent intent = new Intent(getContext(), Billers.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
                dismiss();
            } catch (Exception e) {
            }
        }


        // Exit types end the whole process at once, without dismissing or finishing first.
        if (dialogName.equalsIgnoreCase(DialogTypes.exit)  || dialogName.equalsIgnoreCase(StringConstants.decodeString(4326))  || dialogName.equalsIgnoreCase(StringConstants.decodeString(4327))) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        if(dialogName.equalsIgnoreCase(StringConstants.decodeString(4328))){
            try {
                Intent intent = new Intent(getContext(), PreloginServices.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // After starting the pre-login screen, the host is finished, together with the
                // activities beneath it that share its affinity (finishAffinity).
                context.startActivity(intent);
                ((Activity)context).finish();
                ((Activity)context).finishAffinity();

                dismiss();
            }  catch (Exception e){
            }
        }
        if (dialogName.equalsIgnoreCase(StringConstants.decodeString(4329))) {
            try {
                Intent intent = new Intent(getContext(), HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
                dismiss();
            } catch (Exception e) {
            }
        }


        // Opens the transfer form with one decoded extra set, as a new task, then finishes the
        // host.
        if(dialogName.equalsIgnoreCase(StringConstants.decodeString(4330))){
            try {
                Intent intent = new Intent(getContext(), TransferForm.class);
                intent.putExtra(StringConstants.decodeString(4331), StringConstants.decodeString(4332));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity)context).finish();
                dismiss();
            }  catch (Exception e){
            }
        }

        if (dialogName.equalsIgnoreCase(StringConstants.decodeString(4333))){

                    dismiss();

        }

        if (dialogName.equalsIgnoreCase(StringConstants.decodeString(4334)) || dialogName.equalsIgnoreCase(StringConstants.decodeString(4335))) {
            try {
                Intent intent = new Intent(getContext(), PreloginServices.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
                dismiss();
            } catch (Exception e) {
            }
        }

        // Starts an intent built from a decoded action and URI; whether or not it starts, the
        // finally block dismisses, finishes the host and kills the process.
        if (dialogName.equalsIgnoreCase(DialogTypes.openUri)) {
            try {
                Intent callIntent = new Intent(StringConstants.decodeString(4336), Uri.parse(StringConstants.decodeString(4337)));
                callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(callIntent);
                ((Activity) context).finish();
                dismiss();
            } catch (Exception e) {
            } finally {
                dialog.dismiss();
                ((Activity) context).finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }


        if (dialogName.equalsIgnoreCase(StringConstants.decodeString(4338))) {

            try {
                // When the shared pending action equals a decoded value, it is replaced and the
                // transfer form is started; the pre-login screen below is started in either case.
                if(AppConfig.pendingAction.equals(StringConstants.decodeString(4339))){
                    AppConfig.pendingAction=StringConstants.decodeString(4340);
                    Intent intent = new Intent(getContext(), TransferForm.class);
                    intent.putExtra(StringConstants.decodeString(4341), StringConstants.decodeString(4342));
                    context.startActivity(intent);
                    ((Activity) context).finish();
                    dismiss();
                }
                Intent intent = new Intent(getContext(), PreloginServices.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                ((Activity) context).finish();
                dismiss();
            } catch (Exception e) {
            }
        }

        // Dismisses, finishes the host and then ends the process.
        if (dialogName.equalsIgnoreCase(StringConstants.decodeString(4343))) {
            dialog.dismiss();
            ((Activity) context).finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
