package com.allalin.pageslibrary.viewholders.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.allalin.pageslibrary.adapter.TWXArticleRecyclerPageAdapter;
import com.allalin.pageslibrary.models.TWXTwixlElement;

/**
 * A holder whose view shows one element of a page at the element's scaled bounds.
 */
public abstract class TWXBaseArticleViewHolder<V extends View, M extends TWXTwixlElement> extends TWXBaseViewHolder {

    protected final Context context;
    protected final V baseView;
    /**
     * Not final: it is set on each bind and is null before the first one.
     */
    protected M model;

    public TWXBaseArticleViewHolder(Context context, V baseView) {
        this.context = context;
        this.baseView = baseView;
    }

    public V getView() {
        return baseView;
    }

    /** Keeps the model and places the view at its bounds scaled by the adapter's scale. */
    public void onBind(M model, TWXArticleRecyclerPageAdapter adapter, boolean article) {
        this.model = model;
        double scale = adapter.getScale();
        // Size and margins are rounded separately, so an edge can miss by a pixel. For example,
        // left 1 and width 1 at scale 0.5 give margin 1 and width 1, so the view ends at 2 rather
        // than 1.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(model.getWidth(scale), model.getHeight(scale));
        params.leftMargin = (int) Math.round(model.getLeft() * scale);
        params.topMargin = (int) Math.round(model.getTop() * scale);
        // This replaces any earlier params, so a rebind at a new scale moves and resizes the view.
        baseView.setLayoutParams(params);
    }
}
