/*
 * Shows a YouTube player built in code and loads the video id taken from the intent. onStop sets a
 * flag when no process of the app is in the foreground. The next onResume clears that flag and
 * asks the YoutubePresenter to download again. The presenter is given the same
 * DownloadDataPresenterImpl that the no-data and no-internet dialogs call back here to retry.
 */
package com.quadeto.caetano.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.UtilResponse;
import com.google.android.youtube.player.YouTubePlayerView;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.pushnotifications.NotificationUtils;
import com.quadeto.caetano.ui.activities.youtube.YoutubePresenter;
import com.quadeto.caetano.ui.activities.youtube.YoutubePresenterImpl;
import com.quadeto.caetano.ui.activities.youtube.YoutubeView;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.VersionProtectDialog;

/**
 * Plays the YouTube video whose id comes under "KEY_VIDEO_ID". Back from the background it
 * downloads the data again, or sends a guest to GuestActivity.
 */
public class YouTubeActivity extends AppCompatActivity implements YoutubeView, UtilResponse, DataDialogResponse {

    private YoutubePresenter presenter;
    private DownloadDataPresenterImpl downloadPresenter;
    /**
     * True between an onStop that found the app in the background and the onResume that follows
     * it.
     */
    private boolean redownload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YouTubePlayerView playerView = new YouTubePlayerView(this, null);
        setContentView(playerView);
        playerView.loadVideo(getIntent().getStringExtra("KEY_VIDEO_ID"));

        downloadPresenter = new DownloadDataPresenterImpl(this);
        presenter = new YoutubePresenterImpl(this, downloadPresenter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume makes this activity the context stored in the shared map.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        if (redownload) {
            // Cleared before the call, so one trip to the background leads to exactly one new
            // download.
            redownload = false;
            presenter.reDownloadData();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A stop caused by another of the app's screens coming to the front leaves the flag unset.
        if (NotificationUtils.isAppIsInBackground(getBaseContext())) {
            redownload = true;
        }
    }

    public void goToGuest() {
        // The shared flag is set before GuestActivity starts, so it is in place when that screen
        // comes up.
        MyApplication.getInstance().set("redownloadData", true);
        startActivity(new Intent(getBaseContext(), GuestActivity.class));
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }

    @Override
    public void showNoInternetDialog(NoInternetDialog noInternetDialog) {
        noInternetDialog.delegate = this;
        noInternetDialog.showNoInternetDialog();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noDataDialog) {
        noDataDialog.delegate = this;
        noDataDialog.noDataDialog();
    }

    /**
     * Dialog callback: true retries the download, false does nothing. The return value is always
     * false.
     */
    @Override
    public boolean checkData(boolean redownload) {
        if (redownload) {
            downloadPresenter.downloadData();
        }
        return false;
    }

    @Override
    public boolean checkFinish(boolean redownload) {
        if (redownload) {
            downloadPresenter.downloadData();
        }
        return false;
    }
}
