package com.allalin.pageslibrary.models.background;

/**
 * The part of a page's thumbnail that lies under a background tile: same bounds and origin as the
 * tile, over the tile's parent.
 */
public class TWXTumb extends TWXBackgroundImage {

    /**
     * The "tumb_" prefix keeps the id apart from the tile's own id.
     */
    public TWXTumb(TWXBackgroundImage tile) {
        super("tumb_" + tile.getId(), tile.getTop(), tile.getBottom(), tile.getLeft(), tile.getRight());
        // The start point is the tile's top-left, so this part lines up with the tile.
        setStartY(tile.getTop());
        setStartX(tile.getLeft());
        setParent(tile.getParent());
    }
}
