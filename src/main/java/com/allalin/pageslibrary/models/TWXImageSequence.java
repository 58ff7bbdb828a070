/*
 * A page element that adds nothing to the base element's id, bounds and fixed flag.
 */
package com.allalin.pageslibrary.models;

public class TWXImageSequence extends TWXTwixlElement {

    public TWXImageSequence(String id, double startY, double endY, double startX, double endX, boolean isFixed) {
        super(id, startY, endY, startX, endX, isFixed);
    }
}
