/*
 * Shows the part of a page thumbnail that lies under one tile, beneath the tile images at
 * elevation -10. On bind it decodes, on a background thread, only that region of the thumbnail
 * file. The tile's scaled position and size are mapped into thumbnail pixels by the ratio of the
 * thumbnail height to the holder's scaled height. The bitmap is posted to the main thread and
 * shown only if the holder is still bound to the same tile; read errors go to the adapter's
 * listener.
 */
package com.allalin.pageslibrary.viewholders.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.widget.ImageView;

import com.allalin.pageslibrary.adapter.TWXArticleRecyclerPageAdapter;
import com.allalin.pageslibrary.models.background.TWXTumb;
import com.allalin.pageslibrary.viewholders.base.TWXBaseArticleViewHolder;

import java.io.File;
import java.io.IOException;

import needle.Needle;

public class TWXTumbnailHolder extends TWXBaseArticleViewHolder<ImageView, TWXTumb> {
    private final BitmapFactory.Options options = new BitmapFactory.Options();

    public TWXTumbnailHolder(Context context) {
        super(context, new ImageView(context));
        baseView.setScaleType(ImageView.ScaleType.FIT_XY);
        // RGB_565 drops alpha. A sample size of 2 returns the region at half its width and height,
        // a quarter of the pixels, which FIT_XY stretches back to the view size.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        options.inJustDecodeBounds = true;
        baseView.setElevation(-10);
    }

    @Override
    public void onDestroy() {
        baseView.setImageDrawable(null);
    }

    @Override
    public void onBind(final TWXTumb model, final TWXArticleRecyclerPageAdapter adapter, boolean article) {
        super.onBind(model, adapter, article);
        // Decoding runs on a background thread; the bitmap is set on the main thread while the
        // holder still shows the same model.
        Needle.onBackgroundThread().execute(() -> {
            try {
                File thumbFile = adapter.getListener().getTumbUrl(model);
                // Skips decoding when the scale is not positive or the listener gives no existing
                // file.
                if (adapter.getScale() > 0 && thumbFile != null && thumbFile.exists()) {
                    final BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(thumbFile.getAbsolutePath(), true);
                    double height = model.getHeight(adapter.getScale());
                    double width = model.getWidth(adapter.getScale());

                    double top = model.getStartY(adapter.getScale());
                    // Regions start at the tile's scaled x, as they start at its scaled y.
                    double left = model.getStartX(adapter.getScale());
                    // Maps view pixels to thumbnail pixels. Example: a thumbnail 500 high under a
                    // holder 2000 high at this scale gives 0.25, so a tile at top 600 with height
                    // 300 becomes a region from 150 to 225.
                    double scale = (double) decoder.getHeight() / model.getParent().getHeight(adapter.getScale());
                    height *= scale;
                    width *= scale;
                    top *= scale;
                    left *= scale;
                    if (width > 0 && height > 0) {
                        // Left and top are truncated while right and bottom are rounded up, so the
                        // region covers the whole tile; e.g. left 12.6 with width 62.6 gives 12 to
                        // 76.
                        final Bitmap bitmap = decoder.decodeRegion(new Rect((int) left, (int) top, (int) Math.ceil(width + left), (int) Math.ceil(height + top)), options);
                        Needle.onMainThread().execute(() -> {
                            // Drops a late result if the holder was unbound or bound to another
                            // tile in the meantime.
                            if (this.model == model) {
                                baseView.setImageBitmap(bitmap);
                            }
                        });
                    }
                    // Released whether or not a region was decoded.
                    decoder.recycle();
                }
            } catch (final IOException e) {
                // Errors are handed to the listener on the main thread.
                Needle.onMainThread().execute(() -> adapter.getListener().onArticlePageException(e));
            }
        });
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onEndRescale() {

    }

    @Override
    public void onStartRescale() {

    }

    @Override
    public void onUnBind() {
        // Clearing the model first makes any pending decode for it skip setting the bitmap.
        model = null;
        baseView.setImageBitmap(null);
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onReset(boolean keyboardOpened) {
    }

    @Override
    public void onBackgroundIsLoaded() {
    }

    @Override
    public String getId() {
        return "thumb";
    }

    /**
     * Gives the thumbnail file for a tile; a null or missing file means no thumbnail is shown.
     */
    public interface Listener {
        File getTumbUrl(TWXTumb model);
    }
}
