package com.quadeto.caetano.ui.adapters.newsAdapter;

import com.quadeto.caetano.models.pojo.HomeScreenNews;

/**
 * Row that the adapter fills with a native AdMob ad.
 */
public class AdMobVideoBanner extends Item {

    public AdMobVideoBanner(HomeScreenNews item) {
        super(item);
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
