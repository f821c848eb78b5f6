package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

/**
 * Signs in by email and password. Params: Context, app id, email, password, language. The reply is
 * "OK|user id|name", after which the session is saved, or the server's message.
 */
public class UserLogin extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        String reply = ServiceCall.post(context, "login", "apid", (String) params[1], "email", (String) params[2],
                "password", (String) params[3], "lang", (String) params[4]);
        String[] fields = Utils.explode(reply);
        if (fields != null && fields[0].equals("OK")) {
            Settings.setUserR(context, fields[1]);
            Settings.setName(context, fields[2]);
            Settings.setLoggedIn(context, true);
        }
        return reply;
    }
}
