package com.quadeto.caetano.fantasygame;

/**
 * A dialog of the bet game as the sponsor click and the activity handle it: shown, removed, and
 * with a progress indicator while the sponsor's page opens.
 */
public interface BetDialogsView {
    void showDialog();
    void removeDialog();
    void showProgress();
    void hideProgress();
}
