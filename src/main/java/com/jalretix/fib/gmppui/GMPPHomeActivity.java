/*
 * Builds the home menu and routes taps to other screens. It picks one of two label and icon array
 * pairs from AppCrypto, depending on AppConfig.language, and turns each label into a ServiceItem.
 * It then shows the list in a grid through GridViewAdapter. Tapping a cell compares the item's
 * servCode with entries of AppCrypto.labelSetD and may open GMPPMyAccount, GMPPFundTransfer or
 * GMPPChangeLanguage, finishing this screen. The logout icon shows a MessageDialog built with
 * AppCrypto.dialogKeyS, and the back key is ignored.
 */
package com.jalretix.fib.gmppui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;

import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ImageUtils;
import unnamed.GridViewAdapter;
import unnamed.MessageDialog;
import unnamed.ResponseListener;
import unnamed.ServiceItem;

public class GMPPHomeActivity extends AppCompatActivity implements ResponseListener {


	public TextView headerText ;
	public ImageView backButton, logoutButton;
	public Typeface typeface;
	public ArrayList<ServiceItem> menuItems;
	public ServiceItem selectedItem;
	public GridView gridView;

	public GridViewAdapter adapter;

	@Override
	public void onResponse(String content) {
		if(content.equalsIgnoreCase("TIMEDOUT")){
			throw null;
		}

		try
		{
			throw null;
		} catch (Exception e) {
			e.printStackTrace();
			AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err), GMPPHomeActivity.this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call has to stay
		// ahead of setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmpphome);
		// Any exception while wiring the screen ends the activity through the catch below.
		// Examples are a missing view or an icon array shorter than its label array.
		try
		{
			typeface = AppConfig.defaultTypeface;

			gridView = (GridView)findViewById(R.id.postgridview);

			headerText = (TextView)findViewById(R.id.txtvewheader);
			headerText.setTypeface(typeface, Typeface.BOLD);

			backButton = (ImageView) findViewById(R.id.back);
			backButton.setVisibility(View.GONE);

			logoutButton = (ImageView) findViewById(R.id.logout);

			logoutButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MessageDialog dialog = new MessageDialog(GMPPHomeActivity.this, getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout), getResources().getString(R.string.TAG), getResources().getString(R.string.BUTTON_CLOSE), AppConfig.defaultTypeface, AppCrypto.dialogKeyS);
					dialog.show();
				}
			});


			menuItems = new ArrayList<>();
			// The comparison ignores case, so "AR_SA" also selects the second pair of sets. A null
			// AppConfig.language throws here and the activity finishes.
			if(AppConfig.language.equalsIgnoreCase("ar_SA"))
			{
				// labelSetW[i] is paired by index with drawableSetX[i], and the loop is bounded by
				// the label array only. For example, ten labels need at least ten drawables.
				for(int i = 0; i< AppCrypto.labelSetW.length; i++)
				{
					// Each label goes to ImageUtils.splitPart twice with separator "_", once with
					// index 0 and once with index 1, and both results go into the ServiceItem.
					selectedItem = new ServiceItem(ImageUtils.splitPart(AppCrypto.labelSetW[i],"_",0), ImageUtils.splitPart(AppCrypto.labelSetW[i],"_",1), AppCrypto.drawableSetX[i]);
					menuItems.add(selectedItem);
				}
			}
			else
			{
				for(int i = 0; i< AppCrypto.labelSetU.length; i++)
				{
					selectedItem = new ServiceItem(ImageUtils.splitPart(AppCrypto.labelSetU[i],"_",0), ImageUtils.splitPart(AppCrypto.labelSetU[i],"_",1), AppCrypto.drawableSetV[i]);
					menuItems.add(selectedItem);
				}
			}

			adapter = new GridViewAdapter(GMPPHomeActivity.this, menuItems, AppConfig.defaultTypeface);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// position indexes menuItems directly, because the adapter was built from this
					// same list.
					selectedItem = menuItems.get(position);

					// Only entries 0, 1 and 9 of labelSetD are matched, so tapping any other item
					// does nothing. Each match starts its screen and then finishes this one.
					if(selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[0])){
						Intent intent = new Intent(GMPPHomeActivity.this,  GMPPMyAccount.class);
						startActivity(intent);
						finish();
					}else if(selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[1])){
						Intent intent = new Intent(GMPPHomeActivity.this,  GMPPFundTransfer.class);
						startActivity(intent);
						finish();
					}else if(selectedItem.servCode.equalsIgnoreCase(AppCrypto.labelSetD[9])){
						Intent intent = new Intent(GMPPHomeActivity.this,  GMPPChangeLanguage.class);
						startActivity(intent);
						finish();
					}
				}
			});
		}catch(Exception e) {
			e.getMessage();
			finish();
		}
	}

	/**
	 * The empty override skips super.onBackPressed, so the system back key has no effect on this
	 * screen.
	 */
	@Override
	public void onBackPressed() {
	}

}
