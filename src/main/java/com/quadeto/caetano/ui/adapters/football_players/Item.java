package com.quadeto.caetano.ui.adapters.football_players;

/**
 * Base of every squad-grid row. getTypeItem is also the RecyclerView view type.
 */
public abstract class Item {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    abstract public int getTypeItem();
}
