/*
 * Binding class for layout_settings that exposes its Spinner and UI-mode LinearLayout as non-null
 * fields, along with a bindable TWXSettingsViewModel vm. The concrete LayoutSettingsBindingImpl
 * supplies setVm, and inflate builds one over the inflated layout.
 */
package com.allalin.articlelibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.allalin.articlelibrary.R;
import com.allalin.articlelibrary.ui.activities.dialog.viewmodel.TWXSettingsViewModel;

public abstract class LayoutSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Spinner spinner;

  @NonNull
  public final LinearLayout uiModeContainer;

  /**
   * Read through getVm and stored by the concrete setVm.
   */
  @Bindable
  protected TWXSettingsViewModel mVm;

  /**
   * The view fields come only from these arguments, so the concrete class has to find both views
   * before calling this constructor.
   */
  protected LayoutSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, LinearLayout uiModeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.uiModeContainer = uiModeContainer;
  }

  public abstract void setVm(@Nullable TWXSettingsViewModel vm);

  @Nullable
  public TWXSettingsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return new LayoutSettingsBindingImpl(null, inflater.inflate(R.layout.layout_settings, root, attachToRoot));
  }
}
