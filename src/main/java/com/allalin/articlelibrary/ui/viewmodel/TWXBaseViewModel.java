/*
 * Base of the data-binding view models: observable so bound views refresh on
 * notifyPropertyChanged, plus a "visibility" adapter that passes an int such as View.GONE straight
 * to the view.
 */
package com.allalin.articlelibrary.ui.viewmodel;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

public abstract class TWXBaseViewModel extends BaseObservable {

  @BindingAdapter("visibility")
  public static void setVisibility(View view, int visibility) {
    view.setVisibility(visibility);
  }
}
