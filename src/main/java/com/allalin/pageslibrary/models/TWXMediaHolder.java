/*
 * Holds the media children of a page-like element in separate typed lists and cuts its area into a
 * grid of background tiles. addBackgroundViews fills the tile list from a width and height, sizing
 * tiles by device and orientation and trimming the last column and row to the remainder, then
 * checks that the grid adds up. getElements flattens tiles and media into one list, tiles first.
 * The getters hand out the live lists, which the setters replace and addButtons extends.
 */
package com.allalin.pageslibrary.models;

import com.allalin.pageslibrary.layoutManager.TWXLayoutData;
import com.allalin.pageslibrary.models.background.TWXBackgroundImage;

import java.util.ArrayList;

/**
 * Base class for elements that contain media elements and background tiles
 */

public abstract class TWXMediaHolder extends TWXTwixlElement {

    /**
     * Media lists start empty; the setters below swap in the caller's list, so these are not
     * final, unlike the tile list.
     */
    ArrayList<TWXButton> buttons = new ArrayList<>();
    ArrayList<TWXMovie> movies = new ArrayList<>();
    ArrayList<TWXSound> sounds = new ArrayList<>();
    ArrayList<TWXWebviewer> webviewers = new ArrayList<>();
    ArrayList<TWXImageSequence> imagessequences = new ArrayList<>();
    /**
     * Filled only by addBackgroundViews, which appends and never clears.
     */
    final ArrayList<TWXBackgroundImage> backgroundImages = new ArrayList<>();

    TWXMediaHolder(String id, double startY, double endY, double startX, double endX, boolean isFixed) {
        super(id, startY, endY, startX, endX, isFixed);
    }

    abstract public int getNumber();
    abstract public String getUrl();
    abstract public int getContentW(double scale);
    abstract public int getContentH(double scale);

    /**
     * A zero width or height returns with no tiles. Example for a phone in portrait, 700 wide and
     * 1000 high: tiles are 250 by 300 and the tails are 200 and 100. The grid is 3 columns by 4
     * rows, the last column is 200 wide, the last row is 100 high, and the bottom-right tile ends
     * at 700, 1000.
     */
    void addBackgroundViews(final double width, final double height, boolean isTransparent, boolean isTablet, boolean isLandscape) {
        if (width == 0 || height == 0) return;

        //determine background tile size
        // In landscape one tile row spans the full height; otherwise rows are 300 high.
        final double defaultTileHeight = isLandscape ? height : 300;
        // On a tablet one tile column spans the full width; otherwise columns are 250 wide.
        final double defaultTileWidth = isTablet ? width : 250;

        final double dHeight = height % defaultTileHeight;// this is tail. (DEFAULT VALUE for dHeight)
        final double dWidth = width % defaultTileWidth;// this is tail. (DEFAULT VALUE for dWidth)
        final double horizontalTiles = Math.ceil(width / defaultTileWidth);
        final double verticalTiles = Math.ceil(height / defaultTileHeight);

        double rHeight = dHeight;// this is tail. (REAL VARIABLE FOR DHEIGHT)
        double rWidth = dWidth;// this is tail. (REAL VARIABLE FOR DWIDTH)
        // A size that is an exact multiple leaves a zero remainder, e.g. 900 high in rows of 300,
        // so the last row keeps the full tile height; a NaN remainder also falls back to the full
        // size.
        if (dHeight == 0 || Double.isNaN(dHeight)) rHeight = defaultTileHeight;
        if (dWidth == 0 || Double.isNaN(dWidth)) rWidth = defaultTileWidth;

        // Columns are the outer loop, so tiles are stored column by column and the last one added
        // is the bottom-right tile, which the check below relies on.
        for (int horizontal = 0; horizontal < horizontalTiles; horizontal++) {
            for (int vertical = 0; vertical < verticalTiles; vertical++) {
                double xPos = horizontal * defaultTileWidth;
                double yPos = vertical * defaultTileHeight;
                TWXBackgroundImage background;
                //work with tail
                if (horizontal == horizontalTiles - 1 && vertical == verticalTiles - 1) {
                    background = new TWXBackgroundImage("back_" + getId(), yPos, yPos + rHeight, xPos, xPos + rWidth);
                }else if(horizontal == horizontalTiles - 1) {
                    background = new TWXBackgroundImage("back_" + getId(), yPos, yPos + defaultTileHeight, xPos, xPos + rWidth);
                }else if(vertical == verticalTiles - 1) {
                    background = new TWXBackgroundImage("back_" + getId(), yPos, yPos + rHeight, xPos, xPos + defaultTileWidth);
                }else {
                    background = new TWXBackgroundImage("back_" + getId(), yPos, yPos + defaultTileHeight, xPos, xPos + defaultTileWidth);
                }
                // Keeps the unscaled start offsets in the tile's own fields, which the view
                // holders read back through getStartX and getStartY with a scale.
                background.setStartY(yPos);
                background.setStartX(xPos);

                background.setParent(this);
                background.setTransparent(isTransparent);
                backgroundImages.add(background);
            }
        }

        // The bottom-right tile must end exactly at the given height and width, and the list must
        // hold exactly one grid. A second call on the same holder appends another grid, so the
        // size check fails and this throws.
        TWXLayoutData last = backgroundImages.get(backgroundImages.size() - 1);
        if (height != last.getBottom() || width != last.getRight() || horizontalTiles * verticalTiles != backgroundImages.size()) {
            throw new RuntimeException("MEASUREMENTS IS NOT CORRECT:W" + width + "H" + height + "SH" + defaultTileHeight + "SW" + defaultTileWidth + "HT" + horizontalTiles + "VT" + verticalTiles + "DH" + rHeight + "DW" + rWidth);
        }
    }

    /**
     * Builds a new list on each call that holds the same element objects: backgrounds first, then
     * movies, sounds, web viewers, image sequences and buttons.
     */
    public ArrayList<TWXTwixlElement> getElements() {
        ArrayList<TWXTwixlElement> elements = new ArrayList<>();
        elements.addAll(backgroundImages);
        elements.addAll(movies);
        elements.addAll(sounds);
        elements.addAll(webviewers);
        elements.addAll(imagessequences);
        elements.addAll(buttons);
        return elements;
    }

    public ArrayList<TWXButton> getButtons() {
        return buttons;
    }

    /**
     * Appends to the existing list instead of replacing it, unlike the other setters.
     */
    public void addButtons(ArrayList<TWXButton> buttons) {
        this.buttons.addAll(buttons);
    }

    public ArrayList<TWXMovie> getMovies() {
        return movies;
    }

    public void setMovies(ArrayList<TWXMovie> movies) {
        this.movies = movies;
    }

    public ArrayList<TWXSound> getSounds() {
        return sounds;
    }

    public void setSounds(ArrayList<TWXSound> sounds) {
        this.sounds = sounds;
    }

    public ArrayList<TWXWebviewer> getWebviewers() {
        return webviewers;
    }

    public void setWebviewers(ArrayList<TWXWebviewer> webviewers) {
        this.webviewers = webviewers;
    }

    public ArrayList<TWXImageSequence> getImagessequences() {
        return imagessequences;
    }

    public void setImagessequences(ArrayList<TWXImageSequence> imagessequences) {
        this.imagessequences = imagessequences;
    }

}
