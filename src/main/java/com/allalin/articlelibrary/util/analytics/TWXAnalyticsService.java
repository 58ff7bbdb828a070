/*
 * Callers reach the service through getInstance, which keeps one instance per application context
 * and builds the platform provider around the app database. Most event methods read the analytics
 * preference on each call and drop the event when it is off. setAnalyticsCollectionEnabled and
 * startSessionForProject forward regardless of the preference.
 */
package com.allalin.articlelibrary.util.analytics;

import android.content.Context;

import com.allalin.articlelibrary.data.room.TWXDatabase;
import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.data.userSettings.TWXPreferences;
import com.allalin.articlelibrary.util.analytics.providers.TWXAnalyticsProvider;
import com.allalin.articlelibrary.util.analytics.providers.TWXPlatformAnalyticsProvider;

import java.util.Date;

/**
 * The app's analytics, one per app: forwards events to the platform provider while the user has
 * analytics on.
 */
public final class TWXAnalyticsService {

  /**
   * Rebuilt when getInstance receives a different application context from the one this instance
   * holds.
   */
  private static TWXAnalyticsService instance;

  private final Context context;
  private final TWXAnalyticsProvider provider;

  private TWXAnalyticsService(Context context) {
    this.context = context;
    // setContext runs right after construction, so the provider has a context before any event
    // reaches it.
    provider = new TWXPlatformAnalyticsProvider(TWXDatabase.getInstance(context));
    provider.setContext(context);
  }

  public static synchronized TWXAnalyticsService getInstance(Context context) {
    // Keying on the application context means an activity passed in is never held.
    Context appContext = context.getApplicationContext();
    if (instance == null || instance.context != appContext) {
      instance = new TWXAnalyticsService(appContext);
    }
    return instance;
  }

  /**
   * Read fresh on each event, so a settings change applies to the next event without rebuilding
   * the service.
   */
  private boolean enabled() {
    return TWXPreferences.isAnalyticsEnabled(context);
  }

  public void setAnalyticsCollectionEnabled(boolean enabled, boolean oldValue) {
    // Forwarded even when turning analytics off, so the provider learns of the switch in both
    // directions.
    provider.setAnalyticsCollectionEnabled(enabled, oldValue);
  }

  public void signinWithEntitlementToken(String token, TWXProject project) {
    if (enabled()) {
      provider.signinWithEntitlementToken(token, project);
    }
  }

  public void signoutFromProject(TWXProject project) {
    if (enabled()) {
      provider.signoutFromProject(project);
    }
  }

  /** Always forwarded: it sends nothing, and the session's project must be known when it stops. */
  public void startSessionForProject(Date date, TWXProject project) {
    provider.startSessionForProject(date, project);
  }

  public void stopSessionForProject(Date sessionStart, Date sessionEnd) {
    // A session is stopped only if analytics is on at that moment, even though starting it ignores
    // the setting.
    if (enabled()) {
      provider.stopSessionForProject(sessionStart, sessionEnd);
    }
  }

  public void trackCollectionIdView(TWXCollection collection, TWXProject project, String viewMode) {
    if (enabled()) {
      provider.trackCollectionIdView(collection, project, viewMode);
    }
  }

  public void trackContentItemIdView(TWXProject project, TWXCollection collection, TWXContentItem item, int page) {
    if (enabled()) {
      provider.trackContentItemIdView(project, collection, item, page);
    }
  }
}
