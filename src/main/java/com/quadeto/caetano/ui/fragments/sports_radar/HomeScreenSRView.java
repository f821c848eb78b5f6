/*
 * Single callback through which a presenter passes a link to display.
 */
package com.quadeto.caetano.ui.fragments.sports_radar;

public interface HomeScreenSRView {
    void showGame(String link);
}
