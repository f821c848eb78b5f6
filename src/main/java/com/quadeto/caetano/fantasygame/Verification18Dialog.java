/*
 * Shown to a signed-in user before the first bet; it collects a nickname and then moves on to the
 * bet itself. Confirm validates the typed nickname, stores it with Settings.setNickName, removes
 * this dialog and shows a PlaceBetDialog built in the constructor from the same game arguments.
 * Invalid input shows an error and keeps the dialog open for another try.
 */
package com.quadeto.caetano.fantasygame;

import android.content.Context;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.pojo.Games;
import com.quadeto.caetano.models.pojo.TeamTerms;

import java.util.LinkedHashMap;

/**
 * Asked once of a signed-in user before the first bet: confirms the age of 18 and chooses the
 * nickname (up to 10 letters, digits or '_'), then goes on to the bet.
 */
public class Verification18Dialog extends BetDialog {
    /**
     * Prepared with the same arguments, so a valid nickname leads straight to the amount dialog
     * for the chosen outcome.
     */
    private final PlaceBetDialog placeBetDialog;

    public Verification18Dialog(Context context, Games game, LinkedHashMap<String, TeamTerms> teamTerms, int operation, String leagueName, String id) {
        super(context);
        placeBetDialog = new PlaceBetDialog(context, game, teamTerms, operation, leagueName, id);
    }

    @Override
    public void showDialog() {
        show(term("betVerificationTitle", "VERIFICAÇÃO"),
                term("betVerificationText", "Para jogar, confirme que tem 18 anos ou mais e escolha o seu apelido."),
                term("betInsertNickName", "Apelido"), term("betConfirm", "CONFIRMAR"), term("betCancel", "CANCELAR"));
    }

    @Override
    protected void onConfirm() {
        // Trimmed first, so spaces at the ends neither fail the character rule nor count toward
        // the limit. The first failing check wins: "my name" fails the character rule because of
        // its inner space, and "goleiro_2024x" (13 characters) fails the length rule.
        String nickName = input.getText().toString().trim();
        if (nickName.isEmpty()) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("nickNameEmpty", "Escolha um apelido."));
        } else if (nickName.length() > 10) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("nickName10Chars", "O apelido tem no máximo 10 caracteres."));
        } else if (!nickName.matches("[A-Za-z0-9_]+")) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("nickNameCharacters", "Use apenas letras, números e _."));
        } else {
            // Stored only after all three checks pass, and before the dialog closes.
            Settings.setNickName(context, nickName);
            removeDialog();
            placeBetDialog.showDialog();
        }
    }
}
