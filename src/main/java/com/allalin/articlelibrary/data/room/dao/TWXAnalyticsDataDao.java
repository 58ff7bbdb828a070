/*
 * Queues analytics events in the analytics_data table and moves them through an upload. New rows
 * have a null session_id, and updateSessionId claims every waiting row for one session.
 * getEventKeys reads waiting rows, so it has to run before that claim, while
 * getAnalyticsDataByEvent reads rows that are already claimed. Afterwards deleteBySessionId
 * removes the session's rows, or clearSessionId puts them back in the queue.
 */
package com.allalin.articlelibrary.data.room.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteOpenHelper;

import com.allalin.articlelibrary.data.room.models.TWXAnalyticsData;

import java.util.ArrayList;
import java.util.List;

/**
 * The queries on queued analytics events; a row without a session id waits for the next upload.
 */
public class TWXAnalyticsDataDao {

  private static final String TABLE = "analytics_data";

  private final SQLiteOpenHelper database;

  public TWXAnalyticsDataDao(SQLiteOpenHelper database) {
    this.database = database;
  }

  public void insert(TWXAnalyticsData data) {
    ContentValues values = new ContentValues();
    values.put("event", data.getEvent());
    values.put("json", data.getJson());
    values.put("provider", data.getProvider());
    // session_id is left out, so the new row is stored as NULL and waits in the queue.
    database.getWritableDatabase().insert(TABLE, null, values);
  }

  public long getCountThatHaveNoSessionId() {
    // queryNumEntries runs a COUNT over the rows that match the selection.
    return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE, "session_id IS NULL");
  }

  public long getCountThatHaveSessionId(String sessionId) {
    return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), TABLE, "session_id = ?", new String[]{sessionId});
  }

  /** The events of the rows that wait for an upload. */
  public List<String> getEventKeys() {
    List<String> events = new ArrayList<>();
    // DISTINCT returns each event name once, however many waiting rows carry it.
    try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT DISTINCT event FROM " + TABLE + " WHERE session_id IS NULL", null)) {
      while (cursor.moveToNext()) {
        events.add(cursor.getString(0));
      }
    }
    return events;
  }

  public List<TWXAnalyticsData> getAnalyticsDataByEvent(String event, String sessionId) {
    List<TWXAnalyticsData> list = new ArrayList<>();
    // Because id autoincrements, ORDER BY id keeps one event's rows in insertion order.
    try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT event, json, provider FROM " + TABLE + " WHERE event = ? AND session_id = ? ORDER BY id",
        new String[]{event, sessionId})) {
      while (cursor.moveToNext()) {
        TWXAnalyticsData data = new TWXAnalyticsData();
        data.setEvent(cursor.getString(0));
        data.setJson(cursor.getString(1));
        data.setProvider(cursor.getString(2));
        list.add(data);
      }
    }
    return list;
  }

  /** Tags every waiting row with the session id of an upload. */
  public void updateSessionId(String sessionId) {
    // A row inserted after this update stays NULL and waits for the next session.
    setSessionId(sessionId, "session_id IS NULL", null);
  }

  /** Puts the rows of a failed upload back in the queue. */
  public void clearSessionId(String sessionId) {
    // A null value in ContentValues writes SQL NULL, which makes the rows count as waiting again.
    setSessionId(null, "session_id = ?", new String[]{sessionId});
  }

  public void deleteBySessionId(String sessionId) {
    // Deletes only the rows of this session, so events queued since the claim stay.
    database.getWritableDatabase().delete(TABLE, "session_id = ?", new String[]{sessionId});
  }

  private void setSessionId(String sessionId, String where, String[] args) {
    ContentValues values = new ContentValues();
    values.put("session_id", sessionId);
    database.getWritableDatabase().update(TABLE, values, where, args);
  }
}
