/*
 * Lets the user choose how to bet on a game. The game button removes this dialog and shows a
 * PlaceBetDialog built in the constructor from the same game, terms, operation, league and id. The
 * real-money button hands the shared "allLinks" entry to SponsorIntegrationClickListener, which
 * opens the sponsor's page or explains why it can't.
 */
package com.quadeto.caetano.fantasygame;

import android.content.Context;

import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.pojo.TeamTerms;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.LinkedHashMap;

/**
 * Offers the choice between a real-money bet at the sponsor and the bet game's own bet.
 */
public class GameBetDialog extends BetDialog {
    /**
     * Prepared up front so the game button only has to show it; it already carries the outcome
     * (operation) this choice was opened for.
     */
    private final PlaceBetDialog placeBetDialog;

    public GameBetDialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int operation, String leagueName, String id) {
        super(context);
        placeBetDialog = new PlaceBetDialog(context, game, teamTerms, operation, leagueName, id);
    }

    @Override
    public void showDialog() {
        show(term("betDlgTitle", "COMO QUER APOSTAR?"),
                term("betDlgText", "Aposte dinheiro de verdade no nosso patrocinador ou jogue com a sua carteira do jogo."),
                null, term("betDlgBtnGame", "JOGO"), term("betDlgBtnReal", "DINHEIRO REAL"));
        // Both buttons bet, so Back is the way out.
        dialog.setCancelable(true);
    }

    @Override
    protected void onConfirm() {
        // Removed before the amount dialog shows, so only that dialog stays on screen.
        removeDialog();
        placeBetDialog.showDialog();
    }

    @Override
    protected void onCancel() {
        // The links come from the shared map that MainXmlDataParser fills; when they are absent,
        // the listener shows its not-available message and this dialog stays open.
        SponsorIntegrationClickListener.sponsorIntegrationClick(context, (AllLinks) MyApplication.getInstance().get("allLinks"), notification, this);
    }
}
