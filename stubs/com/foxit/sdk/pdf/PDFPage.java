package com.foxit.sdk.pdf;

import com.foxit.sdk.common.Progressive;
import com.foxit.sdk.common.fxcrt.Matrix2D;

/**
 * Stand-in for the Foxit SDK's PDFPage (a renderer that no registry serves): a page of a given
 * size, parsed on request.
 */
public class PDFPage {
    public static final int e_ParsePageNormal = 0;

    private final float width;
    private final float height;
    private boolean parsed;

    PDFPage(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isParsed() {
        return parsed;
    }

    public Progressive startParse(int flags, Object pause, boolean isReparse) {
        parsed = true;
        return new Progressive(Progressive.e_Finished);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /** Maps the page onto the device rectangle at (left, top) of the given size, rotated by rotate quarter turns (0 here). */
    public Matrix2D getDisplayMatrix(int left, int top, int width, int height, int rotate) {
        // rotate is ignored here, unlike the SDK, which turns the page by it.
        return new Matrix2D(width / this.width, 0, 0, -height / this.height, left, top + height);
    }
}
