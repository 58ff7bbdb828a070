/*
 * Models one background tile of a media holder. The superclass gets the tile's bounds as a
 * non-fixed element, while separate start fields, set by the holder, keep its offsets in unscaled
 * units; the getters return them scaled and rounded to whole pixels. It also keeps its holder, a
 * transparency flag that picks the bitmap format when the tile loads, and an elevation chosen by
 * holder type.
 */
package com.allalin.pageslibrary.models.background;

import com.allalin.pageslibrary.models.TWXMediaHolder;
import com.allalin.pageslibrary.models.TWXPage;
import com.allalin.pageslibrary.models.TWXScrollable;
import com.allalin.pageslibrary.models.TWXState;
import com.allalin.pageslibrary.models.TWXTwixlElement;

/**
 * Class for implementing an element that specifies the tile of the image
 */

public class TWXBackgroundImage extends TWXTwixlElement {

    private double startY;
    private double startX;
    private TWXMediaHolder parent;
    private boolean isTransparent;

    public TWXBackgroundImage(String id, double startY, double endY, double startX, double endX) {
        super(id, startY, endY, startX, endX, false);
    }

    /**
     * Rounds to the nearest pixel, e.g. a start of 250 at scale 0.333 gives 83.25 and so 83.
     */
    public int getStartY(double viewScale) {
        return (int) Math.round(startY * viewScale);
    }

    public void setStartY(double startY) {
        this.startY = startY;
    }

    public void setStartX(double startX) {
        this.startX = startX;
    }

    public int getStartX(double viewScale) {
        return (int) Math.round(startX * viewScale);
    }


    public TWXMediaHolder getParent() {
        return parent;
    }

    public void setParent(TWXMediaHolder parent) {
        this.parent = parent;
    }

    public boolean isTransparent() {
        return isTransparent;
    }

    public void setTransparent(boolean transparent) {
        isTransparent = transparent;
    }

    /**
     * Uses the holder passed in, not the stored parent. Tiles sit at -5 on a page, -3 in a
     * scrollable, -1 in a state, and at 0 under any other holder.
     */
    @Override
    public int getElevation(TWXMediaHolder parent){
        int elevation = 0;
        if (parent instanceof TWXPage){
            elevation = -5;
        }else if (parent instanceof TWXState){
            elevation = -1;
        }else if (parent instanceof TWXScrollable){
            elevation = -3;
        }
        return elevation;
    }
}
