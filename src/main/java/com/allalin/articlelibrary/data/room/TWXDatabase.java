/*
 * Holds the app's one SQLite database, opened through SQLiteOpenHelper at schema version 1, and
 * hands out the two DAOs that share this helper. getInstance keeps one instance per application
 * context. onCreate makes the analytics_data and projects tables the first time the file is
 * opened, and runInTransaction wraps a block of work in one transaction.
 */
package com.allalin.articlelibrary.data.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allalin.articlelibrary.data.room.dao.TWXAnalyticsDataDao;
import com.allalin.articlelibrary.data.room.dao.TWXProjectDao;

/**
 * The app's database, one per app, on the framework's SQLite.
 */
public class TWXDatabase extends SQLiteOpenHelper {

  public static final String NAME = "twx_database.db";

  private static TWXDatabase instance;

  private final Context context;
  /**
   * Each DAO keeps this helper and opens the database through it only when a query runs.
   */
  private final TWXAnalyticsDataDao analyticsDataDao = new TWXAnalyticsDataDao(this);
  private final TWXProjectDao projectDao = new TWXProjectDao(this);

  private TWXDatabase(Context context) {
    super(context, NAME, null, 1);
    this.context = context;
  }

  public static synchronized TWXDatabase getInstance(Context context) {
    Context appContext = context.getApplicationContext();
    // Comparing against the application context means the instance is rebuilt only when a
    // different application context is passed in.
    if (instance == null || instance.context != appContext) {
      instance = new TWXDatabase(appContext);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // session_id stays NULL while an event waits for an upload, and the DAO's queries key on that.
    db.execSQL("CREATE TABLE analytics_data (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, json TEXT, provider TEXT, session_id TEXT)");
    db.execSQL("CREATE TABLE projects (id TEXT PRIMARY KEY, title TEXT, entitlements_url TEXT, entitlements_url_style TEXT, "
        + "nav_bar_background_color TEXT, nav_bar_foreground_color TEXT, nav_bar_tint_color TEXT, custom_variables TEXT, entitlement_token TEXT)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  public TWXAnalyticsDataDao analyticsData() {
    return analyticsDataDao;
  }

  public TWXProjectDao projectsDao() {
    return projectDao;
  }

  public void runInTransaction(Runnable body) {
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
    try {
      body.run();
      // Reached only if body returns normally; an exception skips it, so endTransaction rolls the
      // work back.
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }
}
