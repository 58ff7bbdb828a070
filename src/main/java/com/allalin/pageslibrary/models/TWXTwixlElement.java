package com.allalin.pageslibrary.models;

import com.allalin.pageslibrary.layoutManager.TWXLayoutData;

/**
 * Base class of everything on a page: an id, bounds given in (startY, endY, startX, endX) order,
 * and whether it stays fixed while the page scrolls.
 */
public abstract class TWXTwixlElement extends TWXLayoutData {

    private final String id;
    private final boolean isFixed;

    /**
     * Bounds come y before x. Mixing up the order swaps width and height.
     */
    public TWXTwixlElement(String id, double startY, double endY, double startX, double endX, boolean isFixed) {
        super(startY, endY, startX, endX);
        this.id = id;
        this.isFixed = isFixed;
    }

    public String getId() {
        return id;
    }

    public boolean isFixed() {
        return isFixed;
    }

    /**
     * Width and height are unscaled. A right edge left of the left edge gives a negative size.
     */
    public double getWidth() {
        return getRight() - getLeft();
    }

    public double getHeight() {
        return getBottom() - getTop();
    }

    /** Scaled width rounded to whole pixels, e.g. 250 at scale 1.5 gives 375. */
    public int getWidth(double scale) {
        return (int) Math.round(getWidth() * scale);
    }

    /**
     * This is rounded like the width, e.g. 700 at scale 0.5 gives 350.
     */
    public int getHeight(double scale) {
        return (int) Math.round(getHeight() * scale);
    }

    /**
     * Every element sits at elevation 0 unless a subclass says otherwise.
     */
    public int getElevation(TWXMediaHolder parent) {
        return 0;
    }
}
