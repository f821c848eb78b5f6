package com.esports.service.main;

import android.content.Context;

/**
 * Places a bet of the fantasy game, paid from the user's wallet. Params: Context, app id, user id,
 * match id, pick (1 home, 2 away, 3 draw), amount. The reply is "OK|wallet left|number of bets" or
 * the server's message.
 */
public class PlaceBet extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        return ServiceCall.post((Context) params[0], "placebet", "apid", (String) params[1], "user", (String) params[2],
                "match", (String) params[3], "operation", (String) params[4], "amount", (String) params[5]);
    }
}
