/*
 * Writes TWXProject objects to the projects table, one column per getter, over the shared
 * SQLiteOpenHelper.
 */
package com.allalin.articlelibrary.data.room.dao;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.allalin.articlelibrary.data.room.models.TWXProject;

public class TWXProjectDao {

  private final SQLiteOpenHelper database;

  public TWXProjectDao(SQLiteOpenHelper database) {
    this.database = database;
  }

  /** Inserts the project, or replaces the row that has its id. */
  public void insert(TWXProject project) {
    ContentValues values = new ContentValues();
    values.put("id", project.getId());
    values.put("title", project.getTitle());
    values.put("entitlements_url", project.getEntitlementsUrl());
    values.put("entitlements_url_style", project.getEntitlementsUrlStyle());
    values.put("nav_bar_background_color", project.getNavBarBackgroundColor());
    values.put("nav_bar_foreground_color", project.getNavBarForegroundColor());
    values.put("nav_bar_tint_color", project.getNavBarTintColor());
    values.put("custom_variables", project.getCustomVariables());
    values.put("entitlement_token", project.getEntitlementToken());
    // CONFLICT_REPLACE removes the row with the same id before inserting, so every column is
    // rewritten and a null getter stores NULL instead of keeping the old value.
    database.getWritableDatabase().insertWithOnConflict("projects", null, values, SQLiteDatabase.CONFLICT_REPLACE);
  }
}
