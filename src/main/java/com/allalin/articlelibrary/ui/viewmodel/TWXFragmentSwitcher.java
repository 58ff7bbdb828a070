package com.allalin.articlelibrary.ui.viewmodel;

/**
 * The activity that hosts the dialog fragments.
 */
public interface TWXFragmentSwitcher {

  /**
   * Called by the hosted screen; TWXDialogActivity shows the title as its window title.
   */
  void updateTitle(String title);
}
