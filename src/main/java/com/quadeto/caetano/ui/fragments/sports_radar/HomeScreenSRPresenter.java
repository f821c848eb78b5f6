/*
 * Declares the actions a match screen's presenter answers: loading its content and five tab
 * clicks.
 */
package com.quadeto.caetano.ui.fragments.sports_radar;

public interface HomeScreenSRPresenter {
    void loadContent();
    void homeClicked();
    void headToHeadClicked();
    void statisticsClicked();
    void newsClicked();
    void commentaryClicked();
}
