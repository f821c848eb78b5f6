/*
 * Row holding one Banner for the video banner slot, though the adapter's video bind picks its own
 * banner from the stored list instead.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

import com.commericalmeritum.pojo.Banner;

public class BannerVideoItem extends Item{
    public Banner banner;

    public BannerVideoItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_VIDEO_BANNER;
    }
}
