/*
 * Each public method builds a JSON object from project or device data and passes it to answer.
 * answer calls back into the page by evaluating the function named in the request with the object
 * as its argument. When the request names no callback, nothing runs.
 */
package com.allalin.articlelibrary.kits;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.allalin.articlelibrary.data.room.models.TWXProject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers a page's request: the page names its function in the URI's "callback" parameter, and
 * gets a JSON object.
 */
public final class TWXJavaScriptKit {

  private TWXJavaScriptKit() {
  }

  public static void runGetCustomVars(Activity activity, Uri uri, WebView webView, TWXProject project) {
    try {
      String variables = project.getCustomVariables();
      // Missing or empty custom variables become an empty object; text that is not valid JSON
      // throws and also ends in an empty object through the catch.
      answer(uri, webView, new JSONObject(TextUtils.isEmpty(variables) ? "{}" : variables));
    } catch (JSONException e) {
      answer(uri, webView, new JSONObject());
    }
  }

  public static void runGetEntitlementToken(Uri uri, WebView webView, String token) {
    answer(uri, webView, object("token", token));
  }

  public static void runGetDeviceInfo(Uri uri, WebView webView, String deviceId, String appVersion, String appId, String token) {
    answer(uri, webView, object("device_id", deviceId, "app_version", appVersion, "app_id", appId, "token", token));
  }

  /**
   * Expects alternating keys and values, so an even count; a null value is stored as an empty
   * string, and a put that fails skips just that pair.
   */
  private static JSONObject object(String... keysAndValues) {
    JSONObject object = new JSONObject();
    for (int i = 0; i < keysAndValues.length; i += 2) {
      try {
        object.put(keysAndValues[i], keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
      } catch (JSONException ignored) {
      }
    }
    return object;
  }

  private static void answer(Uri uri, WebView webView, JSONObject json) {
    String callback = uri.getQueryParameter("callback");
    if (!TextUtils.isEmpty(callback)) {
      // The object is written as compact JSON, e.g. callback cb and token x run cb({"token":"x"});
      // the script's result is ignored.
      webView.evaluateJavascript(callback + "(" + json + ");", null);
    }
  }
}
