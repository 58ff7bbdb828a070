/*
 * Checks the entitlements dialog screen against an EntitlementsServer that knows one account: the
 * sign-in page URL it loads in both URL styles, signing in through form posts the WebView client
 * intercepts, and the custom schemes a page uses to read and change the stored token. A navigation
 * is simulated by calling the installed client's shouldOverrideUrlLoading, and results are read
 * from the last loaded URL, the last evaluated JavaScript and the app's database. Each test starts
 * a fresh server and stops it afterwards.
 */
package com.allalin.articlelibrary.ui;

import static com.allalin.articlelibrary.Screens.idle;
import static com.allalin.articlelibrary.Screens.open;
import static com.allalin.articlelibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.webkit.WebView;

import com.allalin.articlelibrary.R;
import com.allalin.articlelibrary.Screens;
import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.ui.activities.dialog.TWXDialogActivity;
import com.allalin.articlelibrary.util.analytics.TWXAnalyticsService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standins.EntitlementsServer;

@RunWith(RobolectricTestRunner.class)
public class EntitlementsScreenTest {

    /**
     * activity and webView are replaced by each openScreen call, so follow, loaded and the queries
     * act on the most recently opened screen.
     */
    private EntitlementsServer server;
    private TWXDialogActivity activity;
    private WebView webView;

    @Before
    public void setUp() throws Exception {
        server = (EntitlementsServer) new EntitlementsServer(Map.of("reader", "secret")).start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ShadowWebView openScreen(String style) {
        // Each call opens a new activity with empty extras; the project's sign-in address is this
        // server's entitlements URL.
        activity = open(TWXDialogActivity.ENTITLEMENTS, Screens.project(server.entitlementsUrl(), style), new Bundle());
        webView = activity.findViewById(R.id.wv_entitlements_signup);
        return shadowOf(webView);
    }

    private boolean follow(String url) {
        // Calls the client the activity installed, as a WebView would on a navigation, then idles
        // so work it posted runs; true means the app took the URL itself.
        boolean handled = shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        idle();
        return handled;
    }

    private String loaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private String storedToken() {
        // Reads the token straight from the projects table for the sample project's id, so it
        // checks what was stored, not what the screen shows.
        return DatabaseUtils.stringForQuery(TWXDatabase.getInstance(activity).getReadableDatabase(),
                "SELECT entitlement_token FROM projects WHERE id = ?", new String[]{"project-1"});
    }

    private long viewsLoggedWithToken(String token) {
        // Counts analytics rows whose JSON holds the token as a string field; an empty token
        // matches rows logged with an empty entitlement_token.
        return DatabaseUtils.queryNumEntries(TWXDatabase.getInstance(activity).getReadableDatabase(), "analytics_data",
                "json LIKE ?", new String[]{"%\"entitlement_token\":\"" + token + "\"%"});
    }

    @Test
    public void opensTheSignInFormInBothUrlStylesAndTakesItsTitle() throws Exception {
        // Each pair is a project URL style and the path and action the first request must use with
        // it.
        String[][] styles = {{"query", "/entitlements?do=signin_form&"}, {"path", "/entitlements/signin_form?"}};
        for (String[] style : styles) {
            openScreen(style[0]);
            // The URL must begin with this server, the style's path and a uuid parameter.
            assertTrue(loaded(), loaded().startsWith(server.url() + style[1] + "uuid="));
            for (String parameter : new String[]{"&deviceModel=", "&color=%23336699", "&app_id=com.allalin.articlelibrary",
                    "&app_version=1.0", "&twixl_version=1400", "&language=", "&ts=", "&platform=android",
                    "&navBarForegroundColor=FFFFFF", "&navBarBackgroundColor=336699", "&navBarTintColor=FF0000",
                    "&collection_id=collection-1", "&hide_toolbar=1"}) {
                assertTrue(loaded(), loaded().contains(parameter));
            }
            // No token is stored yet, so none may be sent.
            assertFalse(loaded().contains("token="));
            // The URL is fetched directly because the shadow WebView does not load it; a password
            // field shows the server sent its sign-in form.
            try (InputStream page = new URL(loaded()).openStream()) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"password\""));
            }
        }
        // The title is handed to the chrome client by hand, as a WebView would after loading, and
        // the activity must take it as its own.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "Sign in");
        assertEquals("Sign in", activity.getTitle().toString());
    }

    @Test
    public void signsInWithTheFormAndShowsTheServersErrors() throws Exception {
        openScreen("query");
        // Posting the form is a navigation to do=signin with the fields in the query; the client
        // must claim it rather than let the WebView load it.
        assertTrue(follow(server.entitlementsUrl() + "?do=signin&username=reader&password=wrong"));
        // waitFor rather than idle, since the error page is loaded only once the server has
        // answered.
        waitFor(() -> loaded().contains("do=signin_error"));
        // The server's message comes back URL-encoded, spaces as %20, in the error parameter.
        assertTrue(loaded().contains("&error=Unknown%20username%20or%20password"));

        follow(server.entitlementsUrl() + "?do=signin&username=reader&password=");
        // An empty password brings a different message, so the screen must pass on whatever error
        // the server sent.
        waitFor(() -> loaded().contains("&error=Please%20enter%20your%20password"));

        follow(server.entitlementsUrl() + "?do=signin&username=reader&password=secret");
        waitFor(() -> loaded().contains("do=signin_succeeded"));
        assertTrue(storedToken().length() > 0);
        // The token is bounded by & on both sides, so a longer token sent in its place would not
        // match.
        assertTrue(loaded().contains("&token=" + storedToken() + "&"));
    }

    @Test
    public void answersThePagesSchemes() throws Exception {
        // A collection view logged before sign-in gives the analytics table a row whose token the
        // later counts check; this project's entitlements URL is empty.
        TWXAnalyticsService.getInstance(RuntimeEnvironment.getApplication())
                .trackCollectionIdView(new TWXCollection("collection-1", "Spring issue", null), Screens.project("", null), "grid");
        openScreen("path");
        // A page from another host is loaded first, so the two requests below come from a page
        // that is not the entitlements server's.
        webView.loadUrl("http://elsewhere.example/page");
        follow("tp-entitlements-get-token://?callback=gotToken");
        follow("tp-device-info://?callback=gotDevice");
        // Neither request was answered while that page was the last one loaded.
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        // The new token is taken from the URL's host part, and the screen then loads the success
        // page with it.
        assertTrue(follow("tp-entitlements-set-token://token-2"));
        waitFor(() -> loaded().contains("/entitlements/signin_succeeded?token=token-2&"));
        assertEquals("token-2", storedToken());
        assertEquals(1, viewsLoggedWithToken("token-2"));

        follow("tp-entitlements-get-token://?callback=gotToken");
        // Answers go back as a call of the named callback with one JSON argument, evaluated in the
        // page.
        assertEquals("gotToken({\"token\":\"token-2\"});", shadowOf(webView).getLastEvaluatedJavascript());
        follow("tp-get-custom-vars://?callback=gotVars");
        assertEquals("gotVars({\"edition\":\"spring\"});", shadowOf(webView).getLastEvaluatedJavascript());
        follow("tp-device-info://?callback=gotDevice");
        // The whole string is matched, so the device id must be a 36-character lower-case UUID and
        // the fields must come in this order.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().matches(
                "gotDevice\\(\\{\"device_id\":\"[-0-9a-f]{36}\",\"app_version\":\"1.0\",\"app_id\":\"com.allalin.articlelibrary\",\"token\":\"token-2\"\\}\\);"));

        follow("mailto:help@example.com");
        // Mail and phone links leave the WebView and start the matching system action, read here
        // from the activity's queue of started intents.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(activity).getNextStartedActivity().getAction());
        follow("tel:+3212345678");
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        follow("tp-entitlements-signin://");
        // Signing in again reloads the form and sends the stored token along.
        assertTrue(loaded().contains("/entitlements/signin_form?token=token-2&"));

        follow("tp-entitlements-clear-token://");
        // Clearing the token finishes the screen; the wait covers work that runs after the call
        // returns.
        waitFor(() -> activity.isFinishing());
        assertEquals("", storedToken());
        assertEquals(2, viewsLoggedWithToken(""));

        // A fresh screen shows that tp-close finishes it at once, with no waiting.
        openScreen("path");
        follow("tp-close://");
        assertTrue(activity.isFinishing());
    }
}
