package com.esports.service.main;

import android.content.Context;

import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;

/**
 * Announces this device to the backend. Params: Context, app id, language, advertising id. The
 * backend answers with the device's anonymous id (Settings.getUserD), which is stored; the delegate
 * then gets exactly "OK", or the server's message.
 */
public class UserAdd extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        Context context = (Context) params[0];
        String reply = ServiceCall.post(context, "useradd", "apid", (String) params[1], "lang", (String) params[2],
                "advertisingId", (String) params[3], "userD", Settings.getUserD(context));
        String[] fields = Utils.explode(reply);
        if (fields != null && fields[0].equals("OK")) {
            Settings.setUserD(context, fields[1]);
            return "OK";
        }
        return reply;
    }
}
