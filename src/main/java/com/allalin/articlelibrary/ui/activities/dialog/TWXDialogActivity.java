/*
 * onCreate picks one fragment, hands it the whole set of intent extras and installs it as the
 * activity's content. The fragment can set the title through the switcher interface. It may also
 * handle a back press before the activity's default back runs.
 */
package com.allalin.articlelibrary.ui.activities.dialog;

import android.app.Activity;
import android.os.Bundle;

import com.allalin.articlelibrary.ui.activities.dialog.fragment.TWXBaseFragment;
import com.allalin.articlelibrary.ui.activities.dialog.fragment.TWXEntitlementsFragment;
import com.allalin.articlelibrary.ui.activities.dialog.fragment.TWXPaywallFragment;
import com.allalin.articlelibrary.ui.activities.dialog.fragment.TWXSettingsFragment;
import com.allalin.articlelibrary.ui.viewmodel.TWXFragmentSwitcher;

/**
 * Shows the settings, paywall or entitlements screen that the SCREEN extra names, with the
 * intent's extras (project, collection, contentItem, paywall_type, custom) as its arguments.
 */
public class TWXDialogActivity extends Activity implements TWXFragmentSwitcher {

  public static final String SCREEN = "screen";
  public static final String SETTINGS = "settings";
  public static final String PAYWALL = "paywall";
  public static final String ENTITLEMENTS = "entitlements";

  /**
   * Set in onCreate and read by onBackPressed, which relies on it being non-null.
   */
  private TWXBaseFragment fragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Any screen value other than paywall or entitlements, including a missing one, shows
    // settings.
    String screen = getIntent().getStringExtra(SCREEN);
    if (PAYWALL.equals(screen)) {
      fragment = new TWXPaywallFragment();
    } else if (ENTITLEMENTS.equals(screen)) {
      fragment = new TWXEntitlementsFragment();
    } else {
      fragment = new TWXSettingsFragment();
    }
    fragment.setArguments(getIntent().getExtras());
    // commitNow applies the replace before onCreate returns, so the fragment is attached before a
    // back press can reach it.
    getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
  }

  @Override
  public void updateTitle(String title) {
    setTitle(title);
  }

  @Override
  public void onBackPressed() {
    // The fragment returns true when it handled back itself; only otherwise does the activity's
    // default back behaviour run.
    if (!fragment.onBackPressed()) {
      super.onBackPressed();
    }
  }
}
