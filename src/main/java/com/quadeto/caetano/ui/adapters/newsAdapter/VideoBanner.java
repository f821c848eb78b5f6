/*
 * Marks a feed entry as the video-banner slot, which the adapter binds to its single shared video
 * commercial instead of to the news.
 */
package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * Row for the page's video banner.
 */
public class VideoBanner extends Item {

    public VideoBanner(HomeScreenNews item) {
        super(item);
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
