/*
 * Holds a rectangle as four unchanging doubles; the constructor takes vertical bounds before
 * horizontal ones, and the getters expose them as top, bottom, left and right.
 */
package com.allalin.pageslibrary.layoutManager;

/**
 * The bounds of something laid out on a page, in unscaled units.
 */
public class TWXLayoutData {

    private final double startY;
    private final double endY;
    private final double startX;
    private final double endX;

    public TWXLayoutData(double startY, double endY, double startX, double endX) {
        this.startY = startY;
        this.endY = endY;
        this.startX = startX;
        this.endX = endX;
    }

    public double getTop() {
        return startY;
    }

    public double getBottom() {
        return endY;
    }

    public double getLeft() {
        return startX;
    }

    public double getRight() {
        return endX;
    }
}
