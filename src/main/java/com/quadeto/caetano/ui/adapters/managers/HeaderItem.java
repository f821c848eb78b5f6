package com.quadeto.caetano.ui.adapters.managers;

/**
 * Position header; it spans both columns of the grid.
 */
public class HeaderItem extends Item {
    private String headerText;

    public HeaderItem(String headerText) {
        this.headerText = headerText;
    }

    public String getHeaderText() {
        return headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
