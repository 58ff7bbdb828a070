package com.allalin.articlelibrary.data.retrofit.base;

/**
 * The answer to a call, on the main thread: onResponse with the status and body of a successful
 * answer, onFailure when the call fails or the server answers an error status.
 */
public interface TWXRetroCallback<T> {

  /**
   * The body's type depends on the call: the raw response body for analytics, the token string for
   * sign-in.
   */
  void onResponse(int responseCode, T body);

  void onFailure(Throwable throwable);
}
