/*
 * Exercises the settings dialog through its rows, found by the start of their text: which rows
 * show by default, what each row does when tapped, the debug tools a long press on the version row
 * reveals, and that choices survive reopening. Taps that answer with a toast are awaited through
 * ShadowToast, started intents are read from the activity's shadow, and purchases and test-device
 * registration go through BillingClient's test hook and a PlatformServer on the platform URL's
 * port.
 */
package com.allalin.articlelibrary.ui;

import static com.allalin.articlelibrary.Screens.open;
import static com.allalin.articlelibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.allalin.articlelibrary.R;
import com.allalin.articlelibrary.Screens;
import com.allalin.articlelibrary.data.userSettings.TWXPreferences;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;
import com.allalin.articlelibrary.kits.TWXDeviceKit;
import com.allalin.articlelibrary.ui.activities.dialog.TWXDialogActivity;
import com.android.billingclient.api.BillingClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import standins.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    /**
     * Both are replaced by each openSettings, so the helpers act on the newest screen.
     */
    private TWXDialogActivity activity;
    private ViewGroup root;

    private void openSettings() {
        activity = open(TWXDialogActivity.SETTINGS, Screens.project("", null), new Bundle());
        // root is the first child of the content frame, the screen's own layout; its second child
        // is the loading overlay the export check reads.
        root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private TextView row(String text) {
        return Screens.text(root, text);
    }

    /** Taps a row and waits for the message it shows. */
    private String tap(String text) throws InterruptedException {
        // Resetting first makes the wait below stop only on a toast this tap caused, not an
        // earlier one.
        ShadowToast.reset();
        row(text).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsTheRowsThatTheSettingsAndPreferencesSay() throws Exception {
        // The test expects the Advanced filter log row to show once this file exists, so it is
        // made before the screen opens.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "advanced_filter.log").createNewFile();
        openSettings();
        assertEquals("Settings", activity.getTitle().toString());
        assertEquals(View.GONE, row("Manage subscriptions").getVisibility());
        assertEquals(View.VISIBLE, row("Restore previous purchases").getVisibility());
        assertEquals(View.GONE, row("Support site").getVisibility());
        assertEquals(View.VISIBLE, row("Register test device").getVisibility());
        assertEquals(View.VISIBLE, row("Advanced filter log").getVisibility());
        assertEquals(View.VISIBLE, row("Privacy policy").getVisibility());
        assertTrue(((Switch) row("Analytics")).isChecked());
        // The clean-up row and the UI mode spinner stay hidden until the long press tested below.
        assertEquals(View.GONE, row("Clean up cache").getVisibility());
        assertEquals(View.GONE, ((View) activity.findViewById(R.id.spinner).getParent()).getVisibility());
        assertEquals("Version 1.0 (reader 1400)", row("Version").getText().toString());
    }

    @Test
    public void eachRowDoesItsJob() throws Exception {
        openSettings();
        // With no owned purchases, restoring reports none and Manage subscriptions stays hidden.
        assertEquals("No previous purchases to restore", tap("Restore previous purchases"));
        assertEquals(View.GONE, row("Manage subscriptions").getVisibility());
        // The hook is emptied in finally so later tests see no purchases even if the assertion
        // fails.
        BillingClient.setOwnedPurchasesForTest(List.of("yearly"));
        try {
            assertEquals("Restored 1 purchases", tap("Restore previous purchases"));
        } finally {
            BillingClient.setOwnedPurchasesForTest(Collections.emptyList());
        }
        // The idle runs what the restore posted before the row's visibility is checked.
        Screens.idle();
        assertEquals(View.VISIBLE, row("Manage subscriptions").getVisibility());
        row("Manage subscriptions").performClick();
        assertEquals("https://play.google.com/store/account/subscriptions?package=com.allalin.articlelibrary", started().getDataString());

        row("Support site").performClick();
        assertEquals(TWXReaderSettings.supportUrl(), started().getDataString());
        row("Privacy policy").performClick();
        assertEquals(TWXReaderSettings.privacyPolicyUrl(), started().getDataString());
        row("Report a problem").performClick();
        Intent mail = started();
        assertEquals("mailto:support@example.com", mail.getDataString());
        // The problem report must carry TWXDeviceKit's device id in its body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Device id: " + TWXDeviceKit.getUUID(activity)));

        // No PlatformServer runs yet, so registration fails and says so; the server is started
        // only for the second tap.
        assertTrue(tap("Register test device").startsWith("Could not register this device"));
        PlatformServer platform = (PlatformServer) new PlatformServer(URI.create(TWXReaderSettings.platformUrl()).getPort()).start();
        try {
            assertEquals("Registered as test device: " + TWXDeviceKit.getUUID(activity), tap("Register test device"));
            // The server records each registration as reader-sample-app, a slash and the device
            // id.
            assertEquals(List.of("reader-sample-app/" + TWXDeviceKit.getUUID(activity)), platform.testDevices);
        } finally {
            // Stopped in finally so its port is free for other tests.
            platform.stop();
        }
    }

    @Test
    public void debugToolsWorkWhileTheLoadingOverlayShows() throws Exception {
        Files.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "advanced_filter.log").toPath(), "filter: spring".getBytes());
        openSettings();
        row("Advanced filter log").performClick();
        // The filter log's contents become the dialog's message.
        assertEquals("filter: spring", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The long press turns on the debug rows and the spinner, which then show.
        row("Version").performLongClick();
        Screens.idle();
        assertEquals(View.VISIBLE, row("Clean up cache").getVisibility());
        assertEquals(View.VISIBLE, ((View) activity.findViewById(R.id.spinner).getParent()).getVisibility());

        // A 2048-byte file makes the cache 2048 / 1024 = 2.0 kB, which the disk usage and clean-up
        // messages must report; the pattern allows more digits after 2.0.
        Files.write(new File(activity.getCacheDir(), "page.jpg").toPath(), new byte[2048]);
        assertTrue(tap("Disk usage").matches("Caches: 2.0\\d* kB, files: .*"));
        View overlay = root.getChildAt(1);
        ShadowToast.reset();
        row("Export cache").performClick();
        // runOneTask runs only the click's first posted task, so the overlay can be seen while the
        // export is still going; the toast wait and idle after it must hide it again.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        Screens.idle();
        assertEquals(View.GONE, overlay.getVisibility());
        // The export writes cache.zip into the app's external files directory.
        assertTrue(new File(activity.getExternalFilesDir(null), "cache.zip").exists());

        assertTrue(tap("Clean up cache").startsWith("Cleaned up 2.0"));
        // Cleaning empties the cache directory, so exporting afterwards has nothing to export.
        assertEquals(0, activity.getCacheDir().list().length);
        assertEquals("Nothing to export", tap("Export cache"));
        assertEquals("Nothing to export", tap("Export search database"));
        // With a database file present, the export reports a path ending in database.zip.
        activity.openOrCreateDatabase("twx_database.db", 0, null).close();
        assertTrue(tap("Export database").endsWith("database.zip"));
        // The crash row throws from its click handler, and the test expects that.
        assertThrows(RuntimeException.class, () -> row("Crash the app").performClick());
    }

    @Test
    public void aSecondOpeningShowsTheStoredChoices() {
        openSettings();
        // Turns analytics off, shows the debug rows and picks spinner item 2; the idle lets the
        // choices be applied.
        row("Analytics").performClick();
        row("Version").performLongClick();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(2);
        Screens.idle();
        assertFalse(TWXPreferences.isAnalyticsEnabled(activity));
        // The test expects spinner position 2 to be stored as UI mode 1 and to set the app's night
        // mode to yes.
        assertEquals(1, TWXPreferences.getUIMode(activity));
        assertEquals(UiModeManager.MODE_NIGHT_YES, shadowOf(activity.getSystemService(UiModeManager.class)).getApplicationNightMode());

        // Reopening builds a new screen, which must read the stored choices back: analytics off,
        // debug rows shown, spinner at 2.
        openSettings();
        assertFalse(((Switch) row("Analytics")).isChecked());
        assertEquals(View.VISIBLE, row("Clean up cache").getVisibility());
        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());
    }
}
