/*
 * Holds a project's display and entitlement settings as nine string fields, passed between
 * components as a Parcelable and stored by TWXProjectDao. Every field except entitlementToken is
 * fixed at construction. The token is set after a sign-in, and hasEntitlementToken tells whether
 * one is present.
 */
package com.allalin.articlelibrary.data.room.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class TWXProject implements Parcelable {

  /**
   * CREATOR goes through the Parcel constructor, which reads the strings back in field order.
   */
  public static final Creator<TWXProject> CREATOR = new Creator<TWXProject>() {
    @Override
    public TWXProject createFromParcel(Parcel in) {
      return new TWXProject(in);
    }

    @Override
    public TWXProject[] newArray(int size) {
      return new TWXProject[size];
    }
  };

  private final String id;
  private final String title;
  private final String entitlementsUrl;
  private final String entitlementsUrlStyle;
  private final String navBarBackgroundColor;
  private final String navBarForegroundColor;
  private final String navBarTintColor;
  /** The project's custom variables, a JSON object. */
  private final String customVariables;
  /**
   * The only mutable field; LoginCalls sets it before saving the project, so the stored row
   * carries the new token.
   */
  private String entitlementToken;

  public TWXProject(String id, String title, String entitlementsUrl, String entitlementsUrlStyle, String navBarBackgroundColor,
                    String navBarForegroundColor, String navBarTintColor, String customVariables, String entitlementToken) {
    this.id = id;
    this.title = title;
    this.entitlementsUrl = entitlementsUrl;
    this.entitlementsUrlStyle = entitlementsUrlStyle;
    this.navBarBackgroundColor = navBarBackgroundColor;
    this.navBarForegroundColor = navBarForegroundColor;
    this.navBarTintColor = navBarTintColor;
    this.customVariables = customVariables;
    this.entitlementToken = entitlementToken;
  }

  private TWXProject(Parcel in) {
    // Java evaluates arguments left to right, so these nine reads follow the order writeToParcel
    // writes. A new field has to go into both at the same position.
    this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
        in.readString(), in.readString(), in.readString());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(title);
    dest.writeString(entitlementsUrl);
    dest.writeString(entitlementsUrlStyle);
    dest.writeString(navBarBackgroundColor);
    dest.writeString(navBarForegroundColor);
    dest.writeString(navBarTintColor);
    dest.writeString(customVariables);
    dest.writeString(entitlementToken);
  }

  @Override
  public int describeContents() {
    // Zero: the parcel carries no file descriptors.
    return 0;
  }

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getEntitlementsUrl() {
    return entitlementsUrl;
  }

  public String getEntitlementsUrlStyle() {
    return entitlementsUrlStyle;
  }

  public String getNavBarBackgroundColor() {
    return navBarBackgroundColor;
  }

  public String getNavBarForegroundColor() {
    return navBarForegroundColor;
  }

  public String getNavBarTintColor() {
    return navBarTintColor;
  }

  public String getCustomVariables() {
    return customVariables;
  }

  public String getEntitlementToken() {
    return entitlementToken;
  }

  public void setEntitlementToken(String entitlementToken) {
    this.entitlementToken = entitlementToken;
  }

  public boolean hasEntitlementToken() {
    // Both null and "" count as having no token.
    return !TextUtils.isEmpty(entitlementToken);
  }
}
