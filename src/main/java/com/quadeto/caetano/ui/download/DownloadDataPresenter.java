package com.quadeto.caetano.ui.download;

public interface DownloadDataPresenter {
    /**
     * Downloads the app's data again, or opens the no-internet dialog when offline.
     */
    void downloadData();
}
