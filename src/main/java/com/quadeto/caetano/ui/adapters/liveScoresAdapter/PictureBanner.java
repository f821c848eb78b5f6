package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Row for a picture banner of page 50.
 */
public class PictureBanner extends Item {
    public Banner banner;

    public PictureBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
