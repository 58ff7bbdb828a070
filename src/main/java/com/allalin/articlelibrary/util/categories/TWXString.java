package com.allalin.articlelibrary.util.categories;

import android.net.Uri;

public final class TWXString {

  private TWXString() {
  }

  /** Appends name=value, the value encoded (null as empty), after "?" or, when the URL has a query, "&". */
  public static String addQueryParameter(String url, String name, String value) {
    // The name is not encoded. ("p?a=1", "q", "x y") gives "p?a=1&q=x%20y".
    return url + (url.contains("?") ? "&" : "?") + name + "=" + Uri.encode(value == null ? "" : value);
  }
}
