package com.quadeto.caetano.ui.adapters.managers;

import com.quadeto.caetano.models.pojo.Managers;

/**
 * One cell of the grid; a manager named "Fake" pads an odd group and shows nothing.
 */
public class ChildItem extends Item {
    private Managers manager;

    public ChildItem(Managers manager) {
        this.manager = manager;
    }

    public Managers getManager() {
        return manager;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
