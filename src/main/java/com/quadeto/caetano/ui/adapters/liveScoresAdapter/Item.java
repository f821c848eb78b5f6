package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

/**
 * Base of every live-scores row. getTypeItem is also the RecyclerView view type that the
 * adapter switches on.
 */
public abstract class Item {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;
    static final int TYPE_BANNER = 2;
    static final int TYPE_VIDEO_BANNER = 3;
    static final int TYPE_STREAM_BANNER = 5;
    static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    static final int TYPE_AD_MOB_VIDEO_BANNER = 8;

    abstract public int getTypeItem();
}
