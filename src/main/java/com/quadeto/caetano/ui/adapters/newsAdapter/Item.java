package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * Base of every news-list row. getTypeItem is also the RecyclerView view type; the banner types
 * equal the feed's recyclerType codes.
 */
public abstract class Item {

    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BANNER = 3;
    public static final int TYPE_VIDEO_BANNER = 4;
    public static final int TYPE_STREAM_BANNER = 5;
    public static final int TYPE_AD_MOB_LARGE_BANNER = 7;
    public static final int TYPE_AD_MOB_VIDEO_BANNER = 8;
    final HomeScreenNews news;

    protected Item(HomeScreenNews news) {
        this.news = news;
    }

    abstract public int getTypeItem();
}
