/*
 * Shows the outcome screen of a transaction and, on request, captures or downloads that outcome.
 * initViews reads the transaction type, status and detail extras from the launching Intent. It
 * styles the status banner, may fill a label/value table, sets the header, and decides which
 * screen the OK controls open; it can also render a QR code from an extra and share it. The share
 * and download buttons reach onClick. For most types, onClick captures the scroll view as an
 * image. For a full statement, it sends a request whose reply reaches accept, which then starts
 * DownloadTask. statementType, statementPrefix, downloadAction, qrBitmap and httpRequest carry
 * state between these steps.
 */
package com.jalretix.fib.ui;

import static unnamed.StringConstants.decodeString;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.jalretix.fib.gmppui.GMPPFundTransfer;
import com.jalretix.fib.gmppui.GMPPMyAccount;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.ImageUtils;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.ProgressRunnable;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ScreenshotUtils;
import unnamed.ServerResponse;
import unnamed.TextSubmodeTable;
import com.google.zxing.WriterException;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.MultiFormatWriter;

public class ResultActivity extends AppCompatActivity implements ResponseListener, OnClickListener
{
	/**
	 * The request in flight, set by the logout handler and by requestFullStatement; accept
	 * dismisses its progressDialog, so it must be assigned before a reply can arrive.
	 */
	public ApiRequestTask httpRequest;
	/**
	 * Prefix that accept joins with the server message and a suffix to build the full-statement
	 * download URL.
	 */
	public static String baseUrl= decodeString(3861);
	public ImageView backButton,logoutButton,qrImage,shareImage, statusImage;
	public TextView headerText,okButton,okText,okButton1, resultText , shareBtnText,downloadBtnText, disputeButton;
	/**
	 * Parallel lists taken from the Intent: table row i pairs labels.get(i) with values.get(i), so
	 * values needs at least as many entries as labels or get throws inside the try.
	 */
	public ArrayList <String>labels;
	public ArrayList <String>values;
	public Typeface typeface;
	/**
	 * Progress dialog shown only while the QR code bitmap is being rendered in initViews.
	 */
	public ProgressDialog d;
	/**
	 * Created when the activity is constructed, so it belongs to the main thread; saveScreenshot
	 * passes it to ProgressRunnable so a worker thread can post progress updates back.
	 */
	public Handler handler = new Handler();
	/**
	 * statementType is set by onClick before a full-statement request, and accept starts a
	 * download only when it matches Full_Statement. accept overwrites statementPrefix from the
	 * server message, and DownloadTask uses it as the base of the saved file name.
	 */
	public String action=null, statementPrefix=decodeString(3718),statementType=decodeString(3719),transactionType=null;
	public TableLayout resultTable;
	public ScrollView scrollView;
	public LinearLayout loginLayout,shadowLayout, disputeLayout;
	public RelativeLayout loginBox,imageLayout;
	public LinearLayout shareButtonLayout, downloadButtonLayout;
	public TextView detailText;
	public ProgressBar downloadProgress;
	/**
	 * Replaced in initViews by an Intent extra; if that extra is absent the field becomes null and
	 * the first equalsIgnoreCase throws, which the outer catch only logs.
	 */
	public String resultStatus=decodeString(3720);
	/**
	 * onClick sets it to one of two values depending on which button was pressed; DownloadTask
	 * compares it to choose between the share helpers and the open-file helpers.
	 */
	public String downloadAction= decodeString(3721);
	/**
	 * Stays null until a QR extra is rendered; the share image passes it to
	 * MediaStore.insertImage, so sharing without a rendered code fails inside that listener's
	 * catch.
	 */
	public Bitmap qrBitmap=null;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content is added, so this runs before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		// Read before initViews because initViews applies this typeface to every text view it
		// binds.
		typeface = AppConfig.typeface;
		initViews();
	}

	/**
	 * Binds the views and then does every extra-dependent step inside one try block. Any
	 * exception, for example from a missing extra, skips all remaining setup, including the back
	 * and logout listeners, and is only logged.
	 */
	public final void initViews()
	{
		Intent intent=getIntent();
		// transactionType drives nearly every branch below and is compared with equals on it, so a
		// missing extra makes the first comparison throw.
		transactionType = intent.getStringExtra(decodeString(3722));
		resultStatus = intent.getStringExtra(decodeString(3723));
		scrollView = findViewById(R.id.ScrollView01);
		headerText=findViewById(R.id.txtvewheader);
		loginBox= findViewById(R.id.login);
		resultText=findViewById(R.id.resultText);
		downloadBtnText = findViewById(R.id.downloadBtnTxt);
		shareBtnText = findViewById(R.id.shareBtnTxt);
		downloadBtnText.setTypeface((typeface));
		shareBtnText.setTypeface((typeface));
		okButton=findViewById(R.id.okbutton);
		okText=findViewById(R.id.ok);

		TextView cancelButton =findViewById(R.id.sharebutton);
		TableLayout tableLayout =findViewById(R.id.resultTable);
		shareButtonLayout= findViewById(R.id.shareBtnLay);
		downloadButtonLayout= findViewById(R.id.downloadBtnLay);
        RelativeLayout RelativeLayout=findViewById(R.id.textLayout);
		shadowLayout=findViewById(R.id.shndwLayout);
		RelativeLayout relativeLayout=findViewById(R.id.resultscreenLayout);
		RelativeLayout  relativeLayouts=findViewById(R.id.resultscreenLayout);
		LinearLayout linearResultLayout= findViewById(R.id.linearResult);
		shareButtonLayout =findViewById(R.id.shareBtnLay);
		downloadButtonLayout =findViewById(R.id.downloadBtnLay);
		disputeLayout=findViewById(R.id.lineardispute);
		disputeButton =findViewById(R.id.disputebutton);
		disputeButton.setTypeface(typeface);

		// Both layouts send clicks to this activity's onClick, which tells them apart by view id.
		shareButtonLayout.setOnClickListener(this);
		downloadButtonLayout.setOnClickListener(this);

		okButton1=findViewById(R.id.okbutton1);
		okButton1.setTypeface(typeface);
		headerText.setTypeface(typeface, Typeface.BOLD);
		resultText.setTypeface(typeface, Typeface.BOLD);
		okButton.setTypeface(typeface);

		loginLayout= findViewById(R.id.loginLayout);
		imageLayout=findViewById(R.id.imageLayout);
		shareImage = findViewById(R.id.share);
		RelativeLayout listRelLayout=findViewById(R.id.lis_rel_one);
		resultTable = findViewById(R.id.tableresult);
		statusImage= findViewById(R.id.statusimg);
		detailText = findViewById(R.id.txtvew1);
		try
		{
			// Three-way styling: one status value gives the success look and another gives the
			// incomplete look. Any other value, including unknown ones, falls to the failure look;
			// the comparison ignores case.
			if(resultStatus.equalsIgnoreCase(decodeString(3724)))
			{
				statusImage.setImageResource(R.drawable.ticksucc);
				resultText.setText(getResources().getText(R.string.SUCCESS));
				loginBox.setBackground(ContextCompat.getDrawable(ResultActivity.this,R.drawable.custom_successbg));
				detailText.setTextColor(ContextCompat.getColor(ResultActivity.this,R.color.blueclr));
			}
			else if(resultStatus.equalsIgnoreCase(decodeString(3725)))
			{
				statusImage.setImageResource(R.drawable.fibincom);
				resultText.setText(getResources().getText(R.string.INCOMPLETE));
				loginBox.setBackground(ContextCompat.getDrawable(ResultActivity.this,R.drawable.custom_incompletebg));
				detailText.setTextColor(ContextCompat.getColor(ResultActivity.this,R.color.black));
			}
			else
			{
				statusImage.setImageResource(R.drawable.crossfail);
				resultText.setText(getResources().getText(R.string.FAILURE));
				// The failure case reuses the success background and changes only the OK button
				// drawable and the detail text colour.
				loginBox.setBackground(ContextCompat.getDrawable(ResultActivity.this,R.drawable.custom_successbg));
				okButton.setBackground(ContextCompat.getDrawable(ResultActivity.this,R.drawable.button));
				detailText.setTextColor(ContextCompat.getColor(ResultActivity.this,R.color.tabborder));
			}

			// These transaction types show their details as a label/value table
			if(transactionType.equals(getResources().getString(R.string.Billers_Confirmation)) || transactionType.equals(getResources().getString(R.string.Same_Bank_Account))
					|| transactionType.equals(getResources().getString(R.string.With_Beneficiary)) || transactionType.equals(getResources().getString(R.string.Without_Beneficiary))
					|| transactionType.equals(getResources().getString(R.string.Static_QR_Code)) || transactionType.equals(getResources().getString(R.string.Merchant_Customer_Scan_Payment))
					|| transactionType.equals(getResources().getString(R.string.cardlessatm)))
			{
				// Types in this group show the table; the detail text comes from one extra, and a
				// second extra decides whether it is visible.
				Intent i=getIntent();
				resultTable.setVisibility(View.VISIBLE);
				detailText = findViewById(R.id.txtvew1);
				detailText.setTypeface(typeface);
				detailText.setText(getIntent().getStringExtra(decodeString(3726)));

				// Visibility follows a flag extra compared without case; if the flag extra is
				// missing, getStringExtra returns null and this call throws.
				if(i.getStringExtra(decodeString(3727)).equalsIgnoreCase(decodeString(3728)))
				{
					detailText.setVisibility(View.VISIBLE);
				}
				else
				{
					detailText.setVisibility(View.GONE);
				}

				labels=i.getStringArrayListExtra(decodeString(3729));
				values=i.getStringArrayListExtra(decodeString(3730));


				// A null labels list skips the table and shows only the message in the else branch
				// below.
				if ((labels!=null))
				{
					// Each pass adds one row of three TextViews with width 0 and weights 3, 1 and
					// 3, so the row splits 3:1:3. For example, a 700 px row gives 300, 100 and 300
					// px before padding.
					for(int tab=0;tab<labels.size();tab++)
					{
						TextView label;
						TextView colon;
						TextView value;
						TableRow tableRow = new TableRow(ResultActivity.this);
						String l=(String)labels.get(tab);
						String v=(String)values.get(tab);

						TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
						params.setMargins(10, 10, 10, 10);
						// The language check picks alignment: the matching language lays out label
						// and value LEFT, any other RIGHT. Inside each, one status gives blue text
						// and another white text plus the dispute section. A status matching
						// neither adds no row, leaving the table empty.
						if(AppConfig.getLanguage().equals(decodeString(3731)))
						{
							if(resultStatus.equalsIgnoreCase(decodeString(3732)))
							{
								label=new TextView(ResultActivity.this);
								label.setText(decodeString(3733)+l);
								label.setTypeface(typeface,Typeface.BOLD);
								TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								label.setLayoutParams(params1);
								label.setTextColor(getResources().getColor(R.color.blueclr));
								label.setPadding(0,15,0,15);
								label.setGravity(Gravity.LEFT);

								colon=new TextView(ResultActivity.this);
								colon.setText(decodeString(3734));
								colon.setTypeface(typeface,Typeface.BOLD);
								TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
								colon.setLayoutParams(params2);
								colon.setTextColor(getResources().getColor(R.color.blueclr));
								colon.setGravity(Gravity.CENTER);
								colon.setPadding(0,20,0,20);

								value=new TextView(ResultActivity.this);
								value.setText(decodeString(3735)+v);
								value.setTypeface(typeface,Typeface.BOLD);
								value.setGravity(Gravity.LEFT);
								value.setTextColor(getResources().getColor(R.color.blueclr));
								value.setPadding(0,15,0,15);
								TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								value.setLayoutParams(params4);

								tableRow.addView(label);
								tableRow.addView(colon);
								tableRow.addView(value);
								resultTable.addView(tableRow);

							}
							else if (resultStatus.equalsIgnoreCase(decodeString(3736)))
							{
								label=new TextView(ResultActivity.this);
								label.setText(decodeString(3737)+l);
								label.setTypeface(typeface,Typeface.BOLD);
								label.setGravity(Gravity.LEFT);
								TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								label.setLayoutParams(params1);
								label.setTextColor(getResources().getColor(R.color.white));

								colon=new TextView(ResultActivity.this);
								colon.setText(decodeString(3738));
								colon.setTypeface(typeface,Typeface.BOLD);
								TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
								colon.setLayoutParams(params2);
								colon.setTextColor(getResources().getColor(R.color.white));
								colon.setGravity(Gravity.CENTER);

								value=new TextView(ResultActivity.this);
								value.setText(decodeString(3739)+v);
								value.setTypeface(typeface);
								value.setGravity(Gravity.LEFT);
								value.setTextColor(getResources().getColor(R.color.white));
								TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								value.setLayoutParams(params4);

								tableRow.addView(label);
								tableRow.addView(colon);
								tableRow.addView(value);
								resultTable.addView(tableRow);

								// The same listener is set again on every row; setOnClickListener
								// replaces the previous one, and all of them open
								// RaiseDisputeMenus with an extra and close this screen.
								disputeLayout.setVisibility(View.VISIBLE);
								disputeButton.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent=new Intent(ResultActivity.this,RaiseDisputeMenus.class);
										intent.putExtra(decodeString(3684),decodeString(3685));
										startActivity(intent);
										finish();
									}
								});
							}

						}
						else
						{
							if(resultStatus.equalsIgnoreCase(decodeString(3740)))
							{
								label=new TextView(ResultActivity.this);
								label.setText(decodeString(3741)+l);
								label.setTypeface(typeface,Typeface.BOLD);
								label.setGravity(Gravity.RIGHT);
								TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								label.setLayoutParams(params1);
								label.setTextColor(getResources().getColor(R.color.blueclr));

								colon=new TextView(ResultActivity.this);
								colon.setText(decodeString(3742));
								colon.setTypeface(typeface,Typeface.BOLD);
								TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
								colon.setLayoutParams(params2);
								colon.setTextColor(getResources().getColor(R.color.blueclr));
								colon.setGravity(Gravity.CENTER);

								value=new TextView(ResultActivity.this);
								value.setText(decodeString(3743)+v);
								value.setTypeface(typeface);
								value.setGravity(Gravity.RIGHT);
								value.setTextColor(getResources().getColor(R.color.blueclr));
								TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								value.setLayoutParams(params4);

								tableRow.addView(label);
								tableRow.addView(colon);
								tableRow.addView(value);
								resultTable.addView(tableRow);
							}
							else if (resultStatus.equalsIgnoreCase(decodeString(3744)))
							{
								label=new TextView(ResultActivity.this);
								label.setText(decodeString(3745)+l);
								label.setTypeface(typeface,Typeface.BOLD);
								label.setGravity(Gravity.RIGHT);
								TableRow.LayoutParams params1 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								label.setLayoutParams(params1);
								label.setTextColor(getResources().getColor(R.color.white));

								colon=new TextView(ResultActivity.this);
								colon.setText(decodeString(3746));
								colon.setTypeface(typeface,Typeface.BOLD);
								TableRow.LayoutParams params2 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1);
								colon.setLayoutParams(params2);
								colon.setTextColor(getResources().getColor(R.color.white));
								colon.setGravity(Gravity.CENTER);

								value=new TextView(ResultActivity.this);
								value.setText(decodeString(3747)+v);
								value.setTypeface(typeface);
								value.setGravity(Gravity.RIGHT);
								value.setTextColor(getResources().getColor(R.color.white));
								TableRow.LayoutParams params4 = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 3);
								value.setLayoutParams(params4);

								tableRow.addView(label);
								tableRow.addView(colon);
								tableRow.addView(value);
								resultTable.addView(tableRow);

								disputeLayout.setVisibility(View.VISIBLE);
								disputeButton.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent=new Intent(ResultActivity.this,RaiseDisputeMenus.class);
										intent.putExtra(decodeString(3686),decodeString(3687));
										startActivity(intent);
										finish();
									}
								});
							}
						}

					}
				}
				else
				{
					// Without labels only the message is shown; for Billers_Confirmation the
					// shadow layout appears and OK returns to Billers, though the routing chain
					// below sets that listener again.
					detailText = findViewById(R.id.txtvew1);
					detailText.setTypeface(typeface);
					detailText.setText(getIntent().getStringExtra(decodeString(3748)));
					if (transactionType.equals(getResources().getString(R.string.Billers_Confirmation)))
					{
						shadowLayout.setVisibility(View.VISIBLE);
						okButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent loginIntent=new Intent(ResultActivity.this,Billers.class);
								startActivity(loginIntent);
								finish();
							}
						});
					}
				}
			}
			else
			{
				// Types outside the table group show only the message; Full_Statement also makes
				// the shadow layout visible.
				if(transactionType.equals(getResources().getString(R.string.Full_Statement)))
				{
					shadowLayout.setVisibility(View.VISIBLE);
					detailText = findViewById(R.id.txtvew1);
					detailText.setTypeface(typeface);
					detailText.setText(getIntent().getStringExtra(decodeString(3749)));
				}
				else
				{
					detailText = findViewById(R.id.txtvew1);
					detailText.setTypeface(typeface);
					detailText.setText(getIntent().getStringExtra(decodeString(3750)));
				}
			}

			// Header selection: the first matching type wins, and several map to another type's
			// title; for example, adding a same-bank beneficiary shows the Same_Bank_Account
			// title. An unmatched type shows its own raw string as the header.
			if(transactionType.equals(getResources().getString(R.string.Add_Beneficiary_Same_Bank_Account)))
			{
				headerText.setText(getResources().getString(R.string.Same_Bank_Account));
			}
			else if(transactionType.equals(getResources().getString(R.string.Faisal_Bank_Account)))
			{
				headerText.setText(getResources().getString(R.string.Same_Bank_Account));
			}
			else if(transactionType.equals(getResources().getString(R.string.Static_QR_Code)) || transactionType.equals(getResources().getString(R.string.Merchant_Customer_Scan_Payment)))
			{
				headerText.setText(getResources().getString(R.string.Pay_Merchant));
			}
			else if(transactionType.equals(getResources().getString(R.string.GMPP_Registration)))
			{
				headerText.setText(getResources().getString(R.string.GMPP_Registration));
			}
			else if(transactionType.equals(getResources().getString(R.string.Purchase_Transaction)))
			{
				headerText.setText(getResources().getString(R.string.Purchase_Transaction));
			}
			else if(transactionType.equals(getResources().getString(R.string.GMPP_ChangeLanguage)))
			{
				headerText.setText(getResources().getString(R.string.change_language));
			}
			else if(transactionType.equals(getResources().getString(R.string.GMPP_Balance_Enquiry)))
			{
				headerText.setText(getResources().getString(R.string.Balance_Enquiry));
			}
			else if(transactionType.equals(getResources().getString(R.string.GMPP_Mini_Statement)))
			{
				headerText.setText(getResources().getString(R.string.Mini_Statement));
			}
			else if(transactionType.equals(getResources().getString(R.string.GMPP_Change_MPin))|| transactionType.equals(getResources().getString(R.string.GMPP_Change_MPin1))||
					transactionType.equals(getResources().getString(R.string.Change_MPin1)))
			{
				headerText.setText(getResources().getString(R.string.Change_Mpin));
			}
			else if(transactionType.equals(getResources().getString(R.string.generate1)))
			{
				headerText.setText(getResources().getString(R.string.generate1));
			}
			else if(transactionType.equals(getResources().getString(R.string.Self_Registration)))
			{
				headerText.setText(getResources().getString(R.string.Mobile_Registration));

			}
			else if(transactionType.equals(getResources().getString(R.string.With_Beneficiary)))
			{
				headerText.setText(getResources().getString(R.string.With_Beneficiary));

			}
			else if(transactionType.equals(getResources().getString(R.string.Without_Beneficiary)))
			{
				headerText.setText(getResources().getString(R.string.Without_Beneficiary));

			}
			else if(transactionType.equals(getResources().getString(R.string.Ft_card_delben)))
			{
				headerText.setText(getResources().getString(R.string.Delete_Beneficiary));
			}
			else if(transactionType.equals(getResources().getString(R.string.Fund_Transfer_card)))
			{
				headerText.setText(getResources().getString(R.string.Add_Beneficiary));
			}
			else if(transactionType.equals(getResources().getString(R.string.Own_Account)))
			{
				headerText.setText(getResources().getString(R.string.Own_Account));
			}
			else if(transactionType.equals(decodeString(3751)))
			{
				headerText.setText(getResources().getString(R.string.deleteBillers));
			}
			else
			{
				headerText.setText(transactionType);
			}


			qrImage =  findViewById(R.id.image);
			// OK-button routing: each branch installs a listener that starts the target screen and
			// finishes this one, so this screen is not left on the back stack. Only the first
			// matching branch runs, but setOnClickListener replaces earlier listeners, so the last
			// assignment for a type decides.
			if(transactionType.equals(getResources().getString(R.string.Balance_Enquiry)) || transactionType.equals(getResources().getString(R.string.Full_Statement)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,MyAccount.class);
						startActivity(loginIntent);
						finish();
					}
				});

			}
			else if(transactionType.equals(getResources().getString(R.string.Cheque_Book_Request)) || transactionType.equals(getResources().getString(R.string.Stop_Cheque_Request))
					|| transactionType.equals(getResources().getString(R.string.Cheque_Status)))
			{

				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,Request.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Own_Account)) || transactionType.equals(getResources().getString(R.string.Mobibank)) || transactionType.equals(getResources().getString(R.string.Account_To_Wallet)) || transactionType.equals(getResources().getString(R.string.Fund_Transfer08)))
			{
				// Fund-transfer types show the shadow layout and return to FundTransfer.
				shadowLayout.setVisibility(View.VISIBLE);

				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,FundTransfer.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Faisal_Bank_Account)) || transactionType.equals(getResources().getString(R.string.Same_Bank_Account)))
			{
				shadowLayout.setVisibility(View.VISIBLE);
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,SameBankAccount.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Static_QR_Code)) || transactionType.equals(getResources().getString(R.string.Merchant_Customer_Scan_Payment)))
			{
				shadowLayout.setVisibility(View.VISIBLE);
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,PurchaseTransaction.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.ATM_Agent)) || transactionType.equals(getResources().getString(R.string.Remittance))
					|| transactionType.equals(getResources().getString(R.string.generate))  || transactionType.equals(getResources().getString(R.string.view)) || transactionType.equals(getResources().getString(R.string.cardlessatm)))
			{
				// All cardless-cash types, including cardlessatm from the table group, return to
				// CardlessMenus.
				shadowLayout.setVisibility(View.VISIBLE);

				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,CardlessMenus.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Add_Beneficiary_Same_Bank_Account)) || transactionType.equals(getResources().getString(R.string.Delete_Beneficiary)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,BeneficiaryMaintainance.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}

			else if(transactionType.equals(getResources().getString(R.string.Billers_Confirmation)))
			{
				shadowLayout.setVisibility(View.VISIBLE);
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,Billers.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}

			else if(transactionType.equals(getResources().getString(R.string.Add_Standing_Order)) || transactionType.equals(getResources().getString(R.string.Delete_Standing_Order)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,StandingOrder.class);
						startActivity(loginIntent);
						finish();
					}
				});

			}
			else if(transactionType.equals(getResources().getString(R.string.Purchase_Transaction)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,HomeActivity.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Change_MPin1)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,MyProfile.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Fundtransfer_Same_Bank)) || transactionType.equals(getResources().getString(R.string.Agent_Cash_Out)) || transactionType.equals(getResources().getString(R.string.Billers_Payments))
					|| transactionType.equals(getResources().getString(R.string.generate1)) || transactionType.equals(getResources().getString(R.string.OTP)) || transactionType.equals(getResources().getString(R.string.DYNAMIC_QRCODE_PAYMENT))
					|| transactionType.equals(getResources().getString(R.string.STATIC_QRCODE_PAYMENT)) || transactionType.equals(getResources().getString(R.string.MERCHANT_PAYMENT_REQUEST)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,ServiceTransactions.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Same_Bank_Account)))
			{
				shadowLayout.setVisibility(View.VISIBLE);

				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,SameBankAccount.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Transaction_Dispute)) || transactionType.equals(getResources().getString(R.string.Service_Dispute)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,RaiseDisputeMenus.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Billers_Payments)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent loginIntent=new Intent(ResultActivity.this,ServiceTransactions.class);
						startActivity(loginIntent);
						finish();
					}
				});

			}

			else if(transactionType.equals(getResources().getString(R.string.Fund_Transfer_card)) || transactionType.equals(getResources().getString(R.string.Ft_card_delben)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent;
						loginIntent=new Intent(ResultActivity.this,BeneficiaryMaintainance.class);
						startActivity(loginIntent);
						finish();
					}
				});

			}
			else if(transactionType.equals(getResources().getString(R.string.With_Beneficiary)) || (transactionType.equals(getResources().getString(R.string.Without_Beneficiary))))
			{
				shadowLayout.setVisibility(View.VISIBLE);

				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent;
						loginIntent=new Intent(ResultActivity.this,FundsToCardmenu.class);
						startActivity(loginIntent);
						finish();
					}
				});

			}
			else
			{
				// Any type not matched above returns to HomeActivity.
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent;
						loginIntent=new Intent(ResultActivity.this,HomeActivity.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			// A language change hides both OK views, so the header icons are the only way off the
			// screen.
			if(transactionType.equals(getResources().getString(R.string.change_language)))
			{
				okButton.setVisibility(View.GONE);
				okText.setVisibility(View.GONE);
			}

			// This runs after the chain, so for Wallet_To_Account it replaces the HomeActivity
			// listener that the final else installed.
			if(transactionType.equals(getResources().getString(R.string.Wallet_To_Account)))
			{
				okButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent;
						loginIntent=new Intent(ResultActivity.this,GMPPFundTransfer.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}

			// Only the presence of this extra is checked, not its value; when present, both OK
			// views are hidden regardless of type.
			if(getIntent().hasExtra(decodeString(3752)))
			{
				okButton.setVisibility(View.GONE);
				okText.setVisibility(View.GONE);
			}

			// Registration and rating flows hide the logout icon and the main OK button and use
			// okButton1 instead, which reopens SelfRegistration or RateUs.
			if(transactionType.equals(getResources().getString(R.string.Self_Registration)) || transactionType.equals(getResources().getString(R.string.GMPP_Registration)))
			{
				logoutButton =  findViewById(R.id.logout);
				logoutButton.setVisibility(View.GONE);
				okButton1.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.GONE);
				okButton1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent=null;
						loginIntent=new Intent(ResultActivity.this,SelfRegistration.class);
						startActivity(loginIntent);
						finish();
					}
				});


			}
			else if(transactionType.equals(getResources().getString(R.string.Rate_Us)))
			{
				logoutButton =  findViewById(R.id.logout);
				logoutButton.setVisibility(View.GONE);
				okButton1.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.GONE);
				okButton1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent=null;
						loginIntent=new Intent(ResultActivity.this,RateUs.class);
						startActivity(loginIntent);
						finish();
					}
				});


			}
			else if(transactionType.equals(getResources().getString(R.string.Service_Rating)) || transactionType.equals(getResources().getString(R.string.App_Rating)))
			{
				logoutButton =  findViewById(R.id.logout);
				logoutButton.setVisibility(View.GONE);
				okButton1.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.GONE);

				okButton1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent=null;
						loginIntent=new Intent(ResultActivity.this,RateUs.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			// A separate if, so it applies on top of the chain above: these wallet types swap to
			// okButton1, which opens GMPPMyAccount.
			if(transactionType.equals(getResources().getString(R.string.GMPP_Balance_Enquiry)) ||transactionType.equals(getResources().getString(R.string.GMPP_Mini_Statement))
					||transactionType.equals(getResources().getString(R.string.GMPP_Change_MPin1)))
			{
				okButton1.setVisibility(View.VISIBLE);
				okButton.setVisibility(View.GONE);
				okButton1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent=null;
						loginIntent=new Intent(ResultActivity.this,GMPPMyAccount.class);
						startActivity(loginIntent);
						finish();
					}
				});


			}

			else if((transactionType.equals(getResources().getString(R.string.GMPP_ChangeLanguage)))|| transactionType.equals(getResources().getString(R.string.GMPP_Change_MPin)))
			{
				okButton1.setVisibility(View.GONE);
				okButton.setVisibility(View.GONE);
			}
			// When this extra key is present, the screen switches to QR mode. A custom animated
			// progress dialog is shown, the status box is hidden, and the image and share views
			// are shown. The code is then rendered on the main thread.
			if(getIntent().hasExtra(decodeString(3753)))
			{
				d = ProgressDialog.show(ResultActivity.this, decodeString(3754), decodeString(3755));
				// setContentView replaces the standard ProgressDialog layout with the custom one;
				// the transparent window background lets the custom layout show without the
				// default dialog frame.
				d.setContentView(R.layout.customprogress);
				d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				d.getWindow().setGravity(Gravity.CENTER);
				ImageView progressBar = (ImageView) d.findViewById(R.id.load);
				final AnimationDrawable animation = (AnimationDrawable) progressBar.getDrawable();
				// Starting the AnimationDrawable through post defers it until the view is
				// attached; calling start earlier may leave the animation on its first frame.
				progressBar.post(new Runnable() {
					@Override
					public void run() {
						animation.start();
					}
				});
				// The dialog cannot be dismissed by the user; each path below dismisses it in code
				// once rendering ends.
				d.setCanceledOnTouchOutside(false);
				d.setCancelable(false);
				d.show();
				loginBox.setVisibility(View.GONE);
				imageLayout.setVisibility(View.VISIBLE);
				loginLayout.setVisibility(View.VISIBLE);
				shareImage.setVisibility(View.VISIBLE);

				try
				{
					// The QR payload is the Base64 of the extra's bytes in the given charset, not
					// the raw text. Base64.DEFAULT inserts a line break every 76 characters and a
					// trailing newline, and these become part of the encoded content.
					String qr=Base64.encodeToString(getIntent().getStringExtra(decodeString(3756)).getBytes(decodeString(3757)), Base64.DEFAULT);

					// generateQrBitmap returns null when ZXing rejects its arguments;
					// setImageBitmap(null) then clears the image and qrBitmap stays null.
					qrBitmap = generateQrBitmap(qr);
					qrImage.setImageBitmap(qrBitmap);
					if(d != null && d.isShowing())
					{
						d.dismiss();
					}
				}
				catch (WriterException e)
				{
					e.getStackTrace();
					if(d != null && d.isShowing())
					{
						d.dismiss();
					}
				}
				catch (UnsupportedEncodingException e)
				{
					e.getStackTrace();
					if(d != null && d.isShowing())
					{
						d.dismiss();
					}
				}
			}
			// Sharing inserts the QR bitmap into the MediaStore image collection, parses the
			// returned URI string and offers it through a chooser. insertImage returns null on
			// failure, so Uri.parse then throws and the catch swallows it.
			shareImage.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					try
					{
						String pathofBmp= MediaStore.Images.Media.insertImage(getContentResolver(), qrBitmap, decodeString(3688), null);
						Uri bmpUri = Uri.parse(pathofBmp);
						final Intent emailIntent = new Intent(decodeString(3689));
						emailIntent.setType(decodeString(3690));
						emailIntent.putExtra(decodeString(3691), bmpUri);
						startActivity(Intent.createChooser(emailIntent, decodeString(3692)));
					}
					catch (Exception e)
					{
						e.getStackTrace();
					}
				}
			});
			// okText is a second forward control, shown only for Remittance, which returns to
			// CardlessMenus, and Purchase_Transaction, which returns to HomeActivity.
			if(transactionType.equals(getResources().getString(R.string.Remittance)))
			{
				okText.setVisibility(View.VISIBLE);
				okText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent = new Intent(ResultActivity.this, CardlessMenus.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			else if(transactionType.equals(getResources().getString(R.string.Purchase_Transaction)))
			{
				okText.setVisibility(View.VISIBLE);
				okText.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent loginIntent = new Intent(ResultActivity.this, HomeActivity.class);
						startActivity(loginIntent);
						finish();
					}
				});
			}
			// The back icon always opens PreloginServices and closes this screen; the hardware
			// back key does nothing because onBackPressed is empty.
			backButton =  findViewById(R.id.back);
			backButton.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent loginIntent=new Intent(ResultActivity.this,PreloginServices.class);
					startActivity(loginIntent);
					finish();
				}
			});

			// For these wallet types, logout only shows a closing message dialog with
			// AppCrypto.dialogKeyS and sends no request from here.
			if(transactionType.equals(getResources().getString(R.string.GMPP_ChangeLanguage)) || transactionType.equals(getResources().getString(R.string.GMPP_Balance_Enquiry))
					|| transactionType.equals(getResources().getString(R.string.GMPP_Mini_Statement)) || transactionType.equals(getResources().getString(R.string.GMPP_Change_MPin))
					|| transactionType.equals(getResources().getString(R.string.Wallet_To_Account))) {
				logoutButton = findViewById(R.id.logout);
				logoutButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						new MessageDialog(ResultActivity.this,getResources().getString(R.string.Thank_you_for_using_FIB_WalletYouhave_successfully_loggedout),getResources().getString(R.string.TAG),getResources().getString(R.string.BUTTON_CLOSE), AppConfig.typeface,AppCrypto.dialogKeyS).show();

					}
				});
			} else {
				logoutButton = findViewById(R.id.logout);
				logoutButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// action is assigned and then compared with a constant. The logout request
						// built from LOG_OUT_REQ and the session id is placed in requestMap only
						// when they match; otherwise the new, empty ParamMap is what gets
						// serialized.
						ParamMap requestMap = null;
						RequestParams requestParams = null;
						action = decodeString(3693);
						ResultActivity activity = ResultActivity.this;
						requestMap = new ParamMap();
						requestParams = new RequestParams();

						if (action.equals(decodeString(3758))) {
							String logOutRequest = getResources().getString(R.string.LOG_OUT_REQ);
							requestMap = RequestHelper.appendAndPut(new StringBuilder(decodeString(3759)), AppConfig.sessionId, requestParams, logOutRequest);
						}

						// With a connection, the serialized map goes out through ApiRequestTask
						// with this activity as listener, so the reply arrives in accept; without
						// one a dialog reports it.
						if (AppCrypto.isNetworkConnected(activity)) {
							httpRequest = new ApiRequestTask();
							httpRequest.context = activity;
							httpRequest.listener = (ResponseListener) activity;
							httpRequest.send(ParamMap.serialize(requestMap));
						} else {
							AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), activity);
						}
					}
				});
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Handles replies to both the logout and the full-statement requests. One fixed value marks a
	 * timeout. Any other reply is parsed into ServerResponse and routed on its status code, then
	 * its status. The routes are the session-expired or result-message dialogs, the statement
	 * download, or an error or plain message. A failure during parsing or routing shows a generic
	 * server-error dialog.
	 */
	@Override
	public void accept(String response)
	{
		if(response.equalsIgnoreCase(decodeString(3762)) )
		{
			// The timeout path sits outside the try, so an unset httpRequest or progressDialog
			// here throws to the caller.
			httpRequest.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT), ResultActivity.this);
		}
		else
		{
			ServerResponse serverResponse = null;

			try
			{
				httpRequest.progressDialog.dismiss();
				serverResponse = new ServerResponse(response);
				String statusCode = serverResponse.getStatusCodeP();
				String mesage = serverResponse.getStatus();

				// A matching status code means a failure that carries a result message; one
				// specific message is shown as the session-expired text instead of the raw
				// message.
				if (statusCode.equals(decodeString(3763)))
				{
					if (serverResponse.getResultMessage().equals(decodeString(3764)))
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), ResultActivity.this);
						httpRequest.progressDialog.dismiss();

					}
					else
					{
						AppCrypto.showSDialog(serverResponse.getResultMessage(), ResultActivity.this);
						httpRequest.progressDialog.dismiss();
					}
				}
				else if (mesage.equals(decodeString(3765))) {
					// The statement path needs the message to contain a marker. The message is
					// split on a delimiter and piece index 3, the fourth, becomes statementPrefix
					// after a replaceAll. A message with fewer than four pieces throws, and the
					// catch below shows the generic error.
					if (serverResponse.getMessage().contains(decodeString(3766)))
					{
						String s[] = serverResponse.getMessage().split(decodeString(3767));
						statementPrefix = (s[3].replaceAll(decodeString(3768), decodeString(3769)));
						// The download starts only if onClick set statementType to Full_Statement
						// before the request; otherwise the reply ends here silently.
						if (statementType.equalsIgnoreCase(getResources().getString(R.string.Full_Statement)))
						{
							httpRequest.progressDialog.dismiss();

							// From API 23, the storage permission gates the download. If
							// checkStoragePermission returns false, it has just raised a prompt,
							// and no download starts from this reply. A later grant reaches
							// onRequestPermissionsResult, which saves a screenshot instead.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

								if (checkStoragePermission()) {
									// Above API 30 a different URL suffix is used; in every branch
									// the URL is baseUrl plus the full message plus a suffix,
									// passed through ImageUtils.encodeUrl.
									if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
										new DownloadTask().execute(new String[]{ImageUtils.encodeUrl(baseUrl + serverResponse.getMessage() + decodeString(3770))});
									} else {
										new DownloadTask().execute(new String[]{ImageUtils.encodeUrl(baseUrl + serverResponse.getMessage() + decodeString(3771))});
									}

								}
							} else {
								new DownloadTask().execute(new String[]{ImageUtils.encodeUrl(baseUrl + serverResponse.getMessage() + decodeString(3772))});
							}
						}
					}
				}
				else
				{
					if(response.contains(decodeString(3773)))
					{
						AppCrypto.showSDialog(serverResponse.getErrorMessage(),ResultActivity.this);
						httpRequest.progressDialog.dismiss();
					}
					else
					{
						AppCrypto.showPlainDialog(serverResponse.getMessage(), ResultActivity.this);
						httpRequest.progressDialog.dismiss();
					}

				}
			}
			catch (Exception e)
			{
				e.getStackTrace();
				AppCrypto.showPlainDialog(getResources().getString(R.string.dialog_server_eng_err), ResultActivity.this);
			}

		}

	}

	/**
	 * Requested QR edge length in pixels for both dimensions, and also the row stride given to
	 * setPixels.
	 */
	private static final int WIDTH = 400;

	// Renders the content as a black-on-white QR code bitmap
	public Bitmap generateQrBitmap(String qrCodeContent)throws WriterException{

		// ZXing reports bad input through IllegalArgumentException, which returns null here;
		// WriterException is declared and passed to the caller, which catches it.
		BitMatrix bitMatrix;
		try {
			bitMatrix = new MultiFormatWriter().encode(
					qrCodeContent,
					BarcodeFormat.QR_CODE, WIDTH, WIDTH, null
			);
		} catch (IllegalArgumentException IAEe) {

			return null;
		}


		// The matrix may come back larger than WIDTH when the content needs more modules, so its
		// own size is used for the pixel array.
		int bitMatrixWidth = bitMatrix.getWidth();
		int bitMatrixHeight = bitMatrix.getHeight();
		int[] pixels = new int[bitMatrixWidth * bitMatrixHeight];

		for (int y = 0; y < bitMatrixHeight; y++) {
			// Pixels are stored row by row: point (x, y) goes to index y * width + x, so in a
			// 400-wide matrix (5, 2) lands at 805.
			int offset = y * bitMatrixWidth;

			for (int x = 0; x < bitMatrixWidth; x++) {
				// Set modules become the black colour resource and clear ones the white resource,
				// both looked up through getResources for every pixel.
				pixels[offset + x] = bitMatrix.get(x, y) ?
						getResources().getColor(R.color.black):getResources().getColor(R.color.white);

			}
		}
		// ARGB_8888 holds the opaque resource colours at full precision.
		Bitmap bitmap = Bitmap.createBitmap(bitMatrixWidth, bitMatrixHeight, Bitmap.Config.ARGB_8888);

		bitmap.setPixels(pixels, 0, WIDTH, 0, 0, bitMatrixWidth, bitMatrixHeight);

		return bitmap;
	}

	/**
	 * An untyped AsyncTask that expects a single-element String[] URL. onPreExecute shows a
	 * horizontal progress dialog, and doInBackground streams the response into a file in the
	 * Downloads area while publishing percent strings. It then hands the file to a share or open
	 * helper and returns a message, which onPostExecute shows as a toast.
	 */
	public class DownloadTask extends AsyncTask{
		/**
		 * root1 is assigned only on the API 29+ path; on older versions the later share-file paths
		 * are built from its null value, and those versions use path instead.
		 */
		public File root1;
		public String fileName,path;
		public ProgressDialog pd;
		@Override
		public void onPreExecute() {
			super.onPreExecute();
			// Created on the UI thread before doInBackground; cancelling is disabled, so only
			// onPostExecute closes it.
			pd = new ProgressDialog(ResultActivity.this);
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		public Object doInBackground(Object[] arg0) {
			int count;
			InputStream is = null;
			OutputStream output = null;
			HttpsURLConnection connection = null;
			try{
				URL url = new URL(((String[])arg0)[0]);

				// Replaces the process-wide default SSL socket factory before connecting, which
				// affects every HttpsURLConnection opened afterwards in the app.
				ResultActivity.this.initDefaultSsl();

				connection =(HttpsURLConnection) url.openConnection();

				connection.connect();

				// getContentLength returns -1 when the server sends no length; the value is the
				// denominator of the progress percentage below.
				int lengthOfFile=connection.getContentLength();
				is = connection.getInputStream();

				// The saved name is the prefix that accept took from the server message plus a
				// fixed suffix.
				fileName=statementPrefix+decodeString(3702);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

					// On API 29+, a MediaStore.Downloads row is inserted from three content
					// values, and a subfolder under the public Downloads directory is created with
					// mkdirs. The bytes are written through a FileOutputStream on that folder.
					ContentValues values = new ContentValues();
					values.put(decodeString(3703), fileName);
					values.put(decodeString(3704), decodeString(3705));
					values.put(decodeString(3706), Environment.DIRECTORY_DOWNLOADS);

					Uri uri = getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
					root1= Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					File file1 = new File(decodeString(3707));
					File file = new File(root1 + File.separator + file1);

					if(!file.exists())
						file.mkdirs();
					output = getApplicationContext().getContentResolver().openOutputStream(uri);

					if(!file.exists()) {
						file.mkdirs();
					}
					output = new FileOutputStream(file + File.separator + fileName);
					// Each read copies at most 10,000,000 bytes into this buffer; read returns -1
					// at end of stream, which ends the loop.
					byte data[] = new byte[10000000];
					long total = 0;

					while ((count = is.read(data)) != -1) {
						total += count;
						// The percentage uses long arithmetic, so total * 100 cannot overflow int
						// on large files; for example 500,000 of 2,000,000 bytes gives 25. It is
						// sent as a String because onProgressUpdate parses it with
						// Integer.parseInt.
						publishProgress(new String[]{decodeString(3708)+(int) ((total * 100) / lengthOfFile)});
						output.write(data, 0, count);

					}


					output.flush();
					output.close();
					is.close();
				}
				else
				{

					// Before API 29 the file goes to a folder under the external storage root,
					// created with mkdirs when missing.
					path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+decodeString(3709);
					File file = new File(path);
					if(!file.exists())
						file.mkdirs();
					output = new FileOutputStream(path+ fileName);

					if(!file.exists())
						file.mkdirs();
					output = new FileOutputStream(file + File.separator + fileName);
					byte data[] = new byte[10000000];
					long total = 0;

					while ((count = is.read(data)) != -1)
					{
						total += count;
						publishProgress(new String[]{decodeString(3710)+(int) ((total * 100) / lengthOfFile)});
						output.write(data, 0, count);
					}
					output.flush();
					output.close();
					is.close();
				}

				File shareFile;
				// downloadAction picks the helper. The share value gets a chooser: above API 30
				// openFileWithProvider, on API 29 and 30 openFileChooser, and below that
				// openUriChooser. Any other value opens the file directly through openFileForQ or
				// openFileIntent.
				if(downloadAction.equalsIgnoreCase(decodeString(3711)))
				{
					File Downloads = new File(decodeString(3712));
					shareFile = new File(root1+ File.separator +Downloads);
					path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+decodeString(3713);

					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{

						if(Build.VERSION.SDK_INT > Build.VERSION_CODES.R)
							openFileWithProvider(ResultActivity.this, shareFile, fileName, ResultActivity.this);  //for Android 12 and above
						else
							openFileChooser(shareFile,fileName,ResultActivity.this);  //for android version 10 and 11

					}
					else
					{
						//android version <10
						openUriChooser(path+fileName,fileName,ResultActivity.this);
					}
				}
				else
				{
					File Downloads = new File(decodeString(3714));
					shareFile = new File(root1+ File.separator +Downloads);
					path = Environment.getExternalStorageDirectory().getAbsolutePath()+ File.separator+decodeString(3715);

					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
					{
						openFileForQ(shareFile,fileName,ResultActivity.this);  //for android version 10 and above 10
					}
					else
					{
						openFileIntent(path,fileName, ResultActivity.this);  //for android version <10
					}

				}
				// The returned text becomes the toast in onPostExecute: a fixed prefix plus the
				// folder and file name for the running API level.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
				{
					return decodeString(3716) + shareFile + fileName;

				}
				else {
					return decodeString(3717)+ path + fileName;
				}

			}
			catch(Exception e){
				e.printStackTrace();
				return getResources().getString(R.string.download_pdferror);
			}
			finally {
				try {
					if (output != null)
						output.close();
					if (is != null)
						is.close();
				} catch (IOException ignored) {
				}
				if (connection != null)
					connection.disconnect();
			}
		}

		@Override
		public void onProgressUpdate(Object[] progress) {
			// The dialog's default maximum is 100, so the parsed percentage maps straight onto it.
			pd.setProgress(Integer.parseInt(((String[]) progress)[0]));
		}

		@Override
		public void onPostExecute(Object result) {
			// Runs on the UI thread with the message from doInBackground.
			pd.dismiss();
			AppCrypto.showToast((String)result,ResultActivity.this.getApplicationContext());
		}
	}

	/**
	 * Opens the file through a FileProvider content URI, so the receiving app reads it through a
	 * granted read/write permission and not a raw path. The first parameter starts the activity
	 * and supplies toast context, while act supplies only the application context for the URI.
	 * getUriForFile throws when the file lies outside the provider's configured paths, and that
	 * case shows the outer toast.
	 */
	public static void openFileWithProvider(ResultActivity readingCommentsAdapter, File dir, String fileName, Activity act) {
		Uri path=null;
		try
		{
			File file = new File(dir, fileName);
			path = FileProvider.getUriForFile(act.getApplicationContext(),decodeString(3829), file);

			Intent pdfIntent = new Intent(decodeString(3830));
			pdfIntent.putExtra(decodeString(3831), decodeString(3832));
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			pdfIntent.putExtra(decodeString(3833), path);
			// ClipData carries the same URI so the grant flags also cover it;
			// FLAG_ACTIVITY_NEW_TASK lets the start proceed when this is reached from the
			// background task.
			pdfIntent.setClipData(ClipData.newRawUri(decodeString(3834), path));
			pdfIntent.setDataAndType(path, decodeString(3835));
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			pdfIntent.putExtra(decodeString(3836), decodeString(3837));
			pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try
			{
				// A static no-argument StrictMode method named by a constant is invoked by
				// reflection just before the start; failure of either step shows the inner toast.
				StrictMode.class.getMethod(decodeString(3838)).invoke(null);
				readingCommentsAdapter.startActivity(pdfIntent);

			}
			catch(Exception ex)
			{
				ex.printStackTrace();
				AppCrypto.showToast(decodeString(3839), readingCommentsAdapter.getApplicationContext());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			AppCrypto.showToast(decodeString(3840), readingCommentsAdapter.getApplicationContext());
		}
	}

	public static void openFileChooser(File file1,String fileName,Activity act)
	{
		try
		{
			File pdfFile = new File(file1, fileName);
			Intent pdfIntent = new Intent(decodeString(3806));
			pdfIntent.putExtra(decodeString(3807), decodeString(3808));
			pdfIntent.setDataAndType(Uri.fromFile(pdfFile), decodeString(3809));
			pdfIntent.putExtra(decodeString(3810), decodeString(3811));
			// The same file is also sent as an extra, parsed from its plain path, so that Uri has
			// no scheme.
			pdfIntent.putExtra(decodeString(3812), Uri.parse(String.valueOf(pdfFile)));
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				try
				{
					StrictMode.class.getMethod(decodeString(3813)).invoke(null);
					act.startActivity(Intent.createChooser(pdfIntent, decodeString(3814)));

				}
				catch(Exception ex)
				{
					ex.printStackTrace();

					AppCrypto.showToast(decodeString(3815),act);
				}
			}
			else
			{
				try
				{
					act.startActivity(Intent.createChooser(pdfIntent, decodeString(3816)));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			AppCrypto.showToast(decodeString(3817),act);
		}
	}
	/**
	 * Shares a file named by a plain path string: Uri.parse of that path gives a scheme-less Uri,
	 * placed in an extra of a typed intent and sent through a chooser. Every failure ends in a
	 * toast.
	 */
	public static void openUriChooser(String uri,String filename,Activity act)
	{
		try
		{
			Intent uriIntent = new Intent(decodeString(3818));
			uriIntent.setType(decodeString(3819));
			uriIntent.putExtra(decodeString(3820), decodeString(3821));
			Uri path1 = Uri.parse(uri);
			uriIntent.putExtra(decodeString(3822),path1);
			uriIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				try
				{
					StrictMode.class.getMethod(decodeString(3823)).invoke(null);
					act.startActivity(Intent.createChooser(uriIntent,decodeString(3824)));

				}
				catch(Exception ex)
				{
					ex.printStackTrace();

					AppCrypto.showToast(decodeString(3825),act);
				}
			}
			else
			{
				try
				{
					act.startActivity(Intent.createChooser(uriIntent, decodeString(3826)));

				}
				catch (Exception e)
				{
					AppCrypto.showToast(decodeString(3827),act);
				}
			}
		}
		catch (Exception e)
		{
			AppCrypto.showToast(decodeString(3828),act);
		}

	}

	/**
	 * Opens the file straight in a viewer, without a chooser, through a FileProvider content URI
	 * with read and write grants. The start runs only on API 24 and later, which covers its API
	 * 29+ callers; failures of the start itself are swallowed without a toast.
	 */
	public static void openFileForQ(File file,String fileName,Activity act)
	{

		try {

			File pdfFile = new File(file, fileName);
			Uri pdfPath = FileProvider.getUriForFile(act.getApplicationContext(), decodeString(3846), pdfFile);

			Intent pdfIntent = new Intent(decodeString(3847));
			pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			pdfIntent.setClipData(ClipData.newRawUri(decodeString(3848), pdfPath));
			pdfIntent.setDataAndType(pdfPath, decodeString(3849));
			pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			try  {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					try {
						StrictMode.class.getMethod(decodeString(3850)).invoke(null);
						act.startActivity(pdfIntent);
					} catch (Exception e) {
						e.getStackTrace();
					}
				}

			} catch (Exception e) {

				e.getStackTrace();
				AppCrypto.showToast(decodeString(3851), act);
			}
		}catch (Exception e)
		{
			e.getStackTrace();
			AppCrypto.showToast(decodeString(3852), act);
		}
	}

	public static void openFileIntent(String str, String fileName, Activity act)
	{

		try
		{
			Uri path = Uri.fromFile(new File(str, fileName));
			Intent pdfIntent = new Intent(decodeString(3841));
			pdfIntent.setDataAndType(path, decodeString(3842));
			pdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					try {
						StrictMode.class.getMethod(decodeString(3843)).invoke(null);
						act.startActivity(pdfIntent);

					} catch (Exception e) {
						e.getStackTrace();
					}
				} else {
					try {
						act.startActivity(pdfIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} catch (Exception e) {
				e.getStackTrace();
				AppCrypto.showToast(decodeString(3844), act);
			}
		}
		catch (Exception e)
		{
			e.getStackTrace();
			AppCrypto.showToast(decodeString(3845),act);
		}
	}

	/**
	 * An empty override: the back key does nothing, so the screen is left only through the
	 * controls that start another activity.
	 */
	@Override
	public void onBackPressed()
	{

	}

	/**
	 * Sends the full-statement request with the session id and this activity as listener, so the
	 * reply arrives in accept. Callers set statementType to Full_Statement first; without that,
	 * accept does not start the download.
	 */
	public void requestFullStatement()
	{
		ParamMap requestMap = new ParamMap();
		RequestParams requestParams = new RequestParams();
		String fullStatementRequest = getResources().getString(R.string.FIB_FULL_STMT_DOWNLOAD);
		requestMap =RequestHelper.appendAndPut(new StringBuilder(decodeString(3805)), AppConfig.sessionId,  requestParams, fullStatementRequest);

		if (AppCrypto.isNetworkConnected(this)) {
			httpRequest = new ApiRequestTask();
			httpRequest.context=this;
			httpRequest.listener=this;
			httpRequest.send(ParamMap.serialize(requestMap));
		} else {

			AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection), this);
		}
	}

	/*
	 * Checks the storage permissions and requests them when one is missing.
	 */
	@RequiresApi(api = Build.VERSION_CODES.M)
	public final boolean checkStoragePermission() {
		try{

			// On API 24+ a reflective StrictMode call runs first; its failure is ignored and the
			// permission check continues.
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				try {
					StrictMode.class.getMethod(decodeString(3785)).invoke(null);
				} catch (Exception e) {
					e.getStackTrace();
				}

			}
			// If either of the two permissions is missing, both are requested with request code 2
			// and false is returned; the answer comes later in onRequestPermissionsResult. Any
			// exception makes the method report true.
			if ((checkSelfPermission(decodeString(3786)) != PackageManager.PERMISSION_GRANTED) ||
					(checkSelfPermission(decodeString(3787)) != PackageManager.PERMISSION_GRANTED)) {
				requestPermissions(new String[]{decodeString(3788), decodeString(3789)}, 2);
				return false;
			}
		}
		catch (Exception e)
		{
		}
		return true;

	}
	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		try{
			// ac stays true unless a result is denied. For example, [GRANTED, DENIED] sets it
			// false. An empty array, which an interrupted request can produce, leaves it true.
			boolean ac = true;
			if (grantResults.length > 0) {
				for (int grantResult : grantResults) {
					if (grantResult != PackageManager.PERMISSION_GRANTED) {
						ac = false;
						break;
					}
				}
			}
			if (!ac) {
				boolean sd = false;
				// If any denied permission may still show a rationale, the request is raised again
				// and the settings dialog is skipped. Otherwise a permission that is still denied
				// sets sd, meaning the prompt will not appear again.
				for (String p : permissions) {

					if (ActivityCompat.shouldShowRequestPermissionRationale(this, p)) {
						checkStoragePermission();
						sd = false;
						break;
					} else {
						if (ContextCompat.checkSelfPermission(this, p) != PackageManager.PERMISSION_GRANTED) {
							sd = true;
						}
					}
				}
				// Permission permanently denied: point the user to the app settings
				if (sd) {
					new AlertDialog.Builder(this)
							.setTitle(getResources().getString(R.string.apPerDailogTitle))
							.setMessage(getResources().getString(R.string.apPerDilogMsg))
							.setPositiveButton(getResources().getString(R.string.apPerOKBtn), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// Opens this app's system settings page through a package URI
									// built from getPackageName, where the user can grant the
									// permission by hand.
									final Intent intent = new Intent(decodeString(3694), Uri.fromParts(decodeString(3695), getPackageName(), null));
									intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							})
							.setNegativeButton(getResources().getString(R.string.Cancel), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
								}
							})
							.setCancelable(false)
							.create().show();
				}

			} else if (requestCode == 2) {
				// After a full grant with request code 2, a screenshot is saved. This happens
				// whichever button asked and even for Full_Statement, and the saved file takes the
				// type passed here.
				saveScreenshot(1, decodeString(3784));
			}

		}
		catch (Exception e)
		{
			e.getStackTrace();
		}

	}

	/**
	 * Captures the scroll view's content as an image, saves it and then either shares it or runs a
	 * progress animation. mode goes through TextSubmodeTable.ordinal, and a bitmap is made only
	 * when that yields 0; otherwise a toast is shown and nothing is saved.
	 */
	public final void saveScreenshot(int mode,String downloadType) {
		try {

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				try {
					StrictMode.class.getMethod(decodeString(3774)).invoke(null);
				} catch (Exception e) {
					e.getStackTrace();
				}
			}
			Bitmap bitmap = null;
			// Draw the whole scroll view content into a bitmap
			if (TextSubmodeTable.ordinal(mode) == 0) {
				// Sized from the scroll view's first child, not the visible viewport, so the whole
				// scrolled content is captured. The background drawable, or white when there is
				// none, is drawn first so transparent areas are not left empty.
				bitmap = Bitmap.createBitmap(scrollView.getChildAt(0).getWidth(), scrollView.getChildAt(0).getHeight(), Bitmap.Config.ARGB_8888);
				Canvas c = new Canvas(bitmap);
				Drawable bgDrawable = scrollView.getBackground();
				if (bgDrawable != null)
					bgDrawable.draw(c);
				else
					c.drawColor(Color.WHITE);
				scrollView.draw(c);
			}
			if (bitmap == null) {
				AppCrypto.showToast(decodeString(3781), ResultActivity.this);
				return;
			}

			File file;
			// Above API 29 the image goes into the MediaStore, otherwise into a directory from
			// ScreenshotUtils. Both names are a fixed prefix, a timestamp and a fixed suffix, so
			// repeated saves get distinct names.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q)
			{
				file = ScreenshotUtils.saveToMediaStore(bitmap,
						decodeString(3775) + ImageUtils.timestamp() +
								decodeString(3776), this);
			}
			else {
				File saveLocation = ScreenshotUtils.getSaveDirectory();
				file = ScreenshotUtils.saveToDirectory(bitmap,
						decodeString(3777) + ImageUtils.timestamp() +
								decodeString(3778), saveLocation);
			}
			// One download type shares the saved file at once. Any other type resets the shared
			// static ScreenshotUtils.progress to 0 and starts a worker thread. That thread drives
			// the circular progress bar through the main-thread handler.
			if (downloadType.equalsIgnoreCase(decodeString(3779))) {
				ScreenshotUtils.shareFile(file, ResultActivity.this);
			} else {
				Drawable drawable2 = getResources().getDrawable(R.drawable.circular_progress_bar);
				downloadProgress = (ProgressBar) findViewById(R.id.downlProg);

				downloadProgress.setProgress(0);
				downloadProgress.setMax(100);
				downloadProgress.setProgressDrawable(drawable2);
				try {
					ScreenshotUtils.progress = 0;
					Thread thread = new Thread(new ProgressRunnable(handler, downloadProgress, file, ResultActivity.this, decodeString(3780)));
					thread.start();
				} catch (Exception e) {
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int i, int j, Intent intent)
	{
		super.onActivityResult(i, j, intent);

		// A toast is shown for every activity result; the second one appears only for RESULT_OK on
		// request code 1.
		Toast.makeText(getApplicationContext(), decodeString(3760), Toast.LENGTH_SHORT).show();


		if (j == Activity.RESULT_OK && i == 1)
		{
			Toast.makeText(getApplicationContext(), decodeString(3761), Toast.LENGTH_SHORT).show();
		}
	}



	public void initDefaultSsl() {
		try

		{

			// Builds an SSLContext for a protocol named by a constant; with null key and trust
			// managers, init uses the platform defaults. Any failure leaves the previous default
			// socket factory in place.
			SSLContext sc = SSLContext.getInstance(decodeString(3860));

			// Default trust managers keep the server certificate check in place
			sc.init(null, null, new java.security.SecureRandom());

			// Process-wide setting, so it applies to every HttpsURLConnection created later, not
			// only the one in DownloadTask.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		}
		catch (Exception e) {

		}

	}

	/**
	 * Handles the share and download layouts, which follow the same steps. downloadAction is set
	 * first because DownloadTask reads it later. Full_Statement sends the statement request, while
	 * other types save a screenshot. From API 23, checkStoragePermission gates both paths, and a
	 * false result ends the click while the permission answer continues in
	 * onRequestPermissionsResult.
	 */
	@Override
	public void onClick(View v) {
		try
		{

			if (v.getId() == R.id.shareBtnLay)
			{
				downloadAction = decodeString(3790);
				// Below API 23 storage permissions are granted at install time, so the action runs
				// without a runtime check.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
				{
					if (transactionType.equals(getResources().getString(R.string.Full_Statement)))
					{
						statementType = getResources().getString(R.string.Full_Statement);
						requestFullStatement();
					}
					else
					{
						saveScreenshot(1, decodeString(3792));
					}

				}

				else
				{
					if (transactionType.equals(getResources().getString(R.string.Full_Statement)))
					{
						statementType = getResources().getString(R.string.Full_Statement);
						if (checkStoragePermission())
							requestFullStatement();
					}
					else
					{
						if (checkStoragePermission())
							saveScreenshot(1, decodeString(3791));
					}
				}
			}
			// A separate if rather than else-if; it cannot also match a share click, because a
			// view has a single id.
			if (v.getId() == R.id.downloadBtnLay)
			{
				downloadAction = decodeString(3793);
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
				{
					if (transactionType.equals(getResources().getString(R.string.Full_Statement)))
					{
						statementType = getResources().getString(R.string.Full_Statement);
						requestFullStatement();
					}
					else
					{
						saveScreenshot(1, decodeString(3795));
					}
				}

				else
				{
					if (transactionType.equals(getResources().getString(R.string.Full_Statement)))
					{
						statementType = getResources().getString(R.string.Full_Statement);
						if (checkStoragePermission())
							requestFullStatement();
					}
					else
					{
						if (checkStoragePermission())
							saveScreenshot(1, decodeString(3794));
					}
				}

			}
		}
		catch (Exception e)
		{
			e.getStackTrace();
		}
	}
}
