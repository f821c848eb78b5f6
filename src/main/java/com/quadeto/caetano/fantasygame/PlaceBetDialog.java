/*
 * Asks for the stake on one outcome of a game and sends it to the server. showDialog sends a guest
 * (user id "0") to the login dialog; otherwise it shows the league, the teams, the pick with its
 * odd and the wallet, over a numeric input. onConfirm checks the amount and the network, then
 * starts a PlaceBet task on the thread pool with this object as its delegate. processFinish reads
 * the reply, updates the wallet and bet count, records the outcome in the shared "betMatchIds" map
 * and refreshes the shared adapter, then closes the dialog two seconds later. The sending flag
 * blocks a second send while a request runs and after a success.
 */
package com.quadeto.caetano.fantasygame;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.PlaceBet;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.pojo.TeamTerms;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.LinkedHashMap;

/**
 * A bet on one outcome of a game (1 home, 2 away, 3 draw) at its odd, paid from the wallet
 * (Settings.getWallet). The server takes it; the wallet and bet count follow its reply, and the
 * game's odds buttons show the bet as placed. A guest is asked to sign in instead.
 */
public class PlaceBetDialog extends BetDialog implements AsyncResponse {
    private final Games game;
    private final int operation;
    private final String leagueName;
    /**
     * Set from the send until the reply arrives, and set again for good after a success; onConfirm
     * returns at once while it is true.
     */
    private boolean sending = false;

    public PlaceBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int operation, String leagueName, String id) {
        super(context);
        this.game = game;
        this.operation = operation;
        this.leagueName = leagueName;
    }

    @Override
    public void showDialog() {
        // A user id of "0" means a guest: the login dialog opens instead and this one is never
        // shown.
        if (Settings.getUserR(context).equals("0")) {
            new FantasyLoginDialog(context).showDialog();
            return;
        }
        // operation selects the outcome: 1 is the home team, 2 the away team, and any other value
        // the draw. odd() uses the same mapping.
        String pick = operation == 1 ? game.getHomeName() : operation == 2 ? game.getAwayName() : term("betDraw", "EMPATE");
        // Builds up to four lines, for example "Paulista", then "São Caetano x Santo André", then
        // the pick with its odd such as "(1.85)", then the wallet; a null league drops the first
        // line.
        String text = (leagueName == null ? "" : leagueName + "\n") + game.getHomeName() + " x " + game.getAwayName()
                + "\n" + term("betOnTeam", "Aposta em") + ": " + pick + " (" + odd() + ")"
                + "\n" + term("walletTxt", "Carteira") + ": " + com.quadeto.caetano.settings.Settings.getWallet(context);
        show(term("betConfirmationTitle", "APOSTA"), text, term("betAmountTxt", "Valor da aposta"),
                term("betConfirm", "CONFIRMAR"), term("betCancel", "CANCELAR"));
        // TYPE_CLASS_NUMBER without flags gives a keyboard of digits only, with no sign or decimal
        // point.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    private String odd() {
        // Same mapping as the pick, so operation 3, or any value other than 1 and 2, reads xOdd.
        return operation == 1 ? game.getHomeOdd() : operation == 2 ? game.getAwayOdd() : game.getxOdd();
    }

    @Override
    protected void onConfirm() {
        if (sending) {
            return;
        }
        // The checks run in order and the first failure shows its message and leaves the dialog
        // open: empty, not above zero, above the wallet, no network. With a wallet of 50, "80"
        // stops at the wallet check.
        String amount = input.getText().toString().trim();
        if (amount.isEmpty()) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("amountEmpty", "Digite o valor da aposta."));
        } else if (Float.parseFloat(amount) <= 0) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("amountBiggerValue", "O valor deve ser maior que zero."));
        } else if (Float.parseFloat(amount) > com.quadeto.caetano.settings.Settings.getWallet(context)) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("amountBiggerWallet", "O valor é maior que a sua carteira."));
        } else if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("networkProblem", "No internet connection..."));
        } else {
            // Set before the task starts, so a second tap during the request returns at the top.
            sending = true;
            showProgress();
            PlaceBet placeBet = new PlaceBet();
            placeBet.delegate = this;
            // After the context come the fixed "18", the user id, the match id, the outcome and
            // the amount exactly as typed, all as strings.
            placeBet.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "18", Settings.getUserR(context),
                    String.valueOf(game.getMatchID()), String.valueOf(operation), amount);
        }
    }

    @Override
    public String processFinish(String output) {
        // Runs as the PlaceBet delegate callback. Progress is hidden and sending cleared first, so
        // after a failed reply the user can send again.
        hideProgress();
        sending = false;
        String[] fields = StringUtils.explode(output);
        // The reply is split by StringUtils.explode. Success needs "OK" as the first field,
        // followed by the new wallet and the user's bet count. A null split or any other first
        // field is shown as raw text.
        if (fields == null || !fields[0].equals("OK")) {
            showMessage(GFMinimalNotificationStyle.ERROR, output);
            return null;
        }
        com.quadeto.caetano.settings.Settings.setWallet(context, Float.parseFloat(fields[1]));
        com.quadeto.caetano.settings.Settings.setNumberUserBets(context, fields[2]);
        // Maps match id to the outcome bet on. It is created in the shared map on first use, so
        // later bets add to the same instance.
        LinkedHashMap<String, String> betMatchIds = (LinkedHashMap<String, String>) MyApplication.getInstance().get("betMatchIds");
        if (betMatchIds == null) {
            betMatchIds = new LinkedHashMap<>();
            MyApplication.getInstance().set("betMatchIds", betMatchIds);
        }
        // A second bet on the same match replaces the stored outcome, for example "9001" mapped
        // from "1" to "3".
        betMatchIds.put(String.valueOf(game.getMatchID()), String.valueOf(operation));
        // The open games list binds its odds buttons again, now as placed.
        if (MyApplication.getInstance().get("rViewAdapter") != null) {
            ((RecyclerView.Adapter) MyApplication.getInstance().get("rViewAdapter")).notifyDataSetChanged();
        }
        // The bet is placed: no second send while the dialog closes.
        sending = true;
        showMessage(GFMinimalNotificationStyle.SUCCESS, term("betPlaced", "Aposta feita!"));
        // new Handler() posts to the calling thread's looper; the 2000 ms delay leaves the success
        // message readable before the dialog goes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                removeDialog();
            }
        }, 2000);
        return null;
    }
}
