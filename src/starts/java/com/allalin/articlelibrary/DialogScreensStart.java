/*
 * Runs as a Robolectric test so the activity gets a real view tree, then walks that tree depth
 * first and prints what a reader would see. Both servers live only for the run and are stopped in
 * the finally block even when opening the screen throws. A web view's page is fetched over HTTP by
 * the walk itself, because under Robolectric a WebView only records the URL it is given.
 */
package com.allalin.articlelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;
import com.allalin.articlelibrary.ui.activities.dialog.TWXDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import standins.EntitlementsServer;
import standins.PlatformServer;

/**
 * Starts TWXDialogActivity on the screen named by -Dscreen (settings, paywall or entitlements) with
 * a sample project whose sign-in goes to the entitlements stand-in (account reader / secret), and
 * prints the title and the texts shown.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogScreensStart {

    @Test
    public void start() throws Exception {
        // Starts the PlatformServer on the port that TWXReaderSettings.platformUrl() names;
        // start() returns the server, hence the cast.
        PlatformServer platform = (PlatformServer) new PlatformServer(URI.create(TWXReaderSettings.platformUrl()).getPort()).start();
        // The EntitlementsServer is given one user name and password pair; its entitlements URL
        // becomes the project's sign-in address below.
        EntitlementsServer entitlements = (EntitlementsServer) new EntitlementsServer(Map.of("reader", "secret")).start();
        try {
            Bundle extras = new Bundle();
            // The paywall type matters only when -Dscreen picks the paywall; PaywallScreenTest
            // expects type 2 to title the dialog by the project's name.
            extras.putInt("paywall_type", 2);
            // Without -Dscreen the settings screen opens; the project uses the query URL style.
            TWXDialogActivity activity = Screens.open(System.getProperty("screen", TWXDialogActivity.SETTINGS),
                    Screens.project(entitlements.entitlementsUrl(), "query"), extras);
            print(activity.findViewById(android.R.id.content));
            // Printed after the walk, since the walk may change the title by handing the page's
            // title to the chrome client.
            System.out.println("Title: " + activity.getTitle());
        } finally {
            entitlements.stop();
            platform.stop();
        }
    }

    private static void print(View view) throws Exception {
        // A hidden or gone view is skipped with its whole subtree, so rows the screen hides are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            String url = shadowOf((WebView) view).getLastLoadedUrl();
            System.out.println("Web page: " + url);
            try (InputStream page = new URL(url).openStream()) {
                // The page is read as UTF-8; below, its title is cut out by skipping the seven
                // characters of the opening tag, and a page without both tags makes substring
                // throw.
                String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
                System.out.println(html);
                // As a WebView does once the page has loaded.
                shadowOf((WebView) view).getWebChromeClient().onReceivedTitle((WebView) view,
                        html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Only non-empty texts print; an empty TextView prints nothing, since it is not a
            // ViewGroup either.
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
