package com.allalin.pageslibrary.views.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A WebView with JavaScript on whose page navigation and titles go to one callback.
 */
public class TWXWebView extends WebView {

  @SuppressLint("SetJavaScriptEnabled")
  public TWXWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The lint check is suppressed because JavaScript is turned on here for every instance.
    getSettings().setJavaScriptEnabled(true);
  }

  /**
   * Each call replaces both clients, so only the last callback is used. A null callback fails only
   * when the page first navigates or gets a title.
   */
  public void setWebViewCallback(TWXCallbackWebViewImpl callback) {
    setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // True stops the WebView from loading the url itself.
        return callback.shouldOverrideUrlLoading(view, url);
      }
    });
    setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        callback.onReceivedTitle(title);
      }
    });
  }

  /** The callback's defaults let the page load and ignore its title. */
  public static class TWXCallbackWebViewImpl {

    public void onReceivedTitle(String title) {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // False lets the WebView load every url itself.
      return false;
    }
  }
}
