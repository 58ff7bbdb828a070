/*
 * Gives each bindable name used by the layout bindings a distinct int id, which a binding's
 * setVariable compares against, as LayoutPaywallBindingImpl does with vm.
 */
package com.allalin.articlelibrary;

public class BR {
  /**
   * Zero, _all, stands for every property at once rather than one name.
   */
  public static final int _all = 0;

  public static final int analyticsEnabled = 1;

  public static final int debug = 2;

  public static final int hasAdvancedFilterLog = 3;

  public static final int notificationEnabled = 4;

  public static final int privacyPolicyTitle = 5;

  public static final int reviewer = 6;

  public static final int shouldSimulateAppPurchases = 7;

  public static final int versionInfo = 8;

  public static final int versionLongTapListener = 9;

  public static final int vm = 10;
}
