package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Row for a video banner of page 50.
 */
public class VideoBanner extends Item {
    public Banner banner;

    public VideoBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
