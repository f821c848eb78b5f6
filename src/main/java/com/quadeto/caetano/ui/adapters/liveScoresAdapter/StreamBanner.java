package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

import com.commericalmeritum.pojo.Banner;

/**
 * Row for a stream banner of page 50, shown as a YouTube thumbnail.
 */
public class StreamBanner extends Item {
    public Banner banner;

    public StreamBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
