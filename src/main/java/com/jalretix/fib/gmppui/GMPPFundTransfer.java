/*
 * Offers wallet-to-account and account-to-wallet options, and chains server requests whose results
 * feed later screens. Each request type is set in requestType before sendRequest is called.
 * onServerResponse then reads the reply for that type and may change requestType and call
 * sendRequest again. A "wallettoaccount" success leads to an "acctypebranch" request, and its
 * success opens GMPPTransferForm after both raw responses are stored in AppConfig. A "public"
 * success encrypts the app code with the returned key and leads to "gmppminstmt". The fields
 * publicKey, requestUuid and encryptedData carry state between the steps.
 */
package com.jalretix.fib.gmppui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalretix.fib.ui.R;
import com.jalretix.fib.ui.ResultActivity;

import java.util.UUID;

import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.FundTransferAccountToWalletListener;
import unnamed.FundTransferBackListener;
import unnamed.FundTransferLogoutListener;
import unnamed.FundTransferWalletToAccountListener;
import unnamed.ParamMap;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;

public class GMPPFundTransfer extends AppCompatActivity implements ResponseListener{

    public TextView headerText,walletToAccountText,accountToWalletText;
    public ImageView backButton,logoutButton;
	public ApiRequestTask serverTask;
    /**
     * Must be set before sendRequest and is overwritten by onServerResponse when one step leads to
     * the next.
     */
    public String requestType = null;
    /**
     * Holds AppConfig.appCode only briefly, and then the encrypted result sent as "ConsumerPIN".
     */
    public String encryptedData = null;
    /**
     * Generated anew on each "public" reply and sent as "appUUID" with the mini-statement request
     * that follows.
     */
    public String requestUuid = null;
    /**
     * Filled from the "pubKeyValue" of a "public" reply and sent back with the mini-statement
     * request.
     */
    public String publicKey = null;
    public Typeface typeface;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gmppfundtransfer);

		this.typeface = AppConfig.appTypeface;

        walletToAccountText= (TextView) findViewById(R.id.txtvewwallettoacc);
        accountToWalletText =(TextView)findViewById(R.id.txtvewacctowallet);

        headerText= (TextView) findViewById(R.id.txtvewheader);
        headerText.setTypeface(typeface, Typeface.BOLD);

        accountToWalletText.setTypeface(typeface);
        walletToAccountText.setTypeface(typeface);

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setVisibility(View.VISIBLE);
        // Back, logout and each transfer option have their own listener objects, which receive
        // this activity.
        backButton.setOnClickListener(new FundTransferBackListener(this));

        logoutButton = (ImageView) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new FundTransferLogoutListener(this));

        accountToWalletText.setOnClickListener(new FundTransferAccountToWalletListener(this));

       walletToAccountText.setOnClickListener(new FundTransferWalletToAccountListener(this));
	}

    /**
     * Maps requestType to a request: "publickey" and "public" fetch the service public key,
     * "wallettoaccount" the bank list, "acctypebranch" the branch account list, "gmppminstmt" the
     * mini statement with the encrypted data and its uuid. Any other type sends the empty ParamMap.
     */
    public void sendRequest()
    {
        ParamMap params = new ParamMap();
        RequestParams requestParams = new RequestParams();

        // "publickey" and "public" build identical requests; they differ only in how
        // onServerResponse treats the reply.
        if(requestType.equals("publickey"))
        {
            params = requestParams.createPublicKeyParams(getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY),"0");
        }
        else if(requestType.equals("public"))
        {
            params = requestParams.createPublicKeyParams(getResources().getString(R.string.FIB_MM_SERVICE_PUBLIC_KEY),"0");
        }
        else if(requestType.equals("wallettoaccount"))
        {
            params = requestParams.createListParams(getResources().getString(R.string.FIB_MM_BANK_NAMES_DROPDOWN),"0");
        }
        else if(requestType.equals("acctypebranch"))
        {
        	params = requestParams.createListParams(getResources().getString(R.string.FIB_MM_BRANCH_ACCOUNT_LIST),"0");

        }
        else if(requestType.equals("gmppminstmt"))
        {
            // Only the mini-statement request uses buildSecure; the other types use the public-key
            // or list builders.
            params = requestParams.buildSecure(getResources().getString(R.string.FIB_MM_LAST_TRANSACTIONS),"0");
            params.put("ConsumerMSISDN", null);
            params.put("isConsumer", true);
            params.put("appUUID", requestUuid);
            // These three values come from the preceding "public" step. Sending "gmppminstmt"
            // without that step sends null fields.
            params.put("ConsumerPIN", encryptedData);
            params.put("pubKeyValue", publicKey);
            params.put("MBmodel", AppConfig.mbModel);
            params.put("Code", AppConfig.appCode);
        }

        // Without a connection, the chain stops here and only the connectivity dialog is shown.
        if(AppCrypto.isNetworkConnected(GMPPFundTransfer.this))
        {
            serverTask = new ApiRequestTask();
            serverTask.activity = GMPPFundTransfer.this;
            // The listener must be set before execute, so each step's reply comes back into
            // onServerResponse and can continue the chain.
            serverTask.listener = this;
            serverTask.execute(ParamMap.encode(params));
        }
        else
        {
            AppCrypto.showUDialog(GMPPFundTransfer.this.getResources().getString(R.string.isInternetConnection),GMPPFundTransfer.this);
        }
    }

	@Override
	public void onServerResponse(String response) {

        if(response.equalsIgnoreCase("TIMEDOUT")){
            serverTask.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),this);
        }
        else
        {
            try
            {
                serverTask.progressDialog.dismiss();
                ServerResponse serverResponse = new ServerResponse(response);

                // Here an empty "98" reply shows SERVER_ERROE_EMPTY, unlike the MPIN screens,
                // which show a session-expired message.
                if(serverResponse.getResponseCode().equals("98"))
                {
                    if(serverResponse.getResponseData().equals(""))
                    {
                        AppCrypto.showSDialog(getResources().getString(R.string.SERVER_ERROE_EMPTY), this);
                        serverTask.progressDialog.dismiss();
                    }
                    else
                    {
                        AppCrypto.showSDialog(serverResponse.getResponseData(),this);
                        serverTask.progressDialog.dismiss();
                    }
                }
                else
                {
                    // Non-"98" data must be JSON with "statusCode"; otherwise the catch below
                    // reports a generic error.
                    JSONObject json = new JSONObject(serverResponse.getResponseData());
                    String statusCode = json.getString("statusCode");

                    if(statusCode.equals("00"))
                    {
                        // A "00" reply for a type not listed here only dismisses the progress
                        // dialog.
                        if(requestType.equals("wallettoaccount"))
                        {
                            // Stores the whole raw response, not just its data part, for later
                            // screens to read from AppConfig.
                            AppConfig.walletToAccountResponse = response;
                            // requestType is changed before sendRequest, because sendRequest
                            // chooses the request from this field.
                            requestType = "acctypebranch";
                            sendRequest();
                        }
                        else if(requestType.equals("public"))
                        {
                            // The key from this response encrypts AppConfig.appCode together
                            // with a fresh random UUID, and the result replaces encryptedData.
                            publicKey = json.getString("pubKeyValue");

                            // A new random UUID is made for every mini-statement request and
                            // passed to the encryption as well as sent in the request.
                            requestUuid = UUID.randomUUID().toString();
                            encryptedData = AppConfig.appCode;
                            String encrypt = AppCrypto.rsaEncrypt(encryptedData, publicKey, requestUuid);
                            encryptedData = encrypt;

                            // Switching the type before the call makes sendRequest build the
                            // mini-statement request with the values set just above.
                            requestType = "gmppminstmt";
                            sendRequest();
                        }
                        else if(requestType.equals("acctypebranch"))
                        {
                            AppConfig.accountTypeBranchResponse = response;
                            // Both list responses are now in AppConfig, so the transfer form opens
                            // labelled "Wallet_To_Account" and this screen finishes.
                            Intent i = new Intent(this, GMPPTransferForm.class);
                            i.putExtra("fundtransfer",getResources().getString(R.string.Wallet_To_Account));
                            startActivity(i);
                            finish();
                        }
                    }
                    else if(statusCode.equals("01"))
                    {
                        // Result pages are opened only on status "01", not "00"; the mini
                        // statement arrives on this branch.
                        if(requestType.equals("balanceenquiry"))
                        {
                            Intent i = new Intent(this, ResultActivity.class);
                            String message = json.getString("Message");
                            i.putExtra("balance", message);
                            i.putExtra("txtval",getResources().getString(R.string.GMPP_Balance_Enquiry));
                            startActivity(i);
                            finish();
                        }
                        else if(requestType.equals("gmppminstmt"))
                        {
                            // The statement text from "Message" goes under the "balance" extra,
                            // the same key the balance result uses.
                            Intent i = new Intent(this,ResultActivity.class);
                            String message = json.getString("Message");
                            i.putExtra("balance", message);
                            i.putExtra("txtval",getResources().getString(R.string.GMPP_Mini_Statement));
                            startActivity(i);
                            finish();
                        }
                    }
                }
            }
            catch (Exception e) {
                // A parse failure or missing key at any step stops the chain and shows the generic
                // server error.
                e.printStackTrace();
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),this);
            }
        }
    }
    
	/**
	 * The hardware back key is ignored; the header back icon is the way out.
	 */
	@Override
	public void onBackPressed() {
	}
}
