package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

/**
 * Row that the adapter fills with a large AdMob banner of the given ad unit.
 */
public class AdMobLargeBanner extends Item {
    private String unitId;

    public AdMobLargeBanner(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    @Override
    public int getTypeItem() {
        return TYPE_AD_MOB_LARGE_BANNER;
    }
}
