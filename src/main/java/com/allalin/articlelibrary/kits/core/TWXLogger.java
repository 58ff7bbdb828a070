/*
 * Writes info and error messages to the Android log under one shared tag so they can be filtered
 * together; the second info overload also logs the throwable's stack trace.
 */
package com.allalin.articlelibrary.kits.core;

import android.util.Log;

public final class TWXLogger {

  private static final String TAG = "TWX";

  private TWXLogger() {
  }

  public static void info(String message) {
    Log.i(TAG, message);
  }

  public static void info(String message, Throwable throwable) {
    Log.i(TAG, message, throwable);
  }

  public static void error(String message) {
    Log.e(TAG, message);
  }
}
