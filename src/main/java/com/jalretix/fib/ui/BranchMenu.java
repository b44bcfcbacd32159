/*
 * Lists locations read as JSON from SharedPreferences, lets the user filter them by typing, and
 * opens FibLocation with the coordinates of the tapped row. parseBranches turns the JSON into
 * display rows and appends one LocationItem per row to both coordinate lists. onCreate wraps each
 * row in a Branch in allLocations and filteredLocations. The search watcher rebuilds the filtered
 * lists together, which keeps index i of each location list paired with index i of its coordinate
 * list. onItemClick reads the all-lists or the filtered lists depending on whether searchQuery was
 * ever set, stores preferences, and starts the next screen.
 */
package com.jalretix.fib.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AccountList;
import unnamed.AppConfig;
import unnamed.Branch;
import unnamed.BranchInfo;
import unnamed.BranchListAdapter;
import unnamed.JsonParser;
import unnamed.LocationItem;
import unnamed.ParamMap;
import unnamed.StringConstants;

public class BranchMenu extends AppCompatActivity implements AdapterView.OnItemClickListener {
	public TextView titleText;
	public Typeface typeface;
	public EditText searchField;
	public BranchListAdapter resultAdapter;
	/**
	 * One Branch per display row; filteredLocations holds the subset the current search matched.
	 */
	public ArrayList<Branch> allLocations = new ArrayList<Branch>();
	public ArrayList<Branch> filteredLocations = new ArrayList<Branch>();
	/**
	 * Overwritten for each parsed entry, so after a parse it holds the last accepted entry's
	 * coordinates.
	 */
	public String selectedLat = null, selectedLng = null;
	public ArrayList<String> labels = new ArrayList<String>();
	/**
	 * Index-aligned with allLocations and filteredLocations; parseBranches only appends, so they
	 * must be cleared before a second parse.
	 */
	public ArrayList<LocationItem> allLocationItems = new ArrayList<LocationItem>();
	public ArrayList<LocationItem> filteredLocationItems = new ArrayList<LocationItem>();
	/**
	 * searchQuery stays null until the first keystroke and acts only as a flag in onItemClick.
	 * selectedCode receives a latitude and selectedDetail a longitude.
	 */
	public String searchQuery = null, selectedCode = null, selectedDetail = null;
	public String[] displayRows;

	public BranchMenu() {
		StringConstants.decodeString(919);
	}
	
	/**
	 * The intent extra selects the mode. In the two modes that match the BRANCH and ATM resource
	 * strings, entries whose type does not match are skipped, so the result can be shorter than
	 * the input; the third mode keeps every entry. Any exception returns a one-element fallback
	 * array, and coordinates appended before the failure remain in the item lists.
	 */
	public String[] parseBranches(String branchJson) {
		try {
			ArrayList<String> displayData = new ArrayList<String>();
			JsonParser mapper = new JsonParser();
			// The parser must return an AccountList; any other type throws ClassCastException and
			// falls through to the fallback.
			ArrayList branchList = (AccountList) mapper.parse(branchJson);
			for (int i = 0; i < branchList.size(); i++) {
				ParamMap accountMap = (ParamMap) branchList.get(i);
				String addressText = (String) accountMap.get(StringConstants.decodeString(953));
				BranchInfo branchResponse = new BranchInfo();
				// Each element is parsed again from its string form into a BranchInfo only to read
				// its type; every other field comes from accountMap directly.
				branchResponse.parse((ParamMap) mapper.parse(branchList.get(i).toString()));
				String selectedLocationType = readPreference(StringConstants.decodeString(954));
				// The extra is compared, ignoring case, with a localized resource string, so the
				// caller must pass that same localized text. A missing extra gives null, and the
				// resulting NullPointerException produces the fallback.
				if (getIntent().getStringExtra(StringConstants.decodeString(955)).equalsIgnoreCase(getResources().getString(R.string.BRANCH))) {
					if (branchResponse.type.equalsIgnoreCase(StringConstants.decodeString(956))) {
						String address2 = (String) accountMap.get(StringConstants.decodeString(957));
						String city = (String) accountMap.get(StringConstants.decodeString(958));
						String phoneNumber = (String) accountMap.get(StringConstants.decodeString(959));
						String openingHours = (String) accountMap.get(StringConstants.decodeString(960));
						selectedLat = (String) accountMap.get(StringConstants.decodeString(961));
						selectedLng = (String) accountMap.get(StringConstants.decodeString(962));
						LocationItem locationItem = new LocationItem(selectedLat, selectedLng);
						// The coordinate is added at the same moment as its row, which keeps the
						// index pairing between rows and LocationItems.
						allLocationItems.add(locationItem);
						filteredLocationItems.add(locationItem);
						// Used only as a check: a missing or non-numeric coordinate throws, and
						// the catch then replaces the whole result with the fallback.
						Double.parseDouble(selectedLat);
						Double.parseDouble(selectedLng);
						// City fills both the Location and City labels; the label/value pairs are
						// joined with separator constants.
						displayData.add(getResources().getString(R.string.Location) + StringConstants.decodeString(963) + city + StringConstants.decodeString(964) +
								getResources().getString(R.string.Address) + StringConstants.decodeString(965) + address2 + StringConstants.decodeString(966) +
								getResources().getString(R.string.City) + StringConstants.decodeString(967) + city + StringConstants.decodeString(968) +
								getResources().getString(R.string.PhoneNumber) + StringConstants.decodeString(969) + phoneNumber + StringConstants.decodeString(970) +
								getResources().getString(R.string.Hours) + StringConstants.decodeString(971) + openingHours + StringConstants.decodeString(972));
					}
				} else if (getIntent().getStringExtra(StringConstants.decodeString(973)).equalsIgnoreCase(getResources().getString(R.string.ATM))) {
					if (branchResponse.type.equalsIgnoreCase(StringConstants.decodeString(974))) {
						String address2 = (String) accountMap.get(StringConstants.decodeString(975));
						String city = (String) accountMap.get(StringConstants.decodeString(976));
						String type = (String) accountMap.get(StringConstants.decodeString(977));
						String location = (String) accountMap.get(StringConstants.decodeString(978));
						selectedLat = (String) accountMap.get(StringConstants.decodeString(979));
						selectedLng = (String) accountMap.get(StringConstants.decodeString(980));
						LocationItem locationItem = new LocationItem(selectedLat, selectedLng);
						allLocationItems.add(locationItem);
						filteredLocationItems.add(locationItem);
						// ATM rows show only location, address and city, and their coordinates are
						// not checked as numbers.
						displayData.add(getResources().getString(R.string.Location) + StringConstants.decodeString(981) + city + StringConstants.decodeString(982) +
								getResources().getString(R.string.Address) + StringConstants.decodeString(983) + address2 + StringConstants.decodeString(984) +
								getResources().getString(R.string.City) + StringConstants.decodeString(985) + city);
					}
				} else {
					// Uses '.' for both the decimal and grouping separators, together with the
					// pattern constant, for the distance text.
					DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols(Locale.ENGLISH);
					decimalSymbols.setDecimalSeparator('.');
					decimalSymbols.setGroupingSeparator('.');
					DecimalFormat distanceFormat = new DecimalFormat(StringConstants.decodeString(986), decimalSymbols);
					// These keys are required: toString on a missing key throws, and the whole
					// parse then returns the fallback.
					String address2 = accountMap.get(StringConstants.decodeString(987)).toString();
					String distance = accountMap.get(StringConstants.decodeString(988)).toString();
					String type = accountMap.get(StringConstants.decodeString(989)).toString();
					String phoneNumber = (String) accountMap.get(StringConstants.decodeString(990));
					String openingHours = (String) accountMap.get(StringConstants.decodeString(991));
					selectedLat = (String) accountMap.get(StringConstants.decodeString(992));
					selectedLng = (String) accountMap.get(StringConstants.decodeString(993));
					LocationItem locationItem = new LocationItem(selectedLat, selectedLng);
					allLocationItems.add(locationItem);
					filteredLocationItems.add(locationItem);
					// The distance arrives as text and is parsed to a double so that
					// distanceFormat can render it.
					double distanceValue = Double.parseDouble(distance);
					String city = accountMap.get(StringConstants.decodeString(994)).toString();
					// The two language variants build the same fields and differ only in whether a
					// trailing constant follows the distance.
					if (AppConfig.language.equalsIgnoreCase(StringConstants.decodeString(995))) {
						// Phone and hours are shown only when one of two fields equals its
						// constant; equals on a missing key throws and leads to the fallback.
						if (accountMap.get(StringConstants.decodeString(996)).equals(StringConstants.decodeString(997)) || accountMap.get(StringConstants.decodeString(998)).equals(StringConstants.decodeString(999))) {
							displayData.add(getResources().getString(R.string.Location) + StringConstants.decodeString(1000) + city + StringConstants.decodeString(1001) +
									getResources().getString(R.string.Address) + StringConstants.decodeString(1002) + address2 + StringConstants.decodeString(1003) +
									getResources().getString(R.string.City) + StringConstants.decodeString(1004) + city + StringConstants.decodeString(1005) +
									getResources().getString(R.string.Type1) + StringConstants.decodeString(1006) + type + StringConstants.decodeString(1007) +
									getResources().getString(R.string.PhoneNumber) + StringConstants.decodeString(1008) + phoneNumber + StringConstants.decodeString(1009) +
									getResources().getString(R.string.Hours) + StringConstants.decodeString(1010) + openingHours + StringConstants.decodeString(1011) +
									getResources().getString(R.string.Distance) + StringConstants.decodeString(1012) + distanceFormat.format(distanceValue));
						} else {
							displayData.add(getResources().getString(R.string.Location) + StringConstants.decodeString(1013) + city + StringConstants.decodeString(1014) +
									getResources().getString(R.string.Address) + StringConstants.decodeString(1015) + address2 + StringConstants.decodeString(1016) +
									getResources().getString(R.string.City) + StringConstants.decodeString(1017) + city + StringConstants.decodeString(1018) +
									getResources().getString(R.string.Type1) + StringConstants.decodeString(1019) + type + StringConstants.decodeString(1020) +
									getResources().getString(R.string.Distance) + StringConstants.decodeString(1021) + distanceFormat.format(distanceValue));
						}
					} else {
						if (accountMap.get(StringConstants.decodeString(1022)).equals(StringConstants.decodeString(1023)) || accountMap.get(StringConstants.decodeString(1024)).equals(StringConstants.decodeString(1025))) {
							displayData.add(getResources().getString(R.string.Location) + StringConstants.decodeString(1026) + city + StringConstants.decodeString(1027) +
									getResources().getString(R.string.Address) + StringConstants.decodeString(1028) + address2 + StringConstants.decodeString(1029) +
									getResources().getString(R.string.City) + StringConstants.decodeString(1030) + city + StringConstants.decodeString(1031) +
									getResources().getString(R.string.Type1) + StringConstants.decodeString(1032) + type + StringConstants.decodeString(1033) +
									getResources().getString(R.string.PhoneNumber) + StringConstants.decodeString(1034) + phoneNumber + StringConstants.decodeString(1035) +
									getResources().getString(R.string.Hours) + StringConstants.decodeString(1036) + openingHours + StringConstants.decodeString(1037) +
									getResources().getString(R.string.Distance) + StringConstants.decodeString(1038) + distanceFormat.format(distanceValue) + StringConstants.decodeString(1039));
						} else {
							displayData.add(getResources().getString(R.string.Location) + StringConstants.decodeString(1040) + city + StringConstants.decodeString(1041) +
									getResources().getString(R.string.Address) + StringConstants.decodeString(1042) + address2 + StringConstants.decodeString(1043) +
									getResources().getString(R.string.City) + StringConstants.decodeString(1044) + city + StringConstants.decodeString(1045) +
									getResources().getString(R.string.Type1) + StringConstants.decodeString(1046) + type + StringConstants.decodeString(1047) +
									getResources().getString(R.string.Distance) + StringConstants.decodeString(1048) + distanceFormat.format(distanceValue) + StringConstants.decodeString(1049));
						}
					}
				}
			}
			// Copies the rows into an array whose length equals the number of accepted entries.
			String[] displayArray = new String[displayData.size()];
			for (int i = 0; i < displayData.size(); i++) {
				displayArray[i] = displayData.get(i).toString();
			}
			return displayArray;
		} catch (Exception e) {
			e.printStackTrace();
			String[] defaultArray = new String[1];
			defaultArray[0] = StringConstants.decodeString(1050);
			return defaultArray;
		}
	}

	public String readPreference(String key) {
		// Mode 0 is MODE_PRIVATE; the named file is shared by readPreference and savePreference,
		// which use the same decoded name.
		SharedPreferences prefs = getSharedPreferences(StringConstants.decodeString(928), 0);
		String value = prefs.getString(key, StringConstants.decodeString(929));
		// Covers a null result from getString by returning another constant in its place.
		if (value == null)
			value = StringConstants.decodeString(930);
		return value;
	}

	public void savePreference(String key, String value) {
		SharedPreferences prefs = getSharedPreferences(StringConstants.decodeString(927), 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored before onItemClick starts the next
		// activity.
		editor.commit();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must precede setContentView, which Android enforces for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.branchmenu);
		this.typeface = AppConfig.typeface;
		this.titleText = (TextView) findViewById(R.id.lst_header_title);
		titleText.setTypeface(this.typeface, Typeface.BOLD);
		titleText.setText(getIntent().getStringExtra(StringConstants.decodeString(920)));
		this.searchField = (EditText) findViewById(R.id.searchlocation);
		searchField.setTypeface(this.typeface);
		searchField.setHint(getResources().getString(R.string.Search_for));
		String jsonData = readPreference(StringConstants.decodeString(921));
		// Parses a first preference and discards the result; the coordinates it appends to
		// allLocationItems and filteredLocationItems are cleared again right after.
		String[] displayData = parseBranches(jsonData);
		allLocationItems.clear();
		filteredLocationItems.clear();
		Button searchButton = (Button) findViewById(R.id.searchbtn);
		// Only this parse feeds the visible list and the coordinate lists, which were just
		// emptied.
		String responseData = readPreference(StringConstants.decodeString(922));
		// Only this second parse feeds the visible list; row i lines up with allLocationItems[i].
		displayRows = parseBranches(responseData);
		String cityPrefix = readPreference(StringConstants.decodeString(923));
		ListView listView = (ListView) findViewById(R.id.srListView);
		// Replaced here so each row from the second parse becomes one Branch in both lists,
		// matching the item lists index for index.
		allLocations = new ArrayList<Branch>();
		filteredLocations = new ArrayList<Branch>();
		for (int i = 0; i < displayRows.length; i++) {
			Branch searchItem = new Branch(displayRows[i], StringConstants.decodeString(924), StringConstants.decodeString(925));
			allLocations.add(searchItem);
			filteredLocations.add(searchItem);
		}
		// The list first shows every row; labels is passed empty.
		resultAdapter = new BranchListAdapter(this, R.layout.branchlistrow, allLocations, null, StringConstants.decodeString(926), labels, AppConfig.language);
		listView.setAdapter(resultAdapter);
		searchField.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable editable) {
			}

			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
			}

			// The first keystroke sets searchQuery, so from then on onItemClick uses the filtered
			// lists. The filtered lists are rebuilt from scratch on every change. An empty query
			// matches every row, because contains of an empty string is true.
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				searchQuery = StringConstants.decodeString(915);
				int textLength = searchField.getText().length();
				filteredLocations.clear();
				filteredLocationItems.clear();
				for (int i = 0; i < allLocations.size(); i++) {
					// Skips rows shorter than the query, since they cannot contain it; for
					// example, a 5-character query skips a 3-character row.
					if (textLength <= allLocations.get(i).name.length()) {
						String locationName = allLocations.get(i).name.toLowerCase().trim();
						String[] splitNames = locationName.split(StringConstants.decodeString(916));
						// Both language cases test the second split segment, lowercased, with
						// contains.
						if (AppConfig.language.equals(StringConstants.decodeString(917))) {
							String arabicName = splitNames[1];
							String searchText = searchField.getText().toString().toLowerCase().trim();
							if (arabicName.contains(searchText)) {
								filteredLocations.add(allLocations.get(i));
								// Taken from the same index i so the filtered coordinates stay
								// aligned with the filtered rows.
								filteredLocationItems.add(allLocationItems.get(i));
							}
						} else {
							String englishName = splitNames[1];
							String searchText = searchField.getText().toString().toLowerCase().trim();
							if (englishName.contains(searchText)) {
								filteredLocations.add(allLocations.get(i));
								filteredLocationItems.add(allLocationItems.get(i));
							}
						}
					}
				}
				// A new adapter is set on every keystroke, and onItemClick reads
				// resultAdapter.branches, so it always reflects the current filter.
				resultAdapter = new BranchListAdapter(BranchMenu.this, R.layout.branchlistrow, 
						filteredLocations, null, StringConstants.decodeString(918), labels, AppConfig.language);
				listView.setAdapter(resultAdapter);
			}
		});
		listView.setOnItemClickListener(this);
		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setVisibility(View.VISIBLE);
		// With the system back key disabled, this button is the way back; CLEAR_TOP reuses an
		// existing LocateUS, and finish removes this list.
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent backIntent = new Intent();
				backIntent.setClass(getApplicationContext(), LocateUS.class);
				backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(backIntent);
				finish();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		String selectedItem = resultAdapter.branches.get(position).name;
		String[] locationParts;
		// Position refers to the all-lists until the first keystroke and to the filtered lists
		// after it. After the query is cleared again, the filtered lists equal the full ones, so
		// the result is the same.
		if (searchQuery == null) {
			locationParts = allLocations.get(position).name.trim().split(StringConstants.decodeString(931));
			LocationItem locationItem = allLocationItems.get(position);
			selectedCode = locationItem.latitude;
			selectedDetail = locationItem.longitude;
		} else {
			locationParts = filteredLocations.get(position).name.trim().split(StringConstants.decodeString(932));
			LocationItem locationItem = filteredLocationItems.get(position);
			selectedCode = locationItem.latitude;
			selectedDetail = locationItem.longitude;
		}
		// The second segment of the row split is taken as the place name.
		String locationName = locationParts[1];
		// A language-specific replacement runs first, then a replacement that applies in every
		// language.
		if (AppConfig.language.equals(StringConstants.decodeString(933))) {
			locationName = locationName.replace(StringConstants.decodeString(934), StringConstants.decodeString(935));
		}
		locationName = locationName.replace(StringConstants.decodeString(936), StringConstants.decodeString(937));
		// The same cleaned name is stored under two keys.
		savePreference(StringConstants.decodeString(938), locationName);
		savePreference(StringConstants.decodeString(939), locationName);
		// Stores a mode-specific index: BRANCH stores position+1, NearMe stores the position and
		// ATM stores position+8, each followed by a constant. For example, the third ATM row
		// (position 2) stores 10. If no mode matches, nothing is stored. A missing extra throws
		// here, because nothing catches it.
		if (getIntent().getStringExtra(StringConstants.decodeString(940)).equalsIgnoreCase(
				getResources().getString(R.string.BRANCH))) {
			savePreference(StringConstants.decodeString(941), (position + 1) + StringConstants.decodeString(942));
		} else if (getIntent().getStringExtra(StringConstants.decodeString(943)).equalsIgnoreCase(
				getResources().getString(R.string.NearMe))) {
			savePreference(StringConstants.decodeString(944), position + StringConstants.decodeString(945));
		} else if (getIntent().getStringExtra(StringConstants.decodeString(946)).equalsIgnoreCase(
				getResources().getString(R.string.ATM))) {
			savePreference(StringConstants.decodeString(947), (position + 8) + StringConstants.decodeString(948));
		}
		// Forwards the mode extra together with the latitude and longitude of the tapped row, then
		// finishes so the list is not left behind.
		Intent locationIntent = new Intent(this, FibLocation.class);
		locationIntent.putExtra(StringConstants.decodeString(949), getIntent().getStringExtra(
						StringConstants.decodeString(950)));
		locationIntent.putExtra(StringConstants.decodeString(951), selectedCode);
		locationIntent.putExtra(StringConstants.decodeString(952), selectedDetail);
		startActivity(locationIntent);
		finish();
	}

	/**
	 * An empty override, so the system back key does nothing; the header back button handles
	 * leaving.
	 */
	@Override
	public void onBackPressed() {
	}
}
