/*
 * Runs a RoomCallback's query against the shared TWXDatabase on a Needle background thread, then
 * posts its result to onResult on the main thread.
 */
package com.allalin.articlelibrary.data.room;

import android.content.Context;

import needle.Needle;

public final class TWXDatabaseHelper {

  private TWXDatabaseHelper() {
  }

  public static void executeTask(Context context, RoomCallback callback) {
    TWXDatabase database = TWXDatabase.getInstance(context);
    Needle.onBackgroundThread().execute(() -> {
      Object result = callback.executeQuery(database);
      Needle.onMainThread().execute(() -> callback.onResult(result));
    });
  }
}
