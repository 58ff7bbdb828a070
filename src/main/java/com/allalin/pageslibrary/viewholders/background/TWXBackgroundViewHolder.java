/*
 * Shows one background tile in an ImageView stretched to fill, loading it with Picasso from a URL
 * that the adapter's listener builds for the tile, scale and full-screen flag, with memory and
 * disk caching skipped. A bind loads the tile only while the page is visible; otherwise the view
 * gets a transparent drawable. Pausing or resetting an invisible page clears the image, while
 * resume and the end of a rescale reload the last bound tile. The image field keeps that tile, so
 * a reload of the same tile can show the old pixels in the meantime.
 */
package com.allalin.pageslibrary.viewholders.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.allalin.pageslibrary.R;
import com.allalin.pageslibrary.adapter.TWXArticleRecyclerPageAdapter;
import com.allalin.pageslibrary.models.background.TWXBackgroundImage;
import com.allalin.pageslibrary.viewholders.base.TWXBaseArticleViewHolder;

public class TWXBackgroundViewHolder extends TWXBaseArticleViewHolder<ImageView, TWXBackgroundImage> {
    /**
     * Passed to the URL listener with each request.
     */
    private boolean fullScreen;
    private TWXArticleRecyclerPageAdapter adapter;
    private TWXBackgroundImage image;
    /**
     * When set, receives Picasso's success or error for each load, and an error when the scaled
     * size is zero.
     */
    private Callback callback;

    public TWXBackgroundViewHolder(Context context, boolean fullScreen) {
        super(context, new ImageView(context));
        this.fullScreen = fullScreen;
        baseView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    @Override
    public void onDestroy() {
        baseView.setImageDrawable(null);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Needs the adapter stored by onBind. A load is made only when asked for and when the tile has
     * a positive size; otherwise the old bitmap is dropped for a transparent drawable.
     */
    private void loadImage(boolean loadInDrawable, TWXBackgroundImage model) {
        if (model.getWidth() > 0 && model.getHeight() > 0 && loadInDrawable) {
            RequestCreator requestCreator = Picasso.get()
                    .load(adapter.getListener().getBackgroundUrl(model, adapter.getScale(), fullScreen))
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE);
            // Opaque tiles use RGB_565, two bytes per pixel instead of four, and load first;
            // transparent tiles need the alpha channel of ARGB_8888.
            if (!model.isTransparent()) {
                requestCreator.config(Bitmap.Config.RGB_565).priority(Picasso.Priority.HIGH);
            } else {
                requestCreator.config(Bitmap.Config.ARGB_8888).priority(Picasso.Priority.NORMAL);
            }
            // Reloading the same tile keeps the current picture as the placeholder until the new
            // bitmap arrives; a new tile starts empty.
            if (model == image) {
                requestCreator.placeholder(baseView.getDrawable());
            } else {
                requestCreator.placeholder(R.drawable.empty_drawable);
            }

            ColorDrawable transparentDrawable = new ColorDrawable();
            transparentDrawable.setColor(Color.TRANSPARENT);
            // The scaled size can be zero even when the unscaled size is positive; then no request
            // is made and only the callback, if set, hears of it.
            if (model.getHeight(adapter.getScale()) > 0 && model.getWidth(adapter.getScale()) > 0) {
                // The bitmap is decoded at the tile's scaled pixel size, and a failed load shows
                // transparency.
                requestCreator.error(transparentDrawable).resize(model.getWidth(adapter.getScale()), model.getHeight(adapter.getScale()));
                if (callback != null) {
                    requestCreator.into(baseView, callback);
                } else {
                    requestCreator.into(baseView);
                }
            } else if (callback != null) {
                callback.onError(new RuntimeException("HEIGHT OR WIDTH IS NULL"));
            }
        } else {
            //set empty drawable to release memory
            ColorDrawable transparentDrawable = new ColorDrawable();
            transparentDrawable.setColor(Color.TRANSPARENT);
            baseView.setImageDrawable(transparentDrawable);
        }
    }

    @Override
    public void onBind(TWXBackgroundImage model, TWXArticleRecyclerPageAdapter adapter, boolean article) {
        super.onBind(model, adapter, article);
        // Elevation depends on the adapter's media holder, so tiles on a page sit below tiles in a
        // state.
        baseView.setElevation(model.getElevation(adapter.getMediaHolder()));
        this.adapter = adapter;
        // A different tile must not show the previous tile's pixels while it loads.
        if (image != model) {
            baseView.setImageDrawable(null);

        }
        // The adapter is stored first because loadImage reads it. image is updated only
        // afterwards, so loadImage still compares against the tile shown before.
        loadImage(adapter.isPageVisible(), model);
        image = model;
    }

    @Override
    public void onUnBind() {

    }

    @Override
    public void onPause() {
        if (!adapter.isPageVisible()) {
            baseView.setImageDrawable(null);
        }
    }

    @Override
    public void onResume() {
        // Reloads even if the page is not visible.
        if (image != null) {
            loadImage(true, image);
        }
    }

    @Override
    public void onReset(boolean keyboardOpened) {
        if (adapter != null && !adapter.isPageVisible()) {
            baseView.setImageDrawable(null);
        }
    }

    @Override
    public void onBackgroundIsLoaded() {
    }


    @Override
    public void onStartRescale() {

    }

    @Override
    public void onEndRescale() {
        // Reloads so the bitmap is resized for the new scale.
        if (image != null) {
            loadImage(true, image);
        }
    }

    @Override
    public String getId() {
        return "background";
    }

    /**
     * Builds the URL of a tile's image for a scale and a full-screen flag.
     */
    public interface Listener {
        String getBackgroundUrl(TWXBackgroundImage tileImage, double scale, boolean full);
    }
}
