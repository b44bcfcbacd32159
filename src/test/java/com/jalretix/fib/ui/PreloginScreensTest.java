package com.jalretix.fib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.jalretix.fib.gmppui.GMPPSelfRegistration;

import fib.server.BankServer;
import unnamed.MessageDialog;

/**
 * The pre-login jobs: products, forex rates, the branch/ATM locator and its list and map, rating
 * and the two self-registrations. Every hidden string reads as "" here, so a reply only takes a
 * screen's success branch when its fields carry those values; the stand-in echoes the request, so
 * where that is needed the tests hand the screen such a reply in the stand-in's shape.
 */
public class PreloginScreensTest extends AppTestBase {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static String lastMessage() {
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // Null when there is no dialog or it was dismissed, so a missing message fails the
        // equality check plainly.
        return dialog != null && dialog.isShowing() ? dialog.messageView.getText().toString() : null;
    }

    static Intent nextStarted() {
        // Application-level, so it sees starts from whichever activity made them.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A reply in the stand-in's shape whose Message is the given JSON. */
    static String reply(String messageJson) {
        // Two levels of quoting: Message is a JSON string holding JSON, and ResultMessage is a
        // string holding that object. For example, reply("{}") gives
        // {"ResultMessage":"{\"Status\":\"00\",\"Message\":\"{}\"}"}.
        return "{\"ResultMessage\":" + org.json.JSONObject.quote("{\"Status\":\"00\",\"Message\":" + org.json.JSONObject.quote(messageJson) + "}") + "}";
    }

    @Test
    public void productsOpensFromThePreloginGridAndGoesBack() throws Exception {
        PreloginServices prelogin = PreloginRequestsTest.prelogin();
        // Waits out the first-run request the screen sends on opening, so it cannot land during
        // the grid click.
        awaitReply(BankServer.requests.size() - 1);
        GridView grid = (GridView) prelogin.findViewById(R.id.preGridView);
        shadowOf(grid).performItemClick(0);
        Products products = (Products) follow(prelogin);
        assertEquals(View.VISIBLE, products.webView.getVisibility());
        products.backButton.performClick();
        assertEquals(PreloginServices.class.getName(), shadowOf(products).getNextStartedActivity().getComponent().getClassName());
        // Back both starts the pre-login screen and finishes Products.
        assertTrue(products.isFinishing());
    }

    @Test
    public void forexRatesAsksTheServerAndListsTheRates() throws Exception {
        int before = BankServer.requests.size();
        ForexRates screen = start(ForexRates.class, new Intent(app(), ForexRates.class));
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // The stand-in's echo carries no rates: the screen says so and sets no list.
        assertFalse(screen.requestTask.progressDialog.isShowing());
        assertTrue(lastMessage() != null);
        assertNull(screen.forexList.getAdapter());

        // Two rates handed straight to the screen, skipping the server.
        screen.onResponse(reply("{\"ForexRates\":[{\"currencyCode\":\"USD\",\"buyRate\":\"600\",\"sellRate\":\"610\",\"midRate\":\"605\"},"
                + "{\"currencyCode\":\"EUR\",\"buyRate\":\"650\",\"sellRate\":\"660\",\"midRate\":\"655\"}]}"));
        ListView list = screen.forexList;
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second entry, EUR, so all three of its rates must appear in that row.
        String shown = texts(list.getAdapter().getView(1, null, list));
        assertTrue(shown, shown.contains("EUR") && shown.contains("650") && shown.contains("660") && shown.contains("655"));

        screen.backButton.performClick();
        assertEquals(PreloginServices.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void locatorButtonsSearchAndEndInTheAppsOwnHandling() throws Exception {
        LoginTest.throughPrelogin();
        // These coordinates are static and outlive a test. Zeroing them keeps an earlier fix from
        // making the first tap search.
        LocateUS.latitude = 0;
        LocateUS.longitude = 0;
        LocateUS screen = start(LocateUS.class, new Intent(app(), LocateUS.class));
        idle(300);

        // No fix yet (Google's location client can't connect here): a tap sets the type and waits.
        screen.branchesLayout.performClick();
        idle(300);
        assertEquals(screen.getString(R.string.BRANCH), screen.flagValue);
        // Without a fix, a tap records the type but creates no search task.
        assertNull(screen.searchTask);

        // With a fix, each button posts its search; the locator address is hidden, so the post
        // fails into the screen's own apology.
        Location fix = new Location("fused");
        fix.setLatitude(15.6);
        fix.setLongitude(32.5);
        // Delivered directly, as the location client would deliver it.
        screen.onLocationChanged(fix);
        String sorry = screen.getString(R.string.Dear_Customer_Sorry_for_the_Inconvenience);
        View[] buttons = {screen.atmsLayout, screen.nearMeLayout, screen.branchesLayout};
        String[] flags = {screen.getString(R.string.ATM), screen.getString(R.string.NearMe), screen.getString(R.string.BRANCH)};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared so lastMessage reads this button's dialog, not the one left by the previous
            // button.
            ShadowDialog.reset();
            buttons[i].performClick();
            // Long enough for the failing post to end and its apology to show.
            idle(1500);
            assertEquals(flags[i], screen.flagValue);
            assertEquals(sorry, lastMessage());
            assertFalse(screen.searchTask.progressDialog.isShowing());
        }

        screen.backButton.performClick();
        assertEquals(PreloginServices.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void branchMenuShowsItsRowsAndARowOpensTheMap() throws Exception {
        LoginTest.throughPrelogin();
        // BranchMenu reads its rows and its mode under hidden names, which read as "" here.
        app().getSharedPreferences("", 0).edit().putString("", "[{\"\":\"15.6\"},{\"\":\"15.7\"}]").commit();
        Intent intent = new Intent(app(), BranchMenu.class);
        intent.putExtra("", app().getString(R.string.BRANCH));
        BranchMenu menu = start(BranchMenu.class, intent);
        ListView list = (ListView) menu.findViewById(R.id.srListView);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(texts(menu).contains("15.7"));

        // Row 1 carries latitude 15.7, which the map screen must show.
        shadowOf(list).performItemClick(1);
        FibLocation map = (FibLocation) follow(menu);
        assertEquals("15.7", map.latitudeText.getText().toString());
        map.backButton.performClick();
        assertEquals(LocateUS.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void branchMenuWithNoUsableRowsShowsItsFallbackRow() throws Exception {
        LoginTest.throughPrelogin();
        // A single row whose value is not a number.
        app().getSharedPreferences("", 0).edit().putString("", "[{\"\":\"not a number\"}]").commit();
        Intent intent = new Intent(app(), BranchMenu.class);
        intent.putExtra("", app().getString(R.string.BRANCH));
        BranchMenu menu = start(BranchMenu.class, intent);
        // Unusable rows still leave one entry in the list.
        assertEquals(1, ((ListView) menu.findViewById(R.id.srListView)).getAdapter().getCount());
        assertEquals("", menu.displayRows[0]);
    }

    @Test
    public void appRatingIsSentAndItsReplyOpensTheResult() throws Exception {
        RateUs rateUs = start(RateUs.class, new Intent(app(), RateUs.class));
        rateUs.appRatingLayout.performClick();
        RatingForm form = (RatingForm) follow(rateUs);
        assertEquals(app().getString(R.string.App_Rating), form.headerText.getText().toString());
        assertEquals(View.VISIBLE, form.ratingBar.getVisibility());
        assertEquals(View.GONE, form.serviceSpinner.getVisibility());

        // Four stars and a comment, so the form is complete when submitted.
        form.ratingBar.setRating(4);
        form.commentInput.setText("good app");
        int before = BankServer.requests.size();
        form.submitText.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        assertFalse(form.httpTask.progressDialog.isShowing());
        // The server's reply to the real request does not open the result screen.
        assertNull(shadowOf(form).getNextStartedActivity());

        // A reply whose status field carries the hidden value opens the result screen.
        form.onResponse(reply("{\"\":\"\"}"));
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void serviceRatingFetchesTheServicesThenOpensTheServiceForm() throws Exception {
        RateUs rateUs = start(RateUs.class, new Intent(app(), RateUs.class));
        int before = BankServer.requests.size();
        rateUs.serviceRatingLayout.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        assertFalse(rateUs.request.progressDialog.isShowing());

        // A reply handed straight to the screen opens the service form.
        rateUs.onResponse(reply("{\"\":\"\"}"));
        RatingForm form = (RatingForm) follow(rateUs);
        assertEquals(app().getString(R.string.Service_Rating), form.title);
        assertEquals(View.GONE, form.ratingBar.getVisibility());
        assertEquals(View.VISIBLE, form.serviceSpinner.getVisibility());

        form.backIcon.performClick();
        assertEquals(RateUs.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selfRegistrationChecksItsFieldsThenSendsAndItsReplyOpensTheResult() throws Exception {
        SelfRegistration menu = start(SelfRegistration.class, new Intent(app(), SelfRegistration.class));
        menu.selfRegistrationLayout.performClick();
        SelfRegistrationForm form = (SelfRegistrationForm) follow(menu);
        assertEquals(app().getString(R.string.Mobile_Registration), form.headerText.getText().toString());

        int before = BankServer.requests.size();
        // Nothing filled in: the empty check fires first.
        form.submitButton.performClick();
        assertEquals(app().getString(R.string.txtEmpty), ShadowToast.getTextOfLatestToast());
        form.nationalIdField.setText("1234567");
        // Eight digits are refused by the mobile number check. The twelve digits set below pass
        // it.
        form.mobileField.setText("24991234");
        form.accountNumberField.setText("1111222233");
        form.submitButton.performClick();
        assertEquals(app().getString(R.string.mobilenumbervalidation), ShadowToast.getTextOfLatestToast());
        form.mobileField.setText("249912345678");
        // The form's email check refuses this address, so this submit also stops before sending.
        form.emailField.setText("someone@example.com");
        form.submitButton.performClick();
        assertEquals(app().getString(R.string.Please_enter_your_valid_email_address), ShadowToast.getTextOfLatestToast());
        // Lets any request that had been started arrive, so the count proves none of the three
        // submits sent one.
        idle(200);
        assertEquals(before, BankServer.requests.size());

        // An empty email is not refused, so the form goes on to send.
        form.emailField.setText("");
        form.submitButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // The account number entered above is in the request body.
        assertTrue(BankServer.requests.get(before).contains("1111222233"));
        assertFalse(form.requestTask.progressDialog.isShowing());

        form.onResponse(reply("{\"\":\"\"}"));
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
    }

    @Test
    public void walletRegistrationChecksTheNumberThenSendsIt() throws Exception {
        SelfRegistration menu = start(SelfRegistration.class, new Intent(app(), SelfRegistration.class));
        menu.gmppRegistrationLayout.performClick();
        GMPPSelfRegistration form = (GMPPSelfRegistration) follow(menu);

        int before = BankServer.requests.size();
        // Five digits are refused. The twelve digits set below are accepted and sent.
        form.mobileNumberInput.setText("24991");
        form.loginButton.performClick();
        assertEquals(app().getString(R.string.mobilenumbervalidation), ShadowToast.getTextOfLatestToast());
        idle(200);
        assertEquals(before, BankServer.requests.size());

        form.mobileNumberInput.setText("249912345678");
        form.loginButton.performClick();
        awaitReply(before);
        assertEquals(before + 1, BankServer.requests.size());
        // The number appears as the ConsumerMSISDN field of the JSON request.
        assertTrue(BankServer.requests.get(before).contains("\"ConsumerMSISDN\":\"249912345678\""));
        // The stand-in's echo has no statusCode: the screen's own error dialog.
        assertEquals(app().getString(R.string.dialog_server_eng_err), lastMessage());

        form.onResponse(reply("{\"statusCode\":\"00\",\"Message\":\"Registered\"}"));
        Intent result = shadowOf(form).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        // The reply's Message is passed on to the result screen as the "balance" extra.
        assertEquals("Registered", result.getStringExtra("balance"));
    }
}
