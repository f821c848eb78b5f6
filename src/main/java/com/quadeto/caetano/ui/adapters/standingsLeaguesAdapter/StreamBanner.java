/*
 * Row holding one Banner for the stream slot; the adapter's stream bind uses the first matching
 * stored banner instead of this one.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

import com.commericalmeritum.pojo.Banner;

public class StreamBanner extends Item{
    public Banner banner;


    public StreamBanner(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_STREAM_BANNER;
    }
}
