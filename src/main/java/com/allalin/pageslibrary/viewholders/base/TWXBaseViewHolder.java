package com.allalin.pageslibrary.viewholders.base;

/**
 * A holder of one view of a page; the page adapter passes the page's lifecycle on to it.
 */
public abstract class TWXBaseViewHolder {

    /**
     * Every lifecycle call must be answered, since none has a default body.
     */
    public abstract void onDestroy();

    public abstract void onUnBind();

    public abstract void onPause();

    public abstract void onResume();

    /** The flag tells whether the reset comes from the keyboard opening. */
    public abstract void onReset(boolean keyboardOpened);

    public abstract void onBackgroundIsLoaded();

    public abstract void onStartRescale();

    public abstract void onEndRescale();

    /** The content type this holder shows, as the adapter's getItemViewHolder takes it. */
    public abstract String getId();
}
