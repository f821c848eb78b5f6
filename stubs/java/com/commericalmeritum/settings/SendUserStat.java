/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): the upload of user statistics, which
 * reports nothing.
 */
package com.commericalmeritum.settings;

import android.content.Context;
import android.os.AsyncTask;

public class SendUserStat extends AsyncTask<Object, Void, String> {

    public SendUserStat(Context context, String appId) {
    }

    @Override
    protected String doInBackground(Object... params) {
        return null;
    }
}
