/*
 * Answers app-wide settings from a properties resource that is loaded once, on first use, and the
 * package name and version from the Context. Each typed getter parses its string: booleans through
 * Boolean.parseBoolean and the reader version through Integer.parseInt.
 */
package com.allalin.articlelibrary.data.userSettings;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * The app's identity and the app-wide settings, read from reader_settings.properties beside this
 * class.
 */
public final class TWXReaderSettings {

  private static Properties settings;

  private TWXReaderSettings() {
  }

  /**
   * synchronized makes concurrent first calls load the file only once; later calls read the cached
   * Properties.
   */
  private static synchronized String value(String key) {
    if (settings == null) {
      settings = new Properties();
      // getResourceAsStream with a relative name looks in this class's package.
      try (InputStream in = TWXReaderSettings.class.getResourceAsStream("reader_settings.properties")) {
        settings.load(in);
      } catch (IOException e) {
        // A read failure becomes unchecked, so any getter that reads the file can throw it.
        throw new UncheckedIOException(e);
      }
    }
    return settings.getProperty(key);
  }

  public static String applicationId() {
    return value("application_id");
  }

  public static String appIdentifier(Context context) {
    return context.getPackageName();
  }

  public static String appVersion(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // A package name the manager cannot find gives an empty version string.
      return "";
    }
  }

  public static int twixlVersionAsInt() {
    // Throws NumberFormatException when the key is missing or is not an integer.
    return Integer.parseInt(value("reader_version"));
  }

  public static String platformUrl() {
    return value("platform_url");
  }

  public static boolean shouldSimulateAppPurchases() {
    // parseBoolean is true only for "true" in any case, so a missing key reads as false.
    return Boolean.parseBoolean(value("simulate_app_purchases"));
  }

  public static boolean notificationsEnabled() {
    return Boolean.parseBoolean(value("notifications_enabled"));
  }

  public static boolean isReviewer() {
    return Boolean.parseBoolean(value("reviewer"));
  }

  public static String privacyPolicyTitle() {
    return value("privacy_policy_title");
  }

  public static String privacyPolicyUrl() {
    return value("privacy_policy_url");
  }

  public static String supportUrl() {
    return value("support_url");
  }

  public static String supportEmail() {
    return value("support_email");
  }
}
