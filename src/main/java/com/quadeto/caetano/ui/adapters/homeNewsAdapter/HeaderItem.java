/*
 * A home-feed row holding only header text. It passes null to the news Item base and reports
 * TYPE_HEADER, so HomeNewsAdapter draws it.
 */
package com.quadeto.caetano.ui.adapters.homeNewsAdapter;

import com.quadeto.caetano.ui.adapters.newsAdapter.Item;

/**
 * Section header row of the home feed.
 */
public class HeaderItem extends Item {
    private String headerText;

    public HeaderItem(String headerText) {
        super(null);
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
