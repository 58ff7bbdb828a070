/*
 * Gives a random per-install id, created on first request and kept in the app preferences under a
 * fixed key, and a device label made of manufacturer and model joined by a space.
 */
package com.allalin.articlelibrary.kits;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.allalin.articlelibrary.data.userSettings.TWXPreferences;
import com.allalin.articlelibrary.util.categories.TWXUUID;

public final class TWXDeviceKit {

  private static final String UUID = "device_uuid";

  private TWXDeviceKit() {
  }

  /** This install's id, made once and kept in the preferences. */
  public static synchronized String getUUID(Context context) {
    SharedPreferences preferences = TWXPreferences.preferences(context);
    String uuid = preferences.getString(UUID, null);
    // Only the first call, or one after the preferences are cleared, makes an id; the method is
    // synchronized so two concurrent first calls cannot store two different ids.
    if (uuid == null) {
      uuid = TWXUUID.UUIDString();
      preferences.edit().putString(UUID, uuid).apply();
    }
    return uuid;
  }

  public static String twxDeviceModel() {
    return Build.MANUFACTURER + " " + Build.MODEL;
  }
}
