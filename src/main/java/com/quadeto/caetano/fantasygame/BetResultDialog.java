/*
 * Lists one line per settled bet: a win with its winnings, a draw with its stake returned, or a
 * loss with its stake. The sponsor's message comes last. There is no input field. The confirm
 * button opens the sponsor's page; the other closes the dialog.
 */
package com.quadeto.caetano.fantasygame;

import android.content.Context;

import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.UserBet;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Tells the results of the bets settled since the last download, with the sponsor's offer.
 */
public class BetResultDialog extends BetDialog {
    private final ArrayList<UserBet> settled;

    public BetResultDialog(Context context, ArrayList<UserBet> settled) {
        super(context);
        this.settled = settled;
    }

    @Override
    public void showDialog() {
        StringBuilder text = new StringBuilder();
        for (UserBet bet : settled) {
            text.append(bet.getHomeName()).append(" x ").append(bet.getAwayName()).append(": ");
            if (bet.getState().equals("1")) {
                text.append(term("popInfoWin", "Você ganhou")).append(' ')
                        .append(String.format(Locale.US, "%.2f", bet.getWinAmount()));
            } else if (bet.getState().equals("3")) {
                text.append(term("popInfoDraw", "Empate, volta para você")).append(' ').append(bet.getAmount());
            } else {
                // Any state other than "1" or "3" is reported as lost, "2" included.
                text.append(term("popInfoLost", "Você perdeu")).append(' ').append(bet.getAmount());
            }
            text.append('\n');
        }
        text.append('\n').append(term("popInfoSponsorMsg", "Aposte de verdade no nosso patrocinador."));
        show(term("popInfoTitle", "RESULTADOS"), text.toString(), null,
                term("popInfoSponsorBtn", "PATROCINADOR"), term("betClose", "FECHAR"));
    }

    @Override
    protected void onConfirm() {
        // Passes itself, so the sponsor click can show progress and remove this dialog.
        SponsorIntegrationClickListener.sponsorIntegrationClick(context, (AllLinks) MyApplication.getInstance().get("allLinks"), notification, this);
    }
}
