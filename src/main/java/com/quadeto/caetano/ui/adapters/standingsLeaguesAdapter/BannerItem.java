/*
 * Row holding one Banner, which the adapter shows as a picture banner through a new Commercial on
 * each bind.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

import com.commericalmeritum.pojo.Banner;

public class BannerItem extends Item {

    public Banner banner;

    public BannerItem(Banner banner) {
        this.banner = banner;
    }

    @Override
    public int getTypeItem() {
        return TYPE_BANNER;
    }
}
