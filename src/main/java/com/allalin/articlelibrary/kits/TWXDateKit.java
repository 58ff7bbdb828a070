/*
 * Gives the current time in whole seconds since the Unix epoch; integer division drops the
 * milliseconds, e.g. 1500 ms gives 1.
 */
package com.allalin.articlelibrary.kits;

public final class TWXDateKit {

  private TWXDateKit() {
  }

  public static long getUnixTimestamp() {
    return System.currentTimeMillis() / 1000;
  }
}
