package com.quadeto.caetano.ui.activities.main;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tordebex.pojo.MenuCell;
import com.wang.avi.AVLoadingIndicatorView;

public interface MainPresenter {
    void setupFragments(String str, View v, final AVLoadingIndicatorView pbLoading, final ImageView imageView);

    void openWebView(final MenuCell menuCell, final AVLoadingIndicatorView pbLoading, final ImageView fbProfile);

    void downloadFBImage();

    /**
     * Result callbacks of downloadFBImage: the image on success, or a message on error.
     */
    void onImgDownloadSucces(Bitmap picture);

    void onImgDownloadError(String str);

    void redownloadData();
}
