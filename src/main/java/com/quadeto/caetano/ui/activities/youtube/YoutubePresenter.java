/*
 * One-action contract: re-download the YouTube screen's data.
 */
package com.quadeto.caetano.ui.activities.youtube;

public interface YoutubePresenter {
    void reDownloadData();
}
