/*
 * Declares what a page view adapter offers: view holders picked by content type, pause, resume and
 * reset signals, and ways to compare or replace its pages.
 */
package com.allalin.pageslibrary.models.interfaces;

import com.allalin.pageslibrary.models.TWXPage;
import com.allalin.pageslibrary.viewholders.base.TWXBaseViewHolder;

import java.util.List;

/**
 * Interface for implementing an adapter for page view
 */

public interface IPageViewAdapter {

    TWXBaseViewHolder getItemViewHolder(String contentType);

    void onPause();

    void onResume();

    boolean areTheSamePages(List<TWXPage> pages);

    void refreshPages(List<TWXPage> pages);

    void onReset(boolean keyboardOpened);
}
