package com.quadeto.caetano.ui.adapters.managers;

/**
 * Base of every staff-grid row. getTypeItem is also the RecyclerView view type.
 */
public abstract class Item {

    static final int TYPE_HEADER = 0;
    static final int TYPE_ITEM = 1;

    abstract public int getTypeItem();
}
