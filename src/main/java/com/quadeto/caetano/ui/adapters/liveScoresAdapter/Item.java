package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

/**
 * Base of every live-scores row. getTypeItem is also the RecyclerView view type that the
 * adapter switches on.
 */
public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_VIDEO_BANNER = 3;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    abstract public int getTypeItem();
}
