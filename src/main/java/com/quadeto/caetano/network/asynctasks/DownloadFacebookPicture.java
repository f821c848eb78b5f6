/*
 * Fetches one picture off the main thread and reports back on it. doInBackground opens the first
 * URL and decodes the stream into a Bitmap, recording a message in error when nothing usable comes
 * back. AsyncTask then runs onPostExecute on the main thread, which calls the presenter's success
 * or error method depending on whether a bitmap arrived.
 */
package com.quadeto.caetano.network.asynctasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.quadeto.caetano.ui.activities.main.MainPresenter;

import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the Facebook profile picture at the given URL and hands it to the presenter.
 */
public class DownloadFacebookPicture extends AsyncTask<String, Void, Bitmap> {
    private final MainPresenter presenter;
    /**
     * Written in the background step and read in onPostExecute, which AsyncTask runs only after
     * doInBackground returns.
     */
    private String error = "";

    public DownloadFacebookPicture(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            // Only the first URL is used; calling with no arguments throws, and the catch turns
            // that into an error report.
            InputStream in = new URL(urls[0]).openStream();
            Bitmap picture = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null, rather than throwing, when the bytes are not an image, so
            // this case needs its own message.
            if (picture == null) {
                error = "No picture at " + urls[0];
            }
            return picture;
        } catch (Exception e) {
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap picture) {
        if (picture != null) {
            presenter.onImgDownloadSucces(picture);
        } else {
            presenter.onImgDownloadError(error);
        }
    }
}
