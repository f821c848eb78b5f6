/*
 * League row of the live-scores list: it holds the tournament that the adapter binds and reports
 * TYPE_ITEM as its view type.
 */
package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

import com.quadeto.caetano.models.pojo.Tournament;

/**
 * League row; a tap opens the league's schedule.
 */
public class ChildItemLS extends Item {
    private Tournament tourObject;

    public ChildItemLS(Tournament tourObject, int position) {
        this.tourObject = tourObject;
    }

    public Tournament getTourObject() {
        return tourObject;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
