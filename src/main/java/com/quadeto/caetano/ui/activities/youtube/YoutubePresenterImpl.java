/*
 * On reload, either sends the YouTube screen to its guest flow or re-downloads data through the
 * shared DownloadDataPresenter.
 */
package com.quadeto.caetano.ui.activities.youtube;

import com.esports.service.settings.Settings;
import com.quadeto.caetano.ui.activities.YouTubeActivity;
import com.quadeto.caetano.ui.download.DownloadDataPresenter;

public class YoutubePresenterImpl implements YoutubePresenter {
    YouTubeActivity youTubeActivity;
    DownloadDataPresenter downloadDataPresenter;

    public YoutubePresenterImpl(YouTubeActivity youTubeActivity, DownloadDataPresenter downloadDataPresenter) {
        this.youTubeActivity = youTubeActivity;
        this.downloadDataPresenter = downloadDataPresenter;
    }

    @Override
    public void reDownloadData() {
        // Only a stored user value of exactly "0" goes to goToGuest; any other value starts
        // downloadData.
        if ( Settings.getUserR(youTubeActivity.getBaseContext()).equals("0") ) {
            youTubeActivity.goToGuest();
        } else {
            downloadDataPresenter.downloadData();
        }
    }
}
