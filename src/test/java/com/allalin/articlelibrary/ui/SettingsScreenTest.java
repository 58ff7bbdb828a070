package com.allalin.articlelibrary.ui;

import static com.allalin.articlelibrary.Screens.open;
import static com.allalin.articlelibrary.Screens.text;
import static com.allalin.articlelibrary.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.allalin.articlelibrary.Screens;
import com.allalin.articlelibrary.ui.activities.dialog.TWXDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {

    @Test
    public void showsRowsAsTheSettingsSay() throws Exception {
        TWXDialogActivity activity = open(TWXDialogActivity.SETTINGS, Screens.project("", null), new Bundle());
        View root = activity.findViewById(android.R.id.content);
        assertEquals("Settings", activity.getTitle().toString());
        assertEquals(View.GONE, text(root, "Manage subscriptions").getVisibility());
        assertEquals(View.VISIBLE, text(root, "Restore previous purchases").getVisibility());
        assertEquals(View.VISIBLE, text(root, "Privacy policy").getVisibility());
        assertEquals(View.GONE, text(root, "Clean up cache").getVisibility());
        assertEquals("Version 1.0 (reader 1400)", text(root, "Version").getText().toString());

        text(root, "Restore previous purchases").performClick();
        waitFor(() -> "No previous purchases to restore".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, text(root, "Manage subscriptions").getVisibility());

        text(root, "Version").performLongClick();
        Screens.idle();
        assertEquals(View.VISIBLE, text(root, "Clean up cache").getVisibility());
    }
}
