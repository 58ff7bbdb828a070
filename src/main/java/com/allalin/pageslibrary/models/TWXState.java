package com.allalin.pageslibrary.models;

/**
 * A state of a multi-state element on a page: it fills the element's bounds and is tiled with
 * its own background images when it is made.
 */
public class TWXState extends TWXMediaHolder {

    private final int number;
    private final String url;

    public TWXState(String id, int number, String url, double startY, double endY, double startX, double endX,
                    boolean isTransparent, boolean isTablet, boolean isLandscape) {
        // A state is never fixed, whatever the element it belongs to.
        super(id, startY, endY, startX, endX, false);
        this.number = number;
        this.url = url;
        // This runs last in the constructor, so number and url are already set when the tiles are
        // made over the unscaled size.
        addBackgroundViews(getWidth(), getHeight(), isTransparent, isTablet, isLandscape);
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public String getUrl() {
        return url;
    }

    /**
     * The content is the state's own bounds, so the content size is its scaled size.
     */
    @Override
    public int getContentW(double scale) {
        return getWidth(scale);
    }

    @Override
    public int getContentH(double scale) {
        return getHeight(scale);
    }
}
