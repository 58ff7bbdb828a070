/*
 * Reads and writes the user's settings in the private twx_preferences SharedPreferences file, one
 * key per setting. Getters fall back to defaults for a key that was never written: UI mode 2,
 * analytics on and debug off.
 */
package com.allalin.articlelibrary.data.userSettings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choices: UI mode (2 follows the system, 0 light, 1 dark), analytics opt-in and debug
 * mode.
 */
public final class TWXPreferences {

  private static final String UI_MODE = "ui_mode";
  private static final String ANALYTICS_ENABLED = "analytics_enabled";
  private static final String DEBUG = "debug";

  private TWXPreferences() {
  }

  public static SharedPreferences preferences(Context context) {
    return context.getSharedPreferences("twx_preferences", Context.MODE_PRIVATE);
  }

  public static int getUIMode(Context context) {
    return preferences(context).getInt(UI_MODE, 2);
  }

  public static void setUIMode(Context context, int mode) {
    // apply() updates memory at once and writes to disk in the background, so a get that follows
    // already sees the new value.
    preferences(context).edit().putInt(UI_MODE, mode).apply();
  }

  public static boolean isAnalyticsEnabled(Context context) {
    return preferences(context).getBoolean(ANALYTICS_ENABLED, true);
  }

  public static void setAnalyticsEnabled(Context context, boolean enabled) {
    preferences(context).edit().putBoolean(ANALYTICS_ENABLED, enabled).apply();
  }

  public static boolean isDebug(Context context) {
    return preferences(context).getBoolean(DEBUG, false);
  }

  public static void setDebug(Context context, boolean debug) {
    preferences(context).edit().putBoolean(DEBUG, debug).apply();
  }
}
