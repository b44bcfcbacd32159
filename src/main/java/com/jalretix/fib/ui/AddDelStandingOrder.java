/*
 * Builds one form that either adds or deletes a standing order, switching on an action string from
 * the launching intent that is compared against two string resources. onCreate fills paired name
 * and id lists from replies cached in AppConfig, splits each entry into an id before a separator
 * and a display name after it, and binds the names to spinners through StandingOrderAdapter. The
 * selection listeners copy the picked id and name into the selected* fields, and showDatePicker
 * writes startDate or endDate, so this public state carries the user's choices to the listeners
 * built here. onResponse handles server replies and dismisses the progress dialog of the task held
 * in request.
 */
package com.jalretix.fib.ui;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiRequestTask;
import unnamed.AddDelStandingOrderClickListener;
import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.EndDateClickListener;
import unnamed.RequestHelper;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StandingOrderAdapter;
import unnamed.StandingOrderClickListener;
import unnamed.StandingOrderSubmitClickListener;
import unnamed.StartDateClickListener;
import unnamed.StringConstants;

/**
 * Form state lives in public fields. Each names list is paired with an ids list by index. onCreate
 * adds the same string resource to both lists of a pair before any server entries, so index 0 is
 * that resource entry and index i of the names list matches index i of the ids list.
 */
public class AddDelStandingOrder extends AppCompatActivity implements ResponseListener
{
	public ImageView logoutImage,backImage;
	public TextView startDateView,endDateView;
	public TextView headerView,submitView,cancelView;
	public DatePickerDialog datePickerDialog;
	public String requestType = null;
	public String action = null;
	public String startDate = null,endDate = null;
	/**
	 * Set by showDatePicker to today's date so the dialog opens there; month follows Calendar and
	 * is zero-based.
	 */
	public int year,month,dayOfMonth;
	public Calendar calendar;
	public ServerResponse response;
	public Spinner accountSpinner,beneficiarySpinner,frequencySpinner,standingOrderSpinner;
	public ArrayList<String> accountNames,standingOrderNames,frequencyNames,beneficiaryNames;
	public ArrayList<String> accountIds,standingOrderIds,frequencyCodes,beneficiaryIds;
	public EditText orderNameEdit,amountEdit;
	public String selectedAccountId = null;
	public String selectedStandingOrderId;
	public String selectedStandingOrderName = null;
	public String selectedFrequencyCode = null;
	public String selectedBeneficiaryId = null;
	public String selectedBeneficiaryName = null;
	public String selectedAccountName = null;
	public String selectedFrequencyName=null;
	public Typeface typeface;
	public ApiRequestTask request;

	public AddDelStandingOrder()
	{
		StringConstants.decodeString(338);
		StringConstants.decodeString(339);
		StringConstants.decodeString(340);
		StringConstants.decodeString(341);
		StringConstants.decodeString(342);
		StringConstants.decodeString(343);
		StringConstants.decodeString(344);
		StringConstants.decodeString(345);
		StringConstants.decodeString(346);
		StringConstants.decodeString(347);
		StringConstants.decodeString(348);
		StringConstants.decodeString(349);
		StringConstants.decodeString(350);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adddelstandingorder);
		typeface = AppConfig.appTypeface;
		// The action extra must be present: it is shown in the header and compared with equals
		// below, so a null value would throw there.
		action = getIntent().getStringExtra(StringConstants.decodeString(351));
		headerView=findViewById(R.id.txtvewheader);
		headerView.setText(action);
		headerView.setTypeface(typeface,Typeface.BOLD);
		submitView=findViewById(R.id.txtvewsubmit);
		cancelView=findViewById(R.id.txtvewcancel); 
		submitView.setTypeface(typeface,Typeface.BOLD);
		cancelView.setTypeface(typeface,Typeface.BOLD);
		startDateView = findViewById(R.id.txtvewdstart);
		endDateView = findViewById(R.id.txtvewend);
		startDateView.setTypeface(typeface);
		endDateView.setTypeface(typeface);
		orderNameEdit = findViewById(R.id.editOrderName);
		amountEdit = findViewById(R.id.amount);
		orderNameEdit.setTypeface(typeface);
		amountEdit.setTypeface(typeface);
		
		startDateView.setOnClickListener(new StartDateClickListener(this));
		endDateView.setOnClickListener(new EndDateClickListener(this));
		backImage = findViewById(R.id.back);
		backImage.setVisibility(View.VISIBLE);
		backImage.setOnClickListener(new AddDelStandingOrderClickListener(this));
		logoutImage = findViewById(R.id.logout);
		logoutImage.setOnClickListener(new StandingOrderClickListener(this));
		accountNames = new ArrayList<String>();
		standingOrderNames=new ArrayList<String>();
		frequencyNames=new ArrayList<String>();
		beneficiaryNames = new ArrayList<String>();
		accountIds = new ArrayList<String>();
		standingOrderIds=new ArrayList<String>();
		frequencyCodes=new ArrayList<String>();
		beneficiaryIds = new ArrayList<String>();
		accountSpinner = findViewById(R.id.spinneraccount);
		beneficiarySpinner = findViewById(R.id.spinnerbeneficiary);
		frequencySpinner = findViewById(R.id.spinnerfrequency);
		standingOrderSpinner =findViewById(R.id.spinnerid);
			
		
		// Delete mode hides every input except the standing order spinner, whose entries come from
		// the cached delete reply.
		if(action.equals(getResources().getString(R.string.Delete_Standing_Order)))
		{
			accountSpinner.setVisibility(View.GONE);
			beneficiarySpinner.setVisibility(View.GONE);
			standingOrderSpinner.setVisibility(View.VISIBLE);
			startDateView.setVisibility(View.GONE);
			endDateView.setVisibility(View.GONE);
			frequencySpinner.setVisibility(View.GONE);
			orderNameEdit.setVisibility(View.GONE);
			amountEdit.setVisibility(View.GONE);
			// Both lists of the pair receive the same resource entry first, which keeps names and
			// ids aligned at index 0.
			RequestHelper.addResourceString(this,R.string.Standing_Order_ID,standingOrderNames );
			
			RequestHelper.addResourceString(this,R.string.Standing_Order_ID,standingOrderIds);
			try
			{ 
			// Parses the reply cached in AppConfig.deleteOrderResponse. Only when its status field
			// equals the expected constant are the nested object and the array inside it read.
			response = new ServerResponse(AppConfig.deleteOrderResponse); 
				JSONObject res=new JSONObject(response.getData());
					
					if (res.getString(StringConstants.decodeString(385)).equals(StringConstants.decodeString(386)))
					{
						JSONObject resObj=new JSONObject(res.getString(StringConstants.decodeString(387)));
						JSONArray standingOrdArr = new JSONArray(resObj.getString(StringConstants.decodeString(388)));
						String[] temp;
						if(standingOrdArr.length() != 0)
				        {
							for (int i=0; i < standingOrdArr.length();i++)
							{
								// Each element is split at a separator: temp[0] is the id and
								// temp[1] the display name. An element without the separator gives
								// a one-element array, so temp[1] throws, the catch below takes
								// over, and this spinner is left without an adapter.
								temp = standingOrdArr.get(i).toString().split(StringConstants.decodeString(389));
								standingOrderNames.add(temp[1]);
								standingOrderIds.add(temp[0]);
							}
				       	}
				       	else
				       	{
				       		// With no orders, a dialog shows the reply's message, but the adapter
				       		// below is still set with only the resource entry.
				       		AppCrypto.showLDialog(res.getString(StringConstants.decodeString(390)),this);
				       	}

						ArrayAdapter<String> orderAdapter = new StandingOrderAdapter(AddDelStandingOrder.this, AddDelStandingOrder.this, android.R.layout.simple_spinner_item,standingOrderNames);
		                orderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		                standingOrderSpinner.setAdapter(orderAdapter);
		             	standingOrderSpinner.setOnItemSelectedListener(new StandingOrderSelectedListener());
					}
					else
					{
						// On a status other than the expected one, only an error dialog is shown
						// and the spinner gets no adapter here.
						AppCrypto.showGenericDialog(res.getString(StringConstants.decodeString(391)), this);
					}
					
			}
				
			catch (Exception e)
			{
				// Parse failures are only printed, leaving the lists with whatever entries were
				// added before the failure.
				e.printStackTrace();
			}
		}
		
		// A separate if, not else-if: an action matching neither resource skips both blocks, and
		// only the shared account adapter and the submit and cancel listeners below are set.
		if(action.equals(getResources().getString(R.string.Add_Standing_Order)))
		{
			accountSpinner.setVisibility(View.VISIBLE);
			RequestHelper.addResourceString(this,R.string.Select_Source_Account,accountNames);
			RequestHelper.addResourceString(this,R.string.Select_Source_Account, accountIds);
			try
			{
					// Source accounts come from AppConfig.accountList and use the same id,
					// separator, name layout as the other lists.
					JSONArray message = AppConfig.accountList;
					 String[] temp;
					 for (int i=0; i < message.length();i++)
					 {
						 temp = message.get(i).toString().split(StringConstants.decodeString(384));
						 accountNames.add(temp[1]);
						 accountIds.add(temp[0]);
					 }
					 ArrayAdapter<String> accountsAdapter = new StandingOrderAdapter(AddDelStandingOrder.this, AddDelStandingOrder.this, android.R.layout.simple_spinner_item,accountNames);
					 accountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					 accountSpinner.setAdapter(accountsAdapter);
				     accountSpinner.setOnItemSelectedListener(new AccountSelectedListener());
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
			RequestHelper.addResourceString(this,R.string.Select_Standing_Order_Frequency,frequencyNames);
			RequestHelper.addResourceString(this,R.string.Select_Standing_Order_Frequency, frequencyCodes );
			try
			{ 
				// Frequencies and beneficiaries are both read from AppConfig.addOrderResponse.
				// Each block parses it again under its own status check.
				response = new ServerResponse(AppConfig.addOrderResponse); 
				 JSONObject res=new JSONObject(response.getData());
					
					if (res.getString(StringConstants.decodeString(377)).equals(StringConstants.decodeString(378)))
					{
						
						JSONObject resObj=new JSONObject(res.getString(StringConstants.decodeString(379)));
						JSONArray freqArr = null;
						 // The frequency array is only loaded when this extra is absent. When the
						 // extra is present, freqArr stays null, the loop below is skipped, and the
						 // frequency spinner holds just the placeholder.
						 if(getIntent().getStringExtra(StringConstants.decodeString(380))==null)
						 {
					        freqArr = new JSONArray(resObj.getString(StringConstants.decodeString(381)));
						    	 freqArr.toString();
						 }
					        String[] temp;
					        // The null test in the loop condition covers the case where the array
					        // was not loaded.
					        for (int i=0; freqArr != null && i < freqArr.length();i++)
					        {
					        	temp = freqArr.get(i).toString().split(StringConstants.decodeString(382));
					        	frequencyNames.add(temp[1]);
					        	frequencyCodes.add(temp[0]);
					        }
					      	// The adapter is set even when only the resource entry is present, so
					      	// after a matching status the frequency spinner has at least that
					      	// first row.
					      	ArrayAdapter<String> frequencyAdapter = new StandingOrderAdapter(AddDelStandingOrder.this, AddDelStandingOrder.this, android.R.layout.simple_spinner_item,frequencyNames);
					        frequencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					        frequencySpinner.setAdapter(frequencyAdapter);
					      	frequencySpinner.setOnItemSelectedListener(new FrequencySelectedListener());
					}
					else
					{
						AppCrypto.showGenericDialog(res.getString(StringConstants.decodeString(383)), this);
					}
			   
			}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			    RequestHelper.addResourceString(this,R.string.Select_Beneficiary, beneficiaryNames );
			    RequestHelper.addResourceString(this,R.string.Select_Beneficiary,beneficiaryIds );
			try
			{ 
				response = new ServerResponse(AppConfig.addOrderResponse); 
				 JSONObject res=new JSONObject(response.getData());
					
					if (res.getString(StringConstants.decodeString(370)).equals(StringConstants.decodeString(371)))
					{
						
						JSONObject resObj=new JSONObject(res.getString(StringConstants.decodeString(372)));
						
						JSONArray bnfArr = new JSONArray(resObj.getString(StringConstants.decodeString(373)));
						String[] temp;
						// Unlike the frequency block, the beneficiary adapter and listener are set
						// only for a non-empty array. An empty one leaves the beneficiary spinner
						// without an adapter and shows the reply's message.
						if(bnfArr.length() != 0)
				        {
							for (int i=0; i < bnfArr.length();i++)
							{
								temp = bnfArr.get(i).toString().split(StringConstants.decodeString(374));
								beneficiaryNames.add(temp[1]);
								beneficiaryIds.add(temp[0]);
							}
							ArrayAdapter<String> beneficiaryArr = new StandingOrderAdapter(AddDelStandingOrder.this, AddDelStandingOrder.this, android.R.layout.simple_spinner_item,beneficiaryNames);
							beneficiaryArr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					        beneficiarySpinner.setAdapter(beneficiaryArr);
					      	beneficiarySpinner.setOnItemSelectedListener(new BeneficiarySelectedListener());
				       	}
				       	else
				       	{
				       		AppCrypto.showGenericDialog(res.getString(StringConstants.decodeString(375)), this);
				       	}
				    }
				else
				{
					AppCrypto.showGenericDialog(res.getString(StringConstants.decodeString(376)), this);
				}
			   
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Runs in both modes. In add mode it replaces the adapter and listener set above with new
		// ones over the same accountNames list. In delete mode accountNames was never filled, so
		// the hidden account spinner gets an empty adapter.
		ArrayAdapter<String> accountsAdapter = new StandingOrderAdapter(this, AddDelStandingOrder.this, android.R.layout.simple_spinner_item, accountNames);
	     accountsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	     accountSpinner.setAdapter(accountsAdapter);
	     accountSpinner.setOnItemSelectedListener(new AccountSelectedListener());

		// The submit listener receives this activity; cancel uses the same listener class as the
		// back image.
		submitView.setOnClickListener(new StandingOrderSubmitClickListener(this));
		
		cancelView.setOnClickListener(new AddDelStandingOrderClickListener(this));
				
	}
	/**
	 * Each selection listener stores the id and name at the chosen position in the matching
	 * selected* fields, so choosing row 0 stores the resource entry itself as the id. Row 0 is
	 * drawn gray and any other row black. The row is aligned right when AppConfig.language equals
	 * a decoded constant and left otherwise. The item view is cast to TextView, so the adapter's
	 * row view must be one.
	 */
	public class AccountSelectedListener implements AdapterView.OnItemSelectedListener
	{
    	@Override
    	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
    	{
        	selectedAccountId = accountIds.get(position);
        	selectedAccountName = accountNames.get(position);

		    if (position == 0)
		    {
		        if(AppConfig.language.equals(StringConstants.decodeString(330)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.GRAY);
		        }
		        else {
		            TextView textView = (TextView) view;
		            textView.setTextColor( Color.GRAY);
		            textView.setGravity(Gravity.LEFT);
		        }
		    }
		    else
			{
		        if(AppConfig.language.equals(StringConstants.decodeString(331)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.BLACK);
		        }
		        else
			    {
		            TextView textView = (TextView) view;
		            textView.setTextColor(Color.BLACK);
		            textView.setGravity(Gravity.LEFT);
		        }
			}
		    
    	}
    	
    	@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
	/**
	 * Same pattern as the account listener, filling selectedBeneficiaryId and
	 * selectedBeneficiaryName from the beneficiary lists.
	 */
	public class BeneficiarySelectedListener implements AdapterView.OnItemSelectedListener
	{
    	@Override
    	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
    	{
        	selectedBeneficiaryId = beneficiaryIds.get(position);
        	selectedBeneficiaryName = beneficiaryNames.get(position);

		    if (position == 0)
		    {
		        if(AppConfig.language.equals(StringConstants.decodeString(336)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.GRAY);
		        }
		        else {
		            TextView textView = (TextView) view;
		            textView.setTextColor( Color.GRAY);
		            textView.setGravity(Gravity.LEFT);
		        }
		    }
		    else
			{
		        if(AppConfig.language.equals(StringConstants.decodeString(337)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.BLACK);
		        }
		        else
			    {
		            TextView textView = (TextView) view;
		            textView.setTextColor(Color.BLACK);
		            textView.setGravity(Gravity.LEFT);
		        }
			}
		    
    	}
    	
    	@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
	/**
	 * Same pattern, filling selectedStandingOrderId and selectedStandingOrderName; this is the
	 * only selection that delete mode offers.
	 */
	public class StandingOrderSelectedListener implements AdapterView.OnItemSelectedListener
	{
    	@Override
    	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
    	{
        	selectedStandingOrderId = standingOrderIds.get(position);
        	selectedStandingOrderName = standingOrderNames.get(position);

		    if (position == 0)
		    {
		        if(AppConfig.language.equals(StringConstants.decodeString(332)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.GRAY);
		        }
		        else {
		            TextView textView = (TextView) view;
		            textView.setTextColor( Color.GRAY);
		            textView.setGravity(Gravity.LEFT);
		        }
		    }
		    else
			{
		        if(AppConfig.language.equals(StringConstants.decodeString(333)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.BLACK);
		        }
		        else
			    {
		            TextView textView = (TextView) view;
		            textView.setTextColor(Color.BLACK);
		            textView.setGravity(Gravity.LEFT);
		        }
			}
		    
    	}
    	
    	@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
	/**
	 * Same pattern for frequencies, filling selectedFrequencyCode and selectedFrequencyName from
	 * the frequency lists.
	 */
	public class FrequencySelectedListener implements AdapterView.OnItemSelectedListener
	{
    	@Override
    	public void onItemSelected(AdapterView<?> adapter, View view, int position, long id)
    	{
        	selectedFrequencyCode = frequencyCodes.get(position);
        	selectedFrequencyName = frequencyNames.get(position);

		    if (position == 0)
		    {
		        if(AppConfig.language.equals(StringConstants.decodeString(334)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.GRAY);
		        }
		        else {
		            TextView textView = (TextView) view;
		            textView.setTextColor( Color.GRAY);
		            textView.setGravity(Gravity.LEFT);
		        }
		    }
		    else
			{
		        if(AppConfig.language.equals(StringConstants.decodeString(335)))
		        {
		            TextView textView = (TextView) view;
		            textView.setGravity(Gravity.RIGHT);
		            textView.setTextColor(Color.BLACK);
		        }
		        else
			    {
		            TextView textView = (TextView) view;
		            textView.setTextColor(Color.BLACK);
		            textView.setGravity(Gravity.LEFT);
		        }
			}
		    
    	}
    	
    	@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
	}
	/**
	 * Opens a date dialog that starts at today. dateType is compared case-insensitively with a
	 * constant: a match writes startDate and its view, and any other value writes endDate and its
	 * view.
	 */
	public void showDatePicker(final String dateType) 
	{
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
            	String dateVal = StringConstants.decodeString(321);
            	// Days 1 to 9 get a prefix string before the number; 10 and up use the plain
            	// number.
            	if(day < 10)
            		dateVal = StringConstants.decodeString(322)+ day;
            	else
            		dateVal=String.valueOf(day);
            	String monthVal = StringConstants.decodeString(323);
            	// DatePicker months are zero-based, so month < 9 means displayed months 1 to 9.
            	// For example, month 8 becomes 9 with the prefix, and month 11 becomes 12.
            	if(month< 9)
            		monthVal = StringConstants.decodeString(324)+ (month+1);
            	else
            		monthVal=String.valueOf(month+1);
                if(dateType.equalsIgnoreCase(StringConstants.decodeString(325)))
                {
                    // The text is day, separator, month, separator, year, with the year unpadded.
                    startDate = RequestHelper.newBuilder(dateVal).append(StringConstants.decodeString(326)).append(monthVal).append(StringConstants.decodeString(327)).append(year).toString();
                    startDateView.setText(startDate);
                }
                else
                {
                    endDate = RequestHelper.newBuilder(dateVal).append(StringConstants.decodeString(328)).append(monthVal).append(StringConstants.decodeString(329)).append(year).toString();
                    endDateView.setText(endDate);
                }
                datePickerDialog.dismiss();
            }
        }, year, month, dayOfMonth);
        // The minimum is one second before now, so earlier days cannot be picked while today stays
        // selectable.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.show();
    }
	
	/**
	 * A reply equal to a timeout constant dismisses the progress dialog and shows the timeout
	 * message. Otherwise the reply is wrapped in ServerResponse. When its status equals a
	 * constant, the data is shown in a dialog, with one data value mapped to the session-expired
	 * message. Other statuses get no further handling here. request must already hold the sending
	 * task, since its progress dialog is dereferenced on every path.
	 */
	@Override
	public void onResponse(String response)
	{
        if (response.equalsIgnoreCase(StringConstants.decodeString(394)))
        {
        	request.progressDialog.dismiss();
    		request.progressDialog.dismiss();
            AppCrypto.showUDialog(getResources().getString(R.string.SERVER_TIMEOUT),this);
        }
		else
		{
            try
			{
            	request.progressDialog.dismiss();
            	ServerResponse resp = new ServerResponse(response);
            	if(resp.getStatus().equals(StringConstants.decodeString(395)))
				{
					if(resp.getData().equals(StringConstants.decodeString(396)))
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
			} 
			catch (Exception e)
			{
                e.printStackTrace();
                // Any failure while parsing, including a null status, shows the generic server
                // error dialog.
                AppCrypto.showSDialog(getResources().getString(R.string.dialog_server_eng_err),AddDelStandingOrder.this);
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
