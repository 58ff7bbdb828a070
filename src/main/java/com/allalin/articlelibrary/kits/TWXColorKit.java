package com.allalin.articlelibrary.kits;

import android.graphics.Color;
import android.text.TextUtils;

public final class TWXColorKit {

  private TWXColorKit() {
  }

  /**
   * A color as six hex digits without '#' or alpha, e.g. "#80ff0000" gives "FF0000"; an empty or
   * unreadable color gives "".
   */
  public static String parseCleanColor(String color) {
    if (TextUtils.isEmpty(color)) {
      return "";
    }
    try {
      return String.format("%06X", Color.parseColor(color.startsWith("#") ? color : "#" + color) & 0xFFFFFF);
    } catch (IllegalArgumentException e) {
      return "";
    }
  }
}
