/*
 * Live-scores row carrying no data; its view type is TYPE_AD_MOB_VIDEO_BANNER, 8.
 */
package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

public class AdMobVideoItem extends Item {

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_VIDEO_BANNER;
    }
}
