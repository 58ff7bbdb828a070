/*
 * refreshPages tears down every holder and then rebuilds. For each background image on each page,
 * it binds a thumbnail holder and a background holder and passes itself to both, so holders can
 * read the scale, listener, visibility and current media holder. onPause, onResume and onReset fan
 * out to every holder in creation order. pageVisible records whether onPause or onResume came
 * last.
 */
package com.allalin.pageslibrary.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import com.allalin.pageslibrary.models.TWXMediaHolder;
import com.allalin.pageslibrary.models.TWXPage;
import com.allalin.pageslibrary.models.TWXTwixlElement;
import com.allalin.pageslibrary.models.background.TWXBackgroundImage;
import com.allalin.pageslibrary.models.background.TWXTumb;
import com.allalin.pageslibrary.models.interfaces.IPageViewAdapter;
import com.allalin.pageslibrary.viewholders.background.TWXBackgroundViewHolder;
import com.allalin.pageslibrary.viewholders.background.TWXTumbnailHolder;
import com.allalin.pageslibrary.viewholders.base.TWXBaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pages in a container: under each background tile the part of the page's thumbnail it
 * covers, and over it the tile itself, each at its scaled bounds. Tiles load while the page is
 * visible (after onResume) and drop their bitmaps when it is paused.
 */
public class TWXArticleRecyclerPageAdapter implements IPageViewAdapter {

    /** What the host gives: where tiles and thumbnails are, and where errors go. */
    public interface Listener extends TWXBackgroundViewHolder.Listener, TWXTumbnailHolder.Listener {
        void onArticlePageException(Exception e);
    }

    private final Context context;
    private final FrameLayout container;
    private final Listener listener;
    /**
     * Multiplier from unscaled layout units to view size, fixed at construction; holders read it
     * through getScale.
     */
    private final double scale;
    private final boolean fullScreen;
    /**
     * Every bound holder, a thumbnail and a background per tile in creation order; cleared and
     * rebuilt by refreshPages.
     */
    private final List<TWXBaseViewHolder> holders = new ArrayList<>();
    /**
     * A private copy of the last pages given, compared by areTheSamePages.
     */
    private List<TWXPage> pages = new ArrayList<>();
    /**
     * The last page walked in refreshPages, so with several pages only the final one remains; null
     * until the first refresh.
     */
    private TWXMediaHolder mediaHolder;
    /**
     * False until onResume and set before holders are told, so a holder reading isPageVisible in
     * onResume or onPause sees the new value.
     */
    private boolean pageVisible;

    public TWXArticleRecyclerPageAdapter(Context context, FrameLayout container, Listener listener, double scale, boolean fullScreen) {
        this.context = context;
        this.container = container;
        this.listener = listener;
        this.scale = scale;
        this.fullScreen = fullScreen;
    }

    @Override
    public TWXBaseViewHolder getItemViewHolder(String contentType) {
        // Unknown types give null; a null content type would throw in the string switch.
        switch (contentType) {
            case "background":
                return new TWXBackgroundViewHolder(context, fullScreen);
            case "thumb":
                return new TWXTumbnailHolder(context);
            default:
                return null;
        }
    }

    @Override
    public void refreshPages(List<TWXPage> pages) {
        // Each old holder is unbound, then destroyed, before its view leaves the container.
        for (TWXBaseViewHolder holder : holders) {
            holder.onUnBind();
            holder.onDestroy();
        }
        holders.clear();
        container.removeAllViews();
        // Copied so later changes to the caller's list cannot alter what areTheSamePages compares.
        this.pages = new ArrayList<>(pages);
        for (TWXPage page : this.pages) {
            // Set before the page's holders bind, so a holder that reads getMediaHolder while
            // binding sees its own page.
            mediaHolder = page;
            for (TWXTwixlElement element : page.getElements()) {
                if (element instanceof TWXBackgroundImage) {
                    TWXTumbnailHolder thumb = (TWXTumbnailHolder) getItemViewHolder("thumb");
                    TWXBackgroundViewHolder background = (TWXBackgroundViewHolder) getItemViewHolder("background");
                    thumb.onBind(new TWXTumb((TWXBackgroundImage) element), this, true);
                    background.onBind((TWXBackgroundImage) element, this, true);
                    // Thumbnails go in at index 0, below everything added so far, while
                    // backgrounds are appended on top; e.g. tiles A then B stack from the bottom
                    // as thumbB, thumbA, bgA, bgB.
                    container.addView(thumb.getView(), 0);
                    container.addView(background.getView());
                    holders.add(thumb);
                    holders.add(background);
                }
            }
        }
    }

    @Override
    public boolean areTheSamePages(List<TWXPage> pages) {
        // List.equals, so the same pages in the same order, each compared by TWXPage.equals.
        return this.pages.equals(pages);
    }

    @Override
    public void onPause() {
        pageVisible = false;
        for (TWXBaseViewHolder holder : holders) {
            holder.onPause();
        }
    }

    @Override
    public void onResume() {
        pageVisible = true;
        for (TWXBaseViewHolder holder : holders) {
            holder.onResume();
        }
    }

    @Override
    public void onReset(boolean keyboardOpened) {
        // Passes the keyboard state through unchanged to every holder.
        for (TWXBaseViewHolder holder : holders) {
            holder.onReset(keyboardOpened);
        }
    }

    public Listener getListener() {
        return listener;
    }

    public double getScale() {
        return scale;
    }

    public boolean isPageVisible() {
        return pageVisible;
    }

    public TWXMediaHolder getMediaHolder() {
        return mediaHolder;
    }
}
