package com.esports.service.main;

import android.content.Context;

/**
 * Lists the user's bets of the fantasy game; the server settles those whose game has ended first.
 * Params: Context, app id, user id. The reply is "OK|wallet|bets won|bets lost|bets drawn|number of
 * bets", then 8 fields a bet: match id, home team, away team, pick (1 home, 2 away, 3 draw), odd,
 * amount, state (0 open, 1 won, 2 lost, 3 draw) and "1" when the bet was settled since the last
 * list, else "0". On failure it is the server's message.
 */
public class UserBets extends ServiceTask {
    @Override
    protected String doInBackground(Object... params) {
        return ServiceCall.post((Context) params[0], "userbets", "apid", (String) params[1], "user", (String) params[2]);
    }
}
