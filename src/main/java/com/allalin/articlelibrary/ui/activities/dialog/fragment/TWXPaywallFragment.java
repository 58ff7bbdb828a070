/*
 * Shows the paywall screen and binds a TWXPaywallViewModel to it. The paywall type comes from the
 * arguments, or from a nested "custom" bundle when absent there. Type 1 with a content item takes
 * its title from the item, type 0 with a collection from the collection, and anything else from
 * the project. onAttach restores the title from the plain titles only.
 */
package com.allalin.articlelibrary.ui.activities.dialog.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allalin.articlelibrary.databinding.LayoutPaywallBinding;
import com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXPaywallViewModel;
import com.allalin.articlelibrary.util.TWXAppIntentExtra;

public class TWXPaywallFragment extends TWXBaseFragment {


    /**
     * Stays 0 until onCreateView reads it, so an earlier onAttach sees type 0.
     */
    private int paywallType;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LayoutPaywallBinding binding = LayoutPaywallBinding.inflate(inflater, container, false);

        if (getArguments() != null) {
            paywallType = getArguments().getInt(TWXAppIntentExtra.TWX_PAYWALL_TYPE, -1);

            Bundle custom = getArguments().getBundle("custom");
            // -1 marks a type missing from the top-level arguments. The nested bundle's getInt
            // defaults to 0, so a type missing there too becomes 0, the collection case.
            if (paywallType == -1 && custom != null) {
                paywallType = custom.getInt(TWXAppIntentExtra.TWX_PAYWALL_TYPE);
            }

            if (paywallType == 1 && contentItem != null) {
                // A purchase title wins over the plain title when one is set.
                if (contentItem.getPurchaseTitle() != null) {

                    switcher.updateTitle(contentItem.getPurchaseTitle());
                } else {
                    switcher.updateTitle(contentItem.getTitle());
                }
            } else if (paywallType == 0 && collection != null) {
                if (collection.getPurchaseTitle() != null) {
                    switcher.updateTitle(collection.getPurchaseTitle());
                } else {
                    switcher.updateTitle(collection.getTitle());
                }
            } else {
                switcher.updateTitle(project.getTitle());
            }

            // The view model receives the resolved type and the switcher, so it can drive the host
            // directly.
            binding.setVm(new TWXPaywallViewModel(project, collection, contentItem, paywallType, getActivity(), this, switcher));
        }

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (switcher != null) {
            // Unlike onCreateView, this ignores purchase titles.
            if (paywallType == 1 && contentItem != null) {
                switcher.updateTitle(contentItem.getTitle());
            } else if (paywallType == 0 && collection != null) {
                switcher.updateTitle(collection.getTitle());
            } else {
                switcher.updateTitle(project.getTitle());
            }
        }
    }

}
