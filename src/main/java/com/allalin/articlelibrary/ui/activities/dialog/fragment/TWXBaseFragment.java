/*
 * Reads the shared arguments for the dialog fragments and hands them to subclasses. The host
 * activity is cast to TWXFragmentSwitcher, and the required project plus the optional collection
 * and content item are pulled from the arguments. Subclasses call super.onCreateView first and
 * then inflate their own layout. Until a subclass overrides them, the back, options and save-state
 * hooks return false or null.
 */
package com.allalin.articlelibrary.ui.activities.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.ui.viewmodel.TWXFragmentSwitcher;
import com.allalin.articlelibrary.util.TWXAppIntentExtra;

import java.util.Objects;

public abstract class TWXBaseFragment extends Fragment {


    @NonNull
    TWXProject project;

    @Nullable
    TWXCollection collection;

    @Nullable
    TWXContentItem contentItem;

    TWXFragmentSwitcher switcher;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host activity must implement TWXFragmentSwitcher, or this cast throws
        // ClassCastException.
        switcher = (TWXFragmentSwitcher) getActivity();
        // Arguments must be set before the view is created. A missing project extra throws
        // NullPointerException here rather than failing later in a subclass.
        project = Objects.requireNonNull(getArguments().getParcelable(TWXAppIntentExtra.TWX_PROJECT_INTENT_EXTRA));
        
        collection = getArguments().getParcelable(TWXAppIntentExtra.TWX_COLLECTION_INTENT_EXTRA);
        contentItem = getArguments().getParcelable(TWXAppIntentExtra.TWX_CONTENT_ITEM_INTENT_EXTRA);
        // Subclasses ignore this null and return their own inflated root.
        return null;
    }


    @SuppressWarnings("EmptyMethod")
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /**
     * No state to hand over by default.
     */
    @SuppressWarnings("EmptyMethod")
    public Bundle onSaveInstanceStateParent() {
        return null;
    }
}
