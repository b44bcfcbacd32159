/*
 * Runs a bill-payment screen whose setup is chosen from intent extras: a three-level spinner
 * cascade filled from the cached AppConfig.billersResponse, a delete mode that lists billers, or a
 * payment mode with accounts and billers. In the cascade, each choice parses the cached data again
 * and fills the next spinner. A final choice either reveals fixed entry fields or asks the server
 * for the biller's field list. onResponse builds that form through renderFormFields, whose submit
 * handler validates the generated widgets and sends them; a later reply can open
 * BillersConfirmation. The action field must be set before every submitRequest, and many lists
 * stay index-aligned with spinner positions, with the prompt at index 0.
 */
package com.jalretix.fib.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppCrypto;
import unnamed.ApiRequestTask;
import unnamed.AmountInputFilter;
import unnamed.BillersFormClickListener;
import unnamed.BillerSpinnerAdapter;
import unnamed.BillersClickListener2;
import unnamed.ConfirmClickListener;
import unnamed.DeleteBillerClickListener;
import unnamed.BillersClickListener3;
import unnamed.MessageDialog;
import unnamed.ParamMap;
import unnamed.PaymentClickListener;
import unnamed.RequestHelper;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServerResponse;
import unnamed.StringConstants;

/**
 * The activity is its own ResponseListener. submitRequest hands this to ApiRequestTask, so every
 * server reply comes back through onResponse, whatever request produced it. Replies are told apart
 * only by the action field as it stands when they arrive.
 */
public class BillersForm extends Activity implements ResponseListener
{
	/**
	 * Replaced with a new task on every submitRequest. onResponse dismisses this task's progress
	 * dialog, so the field must hold the task whose reply is arriving.
	 */
	public ApiRequestTask requestTask;
	/**
	 * Set just before each submitRequest call. Both submitRequest and onResponse branch on it by
	 * comparing it with constants, and a null value makes those equals calls throw.
	 */
	public String action = null;

	// views
	public EditText[] fieldInputs = new EditText[ 40 ];
	/**
	 * Number of fieldInputs slots filled so far by renderFormFields. Indexes 0 to fieldCount-1
	 * line up with fieldKeys and fieldTypes. The array holds 40, so a 41st text field throws and
	 * ends the form build.
	 */
	public int fieldCount = 0;
	/**
	 * Labels are built only for dropdown fields and are counted by labelCount.
	 */
	public TextView[] fieldLabels = new TextView[ 40 ];
	public ImageView backButton;
	public Spinner billersSpinner;
	public Spinner secondSpinner;
	public Spinner thirdSpinner;
	public Spinner accountSpinner;
	public Spinner beneficiarySpinner;
	public ImageView logoutButton;
	public TextView headerText;
	public TextView cancelButton;
	public TextView submitButton;
	public TableLayout formTable;
	public LinearLayout buttonLayout;

	/**
	 * Parsed copy of AppConfig.billersResponse, made in onCreate or loadBillers. The cascade
	 * listeners parse its data again on every selection instead of keeping the lists from earlier
	 * parses.
	 */
	public ServerResponse response;
	/**
	 * Fill count of fieldSpinners, whose capacity is 20. It is kept equal to the size of
	 * spinnerFieldKeys.
	 */
	public int spinnerCount = 0;
	public int labelCount = 0;
	/**
	 * Holds the trimmed shown text of the last item chosen in the first or second spinner. That
	 * text is used as the JSON key of the next level's list.
	 */
	public String billerKey = StringConstants.decodeString( 704 );
	public Spinner[] fieldSpinners = new Spinner[ 20 ];

	/**
	 * Reassigned for every dropdown field built, so only the adapter of the last dropdown stays
	 * referenced here.
	 */
	public ArrayAdapter< String > spinnerAdapter;
	/**
	 * In loadBillers, billerNames, billerIds and billerCodes are filled in step, so one spinner
	 * position indexes all three; index 0 is the prompt row.
	 */
	public ArrayList< String > billerNames;
	/**
	 * Shared by two fillers. loadBillers appends one code per biller, while SubBillerLoadListener
	 * clears the list and refills it with the third spinner's shown texts.
	 */
	public ArrayList< String > billerCodes;
	
	/**
	 * accountNames and accountIds stay index-aligned with accountSpinner positions; index 0 of
	 * both holds the prompt text.
	 */
	public ArrayList< String > accountNames;
	public ArrayList< String > billerIds;
	public ArrayList< String > accountIds;
	/**
	 * Holds part 1 of each third-level entry, kept at the same index as billerCodes while the
	 * third spinner is filled.
	 */
	public ArrayList< String > subBillerNames;
	//
	public ArrayList< String > secondSubBillerCodes;
	/**
	 * secondSubBillerCodes holds part 0 of each entry and is what the second spinner shows; this
	 * list holds part 1 at the same index.
	 */
	public ArrayList< String > secondSubBillerNames;
	//
	public ArrayList< String > fieldKeys;
	/**
	 * Parallel to fieldInputs: one data label per text field, read during validation to pick which
	 * fields get the prefix check. fieldKeys, declared above it, holds the fields' request keys in
	 * the same order.
	 */
	public ArrayList< String > fieldTypes;
	/**
	 * Request keys of the dropdown fields, in fieldSpinners order.
	 */
	public ArrayList< String > spinnerFieldKeys;
	/**
	 * Rebuilt only for descriptors that carry an options entry. Index 0 is the field's own label,
	 * which serves as the dropdown's prompt row.
	 */
	public ArrayList< String > spinnerOptionLabels;
	/**
	 * Refilled with the mapped dropdown values each time the full form request is built.
	 */
	public ArrayList< String > selectedOptions;
	/**
	 * Label of every field descriptor, text or dropdown, in arrival order. A dropdown whose
	 * selection equals any of these labels fails validation.
	 */
	public ArrayList< String > usedOptions;
	/**
	 * Maps an option label to its value and is shared by all dropdowns. A label repeated in two
	 * fields keeps the value that was put last.
	 */
	public Hashtable< String, String > optionValues;

	public String serviceType = null;
	public Typeface typeface;

	/**
	 * These three fields come from the layout, unlike the generated ones, and the request branches
	 * read them directly.
	 */
	public EditText meterOrNumberField;
	public EditText beneficiaryNameField;
	public EditText amountField;

	/**
	 * Part 1 of the chosen second-spinner entry, sent with the fields request.
	 */
	public String subBillerId = null;
	/**
	 * Set by BillerSelectedListener from billerCodes. The submitRequest branch that uses it parses
	 * it as a JSON object.
	 */
	public String selectedBillerCode = null;
	public String selectedBillerId = null;
	/**
	 * Set from accountIds by position. At position 0 it holds the prompt text, not an id.
	 */
	public String accountId = null;
	/**
	 * fieldValue and fieldKey are scratch slots that the validation loops and submitRequest
	 * overwrite, so they hold only the last pair handled.
	 */
	public String fieldValue = StringConstants.decodeString( 707 );
	public String fieldKey = StringConstants.decodeString( 708 );
	/**
	 * Result of the last submit-button check. That handler calls submitRequest only when this ends
	 * true.
	 */
	public boolean inputValid = false;

	/**
	 * Handles every reply. A reply equal to the timeout constant shows a server-timeout dialog.
	 * Otherwise the text is parsed, and its status decides between showing the server's message
	 * and dispatching on action. Any exception while parsing or switching screens ends in a
	 * generic server-error dialog.
	 */
	@Override
	public void onResponse( final String response )
	{
		// Dismissed first, so the dialog closes on every outcome, including the timeout and error
		// paths below.
		requestTask.progressDialog.dismiss( );
		if ( response.equalsIgnoreCase( StringConstants.decodeString( 749 ) ) )
			AppCrypto.showUDialog( getResources( ).getString( R.string.SERVER_TIMEOUT ), BillersForm.this );
		else
		{
			try
			{
				// Wraps the raw string. renderFormFields later parses the same raw string again
				// rather than reusing this object.
				final ServerResponse serverResponse = new ServerResponse( response );
				if ( serverResponse.getStatus( ).equals( StringConstants.decodeString( 750 ) ) )
				{
					// A data value equal to a second constant is replaced by the session-expired
					// resource; any other data text is shown as it came.
					if ( serverResponse.getData( ).equals( StringConstants.decodeString( 751 ) ) )
						AppCrypto.showSDialog( getResources( ).getString( R.string.SESSION_EXPIRED ), BillersForm.this );
					else
						AppCrypto.showSDialog( serverResponse.getData( ), BillersForm.this );
				}
				else
				{
					// One action value rebuilds the form from this reply and another is ignored.
					// All other actions go through the inner status check below.
					if ( action.equals( StringConstants.decodeString( 752 ) ) )
					{
						// Passes the raw reply on; renderFormFields rebuilds the form area from
						// its field descriptors.
						renderFormFields( response );
					}
					else if ( action.equals( StringConstants.decodeString( 753 ) ) )
					{
					}
					else
					{
						// For the remaining actions the data text is itself JSON with its own
						// status entry, checked separately from the envelope status above.
						String rawData  = serverResponse.getData( );
						JSONObject json = new JSONObject( rawData );
						String status = json.getString( StringConstants.decodeString( 754 ) );

						if ( status.equals( StringConstants.decodeString( 755 ) ) )
						{
							// Only these two actions open the confirmation screen; a matching
							// status under any other action does nothing.
							if ( action.equals( StringConstants.decodeString( 756 ) ) || action.equals( StringConstants.decodeString( 757 ) ) )
							{
								// The nested payload arrives as a JSON string, so it has to be
								// parsed a second time.
								JSONObject data
									 = new JSONObject( json.getString( StringConstants.decodeString( 758 ) ) );
								final JSONObject body                 = data.getJSONObject( StringConstants.decodeString( 759 ) );
								final String     referenceNumber      = data.getString( StringConstants.decodeString( 760 ) );
								final String     billerReferenceCode  = data.getString( StringConstants.decodeString( 761 ) );
								final String     timestamp            = data.getString( StringConstants.decodeString( 762 ) );
								final ArrayList< String > displayNames = new ArrayList< String >( );
								final ArrayList< String > values       = new ArrayList< String >( );
								// The loop runs body.length() times and takes one key per pass, so
								// it visits every key once, in the order body.keys() yields them.
								// One key is left out, and the rest become parallel lists with
								// each name and its value at the same index.
								Iterator< String > it = body.keys( );
								for ( int i = 0; i < body.length( ); i++ )
								{
									String     key   = it.next( );
									if ( !key.equals( StringConstants.decodeString( 763 ) ) )
									{
										final String     value = body.getString( key );
										displayNames.add( key );
										values.add( value );
									}
								}

								// The confirmation screen receives the pairs and the three
								// reference strings. finish then removes this form, so the user
								// does not return to it.
								Intent intent = new Intent( BillersForm.this, BillersConfirmation.class );
								intent.putStringArrayListExtra( StringConstants.decodeString( 764 ), displayNames );
								intent.putStringArrayListExtra( StringConstants.decodeString( 765 ), values );
								intent.putExtra( StringConstants.decodeString( 766 ), referenceNumber );
								intent.putExtra( StringConstants.decodeString( 767 ), billerReferenceCode );
								intent.putExtra( StringConstants.decodeString( 768 ), timestamp );
								intent.putExtra( StringConstants.decodeString( 769 ), getResources( ).getString( R.string.Billers_Confirmation ) );
								startActivity( intent );
								BillersForm.this.finish( );
							}
						}
						else
						{
							// When the first status does not match, a second key is read. Only one
							// value of it leads to a dialog with the reply's message; any other
							// value shows nothing.
							status = json.getString( StringConstants.decodeString( 770 ) );
							if ( status.equals( StringConstants.decodeString( 771 ) ) )
							{
								String msg = json.getString( StringConstants.decodeString( 772 ) );
								MessageDialog dialog = new MessageDialog( BillersForm.this, msg, getResources( ).getString( R.string.TAG ), getResources( ).getString( R.string.Ok1 ), AppConfig.defaultTypeface, AppCrypto.key );
								dialog.show( );
							}
						}
					}
				}
			}
			catch (Exception e)
			{
				e.getStackTrace( );
				// The same dialog covers JSON errors, missing keys and a null action.
				AppCrypto.showSDialog( getResources( ).getString( R.string.dialog_server_eng_err ), BillersForm.this );
			}
		}
	}

	/**
	 * Listener on billersSpinner, level one of the three-spinner cascade.
	 */
	public class BillerSpinnerListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected( final AdapterView< ? > arg0, final View arg1, final int arg2, final long arg3 )
		{
			// The trimmed shown text becomes the JSON key of the sub-list, so the shown names and
			// the data keys must match exactly.
			billerKey = billersSpinner.getSelectedItem( )
					.toString( ).trim( );
			// Position 0 is the prompt row and is drawn grey; real choices are drawn black. When
			// the language code matches the constant, the text is right-aligned.
			if ( arg2 == 0 )
			{
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 684 ) ) )
				{
					( (TextView) arg1 ).setGravity( Gravity.RIGHT );
					( (TextView) arg1 ).setTextColor( Color.GRAY );
					( (TextView) arg1 ).setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
				}
				else
				{
					( (TextView) arg1 ).setTextColor( Color.GRAY );
					( (TextView) arg1 ).setGravity( Gravity.LEFT );
					( (TextView) arg1 ).setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
				}
			}
			else if ( AppConfig.languageCode.equals( StringConstants.decodeString( 685 ) ) )
			{
				( (TextView) arg1 ).setGravity( Gravity.RIGHT );
				( (TextView) arg1 ).setTextColor( Color.BLACK );
				( (TextView) arg1 ).setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
			}
			else
			{
				( (TextView) arg1 ).setTextColor( Color.BLACK );
				( (TextView) arg1 ).setGravity( Gravity.LEFT );
				( (TextView) arg1 ).setTextSize( TypedValue.COMPLEX_UNIT_SP, 15 );
			}
			// Picking the prompt again hides the second spinner but leaves its old adapter and
			// lists in place.
			if ( arg2 == 0 )
			{
				secondSpinner.setVisibility( View.GONE );
			}
			else
			{
				secondSpinner.setVisibility( View.VISIBLE );
				try
				{
					JSONObject json = new JSONObject( response.getData( ) );
					JSONObject data = new JSONObject( json.getString( StringConstants.decodeString( 686 ) ) );
					JSONArray allBillers = data.getJSONArray( StringConstants.decodeString( 687 ) );
					// The sub-list lives under a key equal to the selected biller's text. A
					// missing key throws, and the catch below hides the second spinner.
					JSONArray subBillers = data.getJSONArray( billerKey );
					
					// Both lists are cleared before the refill so repeated selections do not stack
					// entries. Index 0 of each is the prompt, which keeps them aligned with
					// spinner positions.
					secondSubBillerCodes.clear( );
					secondSubBillerNames.clear( );
					secondSubBillerCodes.add( getResources( ).getString( R.string.Select_Sub_Biller ) );
					secondSubBillerNames.add( getResources( ).getString( R.string.Select_Sub_Biller ) );
					// Each entry splits on one separator: part 0 is shown and part 1 is stored at
					// the same index. For example, an entry splitting into W1 and 17 shows W1 at
					// position 1 and puts 17 at index 1 of secondSubBillerNames. An entry without
					// the separator throws at x[1] and reaches the catch.
					for ( int i = 0; i < subBillers.length( ); i++ )
					{
						String sub = subBillers.get( i )
								.toString( );
						String[] x = sub.split( StringConstants.decodeString( 688 ) );
						secondSubBillerCodes.add( x[ 0 ] );
						secondSubBillerNames.add( x[ 1 ] );
					}
					// Drop-down rows get bold type, black text and a white background; the closed
					// spinner uses the hintcolor state list.
					ArrayAdapter< String > arrayAdapter = new ArrayAdapter< String >( BillersForm.this, android.R.layout.simple_spinner_item, secondSubBillerCodes )
					{
						@Override
						public View getDropDownView( final int position, final View convertView, final ViewGroup parent )
						{
							View          v  = super.getDropDownView( position, convertView, parent );
							TextView      tv = ( TextView ) v;
							tv.setTypeface( typeface, Typeface.BOLD );
							v.setBackgroundColor( Color.WHITE );
							tv.setTextColor( Color.BLACK );
							return v;
						}

						@Override
						public View getView( final int position, final View convertView, final ViewGroup parent )
						{
							final View     v  = super.getView( position, convertView, parent );
							final TextView tv = ( TextView ) v;
							tv.setTypeface( typeface );
							final ColorStateList colorStates = getResources( ).getColorStateList( R.color.hintcolor );
							( (TextView) v ).setTextColor( colorStates );
							return v;
						}
					};
					arrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
					// A new adapter starts the spinner at position 0, the prompt row. The listener
					// is attached again on each pass.
					secondSpinner.setAdapter( arrayAdapter );
					secondSpinner.setOnItemSelectedListener( new SubBillerLoadListener( ) );
				}
				catch (final Exception ex)
				{
					ex.getStackTrace( );
					secondSpinner.setVisibility( View.GONE );
				}
			}
		}

		@Override
		public void onNothingSelected( final AdapterView< ? > arg0 )
		{
		}
	}

	/**
	 * Level two of the cascade: reads the second spinner and fills the third from the same cached
	 * data object.
	 */
	public class SubBillerLoadListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected( final AdapterView< ? > arg0, final View arg1, final int position, final long arg3 )
		{
			// The position indexes secondSubBillerNames directly, which works only because that
			// list and the shown list were filled in step.
			subBillerId = secondSubBillerNames.get( position );
			// billerKey now becomes the shown part 0 of the chosen entry, which is the key of the
			// third-level list.
			billerKey = secondSpinner.getSelectedItem( )
					.toString( ).trim( );
			
			// Position 0 hides the third spinner and greys the prompt row.
			if ( position == 0 )
			{
				thirdSpinner.setVisibility( View.GONE );
				
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 689 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
				
			}
			else
			{
				thirdSpinner.setVisibility( View.VISIBLE );
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 690 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.BLACK );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.BLACK );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
				try
				{
					JSONObject json = new JSONObject( response.getData( ) );
					JSONObject data = new JSONObject( json.getString( StringConstants.decodeString( 691 ) ) );
					JSONArray allBillers = data.getJSONArray( StringConstants.decodeString( 692 ) );
					// For example, picking the row shown as W1 looks up the array stored under the
					// key W1.
					JSONArray subBillers = data.getJSONArray( billerKey );

					// Clearing billerCodes here drops any codes loadBillers put in it. The third
					// spinner shows part 0, and subBillerNames keeps part 1.
					billerCodes.clear( );
					subBillerNames.clear( );
					billerCodes.add( getResources( ).getString( R.string.Select_Sub_Biller ) );
					subBillerNames.add( getResources( ).getString( R.string.Select_Sub_Biller ) );
					for ( int i = 0; i < subBillers.length( ); i++ )
					{
						String sub = subBillers.get( i )
								.toString( );
						String x[] = sub.split( StringConstants.decodeString( 693 ) );
						billerCodes.add( x[ 0 ] );
						subBillerNames.add( x[ 1 ] );
					}
					ArrayAdapter< String > arrayAdapter = new ArrayAdapter< String >( BillersForm.this, android.R.layout.simple_spinner_item, billerCodes )
					{
						@Override
						public View getDropDownView( final int position, final View convertView, final ViewGroup parent )
						{
							View     v  = super.getDropDownView( position, convertView, parent );
							TextView tv = (TextView) v;
							tv.setTypeface( typeface, Typeface.BOLD );
							v.setBackgroundColor( Color.WHITE );
							tv.setTextColor( Color.BLACK );
							return v;
						}

						@Override
						public View getView( final int position, final View convertView, final ViewGroup parent )
						{
							final View     v  = super.getView( position, convertView, parent );
							final TextView tv = (TextView) v;
							tv.setTypeface( typeface );
							final ColorStateList colorStates = getResources().getColorStateList( R.color.hintcolor );
							((TextView) v).setTextColor( colorStates );
							return v;
						}
					};
					arrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
					thirdSpinner.setAdapter(arrayAdapter);
					thirdSpinner.setOnItemSelectedListener(new SubBillerSelectedListener());
				}
				catch (final Exception ex)
				{
					// Failures are swallowed here, and unlike level one the third spinner stays
					// visible.
					ex.getStackTrace( );
				}
			}
		}

		@Override
		public void onNothingSelected( AdapterView< ? > arg0 )
		{
		}
	}

	/**
	 * Level three of the cascade. A real choice either reveals the fixed entry fields or requests
	 * the biller's form from the server.
	 */
	public class SubBillerSelectedListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected( final AdapterView< ? > arg0, final View arg1, final int position, final long arg3 )
		{
			// Takes part 1 of the chosen third-level entry; at position 0 this is the prompt text.
			selectedBillerId = subBillerNames.get( position );
			billerCodes.get( position );
			if ( position == 0 )
			{
				if (AppConfig.languageCode.equals(StringConstants.decodeString(694)))
				{
					((TextView) arg1).setGravity(Gravity.RIGHT);
					((TextView) arg1).setTextColor(Color.GRAY);
				}
				else
				{
					((TextView) arg1).setTextColor(Color.GRAY);
					((TextView) arg1).setGravity(Gravity.LEFT);
				}
			}
			else
			{
				if (AppConfig.languageCode.equals(StringConstants.decodeString(695)))
				{
					((TextView) arg1).setGravity(Gravity.RIGHT);
					((TextView) arg1).setTextColor(Color.BLACK);
				}
				else
				{
					((TextView) arg1).setTextColor(Color.BLACK);
					((TextView) arg1).setGravity(Gravity.LEFT);
				}
			}
			// This second position check repeats the colour choice and then does the work for real
			// selections.
			if ( position == 0 )
			{
				( (TextView) arg1 ).setTextColor( Color.GRAY );
			}
			else
			{
				( (TextView) arg1 ).setTextColor( Color.BLACK );
				// With this extra present, the screen switches to the fixed fields and submit goes
				// to ConfirmClickListener. Without it, the fields request goes out at once, and
				// its reply drives onResponse.
				if ( getIntent( ).getStringExtra( StringConstants.decodeString( 696 ) ) != null )
				{
					accountSpinner.setVisibility( View.GONE );
					thirdSpinner.setVisibility( View.GONE );
					secondSpinner.setVisibility( View.GONE );
					billersSpinner.setVisibility( View.GONE );
					buttonLayout.setVisibility( View.VISIBLE );
					meterOrNumberField.setVisibility( View.VISIBLE );
					beneficiaryNameField.setVisibility( View.VISIBLE );
					submitButton.setOnClickListener( new ConfirmClickListener( BillersForm.this ) );
				}
				else
				{
					action = StringConstants.decodeString( 697 );
					submitRequest( );
				}
			}
		}

		@Override
		public void onNothingSelected( AdapterView< ? > arg0 )
		{
		}
	}

	/**
	 * Tracks the chosen source account; no request is sent from here.
	 */
	public class AccountSelectedListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected( final AdapterView< ? > arg0, final View arg1, final int position, final long id )
		{
			// Indexing accountIds by position needs accountIds and the adapter's accountNames to
			// have been filled in step.
			accountId = accountIds.get( position );
			if ( position == 0 )
			{
				( (TextView) arg1 ).setTextSize( 16 );
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 698 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
			}
			else
			{
				( (TextView) arg1 ).setTextSize( 16 );
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 699 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.BLACK );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.BLACK );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
			}
		}

		@Override
		public void onNothingSelected( final AdapterView< ? > arg0 )
		{
		}
	}

	/**
	 * Attached to every generated dropdown. It only restyles the chosen row and stores nothing,
	 * since submit reads the spinners directly.
	 */
	public class PaymentSpinnerListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected( final AdapterView< ? > arg0, final View arg1, final int arg2, final long arg3 )
		{
			if ( arg2 == 0 )
			{
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 702 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
			}
			else if ( AppConfig.languageCode.equals( StringConstants.decodeString( 703 ) ) )
			{
				( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
				( ( TextView ) arg1 ).setTextColor( Color.BLACK );
			}
			else
			{
				( ( TextView ) arg1 ).setTextColor( Color.BLACK );
				( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
			}
		}

		@Override
		public void onNothingSelected( final AdapterView< ? > arg0 )
		{
		}
	}

	/**
	 * Listener for beneficiarySpinner after loadBillers has filled it.
	 */
	public  class BillerSelectedListener implements OnItemSelectedListener
	{
		@Override
		public void onItemSelected( final AdapterView< ? > arg0, final View arg1, final int arg2, final long arg3 )
		{
			// The position indexes billerIds and billerCodes, which loadBillers fills in step with
			// billerNames. At position 0 the id is the prompt text and the code is the constant
			// placed there first.
			selectedBillerId = billerIds.get( arg2 );
			selectedBillerCode = billerCodes.get( arg2 );
			if ( arg2 == 0 )
			{
				( (TextView) arg1 ).setTextSize( 16 );
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 700 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.GRAY );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
			}
			else
			{
				( (TextView) arg1 ).setTextSize( 16 );
				if ( AppConfig.languageCode.equals( StringConstants.decodeString( 701 ) ) )
				{
					( ( TextView ) arg1 ).setGravity( Gravity.RIGHT );
					( ( TextView ) arg1 ).setTextColor( Color.BLACK );
				}
				else
				{
					( ( TextView ) arg1 ).setTextColor( Color.BLACK );
					( ( TextView ) arg1 ).setGravity( Gravity.LEFT );
				}
			}
		}

		@Override
		public void onNothingSelected( final AdapterView< ? > arg0 )
		{
		}
	}

	/**
	 * Fills beneficiarySpinner from AppConfig.billersResponse. It appends without clearing, so it
	 * expects billerNames, billerIds and billerCodes to start empty. Each onCreate branch that
	 * uses it calls it once.
	 */
	public void loadBillers()
	{
		billerNames.add( getResources( ).getString( R.string.Select_Billers ) );
		billerIds.add( getResources( ).getString( R.string.Select_Billers ) );
		// Index 0 of billerCodes holds a constant rather than the prompt, which keeps the three
		// lists the same length.
		billerCodes.add( StringConstants.decodeString( 817 ) );
		try
		{
			// Also stores the parsed reply in response, as onCreate does.
			response = new ServerResponse( AppConfig.billersResponse );
			final JSONObject json = new JSONObject( response.getData( ) );
			// Only a matching status builds the spinner; any other status shows the reply's
			// message through showLDialog.
			if ( json.getString( StringConstants.decodeString( 818 ) ).equals( StringConstants.decodeString( 819 ) ) )
			{
				final JSONObject data = new JSONObject( json.getString( StringConstants.decodeString( 820 ) ) );
				// Two arrays are read with the same index i. Each name entry splits into an id
				// (part 0) and a shown name (part 1), and the code comes from the second array. If
				// the code array is shorter, get throws, and the catch leaves the lists partly
				// filled.
				final JSONArray allBillers = new JSONArray( data.getString( StringConstants.decodeString( 821 ) ) );
				final JSONArray billerCodeList = new JSONArray( data.getString( StringConstants.decodeString( 822 ) ) );
				for ( int i = 0; i < allBillers.length( ); i++ )
				{
					final String billerName = (String) allBillers.get( i );
					final String[] x = billerName.split( StringConstants.decodeString( 823 ) );
					billerNames.add( x[ 1 ] );
					billerIds.add( x[ 0 ] );
					billerCodes.add( billerCodeList.get( i ).toString( ) );
				}
				// Unlike the cascade adapters, the drop-down rows here keep their default text
				// colour and only get bold type on white.
				final ArrayAdapter< String > arrayAdapter = new ArrayAdapter< String >( this, android.R.layout.simple_spinner_item, billerNames )
				{
					@Override
					public View getDropDownView( final int position, final View convertView, final ViewGroup parent )
					{
						View     v  = super.getDropDownView( position, convertView, parent );
						TextView tv = (TextView) v;
						tv.setTypeface( typeface, Typeface.BOLD );
						v.setBackgroundColor( Color.WHITE );
						return v;
					}

					@Override
					public View getView( final int position, final View convertView, final ViewGroup parent )
					{
						final View     v  = super.getView( position, convertView, parent );
						final TextView tv = (TextView) v;
						tv.setTypeface( typeface );
						final ColorStateList colorStates = getResources().getColorStateList( R.color.hintcolor );
						tv.setTextColor( colorStates );
						tv.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
						return v;
					}
				};

				arrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
				beneficiarySpinner.setAdapter( arrayAdapter );
				beneficiarySpinner.setOnItemSelectedListener( new BillerSelectedListener( ) );
			}
			else
			{
				AppCrypto.showLDialog( json.getString( StringConstants.decodeString( 824 ) ), BillersForm.this );
			}
		}
		catch (final Exception ex)
		{
			// Any failure leaves beneficiarySpinner without an adapter.
			ex.getStackTrace( );
		}
	}

	/**
	 * Fills the source-account spinner from AppConfig.accountList. Index 0 is the prompt in both
	 * lists; each entry splits into an id (part 0) and a shown name (part 1).
	 */
	public void loadAccounts()
	{
		// Appends without clearing, so each call adds another prompt and another copy of the
		// accounts. Positions match one copy only when the lists start empty.
		accountNames.add( getResources( ).getString( R.string.Select_Source_Account ) );
		accountIds.add( getResources( ).getString( R.string.Select_Source_Account ) );
		try
		{
			// A null AppConfig.accountList, or an entry without the separator, ends the fill in
			// the catch and leaves the spinner without an adapter.
			final JSONArray accounts = AppConfig.accountList;
			for ( int i = 0; i < accounts.length( ); i++ )
			{
				final String[] x = accounts.get( i )
						.toString( ).split( StringConstants.decodeString( 816 ) );
				accountNames.add( x[ 1 ] );
				accountIds.add( x[ 0 ] );
			}
			final ArrayAdapter< String > arrayAdapter = new ArrayAdapter< String >( this, android.R.layout.simple_spinner_item, accountNames )
			{
				@Override
				public View getDropDownView( final int position, final View convertView, final ViewGroup parent )
				{
					final View     v  = super.getDropDownView( position, convertView, parent );
					final TextView tv = (TextView) v;
					tv.setTypeface( typeface, Typeface.BOLD );
					v.setBackgroundColor( Color.WHITE );
					return v;
				}

				@Override
				public View getView( final int position, final View convertView, final ViewGroup parent )
				{
					final View     v  = super.getView( position, convertView, parent );
					final TextView tv = (TextView) v;
					tv.setTypeface( typeface );
					final ColorStateList colorStates = getResources().getColorStateList( R.color.hintcolor );
					tv.setTextColor( colorStates );
					tv.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
					return v;
				}
			};
			arrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
			accountSpinner.setAdapter( arrayAdapter );
			accountSpinner.setOnItemSelectedListener( new AccountSelectedListener( ) );
		}
		catch (final Exception ex)
		{
			ex.getStackTrace( );
		}
	}

	/**
	 * Builds the biller's form from the fields reply. It shows the account spinner, hides the
	 * cascade and fills the accounts. It then adds one table row per text field, or two rows per
	 * dropdown (a label row and a spinner row), and finally wires submit to validate and send. Any
	 * exception stops the build where it is, and this method then sets no submit listener.
	 */
	public final void renderFormFields( final String response )
	{
		accountSpinner.setVisibility( View.VISIBLE );
		thirdSpinner.setVisibility( View.GONE );
		secondSpinner.setVisibility( View.GONE );
		billersSpinner.setVisibility( View.GONE );
		buttonLayout.setVisibility( View.VISIBLE );

		loadAccounts( );

		try
		{
			ServerResponse serverResponse;
			serverResponse = new ServerResponse( response );
			final JSONObject json = new JSONObject( serverResponse.getData( ) );
			// The envelope data holds a status and, under another key, a JSON array of field
			// descriptors stored as a string.
			String s1 = json.getString( StringConstants.decodeString( 773 ) );
			if ( s1.equals( StringConstants.decodeString( 774 ) ) )
			{
				s1 = json.getString( StringConstants.decodeString( 775 ) );
				final JSONArray data = new JSONArray( s1 );
				// These collections are new on each call, but fieldTypes, fieldInputs and the
				// counters are not reset, so the method expects one call per screen.
				fieldKeys = new ArrayList< String >( );
				spinnerFieldKeys = new ArrayList< String >( );
				optionValues = new Hashtable< String, String >( );
				usedOptions = new ArrayList< String >( );
				String returnKey = StringConstants.decodeString( 776 );
				for ( int i = 0; i < data.length( ); i++ )
				{
					final JSONObject dataItem = data.getJSONObject( i );
					// getString throws for any missing property, which ends the whole build, not
					// just this field.
					final String fieldProperties = dataItem.getString( StringConstants.decodeString( 777 ) );
					final String dataType = dataItem.getString( StringConstants.decodeString( 778 ) );
					final String InputMode = dataItem.getString( StringConstants.decodeString( 779 ) );
					final String langLabel = dataItem.getString( StringConstants.decodeString( 780 ) );
					final String dLabel = dataItem.getString( StringConstants.decodeString( 781 ) );
					final String dName = dataItem.getString( StringConstants.decodeString( 782 ) );
					final String disReqd = dataItem.getString( StringConstants.decodeString( 783 ) );
					final String returnKey1 = dataItem.getString( StringConstants.decodeString( 784 ) );
					final String fieldLength = dataItem.getString( StringConstants.decodeString( 785 ) );
					// Every field's label goes in, text fields included, and validation later
					// treats each one as a prompt.
					usedOptions.add( langLabel );
					// Option strings split into a label (part 0) and a value (part 1). The spinner
					// shows labels, and optionValues turns the chosen label back into the value
					// sent. For example, an option splitting into Monthly and M shows Monthly and
					// sends M.
					if ( dataItem.has( StringConstants.decodeString( 786 ) ) )
					{
						final String s12 = dataItem.getString( StringConstants.decodeString( 787 ) );
						final JSONArray array15 = new JSONArray( s12 );
						spinnerOptionLabels = new ArrayList< String >( );
						spinnerOptionLabels.add( langLabel );
						for ( int k = 0; k < array15.length( ); k++ )
						{
							final String optionString = array15.get( k )
									.toString( );
							final String[] options = optionString.split( StringConstants.decodeString( 788 ) );
							spinnerOptionLabels.add( options[ 0 ] );
							optionValues.put( options[ 0 ], options[ 1 ] );
						}
					}
					final TableRow tableRow = new TableRow( BillersForm.this );
					getResources( );
					// dName picks the widget: one constant gives a text field, another gives a
					// dropdown. Any other value adds no widget, though its label is already in
					// usedOptions.
					if ( dName.equalsIgnoreCase( StringConstants.decodeString( 789 ) ) )
					{
						// The request key and the data label are added in the same order as
						// fieldInputs, so index i of all three describes one field.
						fieldKeys.add( returnKey1 );
						// Width 0 with weight 1 lets the field take the whole row.
						final TableRow.LayoutParams layoutParams3 = new TableRow.LayoutParams( 0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f );
						layoutParams3.setMargins( 10, 25, 10, 20 );
						fieldInputs[ fieldCount ] = new EditText( BillersForm.this );
						fieldInputs[ fieldCount ].setVisibility( View.VISIBLE );
						fieldInputs[ fieldCount ].setLayoutParams( layoutParams3 );
						fieldInputs[ fieldCount ].setTextColor( getResources( ).getColor( R.color.black ) );
						fieldInputs[ fieldCount ].setBackgroundDrawable( getResources( ).getDrawable( R.drawable.focusedit ) );
						fieldInputs[ fieldCount ].setTypeface( typeface );
						fieldInputs[ fieldCount ].setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );
						try
						{
							// Sets a private TextView field, looked up by name, to the app's
							// cursor drawable. Any failure of the reflection is ignored, and the
							// default cursor stays.
							final Field f1 = TextView.class.getDeclaredField( StringConstants.decodeString( 790 ) );
							f1.setAccessible( true );
							f1.set( fieldInputs[ fieldCount ], R.drawable.cursor );
						}
						catch (final Exception ex)
						{
						}
						fieldInputs[ fieldCount ].setMovementMethod( null );
						fieldInputs[ fieldCount ].setCursorVisible( true );
						// Integer.parseInt throws on a non-numeric length, which ends the build.
						final InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter( Integer.parseInt( fieldLength ) );
						if ( Build.VERSION.SDK_INT >= 24 )
						{
							if ( AppConfig.languageCode.equals( StringConstants.decodeString( 791 ) ) )
								fieldInputs[ fieldCount ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
						}
						else if ( AppConfig.languageCode.equals( StringConstants.decodeString( 792 ) ) )
							fieldInputs[ fieldCount ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
						// A data type matching none of the eight constants gets text input with
						// the length cap. The IME value Integer.MIN_VALUE is the top bit, which
						// EditorInfo names IME_FLAG_FORCE_ASCII. Matching types get decimal number
						// input instead.
						if ( !dataType.equalsIgnoreCase( StringConstants.decodeString( 793 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 794 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 795 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 796 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 797 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 798 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 799 ) ) && !dataType.equalsIgnoreCase( StringConstants.decodeString( 800 ) ) )
						{
							fieldInputs[ fieldCount ].setInputType( InputType.TYPE_TEXT_VARIATION_PERSON_NAME );
							fieldInputs[ fieldCount ].setImeOptions( Integer.MIN_VALUE );
							fieldInputs[ fieldCount ].setFilters( new InputFilter[] { lengthFilter } );
						}
						else
						{
							fieldInputs[ fieldCount ].setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
							fieldInputs[ fieldCount ].setFilters( new InputFilter[] { lengthFilter } );
						}
						// Five of the types then get plain number input, replacing the decimal
						// type set above. setFilters replaces the whole filter array, so the
						// length cap is set again each time.
						if ( dataType.equalsIgnoreCase( StringConstants.decodeString( 801 ) ) || dataType.equalsIgnoreCase( StringConstants.decodeString( 802 ) ) || dataType.equalsIgnoreCase( StringConstants.decodeString( 803 ) ) || dataType.equalsIgnoreCase( StringConstants.decodeString( 804 ) ) || dataType.equalsIgnoreCase( StringConstants.decodeString( 805 ) ) )
						{
							fieldInputs[ fieldCount ].setInputType( InputType.TYPE_CLASS_NUMBER );
							fieldInputs[ fieldCount ].setFilters( new InputFilter[] { lengthFilter } );
						}
						fieldTypes.add( dLabel );
						fieldInputs[ fieldCount ].setHint( langLabel );
						fieldInputs[ fieldCount ].setHintTextColor( getResources( ).getColor( R.color.hintcolor ) );
						// Gravity is set again here without CENTER_VERTICAL, which replaces the
						// choice made above in both SDK branches.
						if ( AppConfig.languageCode.equals( StringConstants.decodeString( 806 ) ) )
							fieldInputs[ fieldCount ].setGravity( Gravity.RIGHT );
						else
							fieldInputs[ fieldCount ].setGravity( Gravity.LEFT );

						fieldInputs[ fieldCount ].setEnabled( true );
						fieldInputs[ fieldCount ].setSingleLine( true );
						tableRow.addView( fieldInputs[ fieldCount ] );
						formTable.addView( tableRow );
						// fieldCount rises only after the row is added, so it equals the number of
						// finished text fields.
						fieldCount++;
					}
					else if ( dName.equalsIgnoreCase( StringConstants.decodeString( 807 ) ) )
					{
						// Dropdown keys go into spinnerFieldKeys in the same order as
						// fieldSpinners.
						spinnerFieldKeys.add( returnKey1 );
						final TableRow.LayoutParams layoutParams4 = new TableRow.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f );
						// Negative top and bottom margins pull the label row toward its
						// neighbouring rows.
						layoutParams4.setMargins( 10, -50, 5, -50 );
						fieldLabels[ labelCount ] = new TextView( BillersForm.this );
						fieldLabels[ labelCount ].setTextColor( getResources( ).getColor( R.color.black ) );
						fieldLabels[ labelCount ].setShadowLayer( 2, 1, 1, getResources( ).getColor( R.color.black ) );
						fieldLabels[ labelCount ].setLayoutParams( layoutParams4 );
						fieldLabels[ labelCount ].setTypeface( typeface );
						if ( AppConfig.languageCode.equals( StringConstants.decodeString( 808 ) ) )
							fieldLabels[ labelCount ].setTextSize( TypedValue.COMPLEX_UNIT_SP, 17 );
						if ( Build.VERSION.SDK_INT >= 24 )
						{
							if ( AppConfig.languageCode.equals( StringConstants.decodeString( 809 ) ) )
								fieldLabels[ labelCount ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
							else
								fieldLabels[ labelCount ].setPadding( 25, 25, 25, 25 );
						}
						else if ( AppConfig.languageCode.equals( StringConstants.decodeString( 810 ) ) )
						{
							fieldLabels[ labelCount ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
							fieldLabels[ labelCount ].setPadding( 15, 15, 15, 15 );
						}
						else
							fieldLabels[ labelCount ].setPadding( 15, 15, 15, 15 );

						tableRow.addView( fieldLabels[ labelCount ] );
						formTable.addView( tableRow );
						labelCount++;
						final TableRow.LayoutParams lparams = new TableRow.LayoutParams( );
						// getDimension returns pixels for the resource; the value is rounded to a
						// whole pixel height for the spinner row.
						final float mapDpToPx = getResources( ).getDimension( R.dimen.spinner_height );
						final int spinnerHeight = Math.round( mapDpToPx );
						TableRow.LayoutParams layoutParams5;
						if ( Build.VERSION.SDK_INT >= 24 )
						{
							if ( AppConfig.languageCode.equals( StringConstants.decodeString( 811 ) ) )
								layoutParams5 = new TableRow.LayoutParams( 0, spinnerHeight, 1.0f );
							else
								layoutParams5 = new TableRow.LayoutParams( 0, spinnerHeight, 1.0f );
						}
						else if ( AppConfig.languageCode.equals( StringConstants.decodeString( 812 ) ) )
							layoutParams5 = new TableRow.LayoutParams( 0, spinnerHeight, 1.0f );
						else
							layoutParams5 = new TableRow.LayoutParams( 0, spinnerHeight, 1.0f );

						layoutParams5.setMargins( 15, 0, 15, 20 );
						if ( AppConfig.languageCode.equals( StringConstants.decodeString( 813 ) ) )
							layoutParams5.setMargins( 15, 25, 15, 20 );
						// MODE_DIALOG shows the choices in a dialog rather than a drop-down list.
						fieldSpinners[ spinnerCount ] = new Spinner( BillersForm.this, Spinner.MODE_DIALOG );
						fieldSpinners[ spinnerCount ].setLayoutParams( layoutParams5 );
						if ( Build.VERSION.SDK_INT >= 24 )
						{
							if ( AppConfig.languageCode.equals( StringConstants.decodeString( 814 ) ) )
								fieldSpinners[ spinnerCount ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
						}
						else if ( AppConfig.languageCode.equals( StringConstants.decodeString( 815 ) ) )
							fieldSpinners[ spinnerCount ].setGravity( Gravity.RIGHT | Gravity.CENTER_VERTICAL );
						// The adapter takes the list that spinnerOptionLabels refers to at this
						// moment, which is the one built for the most recent descriptor that had
						// options.
						spinnerAdapter = new ArrayAdapter< String >( BillersForm.this, android.R.layout.simple_spinner_item, spinnerOptionLabels )
						{
							@Override
							public View getDropDownView( final int position, final View convertView, final ViewGroup parent )
							{
								final View     v  = super.getDropDownView( position, convertView, parent );
								final TextView tv = (TextView) v;
								tv.setTypeface( typeface, Typeface.BOLD );
								((TextView)v).setBackgroundColor( Color.WHITE );

								return v;
							}

							@Override
							public View getView( final int position, final View convertView, final ViewGroup parent )
							{
								final View     v  = super.getView( position, convertView, parent );
								final TextView tv = (TextView) v;
								tv.setTypeface( typeface );
								tv.setTextColor( BillersForm.this.getResources( ).getColorStateList( R.color.hintcolor ) );
								tv.setGravity( Gravity.CENTER_VERTICAL );
								tv.setTextSize( TypedValue.COMPLEX_UNIT_SP, 16 );

								return v;
							}
						};
						spinnerAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
						fieldSpinners[ spinnerCount ].setAdapter( spinnerAdapter );
						fieldSpinners[ spinnerCount ].setOnItemSelectedListener( new PaymentSpinnerListener( ) );
						fieldSpinners[ spinnerCount ].getBackground( ).setAlpha( 100 );
						fieldSpinners[ spinnerCount ].setBackgroundDrawable( getResources( ).getDrawable( R.drawable.dropdown ) );
						int count = fieldSpinners[ spinnerCount ].getAdapter( ).getCount( );
						final TableRow tableRow2 = new TableRow( BillersForm.this );
						tableRow2.addView( fieldSpinners[ spinnerCount ] );
						formTable.addView( tableRow2 );
						// spinnerCount rises after the spinner row is added, so it stays equal to
						// the size of spinnerFieldKeys.
						spinnerCount++;
					}
				}
			}
			// The listener reads the generated widgets at click time, so it sees whatever the user
			// has entered by then.
			submitButton.setOnClickListener( new View.OnClickListener( )
			{
				@Override
				public void onClick( final View v )
				{
					try
					{
						// getCurrentFocus can be null. The exception is caught, and validation
						// goes on with the keyboard left as it is.
						final InputMethodManager imm = ( InputMethodManager ) BillersForm.this.getSystemService( StringConstants.decodeString( 659 ) );
						imm.hideSoftInputFromWindow( getCurrentFocus( ).getWindowToken( ), 0 );
					}
					catch (final Exception e)
					{
						e.getStackTrace( );
					}
					final ParamMap requestParams = new ParamMap( );
					// The account spinner must be off its prompt row; otherwise only the
					// empty-input toast shows.
					if ( !accountSpinner.getSelectedItem( ).toString( ).trim( )
							.equals( getResources( ).getString( R.string.Select_Source_Account ) ) )
					{
						inputValid = true;
						// Text fields are checked in order, and the first failure stops the loop
						// with a toast. With no text fields and no dropdowns, inputValid stays
						// true and the request is sent.
						for ( int i = 0; i < fieldCount; i++ )
						{
							fieldValue = fieldInputs[ i ].getText( )
									.toString( );
							fieldKey = fieldKeys.get( i );

							// Input made only of whitespace counts as empty.
							if ( fieldValue.trim( ).length( ) == 0)
							{
								inputValid = false;
								Toast.makeText(BillersForm.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
								break;
							}
							else
								{
								// Fields whose data label equals this constant must also not start
								// with either of two prefixes.
								if (fieldTypes.get(i).equals(StringConstants.decodeString(660)))
								{
									if (fieldValue.startsWith(StringConstants.decodeString(661)) ||
											fieldValue.startsWith(StringConstants.decodeString(662)))
									{
										inputValid = false;
										Toast.makeText(BillersForm.this, getResources().getString(R.string.amountvalidation), Toast.LENGTH_SHORT).show();
										break;
									}
									else
										inputValid = true;
								} else
									inputValid = true;
							}
						}
								// The dropdown check runs after the text-field loop and stops at
								// the first dropdown still on its prompt row.
								for (int j = 0; inputValid && j < spinnerCount; j++)
								{
									// For example, with field labels Amount and Type, a dropdown
									// listing Type, Weekly and Monthly fails on Type, its prompt
									// row, and passes on Monthly. An option spelled like any
									// field's label fails as well.
									String selectedOption = (String) fieldSpinners[j].getSelectedItem();
									fieldKey = spinnerFieldKeys.get(j);
									fieldValue = optionValues.get(selectedOption);
									// The break leaves only this loop over usedOptions; the outer
									// loop condition then stops at the failed dropdown.
									for (String options : usedOptions)
									{
										if (selectedOption.equals(options))
										{
											inputValid = false;
											Toast.makeText(BillersForm.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
											break;
										}
										else
											inputValid = true;
									}
								}
						// Only a form that passes every check sets the action and sends.
						if(inputValid)
						{
						action = StringConstants.decodeString( 663 );
						submitRequest( );
						}	
					}
					else
								Toast.makeText(BillersForm.this, getResources().getString(R.string.txtEmpty), Toast.LENGTH_SHORT).show();
					
				}
			});
		}
		catch (final Exception ex)
		{
			ex.getStackTrace( );
		}
	}

	/**
	 * Builds the parameter map for the current action and hands it to a new ApiRequestTask. If no
	 * branch matches, the empty map created on the first line is sent.
	 */
	public void submitRequest( )
	{
		ParamMap requestParams = new ParamMap( );
		RequestParams params = new RequestParams( );
		String url;
		String msg;
		// Each branch starts from RequestHelper.createRequest, or from buildParams in the last
		// branch, which replaces the empty map. It then adds the action's own entries.
		if ( action.equals( StringConstants.decodeString( 719 ) ) )
		{
			msg = getResources( ).getString( R.string.LOG_OUT_REQ );
			requestParams = RequestHelper.createRequest( new StringBuilder( ).append( StringConstants.decodeString( 720 ) ), AppConfig.serverUrl, params, msg );
		}
		else if ( action.equals( StringConstants.decodeString( 721 ) ) )
		{
			msg = getResources( ).getString( R.string.FIB_BILLERS_GETFIELDS );
			requestParams = RequestHelper.createRequest( new StringBuilder( ).append( StringConstants.decodeString( 722 ) ), AppConfig.serverUrl, params, msg );
			// Sends the values picked on levels three and two of the cascade.
			requestParams.put( StringConstants.decodeString( 723 ), selectedBillerId );
			requestParams.put( StringConstants.decodeString( 724 ), subBillerId );
		}
		else if ( action.equals( StringConstants.decodeString( 725 ) ) )
		{
			url = StringConstants.decodeString( 726 );
			requestParams = RequestHelper.createRequest( new StringBuilder( ).append( StringConstants.decodeString( 727 ) ), AppConfig.serverUrl, params, url );
			requestParams.put( StringConstants.decodeString( 728 ), selectedBillerId );
			// The third spinner's shown text is sent trimmed, as displayed.
			requestParams.put( StringConstants.decodeString( 729 ), thirdSpinner.getSelectedItem( )
					.toString( ).trim( ) );
			requestParams.put( StringConstants.decodeString( 730 ), accountId );
			// encryptValue returns a string that becomes an argument of the next call, so these
			// three calls must stay in this order.
			String field = RequestHelper.encryptValue( meterOrNumberField, requestParams, StringConstants.decodeString( 731 ), 732 );
			field = RequestHelper.encryptValue( amountField, requestParams, field, 733 );
			RequestHelper.putField( beneficiaryNameField, requestParams, field );
		}
		else if ( action.equals( StringConstants.decodeString( 734 ) ) )
		{
			msg = getResources( ).getString( R.string.FIB_BILLERS_DOENQUIRY );
			requestParams = RequestHelper.createRequest( new StringBuilder( ).append( StringConstants.decodeString( 735 ) ), AppConfig.serverUrl, params, msg );
			requestParams.put( StringConstants.decodeString( 736 ), selectedBillerId );
			requestParams.put( StringConstants.decodeString( 737 ), thirdSpinner.getSelectedItem( )
					.toString( ).trim( ) );
			requestParams.put( StringConstants.decodeString( 738 ), accountId );
			selectedOptions = new ArrayList< String >( );
			// Dropdown values are sent as mapped by optionValues; a label missing from the map
			// gives null. Text values follow untrimmed, keyed by fieldKeys.
			for (int i = 0; i < spinnerCount; i++)
			{
				String value = (String) fieldSpinners[i].getSelectedItem();
				fieldKey = spinnerFieldKeys.get(i);
				fieldValue = optionValues.get(value);
				selectedOptions.add(fieldValue);

				requestParams.put(fieldKey, fieldValue);
			}
			for (int i = 0; i < fieldCount; i++)
			{
				fieldValue = fieldInputs[i].getText()
						.toString();
				fieldKey = fieldKeys.get(i);
				requestParams.put(fieldKey, fieldValue);
			}
		}
		else if ( action.equals( StringConstants.decodeString( 739 ) ) )
		{
			try
			{
				// selectedBillerCode must be a JSON object string. If parsing or a key lookup
				// throws, the map stays as built so far (empty if the parse fails), and the
				// request still goes out below.
				JSONObject json = new JSONObject( selectedBillerCode );
				msg = getResources( ).getString( R.string.FIB_BILLERS_DOENQUIRY );
				requestParams = params.buildParams( msg, StringConstants.decodeString( 740 ) + AppConfig.serverUrl );
				requestParams.put( StringConstants.decodeString( 741 ), json.getString( StringConstants.decodeString( 742 ) ) );
				requestParams.put( StringConstants.decodeString( 743 ), json.getString( StringConstants.decodeString( 744 ) ) );
				requestParams.put( StringConstants.decodeString( 745 ), accountId );
				requestParams.put( StringConstants.decodeString( 746 ), json.getString( StringConstants.decodeString( 747 ) ) );
				requestParams.put( StringConstants.decodeString( 748 ), amountField.getText( )
						.toString( ).trim( ) );
			}
			catch (final Exception ex)
			{
				ex.getStackTrace( );
			}
		}

		// Without a connection no task is created and a dialog is shown; action keeps its new
		// value.
		if ( AppCrypto.isNetworkConnected( BillersForm.this ) )
		{
			// A fresh task is made per request; setting listener to this routes the reply to
			// onResponse.
			requestTask = new ApiRequestTask( );
			requestTask.context = this;
			requestTask.listener = this;
			// ParamMap.toQueryString flattens the map into the single string the task receives.
			requestTask.execute( ParamMap.toQueryString( requestParams ) );
		}
		else
			AppCrypto.showUDialog( getResources( ).getString( R.string.isInternetConnection ), BillersForm.this );
	}

	/**
	 * Finds the views, creates the lists, and chooses one of three setups from the service-type
	 * extra: the cascade, delete mode or payment mode. A service type matching neither leaves the
	 * layout shown with no data loaded.
	 */
	@Override
	public void onCreate( final Bundle savedInstanceState )
	{
		// requestWindowFeature must run before setContentView, which is why it comes first.
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );
		setContentView( R.layout.billersform );
		this.typeface = AppConfig.defaultTypeface;
		// The activity needs this extra. getStringExtra returns null when it is absent, and the
		// equals call at the mode check would then throw.
		this.serviceType = getIntent( ).getStringExtra( StringConstants.decodeString( 709 ) );
		this.headerText = ( TextView ) findViewById( R.id.txtvewheader );
		this.headerText.setText( this.serviceType );
		this.headerText.setTypeface( this.typeface , Typeface.BOLD );
		this.cancelButton = ( TextView ) findViewById( R.id.txtvewcancel );
		this.submitButton = ( TextView ) findViewById( R.id.txtvewsubmit );
		this.submitButton.setTypeface( this.typeface );
		this.cancelButton.setTypeface( this.typeface );
		this.billerNames = new ArrayList< String >( );
		this.secondSubBillerCodes = new ArrayList< String >( );
		this.billerCodes = new ArrayList< String >( );
		this.accountNames = new ArrayList< String >( );
		this.billerIds = new ArrayList< String >( );
		this.secondSubBillerNames = new ArrayList< String >( );
		this.subBillerNames = new ArrayList< String >( );
		this.accountIds = new ArrayList< String >( );
		this.fieldTypes = new ArrayList< String >( );
		this.formTable = ( TableLayout ) findViewById( R.id.form_table_layout );
		this.billersSpinner = ( Spinner ) findViewById( R.id.spinnerbillers );
		this.secondSpinner = ( Spinner ) findViewById( R.id.spinnersecond );
		this.thirdSpinner = ( Spinner ) findViewById( R.id.spinnerthird );
		this.buttonLayout = ( LinearLayout ) findViewById( R.id.buttonLayout );
		this.accountSpinner = ( Spinner ) findViewById( R.id.spinneraccount );
		this.beneficiarySpinner = ( Spinner ) findViewById( R.id.spnrbeneficiaryList );
		this.meterOrNumberField = ( EditText ) findViewById( R.id.edtmeterornum );
		this.beneficiaryNameField = ( EditText ) findViewById( R.id.edtbenname );
		this.amountField = ( EditText ) findViewById( R.id.edtamount );
		this.amountField.setTypeface( this.typeface  );
		// The amount field's filter array is replaced by AmountInputFilter alone.
		AmountInputFilter inputFilter = new AmountInputFilter( BillersForm.this );
		this.amountField.setFilters( new InputFilter[] { inputFilter } );
		
		backButton = ( ImageView ) findViewById( R.id.back );
		backButton.setVisibility( View.VISIBLE );
		backButton.setOnClickListener( new BillersFormClickListener( this ) );

		// The cascade mode is matched against a string resource, while the other mode is matched
		// against a constant.
		if ( this.serviceType.equals( getResources( ).getString( R.string.Billers ) ) )
		{
			this.thirdSpinner.setVisibility( View.GONE );
			this.secondSpinner.setVisibility( View.GONE );
			this.headerText.setText( getResources( ).getString( R.string.Bill_Payments ) );
			// Here billerNames and billerIds get the same text, so a shown name, trimmed, is also
			// the key that BillerSpinnerListener looks up in the data.
			this.billerNames.add( getResources( ).getString( R.string.Select_Billers ) );
			this.billerIds.add( getResources( ).getString( R.string.Select_Billers ) );
			try
			{
				response = new ServerResponse( AppConfig.billersResponse );
				final JSONObject json = new JSONObject( response.getData( ) );
				if ( json.getString( StringConstants.decodeString( 713 ) ).equals( StringConstants.decodeString( 714 ) ) )
				{
					final JSONObject data = new JSONObject( json.getString( StringConstants.decodeString( 715 ) ) );
					JSONArray allBillers = new JSONArray( );
					// allBillers is filled only when this extra is absent. Otherwise the spinner
					// holds just the select entry.
					if ( getIntent( ).getStringExtra( StringConstants.decodeString( 716 ) ) == null )
						allBillers = new JSONArray( data.getString( StringConstants.decodeString( 717 ) ) );
					// Each entry is shown whole, with no split, unlike in loadBillers.
					for ( int i = 0; i < allBillers.length( ); i++ )
					{
						final String billerName = (String) allBillers.get( i );
						this.billerNames.add( billerName );
						this.billerIds.add( billerName );
					}
					final ArrayAdapter< String > arrayAdapter = new BillerSpinnerAdapter(BillersForm.this,this,
								android.R.layout.simple_spinner_item, this.billerNames );

					arrayAdapter.setDropDownViewResource( android.R.layout.simple_spinner_dropdown_item );
					this.billersSpinner.setAdapter( arrayAdapter );
					// The cascade starts here; the other two levels get their adapters and
					// listeners only when a choice is made.
					this.billersSpinner.setOnItemSelectedListener( new BillerSpinnerListener( ) );
				}
				else
				{
					AppCrypto.showLDialog( json.getString( StringConstants.decodeString( 718 ) ), BillersForm.this );
				}
            }
			catch (final Exception ex)
			{
				ex.getStackTrace( );
			}
		}
		else if ( this.serviceType.equals( StringConstants.decodeString( 710 ) ) )
		{
			// With this extra, only beneficiarySpinner and the buttons are shown, and submit goes
			// to DeleteBillerClickListener.
			if ( getIntent( ).getStringExtra( StringConstants.decodeString( 711 ) ) != null )
			{
				this.billersSpinner.setVisibility( View.GONE );
				this.secondSpinner.setVisibility( View.GONE );
				this.thirdSpinner.setVisibility( View.GONE );
				this.accountSpinner.setVisibility( View.GONE );
				this.beneficiarySpinner.setVisibility( View.VISIBLE );
				this.buttonLayout.setVisibility( View.VISIBLE );
				this.headerText.setText( getResources( ).getString( R.string.deleteBillers ) );
				this.loadBillers( );
				this.submitButton.setOnClickListener( new DeleteBillerClickListener( BillersForm.this ) );
			}
			else
			{
				// Payment mode loads accounts before billers; each fill keeps its lists aligned
				// with its own spinner, and submit goes to PaymentClickListener.
				this.billersSpinner.setVisibility( View.GONE );
				this.secondSpinner.setVisibility( View.GONE );
				this.thirdSpinner.setVisibility( View.GONE );
				this.accountSpinner.setVisibility( View.VISIBLE );
				this.amountField.setVisibility( View.VISIBLE );

				this.beneficiarySpinner.setVisibility( View.VISIBLE );
				this.buttonLayout.setVisibility( View.VISIBLE );
				this.headerText.setText( getResources( ).getString( R.string.Bill_Payments ) );
				this.loadAccounts( );
				this.loadBillers( );
				this.submitButton.setOnClickListener( new PaymentClickListener( BillersForm.this ) );
			}
		}
		// Cancel and logout handlers are set in every mode, including one that matched no setup.
		this.cancelButton.setOnClickListener( new BillersClickListener2( this ) );
		this.logoutButton = ( ImageView ) findViewById( R.id.logout );
		this.logoutButton.setOnClickListener( new BillersClickListener3( this ) );
		// This extra only changes the header text, replacing whatever header the branches above
		// set.
		if ( getIntent( ).getStringExtra( StringConstants.decodeString( 712 ) ) != null )
			this.headerText.setText( getResources( ).getString( R.string.addBillers ) );

	}

	/**
	 * Left empty without calling super, so the system back key does nothing; the user leaves
	 * through the back image, cancel or logout handlers.
	 */
	@Override
	public void onBackPressed( )
	{
	}
}
