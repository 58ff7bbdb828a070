package com.allalin.articlelibrary.data.room;

/**
 * A query for TWXDatabaseHelper: executeQuery runs on a background thread, onResult on the main
 * thread with what it returned.
 */
public interface RoomCallback {

  /**
   * Runs on a background thread. Whatever it returns, null included, goes to onResult unchanged.
   */
  Object executeQuery(TWXDatabase database);

  void onResult(Object result);
}
