/*
 * Common base of TWXCollection and TWXContentItem, holding three immutable strings. Its
 * package-private constructors let only subclasses in this package build it, and writeToParcel
 * writes the strings in the order the Parcel constructor reads them.
 */
package com.allalin.articlelibrary.data.room.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a collection and a content item share: an id, a title and the title of its purchase.
 */
public abstract class TWXPurchasable implements Parcelable {

  private final String id;
  private final String title;
  private final String purchaseTitle;

  TWXPurchasable(String id, String title, String purchaseTitle) {
    this.id = id;
    this.title = title;
    this.purchaseTitle = purchaseTitle;
  }

  TWXPurchasable(Parcel in) {
    // Reads id, then title, then purchase title, matching the order of writeToParcel.
    this(in.readString(), in.readString(), in.readString());
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getPurchaseTitle() {
    return purchaseTitle;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(title);
    dest.writeString(purchaseTitle);
  }
}
