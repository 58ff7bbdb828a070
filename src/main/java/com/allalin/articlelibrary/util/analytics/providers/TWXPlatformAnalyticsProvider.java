/*
 * Records analytics events as JSON rows in the local database and sends them to the server in
 * batches. View, session and sign-in changes become Bundles, which logEvent flattens to JSON and
 * stores. An upload runs once 20 rows lack a session id, when a session stops, or when collection
 * is switched off. Each upload tags rows with a new session id, groups them by event name, and on
 * the response deletes them or calls clearSessionId for them on failure. setContext must be called
 * before tracking, because device ids are read through the stored context.
 */
package com.allalin.articlelibrary.util.analytics.providers;

import android.content.Context;
import android.os.Bundle;

import com.allalin.articlelibrary.data.retrofit.base.TWXRetroCallback;
import com.allalin.articlelibrary.data.retrofit.calls.AnalyticsCalls;
import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.models.TWXAnalyticsData;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;
import com.allalin.articlelibrary.kits.TWXDeviceKit;
import com.allalin.articlelibrary.kits.core.TWXLogger;
import com.allalin.articlelibrary.util.categories.TWXUUID;

import java.util.Date;
import java.util.List;
import java.util.Set;

import needle.Needle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TWXPlatformAnalyticsProvider implements TWXAnalyticsProvider {

  private Context context;
  private TWXDatabase database;
  private TWXProject project;
  /**
   * The most recent view event, kept so that sign-in and sign-out can log it again with a changed
   * entitlement token.
   */
  private Bundle lastViewBundle;

  public TWXPlatformAnalyticsProvider(TWXDatabase database) {
    this.database = database;
  }

  /**
   * Flushes stored events only on the switch from enabled to disabled; any other combination does
   * nothing.
   */
  @Override
  public void setAnalyticsCollectionEnabled(boolean enabled, boolean oldValue) {
    if (!enabled && oldValue) {
      uploadToServer();
    }
  }

  /**
   * Each bundle value goes under its own key; a value that JSONObject rejects is logged and left
   * out, and the rest are still stored.
   */
  private void logEvent(String name, Bundle bundle) {
    JSONObject object = new JSONObject();
    Set<String> keys = bundle.keySet();
    for (String key : keys) {
      try {
        object.put(key, bundle.get(key));
      } catch (JSONException e) {
        TWXLogger.info("TWXANALYTICS LOG EVENT ERROR", e);
      }
    }
    TWXAnalyticsData data = new TWXAnalyticsData();
    data.setJson(object.toString());
    data.setEvent(name);
    data.setProvider(getClass().getName());
    database.analyticsData().insert(data);

    // Uploads as soon as 20 or more stored rows have no session id.
    long count = database.analyticsData().getCountThatHaveNoSessionId();
    if (count >= 20) {
      uploadToServer();
    }
  }

  private void uploadToServer() {
    JSONObject object = new JSONObject();
    List<String> events = database.analyticsData().getEventKeys();
    // A fresh session id marks the rows this upload claims, so the callbacks can delete or release
    // exactly the rows tagged here.
    final String sessionId = TWXUUID.UUIDString();
    database.analyticsData().updateSessionId(sessionId);
    long count = database.analyticsData().getCountThatHaveSessionId(sessionId);
    if (count > 0) {
      StringBuilder titleString = new StringBuilder();
      // Builds one JSON array per event name, stored under that name, e.g.
      // {"views":[...],"sessions":[...]}, plus a log summary such as "3 views ,1 sessions ,".
      for (String event : events) {
        JSONArray array = new JSONArray();
        List<TWXAnalyticsData> dataList = database.analyticsData().getAnalyticsDataByEvent(event, sessionId);
        for (TWXAnalyticsData analyticsData : dataList) {
          try {
            array.put(new JSONObject(analyticsData.getJson()));
          } catch (JSONException e) {
            TWXLogger.info("TWXANALYTICS LOG EVENT ERROR", e);
          }
        }
        titleString.append(dataList.size())
            .append(" ")
            .append(event)
            .append(" ,");
        try {
          object.put(event, array);
        } catch (JSONException e) {
          TWXLogger.info("TWXANALYTICS LOG EVENT ERROR", e);
        }
      }

      TWXLogger.info("[TwixlAnalytics] Twixl: Dispatching Analytics: " + titleString + "(" + sessionId + ")");

      // Both callbacks move their database work to a background thread: a response deletes the
      // tagged rows, while a failure calls clearSessionId for them so the rows stay stored.
      AnalyticsCalls.analyticsCall(context, TWXReaderSettings.applicationId(), object, new TWXRetroCallback<Object>() {
        @Override
        public void onResponse(int status, Object body) {
          Needle.onBackgroundThread().execute(() -> database.analyticsData().deleteBySessionId(sessionId));
        }

        @Override
        public void onFailure(Throwable throwable) {
          TWXLogger.error("[TwixlAnalytics] Dispatch Error: " + throwable.getMessage() + " (" + sessionId + ")");
          Needle.onBackgroundThread().execute(() -> database.analyticsData().clearSessionId(sessionId));
        }
      });
    }
  }

  /**
   * Logs the last tracked view again with the new token, adding a second views row; if no view was
   * tracked yet, only the project is stored.
   */
  @Override
  public void signinWithEntitlementToken(String token, TWXProject project) {
    this.project = project;
    if (lastViewBundle != null) {
      lastViewBundle.putString("entitlement_token", token);
      logEvent("views", lastViewBundle);
    }
  }

  @Override
  public void signoutFromProject(TWXProject project) {
    this.project = project;
    if (lastViewBundle != null) {
      lastViewBundle.putString("entitlement_token", "");
      logEvent("views", lastViewBundle);
    }
  }

  @Override
  public void setContext(Context context) {
    this.context = context;
  }

  @Override
  public void startSessionForProject(Date date, TWXProject project) {
    this.project = project;
  }

  @Override
  public void stopSessionForProject(Date sessionStart, Date sessionEnd) {
    Bundle bundle = new Bundle();
    String uuid = TWXDeviceKit.getUUID(context);

    // Times are stored as whole seconds by integer division, e.g. 1999 ms becomes 1. After the
    // session row is logged, an upload is forced whatever the batch count.
    bundle.putLong("start_time", sessionStart.getTime() / 1000);
    bundle.putLong("end_time", sessionEnd.getTime() / 1000);
    bundle.putString("entitlementToken", project.getEntitlementToken());
    bundle.putString("uuid", uuid);
    bundle.putString("id", uuid);

    logEvent("sessions", bundle);

    uploadToServer();
  }

  @Override
  public void trackCollectionIdView(TWXCollection collection, TWXProject project, String viewMode) {
    this.project = project;
    // Replaces the previous view bundle, so a later sign-in or sign-out logs this collection view
    // again; collection views carry an empty content_item_uuid and page 0.
    lastViewBundle = new Bundle();
    String uuidString = TWXDeviceKit.getUUID(context);

    lastViewBundle.putString("id", uuidString);
    lastViewBundle.putString("uuid", uuidString);
    lastViewBundle.putString("view_type", "collection");
    lastViewBundle.putString("view_mode", viewMode);
    lastViewBundle.putString("entitlement_token", project.getEntitlementToken());
    lastViewBundle.putString("collection_uuid", collection.getId());
    lastViewBundle.putString("content_item_uuid", "");
    lastViewBundle.putLong("created_on", new Date().getTime() / 1000);
    lastViewBundle.putInt("page", 0);


    logEvent("views", lastViewBundle);
  }

  @Override
  public void trackContentItemIdView(final TWXProject project, final TWXCollection collection, TWXContentItem item, int page) {
    this.project = project;
    // Same fields as a collection view, with view_mode fixed to "detail_view" and the item id and
    // page filled in.
    lastViewBundle = new Bundle();
    String uuid = TWXDeviceKit.getUUID(context);

    lastViewBundle.putString("id", uuid);
    lastViewBundle.putString("uuid", uuid);
    lastViewBundle.putString("view_type", "content_item");
    lastViewBundle.putString("view_mode", "detail_view");
    lastViewBundle.putString("entitlement_token", project.getEntitlementToken());
    lastViewBundle.putString("collection_uuid", collection.getId());
    lastViewBundle.putString("content_item_uuid", item.getId());
    lastViewBundle.putLong("created_on", new Date().getTime() / 1000);
    lastViewBundle.putInt("page", page);

    logEvent("views", lastViewBundle);
  }

  /**
   * Empty; in this class, uploads start only from logEvent, stopSessionForProject and
   * setAnalyticsCollectionEnabled.
   */
  @Override
  public void dispatch() {
  }

}
