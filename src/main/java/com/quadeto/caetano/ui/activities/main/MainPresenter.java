/*
 * Main-screen presenter contract: setting up fragments or opening a web view while driving a
 * loading indicator and icon, downloading an image with success and error callbacks, and
 * re-downloading data.
 */
package com.quadeto.caetano.ui.activities.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tordebex.pojo.MenuCell;
import com.wang.avi.AVLoadingIndicatorView;

public interface MainPresenter {
    void setupFragments(String menuIndex, View v, final AVLoadingIndicatorView pbLoading, final ImageView icon);

    void openWebView(final MenuCell menuCell, final AVLoadingIndicatorView pbLoading, final ImageView icon);

    void downloadFBImage();

    void onImgDownloadSucces(Bitmap picture);

    void onImgDownloadError(String error);

    void redownloadData();
}
