package com.allalin.articlelibrary.util.analytics.providers;

import android.content.Context;

import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXContentItem;
import com.allalin.articlelibrary.data.room.models.TWXProject;

import java.util.Date;

/**
 * An analytics backend that TWXAnalyticsService forwards the app's events to.
 */
public interface TWXAnalyticsProvider {

  /**
   * TWXAnalyticsService calls this once, right after construction, with the application context.
   */
  void setContext(Context context);

  /** Tells the provider that collection was switched on or off; oldValue is the choice before. */
  void setAnalyticsCollectionEnabled(boolean enabled, boolean oldValue);

  void signinWithEntitlementToken(String token, TWXProject project);

  void signoutFromProject(TWXProject project);

  /**
   * Reaches the provider even when analytics is off; see startSessionForProject in
   * TWXAnalyticsService.
   */
  void startSessionForProject(Date date, TWXProject project);

  void stopSessionForProject(Date sessionStart, Date sessionEnd);

  void trackCollectionIdView(TWXCollection collection, TWXProject project, String viewMode);

  void trackContentItemIdView(TWXProject project, TWXCollection collection, TWXContentItem item, int page);

  void dispatch();
}
