/*
 * Marks a feed entry as the picture-banner slot; the adapter binds the page's banner and ignores
 * the wrapped news.
 */
package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * Row for the page's picture banner.
 */
public class PictureBanner extends Item {

    public PictureBanner(HomeScreenNews item) {
        super(item);
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
