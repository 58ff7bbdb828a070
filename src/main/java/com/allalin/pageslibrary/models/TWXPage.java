package com.allalin.pageslibrary.models;

/**
 * A page of an article: its content spans the whole page, which is tiled with background images
 * when it is made.
 */
public class TWXPage extends TWXMediaHolder {

    private final int number;
    private final String url;

    public TWXPage(String id, int number, String url, double width, double height,
                   boolean isTransparent, boolean isTablet, boolean isLandscape) {
        super(id, 0, height, 0, width, false);
        this.number = number;
        this.url = url;
        addBackgroundViews(width, height, isTransparent, isTablet, isLandscape);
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
        return getWidth(scale);
    }

    @Override
    public int getContentH(double scale) {
        return getHeight(scale);
    }
}
