package com.esports.service.main;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Registers the device's push token with the backend, with the push flag ("7" notifications on,
 * "0" off). The reply goes to asyncResponsePush.
 */
public class SendToken extends AsyncTask<Void, Void, String> {
    public AsyncResponsePush asyncResponsePush;
    private final Context context;
    private final String appId;
    private final String token;
    private final String push;

    public SendToken(Context context, String appId, String token, String push) {
        this.context = context;
        this.appId = appId;
        this.token = token;
        this.push = push;
    }

    @Override
    protected String doInBackground(Void... params) {
        return ServiceCall.post(context, "token", "apid", appId, "token", token, "push", push);
    }

    @Override
    protected void onPostExecute(String output) {
        asyncResponsePush.beginPushResponse(output);
    }
}
