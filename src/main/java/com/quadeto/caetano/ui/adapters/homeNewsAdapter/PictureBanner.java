package com.quadeto.caetano.ui.adapters.homeNewsAdapter;

/**
 * Row for the home page's picture banner.
 */
public class PictureBanner extends com.quadeto.caetano.ui.adapters.newsAdapter.PictureBanner {

    public PictureBanner() {
        super(null);
    }
}
