/*
 * Shows a beneficiary menu whose options are wired in onCreate to click listeners that receive
 * this activity, with the biller option hidden for one customer type. sendRequest builds a payload
 * for the current requestType and sends it through a new ApiRequestTask whose listener is this
 * activity. onResponse checks requestType again to choose which AppConfig caches to fill and which
 * form to open in add or delete mode, then finishes this screen. requestType must be set before
 * sendRequest runs, because both methods call equals on it.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

import unnamed.BeneficiaryMaintenanceClickListener;
import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.BeneficiaryBackClickListener;
import unnamed.MaintainanceClickListener;
import unnamed.BillerClickListener;
import unnamed.DeleteBeneficiaryClickListener;
import unnamed.FtToCardClickListener;
import unnamed.ParamMap;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.SameBankClickListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * requestType selects both the request that sendRequest builds and how onResponse treats the
 * reply, so it has to keep its value until the reply arrives.
 */
public class BeneficiaryMaintainance extends AppCompatActivity implements ResponseListener {
    public ApiRequestTask request;
    public String requestType = null,beneficiaryData=null;
    public LinearLayout billerLayout,sameBankLayout,ftToCardLayout,ftBeneficiaryListLayout,mainListLayout;
    public TextView ftToCardView,billerView,sameBankView,addView,deleteView,headerView;
    public ImageView backImage,logoutImage;
    public Typeface typeface;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.beneficiarymaintainance);

        typeface = AppConfig.appTypeface;
                
            	headerView= findViewById(R.id.txtvewheader);
            	
            	addView=findViewById(R.id.txtadd);
            	deleteView=findViewById(R.id.txtdel); 
            	
            	sameBankView=findViewById(R.id.txtsameBank);
            	billerView=findViewById(R.id.txtbiller);
            	ftToCardView=findViewById(R.id.txtvewfttocard);
            	
            	headerView.setTypeface(typeface,Typeface.BOLD);

                addView.setTypeface(typeface);
            	deleteView.setTypeface(typeface);
            	sameBankView.setTypeface(typeface);
            	billerView.setTypeface(typeface);
            	ftToCardView.setTypeface(typeface);
            	
            	addView.setOnClickListener(new BeneficiaryMaintenanceClickListener(this));
            	
            	deleteView.setOnClickListener(new DeleteBeneficiaryClickListener(this));
            	
            	logoutImage = findViewById(R.id.logout);
            	logoutImage.setOnClickListener(new MaintainanceClickListener(this));
            	backImage = findViewById(R.id.back);
            	backImage.setVisibility(View.VISIBLE);
            	backImage.setOnClickListener(new BeneficiaryBackClickListener(this));
            	
            	sameBankLayout= findViewById(R.id.lnrsameBank);
            	billerLayout=findViewById(R.id.lnrbiller);
            	ftBeneficiaryListLayout=findViewById(R.id.llytFtBenList);
            	mainListLayout=findViewById(R.id.llytMainList);
            	ftToCardLayout=findViewById(R.id.fttocard);
            	
            	billerLayout.setOnClickListener(new BillerClickListener(this));
            	
            	sameBankLayout.setOnClickListener(new SameBankClickListener(this));
            	
            	ftToCardLayout.setOnClickListener(new FtToCardClickListener(this));
            	// The biller option is hidden when AppConfig.customerType equals a decoded
            	// constant and shown for any other value.
            	if(AppConfig.customerType.equals(StringConstants.decodeString(535)))
				{
					billerLayout.setVisibility(View.GONE);
				}
				else
				{
					billerLayout.setVisibility(View.VISIBLE);
				}
    }
    /**
     * Every branch sends the same shape: a service name constant, AppConfig.sessionData, an empty
     * RequestParams and a remarks string from resources. A requestType matching none of the four
     * constants leaves paramMap as the new empty ParamMap, which is still sent.
     */
    public void sendRequest()
    {
        ParamMap paramMap = new ParamMap();
        RequestParams requestParams = new RequestParams();
        
        if (requestType.equals(StringConstants.decodeString(536)))
        {
        	String remarks = getResources().getString(R.string.LOG_OUT_REQ);
            paramMap  = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(537)),AppConfig.sessionData, requestParams, remarks);
        }
        else if (requestType.equals(StringConstants.decodeString(538)))
		{
			String remarks = getResources().getString(R.string.GET_BRANCH_AND_ACCOUNT_TYPE);
			paramMap  = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(539)),AppConfig.sessionData, requestParams, remarks);
		}
		else if (requestType.equals(StringConstants.decodeString(540)))
		{
			String remarks = getResources().getString(R.string.FIB_BENEFICIARY_DROPDOWN);
			paramMap  = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(541)),AppConfig.sessionData, requestParams, remarks);
		}
		else if (requestType.equals(StringConstants.decodeString(542)))
		{
			String remarks = getResources().getString(R.string.FIB_CARD_BENEFICIARY_DROPDOWN);
			paramMap  = RequestHelper.buildRequest(new StringBuilder().append(StringConstants.decodeString(543)),AppConfig.sessionData, requestParams, remarks);
		}
            
        // Offline, only a dialog is shown and no task is created, so request keeps whatever task
        // it held before.
        if (AppCrypto.isNetworkConnected(this))
        {
            // A new task is created for each send. Its activity and listener are set before send
            // so the reply comes back to onResponse.
            request = new ApiRequestTask();
            request.activity = this;
            request.listener = this;
            request.send(ParamMap.toPayload(paramMap));
        }
        else
        {
            AppCrypto.showUDialog(getResources().getString(R.string.isInternetConnection),BeneficiaryMaintainance.this);
        }
    }

    @Override
    public void onResponse(String response)
    {
		// A reply equal to the timeout constant dismisses the progress dialog and shows the
		// timeout message.
		if (response.equalsIgnoreCase(StringConstants.decodeString(544)))
		{
			request.progressDialog.dismiss();
			AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),this);
		}
		else
        {
            try
            {
				request.progressDialog.dismiss();
				ServerResponse resp = new ServerResponse(response);
				// A matching status shows the data, or the session-expired message for one data
				// value, and skips the requestType branches. Otherwise the data is parsed as JSON
				// only for the three requestType constants below, and any other type gets no
				// further handling.
				if(resp.getStatus().equals(StringConstants.decodeString(545)))
				{
					if(resp.getData().equals(StringConstants.decodeString(546)))
					{
						AppCrypto.showSDialog(getResources().getString(R.string.SESSION_EXPIRED), this);
						request.progressDialog.dismiss();
					}
					else
					{
						AppCrypto.showSDialog(resp.getData(), this);
						request.progressDialog.dismiss();
					}
				}
				else if(requestType.equals(StringConstants.decodeString(547)))
				{
					JSONObject res=new JSONObject(resp.getData());
					if (res.getString(StringConstants.decodeString(548)).equals(StringConstants.decodeString(549)))
					{
						// Caches the whole reply string rather than resp.getData(). It then opens
						// AddDelBeneForm with extras naming the same-bank account type and the add
						// action, and finishes this activity so it is not left on the back stack.
						AppConfig.bankDetailsResponse=response;
						Intent i = new Intent(BeneficiaryMaintainance.this,AddDelBeneForm.class);
						i.putExtra(StringConstants.decodeString(550),getResources().getString(R.string.Same_Bank_Account));
						i.putExtra(StringConstants.decodeString(551),getResources().getString(R.string.Add_Beneficiary));
						startActivity(i);
						finish();
					}
					else
					{
						// This failure path uses showLDialog, while the two delete branches use
						// showGenericDialog.
						AppCrypto.showLDialog(res.getString(StringConstants.decodeString(552)),this);
					}
				}
				else if(requestType.equals(StringConstants.decodeString(553)))
				{
					JSONObject res=new JSONObject(resp.getData());
					if (res.getString(StringConstants.decodeString(554)).equals(StringConstants.decodeString(555)))
					{
						// The delete branch stores the same reply in two caches before opening
						// AddDelBeneForm in delete mode.
						AppConfig.beneficiaryListResponse=response;
						AppConfig.bankDetailsResponse=response;
						Intent i = new Intent(BeneficiaryMaintainance.this,AddDelBeneForm.class);
						i.putExtra(StringConstants.decodeString(556),getResources().getString(R.string.Same_Bank_Account));
						i.putExtra(StringConstants.decodeString(557),getResources().getString(R.string.Delete_Beneficiary));
						startActivity(i);
						finish();
					}
					else
					{
						AppCrypto.showGenericDialog(res.getString(StringConstants.decodeString(558)),this);
					}
				}
				else if(requestType.equals(StringConstants.decodeString(559)))
				{
					JSONObject res=new JSONObject(resp.getData());
					if (res.getString(StringConstants.decodeString(560)).equals(StringConstants.decodeString(561)))
					{
						// The card branch caches the reply as both the beneficiary list and the
						// branch and account type response, then opens AddDelBeneFormFtcard in
						// delete mode.
						AppConfig.beneficiaryListResponse=response;
						AppConfig.branchAccountTypeResponse=response;
						Intent i = new Intent(BeneficiaryMaintainance.this,AddDelBeneFormFtcard.class);
						i.putExtra(StringConstants.decodeString(562),getResources().getString(R.string.Same_Bank_Account));
						i.putExtra(StringConstants.decodeString(563),getResources().getString(R.string.Delete_Beneficiary));
						startActivity(i);
						finish();
					}
					else
					{
						AppCrypto.showGenericDialog(res.getString(StringConstants.decodeString(564)),this);
					}
				}
            }
            catch (Exception e)
            {
				e.getStackTrace();
                // Any parse failure, such as a missing key or a null status, shows the generic
                // server error dialog.
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),BeneficiaryMaintainance.this);
            }
        }
    }

	/**
	 * The empty body replaces the default back handling, so the system back action does not finish
	 * this screen.
	 */
	@Override
	public void onBackPressed() {

	}
}
