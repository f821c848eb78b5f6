package com.esports.service.main;

import android.os.AsyncTask;

/**
 * A request to one of the backend's services, made in doInBackground (ServiceCall.post). The reply
 * goes to the delegate on the main thread.
 */
public abstract class ServiceTask extends AsyncTask<Object, Void, String> {
    public AsyncResponse delegate;

    @Override
    protected void onPostExecute(String output) {
        delegate.processFinish(output);
    }
}
