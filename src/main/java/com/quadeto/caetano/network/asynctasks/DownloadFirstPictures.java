/*
 * AsyncTask over String arguments whose background step returns null and does nothing else.
 */
package com.quadeto.caetano.network.asynctasks;

import android.os.AsyncTask;

public class DownloadFirstPictures extends AsyncTask<String, Void, String> {
    int bestImgPlayers = 0;

    @Override
    protected String doInBackground(String... strings) {
        return null;
    }
}
