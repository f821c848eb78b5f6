package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * News or video row: picture, title and date; a tap opens the item.
 */
public class ChildItem extends Item {

    public ChildItem(HomeScreenNews item) {
        super(item);
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
