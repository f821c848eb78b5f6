/*
 * Runs UserBets with its own delegate, so the reply comes back to processFinish on the main
 * thread. A reply of "OK" saves the wallet and the counts to the app's settings. It then builds
 * the bet list and a match-id-to-pick map and shares both through MyApplication. It refreshes the
 * predictions screen when that screen is current, and shows the results dialog only when some bets
 * were settled.
 */
package com.quadeto.caetano.fantasygame;

import android.content.Context;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserBets;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.pojo.UserBet;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.fragments.predicitions.PredictionsFragment;
import com.quadeto.caetano.util.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Downloads the signed-in user's bets: "userBets" gets them all and "betMatchIds" their match ids
 * (with the pick), and the wallet, won, lost and draw counts and bet count follow the server. The bets
 * settled since the last download are shown in betResultDialog.
 */
public class DownloadUserBets extends UserBets implements AsyncResponse {
    public BetDialogsView betResultDialog;
    private final Context context;

    public DownloadUserBets(Context context) {
        this.context = context;
        delegate = this;
    }

    @Override
    protected String doInBackground(Object... params) {
        // Any params given to execute are ignored; the user id is "0" for a guest.
        return super.doInBackground(context, "18", Settings.getUserR(context));
    }

    /**
     * A failed download keeps what the app had.
     */
    @Override
    public String processFinish(String output) {
        String[] fields = StringUtils.explode(output);
        // A server's message has no '|', so explode gives null and nothing changes.
        if (fields == null || !fields[0].equals("OK")) {
            return null;
        }
        com.quadeto.caetano.settings.Settings.setWallet(context, Float.parseFloat(fields[1]));
        com.quadeto.caetano.settings.Settings.setUserWonGames(context, fields[2]);
        com.quadeto.caetano.settings.Settings.setUserLostGames(context, fields[3]);
        com.quadeto.caetano.settings.Settings.setUserDrawGames(context, fields[4]);
        com.quadeto.caetano.settings.Settings.setNumberUserBets(context, fields[5]);

        ArrayList<UserBet> userBets = new ArrayList<>();
        ArrayList<UserBet> settled = new ArrayList<>();
        LinkedHashMap<String, String> betMatchIds = new LinkedHashMap<>();
        // Steps through the bets 8 fields at a time; the condition drops an incomplete trailing
        // group. With 22 fields, i is 6 (13 < 22) and then 14 (21 < 22), so there are two bets.
        for (int i = 6; i + 7 < fields.length; i += 8) {
            UserBet bet = new UserBet(fields[i], fields[i + 1], fields[i + 2], fields[i + 3], fields[i + 4], fields[i + 5], fields[i + 6]);
            userBets.add(bet);
            // A second bet on the same match replaces the pick, and the map keeps the order of
            // first insertion.
            betMatchIds.put(bet.getMatchID(), bet.getOperation());
            if (fields[i + 7].equals("1")) {
                settled.add(bet);
            }
        }
        MyApplication.getInstance().set("userBets", userBets);
        MyApplication.getInstance().set("betMatchIds", betMatchIds);

        // Runs on the main thread, so the current screen can be redrawn directly.
        if (MyApplication.getInstance().get("fragment") instanceof PredictionsFragment) {
            ((PredictionsFragment) MyApplication.getInstance().get("fragment")).showBets();
        }
        if (!settled.isEmpty()) {
            betResultDialog = new BetResultDialog(context, settled);
            betResultDialog.showDialog();
        }
        return null;
    }
}
