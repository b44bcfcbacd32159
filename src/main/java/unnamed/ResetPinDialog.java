/*
 * Two-button dialog over the imeicustomdialog layout. Accept sends a request carrying the imei
 * through ApiRequestTask, and deny only dismisses. The reply comes back to accept(String). It
 * shows a timeout, update or status dialog, or on one status value opens LoginOTPActivity with
 * values taken from the reply. The request helper, the request map and the running loader are
 * static, so every instance of this dialog shares them.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.jalretix.fib.ui.LoginOTPActivity;
import com.jalretix.fib.ui.R;

import org.json.JSONObject;

public class ResetPinDialog extends Dialog implements android.view.View.OnClickListener, ResponseListener
{
  public static RequestParams helper = new RequestParams();
  /**
   * Replaced on each submitRequest by a freshly built map.
   */
  public static ParamMap responseJson = new ParamMap();
  public Button acceptButton, denyButton;
  public TextView titleView, dialogTitle;
  public Context context;
  public Typeface typeface;
  /**
   * accept() dismisses this loader's progress dialog, so it relies on the loader set by the latest
   * submitRequest.
   */
  public static ApiRequestTask loader;
  public String imei;
  public ServerResponse parsedResponse;
  public ResetPinDialog self;

  public ResetPinDialog(Context context, String title, String description, Typeface tF, String okButton, String cancelButton, String imei){
    super(context);
    // An exception in any step stops the rest of the setup and is swallowed, so later view fields
    // can stay null.
    try{
      this.context = context;
      // Android requires window features to be requested before content is set, so this call must
      // precede setContentView.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.imeicustomdialog);
      self = this;
      this.imei = imei;

      WindowManager.LayoutParams lp=getWindow().getAttributes();
      // With FLAG_DIM_BEHIND, the activity behind the dialog is darkened by a factor of 0.7.
      lp.dimAmount=0.7f;
      self.getWindow().setAttributes(lp);
      self.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      self.getWindow().setGravity(Gravity.CENTER);
      // Together with the empty onBackPressed, this leaves the two buttons as the only way to
      // close the dialog.
      self.setCanceledOnTouchOutside(false);

      typeface = tF;
      titleView = (TextView) findViewById(R.id.title);
      titleView.setText(description);
      titleView.setTypeface(typeface);
      dialogTitle = (TextView)findViewById(R.id.title_dialog);
      dialogTitle.setTypeface(typeface);
      dialogTitle.setText(title);
      acceptButton = (Button) findViewById(R.id.acceptBtn);
      acceptButton.setText(okButton);
      acceptButton.setTypeface(typeface);
      // The dialog listens to both buttons itself, and onClick tells them apart by id.
      acceptButton.setOnClickListener(this);
      denyButton = (Button) findViewById(R.id.denyBtn);
      denyButton.setText(cancelButton);
      denyButton.setTypeface(typeface);
      denyButton.setOnClickListener(this);
    }catch (Exception e){e.getStackTrace(); }

  }

  /**
   * Handles the accept and deny buttons of the dialog.
   * @param view the clicked button
   */
  @Override
  public void onClick(View view){
    try{
      switch (view.getId())
      {
        case R.id.acceptBtn:
          // The request is started before the dialog is dismissed. The reply is still delivered to
          // accept() on this object, using the stored context.
          submitRequest();
          this.dismiss();
          break;
        case R.id.denyBtn:
          this.dismiss();
          break;
      }
    }catch (Exception e){ e.getStackTrace(); }
  }

  public final void submitRequest() {
    new ParamMap();
    try {
      // buildInitParams gives a new map, and the imei is added under its key.
      responseJson = helper.buildInitParams(StringConstants.decodeString(2276), StringConstants.decodeString(2277));
      responseJson.put(StringConstants.decodeString(2278), imei);

      // context must be an Activity for these casts. Any exception while building or starting the
      // request ends the method without a message.
      if (AppCrypto.isNetworkConnected((Activity)context)){
        loader = new ApiRequestTask();
        loader.activity = (Activity)context;
        // This dialog is the task's ResponseListener, so its accept(String) receives the reply.
        loader.listener = this;
        loader.start(ParamMap.toJsonString(responseJson));
      }else{
        // Offline, no request is made; only the isInternetConnection message is shown.
        AppCrypto.showUDialog(((Activity)context).getResources().getString(R.string.isInternetConnection), (Activity)context);}
    }catch (Exception e)
    {
    }
  }

  @Override
  public void accept(String response) {
    try
    {
      // The progress dialog is closed before any branch, so it closes on every reply. If this call
      // throws, the outer catch shows the timeout message.
      loader.progressDialog.dismiss();
      if (ImageUtils.toCleanString(response).isEmpty() || ImageUtils.toCleanString(response).length() == 0)
      {
        AppCrypto.showUDialog(((Activity) context).getResources().getString(R.string.SERVER_TIMEOUT), ((Activity) context));
      }
      else if (response.equalsIgnoreCase(StringConstants.decodeString(2279)))
      {
        AppCrypto.showUDialog(((Activity) context).getResources().getString(R.string.SERVER_TIMEOUT), ((Activity) context));
      }
      else if ((ImageUtils.toCleanString((parsedResponse = new ServerResponse(response)).getResultMessage()).length() == 0) && (ImageUtils.toCleanString(parsedResponse.getReqRef()).length() == 0))
      {
        AppCrypto.showUDialog(((Activity) context).getResources().getString(R.string.SERVER_TIMEOUT), ((Activity) context));
      }
      else if (parsedResponse.getReqRef().equalsIgnoreCase(StringConstants.decodeString(2280)))
      {
        AppCrypto.showUpdateDialog(parsedResponse.getResultMessage(), ((Activity) context));
      }
      else if (parsedResponse.getStatusCodeAlt().equalsIgnoreCase(StringConstants.decodeString(2281)))
      {
        AppCrypto.showSDialog(parsedResponse.getResultMessage(), ((Activity) context));
      }
      else
      {
        // This local responseJson hides the static field of the same name. The result message must
        // be JSON, or the outer catch shows the timeout message.
        JSONObject responseJson = new JSONObject(parsedResponse.getResultMessage());
        // A missing key here throws outside the inner try and reaches the timeout dialog. Any
        // other value ends the handler with no further UI, since the dialog is already dismissed.
        if (responseJson.getString(StringConstants.decodeString(2282)).equals(StringConstants.decodeString(2283)))
        {
          try
          {
            Intent loginIntent = new Intent(getContext(), LoginOTPActivity.class);
            loginIntent.putExtra(StringConstants.decodeString(2284), imei);
            // Missing keys in these lookups are caught by the inner catch, which skips navigation
            // silently.
            loginIntent.putExtra(StringConstants.decodeString(2285), responseJson.getString(StringConstants.decodeString(2286)));
            loginIntent.putExtra(StringConstants.decodeString(2287), responseJson.getString(StringConstants.decodeString(2288)));
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            ((Activity) context).finish();
            this.dismiss();
          }
          catch (Exception e) { }
        }
      }
    }
    catch (Exception e)
    {
      AppCrypto.showUDialog(((Activity) context).getResources().getString(R.string.SERVER_TIMEOUT), ((Activity) context));
    }
  }

  // The back key is ignored; the dialog closes only through its buttons.
  @Override
  public void onBackPressed(){
  }
}
