/*
 * Binding class for layout_entitlements that exposes the sign-up TWXWebView as a field. inflate
 * builds the concrete LayoutEntitlementsBindingImpl over the inflated view, with no binding
 * component.
 */
package com.allalin.articlelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.allalin.articlelibrary.R;
import com.allalin.pageslibrary.views.webview.TWXWebView;

public abstract class LayoutEntitlementsBinding extends ViewDataBinding {
  @NonNull
  public final TWXWebView wvEntitlementsSignup;

  /**
   * _localFieldCount is the number of observable fields the binding watches; this layout's binding
   * passes 0.
   */
  protected LayoutEntitlementsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TWXWebView wvEntitlementsSignup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wvEntitlementsSignup = wvEntitlementsSignup;
  }

  @NonNull
  public static LayoutEntitlementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new LayoutEntitlementsBindingImpl(null, inflater.inflate(R.layout.layout_entitlements, root, attachToRoot));
  }
}
