package com.foxit.sdk.common;

import android.graphics.Bitmap;

import com.foxit.sdk.common.fxcrt.Matrix2D;
import com.foxit.sdk.pdf.PDFPage;

/**
 * Stand-in for the Foxit SDK's Renderer (a renderer that no registry serves): it draws nothing
 * into the bitmap and finishes at once.
 */
public class Renderer {
    public Renderer(Bitmap bitmap, boolean isRGBOrder) {
    }

    public Progressive startRender(PDFPage page, Matrix2D matrix, Object pause) {
        return new Progressive(Progressive.e_Finished);
    }
}
