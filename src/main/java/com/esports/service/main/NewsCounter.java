package com.esports.service.main;

import android.content.Context;

/**
 * Counts one view of a news item. Params: Context, app id, news id. The reply is "OK|views" or the
 * server's message.
 */
public class NewsCounter extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        return ServiceCall.post((Context) params[0], "newscounter", "apid", (String) params[1], "newsId", (String) params[2]);
    }
}
