package com.quadeto.caetano.ui.adapters.liveScoresAdapter;

/**
 * League group header; its text is a key of the map given to refreashList.
 */
public class HeaderItemLS extends Item {
    private String headerText;

    public HeaderItemLS(String headerText) {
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
