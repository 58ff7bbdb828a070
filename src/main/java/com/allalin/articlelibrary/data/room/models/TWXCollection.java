/*
 * A purchasable collection that adds nothing to TWXPurchasable; CREATOR rebuilds one from a Parcel
 * by reading id, title and purchase title in the order writeToParcel wrote them.
 */
package com.allalin.articlelibrary.data.room.models;

import android.os.Parcel;

public class TWXCollection extends TWXPurchasable {

  public static final Creator<TWXCollection> CREATOR = new Creator<TWXCollection>() {
    @Override
    public TWXCollection createFromParcel(Parcel in) {
      return new TWXCollection(in);
    }

    @Override
    public TWXCollection[] newArray(int size) {
      return new TWXCollection[size];
    }
  };

  public TWXCollection(String id, String title, String purchaseTitle) {
    super(id, title, purchaseTitle);
  }

  private TWXCollection(Parcel in) {
    super(in);
  }
}
