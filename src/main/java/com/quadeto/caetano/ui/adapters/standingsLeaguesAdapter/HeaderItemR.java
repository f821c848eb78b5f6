/*
 * Section header row carrying one key of the leagues map; the adapter places it before that
 * group's tournament rows and writes its text into the liveSHeader view.
 */
package com.quadeto.caetano.ui.adapters.standingsLeaguesAdapter;

public class HeaderItemR extends Item {
    private String HeaderText;

    public HeaderItemR(String headerText) {
        HeaderText = headerText;
    }

    public String getHeaderText() {
        return HeaderText;
    }

    public void setHeaderText(String headerText) {
        HeaderText = headerText;
    }

    @Override
    public int getTypeItem() {
        return TYPE_HEADER;
    }
}
