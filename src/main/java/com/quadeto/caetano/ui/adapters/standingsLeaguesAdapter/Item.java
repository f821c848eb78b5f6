/*
 * Base of every adapter row: each subclass returns one of these codes, and the adapter uses that
 * code both as the RecyclerView view type and to pick the layout to inflate.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

public abstract class Item {

    static final int TYPE_ITEM = 1;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_VIDEO_BANNER = 3;
    public static final int TYPE_BANNER = 2;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;
    private String itemTitle;

    abstract public int getTypeItem();
}
