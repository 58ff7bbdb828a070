package com.allalin.articlelibrary.data.room.models;

/**
 * One queued analytics event; its row also holds an id and the session id of the upload that
 * carries it (null while it waits).
 */
public class TWXAnalyticsData {

  private String event;
  /**
   * The event's payload as JSON text, stored and read back without parsing. Uploads group rows by
   * event name.
   */
  private String json;
  private String provider;

  public String getEvent() {
    return event;
  }

  public void setEvent(String event) {
    this.event = event;
  }

  public String getJson() {
    return json;
  }

  public void setJson(String json) {
    this.json = json;
  }

  public String getProvider() {
    return provider;
  }

  public void setProvider(String provider) {
    this.provider = provider;
  }
}
