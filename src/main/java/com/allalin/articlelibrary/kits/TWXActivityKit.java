/*
 * Sets an activity's result code and then finishes it, so the caller waiting for a result receives
 * that code.
 */
package com.allalin.articlelibrary.kits;

import android.app.Activity;

public final class TWXActivityKit {

  private TWXActivityKit() {
  }

  public static void finishWithMessage(int resultCode, Activity activity) {
    activity.setResult(resultCode);
    activity.finish();
  }
}
