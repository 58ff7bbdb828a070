/*
 * Helpers the tests share for the dialog screens: a fixed sample project, an opener that starts
 * TWXDialogActivity through Robolectric with screen, project and collection in its intent, and
 * helpers that run the main looper and search the view tree. Each opening ends with a short idle,
 * so work posted during setup has run before the caller looks at the views.
 */
package com.allalin.articlelibrary;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.ui.activities.dialog.TWXDialogActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Opens the dialog screens as the app does, and finds and waits for what they show. */
public final class Screens {

    public static TWXProject project(String entitlementsUrl, String style) {
        // These values are what the tests check: EntitlementsScreenTest expects the colours in the
        // sign-in URL and the JSON back from tp-get-custom-vars, PaywallScreenTest the project
        // name as a title.
        return new TWXProject("project-1", "Sample magazine", entitlementsUrl, style, "#336699", "#FFFFFF", "red",
                "{\"edition\":\"spring\"}", "");
    }

    public static TWXDialogActivity open(String screen, TWXProject project, Bundle extras) {
        // The caller's extras are put last, so a key they share with those above, such as
        // collection, replaces it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TWXDialogActivity.class)
                .putExtra(TWXDialogActivity.SCREEN, screen)
                .putExtra("project", project)
                .putExtra("collection", new TWXCollection("collection-1", "Spring issue", null))
                .putExtras(extras);
        // setup() takes the activity through create, start and resume and makes it visible.
        TWXDialogActivity activity = Robolectric.buildActivity(TWXDialogActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs the main looper's tasks due within the next 50 ms of looper time; work on other
        // threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Real time, not looper time, bounds the wait, since the awaited work may run on other
        // threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The failing assertion ends the test with timed out instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
            Thread.sleep(10);
        }
    }

    /** The first view under root whose text starts with the given text, or null. */
    public static TextView text(View root, String start) {
        // Matching by prefix finds a row whose text goes on past the label, such as the version
        // row; the search is depth first with children in order, so the first match in layout
        // order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().startsWith(start)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), start);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
