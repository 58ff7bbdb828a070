/*
 * Shows the settings screen, with a spinner for the UI mode and a TWXSettingsViewModel when
 * arguments exist. Spinner positions and stored modes map both ways: stored 0 is position 1,
 * stored 1 is position 2, and every other stored value is position 0, which writes back as 2.
 * Picking a position calls switchUIMode only when the mapped mode differs from the stored one. The
 * title is set on creation and again on attach.
 */
package com.allalin.articlelibrary.ui.activities.dialog.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allalin.articlelibrary.R;
import com.allalin.articlelibrary.data.userSettings.TWXPreferences;
import com.allalin.articlelibrary.databinding.LayoutSettingsBinding;
import com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel;

public class TWXSettingsFragment extends TWXBaseFragment {

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LayoutSettingsBinding binding = LayoutSettingsBinding.inflate(inflater, container, false);

        // Stays null without arguments; the selection listener checks for this before switching.
        TWXSettingsViewModel viewModel = null;

        if (getArguments() != null) {
            viewModel = new TWXSettingsViewModel(project, collection, contentItem, getActivity(), this, switcher);
            binding.setVm(viewModel);
        }

        // Set unconditionally, so the switcher must already be assigned by super.onCreateView.
        switcher.updateTitle(getString(R.string.settings_title));

        /*
         * UI Mode container
         */
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                R.array.ui_mode_array,
                android.R.layout.simple_spinner_dropdown_item
        );
        // Items in ui_mode_array must follow the position order used in the mapping below.
        binding.spinner.setAdapter(adapter);

        /*
         * Select the currently active UI mode
         */
        int selectedSpinnerItem = 0;
        int uiMode = TWXPreferences.getUIMode(getContext());
        // For example, stored mode 1 selects position 2, while stored 2 or any other value leaves
        // position 0.
        if (uiMode == 0) {
            selectedSpinnerItem = 1;
        } else if (uiMode == 1) {
            selectedSpinnerItem = 2;
        }
        // Touches anywhere in the row are forwarded to the spinner, so tapping the whole row opens
        // it.
        binding.uiModeContainer.setOnTouchListener((v, event) -> binding.spinner.onTouchEvent(event));
        // If the spinner reports this initial selection to the listener, the mode comparison there
        // skips the switch because the mode is unchanged.
        binding.spinner.setSelection(selectedSpinnerItem);
        // An effectively final copy that the anonymous listener can capture.
        TWXSettingsViewModel finalViewModel = viewModel;
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                int newMode;

                // Inverse of the mapping above: position 1 gives 0, position 2 gives 1, and
                // position 0 gives 2.
                switch (position) {
                    case 1:
                        newMode = 0;
                        break;
                    case 2:
                        newMode = 1;
                        break;
                    default:
                        newMode = 2;
                        break;
                }

                // Re-selecting the current mode does nothing, which avoids a redundant switch.
                if (TWXPreferences.getUIMode(getContext()) != newMode) {
                    if (finalViewModel != null) {
                        finalViewModel.switchUIMode(newMode);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The switcher is null on the first attach, so this only refreshes the title when an
        // existing view is reattached.
        if (switcher != null) {
            switcher.updateTitle(getString(R.string.settings_title));
        }
    }

}
