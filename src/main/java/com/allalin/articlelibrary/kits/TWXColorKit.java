package com.allalin.articlelibrary.kits;

import android.graphics.Color;
import android.text.TextUtils;

public final class TWXColorKit {

  private TWXColorKit() {
  }

  /**
   * A color (a name, or hex digits with or without '#') as six hex digits without '#' or alpha,
   * e.g. "#80ff0000" and "red" give "FF0000"; an empty or unreadable color gives "".
   */
  public static String parseCleanColor(String color) {
    if (TextUtils.isEmpty(color)) {
      return "";
    }
    // Bare 6 or 8 hex digits get a "#" first because parseColor needs one. The mask drops alpha,
    // and %06X keeps leading zeros: "ff0000ff" gives 0xFF0000FF, masked to 0x0000FF, giving
    // "0000FF".
    try {
      return String.format("%06X", Color.parseColor(color.matches("[0-9a-fA-F]{6}|[0-9a-fA-F]{8}") ? "#" + color : color) & 0xFFFFFF);
    } catch (IllegalArgumentException e) {
      return "";
    }
  }
}
