/*
 * Builds the web address the app opens for an entitlements action, starting from the project's
 * entitlements URL. The action goes either into the path or into a "do" query parameter, depending
 * on the project's URL style. A fixed set of query parameters is then appended in order through
 * TWXString.addQueryParameter: device, app, language, current time, navigation bar colors and
 * collection.
 */
package com.allalin.articlelibrary.ui.entitlements;

import android.content.Context;
import android.text.TextUtils;

import com.allalin.articlelibrary.data.room.models.TWXCollection;
import com.allalin.articlelibrary.data.room.models.TWXProject;
import com.allalin.articlelibrary.data.userSettings.TWXReaderSettings;
import com.allalin.articlelibrary.kits.TWXColorKit;
import com.allalin.articlelibrary.kits.TWXDateKit;
import com.allalin.articlelibrary.kits.TWXDeviceKit;
import com.allalin.articlelibrary.util.categories.TWXString;

import java.util.Locale;

@SuppressWarnings("WeakerAccess")
public final class TWXEntitlementsUtil {
  /**
   * Private constructor, since the class only holds static helpers.
   */
  private TWXEntitlementsUtil() {
  }

  /**
   * Overload with no extra parameter; its empty name and value make the longer overload skip that
   * step.
   */
  public static String urlForAction(TWXProject project, TWXCollection collection, String action, Context context) {
    return urlForAction(project, collection, action, "", "", context);
  }

  /**
   * All device and app values are read before the address is changed, so the URL is built from one
   * snapshot; the timestamp is the moment of the call.
   */
  @SuppressWarnings("SpellCheckingInspection")
  public static String urlForAction(TWXProject project, TWXCollection collection, String action, String extraParameterName, String extraParameterValue, Context context) {
    String projectUrl = project.getEntitlementsUrl();
    String projectUrlStyle = project.getEntitlementsUrlStyle();
    String navBarBackgroundColor = project.getNavBarBackgroundColor();
    String navBarForegroundColor = project.getNavBarForegroundColor();
    String navBarTintColor = project.getNavBarTintColor();
    String deviceModel = TWXDeviceKit.twxDeviceModel();
    String deviceUUID = TWXDeviceKit.getUUID(context);
    String appId = TWXReaderSettings.appIdentifier(context);
    String appVersion = TWXReaderSettings.appVersion(context);
    String twixlVersion = Integer.toString(TWXReaderSettings.twixlVersionAsInt());
    String languageCode = Locale.getDefault().getLanguage();
    String currentTimestamp = Long.toString(TWXDateKit.getUnixTimestamp());
    // A missing or empty style counts as "query", so only the exact value "path" selects path
    // style.
    if (TextUtils.isEmpty(projectUrlStyle)) projectUrlStyle = "query";
    if (projectUrlStyle.equals("path")) {
      // Adds the separator only when it is absent: a base of "x/ent" with action "signin" gives
      // "x/ent/signin", and "x/ent/" gives the same without a double slash.
      if (!projectUrl.endsWith("/")) {
        projectUrl += "/";
      }
      projectUrl += action;
    } else {
      projectUrl = TWXString.addQueryParameter(projectUrl, "do", action);
    }
    // The extra pair is added only when both its name and its value are non-empty.
    if (!TextUtils.isEmpty(extraParameterName) && !TextUtils.isEmpty(extraParameterValue))
      projectUrl = TWXString.addQueryParameter(projectUrl, extraParameterName, extraParameterValue);

    projectUrl = TWXString.addQueryParameter(projectUrl, "uuid", deviceUUID);
    projectUrl = TWXString.addQueryParameter(projectUrl, "deviceModel", deviceModel);
    // "color" carries the raw background color string, while navBarBackgroundColor below carries
    // the same value passed through TWXColorKit.parseCleanColor.
    projectUrl = TWXString.addQueryParameter(projectUrl, "color", navBarBackgroundColor);
    projectUrl = TWXString.addQueryParameter(projectUrl, "app_id", appId);
    projectUrl = TWXString.addQueryParameter(projectUrl, "app_version", appVersion);
    projectUrl = TWXString.addQueryParameter(projectUrl, "twixl_version", twixlVersion);
    projectUrl = TWXString.addQueryParameter(projectUrl, "language", languageCode);
    projectUrl = TWXString.addQueryParameter(projectUrl, "ts", currentTimestamp);
    projectUrl = TWXString.addQueryParameter(projectUrl, "platform", "android");
    projectUrl = TWXString.addQueryParameter(projectUrl, "navBarForegroundColor",
        TWXColorKit.parseCleanColor(navBarForegroundColor));
    projectUrl = TWXString.addQueryParameter(projectUrl, "navBarBackgroundColor",
        TWXColorKit.parseCleanColor(navBarBackgroundColor));
    projectUrl = TWXString.addQueryParameter(projectUrl, "navBarTintColor",
        TWXColorKit.parseCleanColor(navBarTintColor));
    projectUrl = TWXString.addQueryParameter(projectUrl, "collection_id", collection.getId());

    // Always appended last with the value "1", whatever the project settings.
    projectUrl = TWXString.addQueryParameter(projectUrl, "hide_toolbar", "1");

    return projectUrl;
  }

}
