package com.allalin.articlelibrary.ui.activities.dialog.viewmodel;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.ui.viewmodel.TWXBaseViewModel;
import com.allalin.articlelibrary.ui.viewmodel.TWXFragmentSwitcher;

/**
 * The paywall screen's view model: what is for sale (the project, collection or content item that
 * the paywall type names) and the screen that shows it.
 */
public class TWXPaywallViewModel extends TWXBaseViewModel {

  private final TWXProject project;
  private final TWXCollection collection;
  private final TWXContentItem contentItem;
  private final int paywallType;
  private final Activity activity;
  private final Fragment fragment;
  private final TWXFragmentSwitcher switcher;

  /**
   * Keeps every argument as given, without checks, so collection and contentItem may be null. The
   * activity, fragment and switcher tie this view model to the screen that made it.
   */
  public TWXPaywallViewModel(TWXProject project, TWXCollection collection, TWXContentItem contentItem, int paywallType,
                             Activity activity, Fragment fragment, TWXFragmentSwitcher switcher) {
    this.project = project;
    this.collection = collection;
    this.contentItem = contentItem;
    this.paywallType = paywallType;
    this.activity = activity;
    this.fragment = fragment;
    this.switcher = switcher;
  }
}
