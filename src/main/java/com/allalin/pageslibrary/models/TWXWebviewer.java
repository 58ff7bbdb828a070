/*
 * A web viewer element of a page; it adds nothing to TWXTwixlElement's id, bounds and fixed flag.
 */
package com.allalin.pageslibrary.models;

public class TWXWebviewer extends TWXTwixlElement {

    public TWXWebviewer(String id, double startY, double endY, double startX, double endX, boolean isFixed) {
        super(id, startY, endY, startX, endX, isFixed);
    }
}
