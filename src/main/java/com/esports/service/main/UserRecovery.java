package com.esports.service.main;

import android.content.Context;

/**
 * Asks for an account's password to be sent to its email. Params: Context, app id, email, language.
 * The reply is "OK|message to show" or the server's message.
 */
public class UserRecovery extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        return ServiceCall.post((Context) params[0], "recovery", "apid", (String) params[1], "email", (String) params[2],
                "lang", (String) params[3]);
    }
}
