/*
 * Renders the bet game from stored state: onCreateView only inflates the view and sets the header,
 * and onResume draws at once with showBets before starting a DownloadUserBets task for a signed-in
 * user. showBets rebuilds the whole list from the "userBets" map entry and the wallet and game
 * counts kept by com.quadeto.caetano.settings.Settings. Because it rebuilds everything, it can run
 * again after the download without duplicating rows. A getUserR value of "0" marks a guest, who
 * gets no download and no list.
 */
package com.quadeto.caetano.ui.fragments.predicitions;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.fantasygame.DownloadUserBets;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.UserBet;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * The bet game's page: the wallet, the bets won, lost and drawn, and each bet of "userBets" with its pick,
 * odd, amount and state. It downloads the bets again each time it shows; a guest is told to sign in.
 */
@SuppressWarnings("unchecked")
public class PredictionsFragment extends Fragment {

    private View view;
    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_predictions, container, false);
        context = getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        ((TextView) view.findViewById(R.id.header_image)).setText(term("menuPredictions", ""));
        return view;
    }

    private String term(String key, String fallback) {
        return appTerms.get(key) == null ? fallback : appTerms.get(key).getTerm();
    }

    /**
     * Shows the wallet and the bets as they are now; DownloadUserBets calls it when it ends.
     */
    public void showBets() {
        TextView wallet = (TextView) view.findViewById(R.id.tv_wallet);
        LinearLayout list = (LinearLayout) view.findViewById(R.id.bets_list);
        // Cleared first, so the call after the download replaces the rows instead of adding to
        // them.
        list.removeAllViews();
        if (Settings.getUserR(context).equals("0")) {
            wallet.setText(term("fantasyRegTxt", "Entre com a sua conta para apostar no jogo de palpites."));
            // A guest sees only the sign-in text; the list stays empty.
            return;
        }
        // With the fallback labels, the line reads like "Carteira: 150   Ganhas: 3   Perdidas: 0
        // Empate: 1".
        wallet.setText(term("walletTxt", "Carteira") + ": " + com.quadeto.caetano.settings.Settings.getWallet(context)
                + "   " + term("betWin", "Ganhas") + ": " + count(com.quadeto.caetano.settings.Settings.getUserWonGames(context))
                + "   " + term("betLost", "Perdidas") + ": " + count(com.quadeto.caetano.settings.Settings.getUserLostGames(context))
                + "   " + term("betDraw", "Empate") + ": " + count(com.quadeto.caetano.settings.Settings.getUserDrawGames(context)));

        // Null before any download has stored the bets; both null and empty give the single "no
        // bets" row.
        ArrayList<UserBet> userBets = (ArrayList<UserBet>) MyApplication.getInstance().get("userBets");
        if (userBets == null || userBets.isEmpty()) {
            addRow(list, term("noBetsYet", "Você ainda não apostou."), "");
            return;
        }
        for (UserBet bet : userBets) {
            // Operation "1" picks the home team, "2" the away team, and any other value counts as
            // a draw.
            String pick = bet.getOperation().equals("1") ? bet.getHomeName()
                    : bet.getOperation().equals("2") ? bet.getAwayName() : term("betDraw", "EMPATE");
            // State "1" is won and shows the win amount with two decimals and a '.' from
            // Locale.US, so 12.5 gives "+12.50"; "2" is lost, "3" a draw, and anything else is
            // still open.
            String state = bet.getState().equals("1") ? term("betWin", "Ganha") + " +" + String.format(Locale.US, "%.2f", bet.getWinAmount())
                    : bet.getState().equals("2") ? term("betLost", "Perdida")
                    : bet.getState().equals("3") ? term("betDraw", "Empate") : term("betPending", "Em aberto");
            addRow(list, bet.getHomeName() + " x " + bet.getAwayName(),
                    pick + " (" + bet.getOdd() + ")   " + bet.getAmount() + "   " + state);
        }
    }

    /**
     * An empty count from the settings is shown as "0".
     */
    private String count(String games) {
        return games.isEmpty() ? "0" : games;
    }

    private void addRow(LinearLayout list, String title, String text) {
        // The platform's two-line row, inflated against the list without attaching so the list's
        // layout parameters apply, then added below.
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, list, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(title);
        ((TextView) row.findViewById(android.R.id.text2)).setText(text);
        list.addView(row);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);
        // Drawn from what is stored before the download ends, so the page is not blank while
        // waiting.
        showBets();
        if (!Settings.getUserR(context).equals("0")) {
            // Skipped for a guest, whose page keeps only the sign-in text.
            new DownloadUserBets(getActivity()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "18", Settings.getUserR(context), "620");
        else
            Util.collectUserStats(context, "18", Settings.getUserD(context), "620");
    }
}
