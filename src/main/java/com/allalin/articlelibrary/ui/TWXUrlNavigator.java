package com.allalin.articlelibrary.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Opens the links that belong to another app: mail links in the mail app, telephone links in the
 * dialer. Each answers whether it handled the link.
 */
public final class TWXUrlNavigator {

  private TWXUrlNavigator() {
  }

  public static boolean onLoadUrlMailLink(Uri uri, Activity activity, @Nullable Bundle extras) {
    return open("mailto", Intent.ACTION_SENDTO, uri, activity, extras);
  }

  public static boolean onLoadUrlTelephoneLink(Uri uri, Activity activity, @Nullable Bundle extras) {
    return open("tel", Intent.ACTION_DIAL, uri, activity, extras);
  }

  /**
   * The scheme is compared ignoring case, so "MAILTO:" also matches. A URI without a scheme gives
   * false.
   */
  private static boolean open(String scheme, String action, Uri uri, Activity activity, @Nullable Bundle extras) {
    if (!scheme.equalsIgnoreCase(uri.getScheme())) {
      return false;
    }
    Intent intent = new Intent(action, uri);
    if (extras != null) {
      intent.putExtras(extras);
    }
    // True means the intent was started, not that any app accepted the link.
    activity.startActivity(intent);
    return true;
  }
}
