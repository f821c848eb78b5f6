package com.quadeto.caetano.ui.adapters.homeNewsAdapter;

/**
 * Row for the home page's video banner.
 */
public class VideoBanner extends com.quadeto.caetano.ui.adapters.newsAdapter.VideoBanner {

    public VideoBanner() {
        super(null);
    }
}
