/*
 * Makes a random version-4 UUID and returns its 36-character text form.
 */
package com.allalin.articlelibrary.util.categories;

import java.util.UUID;

public final class TWXUUID {

  private TWXUUID() {
  }

  public static String UUIDString() {
    return UUID.randomUUID().toString();
  }
}
