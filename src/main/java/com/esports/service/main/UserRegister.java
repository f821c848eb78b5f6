package com.esports.service.main;

import android.content.Context;

/**
 * Creates an account. Params: Context, app id, email, password, last name, first name, phone, city,
 * address 1, address 2, province, country, language, Facebook id. The reply is "OK|message to show"
 * or the server's message; with a Facebook id (and no password) it is "OK|user id|name".
 */
public class UserRegister extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        return ServiceCall.post((Context) params[0], "register", "apid", (String) params[1], "email", (String) params[2],
                "password", (String) params[3], "lastName", (String) params[4], "firstName", (String) params[5],
                "phone", (String) params[6], "city", (String) params[7], "address1", (String) params[8],
                "address2", (String) params[9], "province", (String) params[10], "country", (String) params[11],
                "lang", (String) params[12], "facebookId", (String) params[13]);
    }
}
