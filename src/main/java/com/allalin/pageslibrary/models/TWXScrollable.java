package com.allalin.pageslibrary.models;

/**
 * A scrollable frame on a page: its content may be larger than its bounds, and the content is
 * tiled with background images when it is made.
 */
public class TWXScrollable extends TWXMediaHolder {

    private final int number;
    private final String url;
    private final double contentWidth;
    private final double contentHeight;

    public TWXScrollable(String id, int number, String url, double startY, double endY, double startX, double endX,
                         double contentWidth, double contentHeight, boolean isFixed,
                         boolean isTransparent, boolean isTablet, boolean isLandscape) {
        super(id, startY, endY, startX, endX, isFixed);
        this.number = number;
        this.url = url;
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        // Called last, once every field is set.
        addBackgroundViews(contentWidth, contentHeight, isTransparent, isTablet, isLandscape);
    }

    @Override
    public int getNumber() {
        return number;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int getContentW(double scale) {
        // Rounded to the nearest unit: 1000 × 0.75 gives 750, and 333 × 1.5 = 499.5 gives 500.
        return (int) Math.round(contentWidth * scale);
    }

    @Override
    public int getContentH(double scale) {
        return (int) Math.round(contentHeight * scale);
    }
}
