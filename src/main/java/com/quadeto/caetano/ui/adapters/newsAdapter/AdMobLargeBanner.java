package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * Row that the adapter fills with a large AdMob banner.
 */
public class AdMobLargeBanner extends Item {

    public AdMobLargeBanner(HomeScreenNews item) {
        super(item);
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
