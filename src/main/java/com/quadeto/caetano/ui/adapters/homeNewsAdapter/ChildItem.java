package com.quadeto.caetano.ui.adapters.homeNewsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * News row of the home feed.
 */
public class ChildItem extends com.quadeto.caetano.ui.adapters.newsAdapter.ChildItem {

    public ChildItem(HomeScreenNews news) {
        super(news);
    }
}
