/*
 * Binding class for layout_paywall, which has no views with ids and one bindable variable, vm, a
 * TWXPaywallViewModel. The concrete class supplies setVm, and inflate builds a
 * LayoutPaywallBindingImpl over the inflated view.
 */
package com.allalin.articlelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allalin.articlelibrary.R;
import com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXPaywallViewModel;

public abstract class LayoutPaywallBinding extends ViewDataBinding {
  @Bindable
  protected TWXPaywallViewModel mVm;

  protected LayoutPaywallBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable TWXPaywallViewModel vm);

  @Nullable
  public TWXPaywallViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new LayoutPaywallBindingImpl(null, inflater.inflate(R.layout.layout_paywall, root, attachToRoot));
  }
}
