/*
 * A sound element of a page; it adds nothing to TWXTwixlElement's id, bounds and fixed flag.
 */
package com.allalin.pageslibrary.models;

public class TWXSound extends TWXTwixlElement {

    public TWXSound(String id, double startY, double endY, double startX, double endX, boolean isFixed) {
        super(id, startY, endY, startX, endX, isFixed);
    }
}
