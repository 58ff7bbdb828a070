/*
 * A purchasable content item that adds nothing to TWXPurchasable; CREATOR rebuilds one from a
 * Parcel by reading id, title and purchase title in the order writeToParcel wrote them.
 */
package com.allalin.articlelibrary.data.room.models;

import android.os.Parcel;

public class TWXContentItem extends TWXPurchasable {

  public static final Creator<TWXContentItem> CREATOR = new Creator<TWXContentItem>() {
    @Override
    public TWXContentItem createFromParcel(Parcel in) {
      return new TWXContentItem(in);
    }

    @Override
    public TWXContentItem[] newArray(int size) {
      return new TWXContentItem[size];
    }
  };

  public TWXContentItem(String id, String title, String purchaseTitle) {
    super(id, title, purchaseTitle);
  }

  private TWXContentItem(Parcel in) {
    super(in);
  }
}
