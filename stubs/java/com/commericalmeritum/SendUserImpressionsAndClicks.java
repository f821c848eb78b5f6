/*
 * Stand-in for the ad network's SDK (com.commericalmeritum): the upload of banner impressions and
 * clicks, which reports nothing.
 */
package com.commericalmeritum;

import android.content.Context;
import android.os.AsyncTask;

public class SendUserImpressionsAndClicks extends AsyncTask<Object, Void, String> {

    public SendUserImpressionsAndClicks(Context context, String appId) {
    }

    @Override
    protected String doInBackground(Object... params) {
        return null;
    }
}
