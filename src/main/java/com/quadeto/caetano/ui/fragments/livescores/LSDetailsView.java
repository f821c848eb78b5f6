/*
 * UI callbacks the presenter drives: progress bar and no-internet state.
 */
package com.quadeto.caetano.ui.fragments.livescores;

public interface LSDetailsView {
    void showProgressBar();
    void hideProgressBar();
    void showNoInternet();
}
