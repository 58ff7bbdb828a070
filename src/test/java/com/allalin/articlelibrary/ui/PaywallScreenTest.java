/*
 * Opens the paywall screen once per case and checks the title the activity takes from the paywall
 * type and the extras, and that the layout's data binding got a view model. The type goes either
 * straight into the extras or, for a negative case value, inside a custom bundle.
 */
package com.allalin.articlelibrary.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.ViewGroup;

import com.allalin.articlelibrary.Screens;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.databinding.LayoutPaywallBinding;
import com.allalin.articlelibrary.ui.activities.dialog.TWXDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaywallScreenTest {

    /**
     * A negative type stands for the custom form: -1 puts 1 under paywall_type in a bundle named
     * custom, leaving no top-level type.
     */
    private static Bundle extras(int type, TWXContentItem item, TWXCollection collection) {
        Bundle extras = new Bundle();
        // These keys replace the collection Screens.open puts in the intent, since the caller's
        // extras are added last.
        extras.putParcelable("contentItem", item);
        extras.putParcelable("collection", collection);
        if (type >= 0) {
            extras.putInt("paywall_type", type);
        } else {
            Bundle custom = new Bundle();
            custom.putInt("paywall_type", -type);
            extras.putBundle("custom", custom);
        }
        return extras;
    }

    @Test
    public void titlesItselfByThePaywallType() {
        TWXContentItem unlockable = new TWXContentItem("item-1", "Article", "Unlock the article");
        TWXContentItem plain = new TWXContentItem("item-2", "Article", null);
        TWXCollection issue = new TWXCollection("collection-1", "Spring issue", "Buy the spring issue");
        // Type 1 expects the item's third value, or its name when that is null; type 0 the
        // collection's third value, or its name; type 2 the project name; the custom type 1 falls
        // back as type 1 does.
        Object[][] cases = {
                {extras(1, unlockable, issue), "Unlock the article"},
                {extras(1, plain, issue), "Article"},
                {extras(0, plain, issue), "Buy the spring issue"},
                {extras(0, plain, new TWXCollection("collection-2", "Summer issue", null)), "Summer issue"},
                {extras(2, plain, issue), "Sample magazine"},
                {extras(-1, plain, issue), "Article"},
        };
        // A new activity per case, each with the sample project whose name type 2 expects.
        for (Object[] paywall : cases) {
            TWXDialogActivity activity = Screens.open(TWXDialogActivity.PAYWALL, Screens.project("", null), (Bundle) paywall[0]);
            assertEquals(paywall[1], activity.getTitle().toString());
            // The binding is read from the tag of the content frame's first child, where data
            // binding keeps it.
            LayoutPaywallBinding binding = (LayoutPaywallBinding) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
            assertNotNull(binding.getVm());
        }
    }
}
