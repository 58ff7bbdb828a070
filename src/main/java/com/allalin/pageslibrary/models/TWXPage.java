package com.allalin.pageslibrary.models;

/**
 * A page of an article: a state at the page's origin whose content spans the whole page, tiled
 * with background images when it is made.
 */
public class TWXPage extends TWXState {

    public TWXPage(String id, int number, String url, double width, double height,
                   boolean isTransparent, boolean isTablet, boolean isLandscape) {
        // Passes top 0, bottom height, left 0 and right width. A 768×1024 page spans y 0 to 1024.
        super(id, number, url, 0, height, 0, width, isTransparent, isTablet, isLandscape);
    }
}
