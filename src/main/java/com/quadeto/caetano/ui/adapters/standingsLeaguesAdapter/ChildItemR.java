/*
 * Standings row that holds one tournament for the adapter to bind and reports TYPE_ITEM as its
 * view type.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

import com.quadeto.caetano.models.pojo.Tournament;

/**
 * Tournament row of the standings list.
 */
public class ChildItemR extends Item {
    private Tournament tourObject;

    public ChildItemR(Tournament tourObject, int position) {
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
