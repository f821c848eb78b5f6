package com.esports.service.main;

import android.content.Context;

/**
 * Sends the contact form. Params: Context, app id, name, email, message, language. The reply is
 * "OK|message to show" or the server's message.
 */
public class ContactMessage extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        return ServiceCall.post((Context) params[0], "contact", "apid", (String) params[1], "name", (String) params[2],
                "email", (String) params[3], "message", (String) params[4], "lang", (String) params[5]);
    }
}
