package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * Row for the page's stream banner, shown as a YouTube thumbnail.
 */
public class StreamBanner extends Item {

    public StreamBanner(HomeScreenNews item) {
        super(item);
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
