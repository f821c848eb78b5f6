package com.quadeto.caetano.fantasygame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quadeto.caetano.ui.activities.GuestActivity;

/**
 * Tells a guest that the bet game needs an account, and leads to the sign-in screen.
 */
public class FantasyLoginDialog extends BetDialog {

    public FantasyLoginDialog(Context context) {
        super(context);
    }

    @Override
    public void showDialog() {
        show(term("registerBetuser", "CADASTRE-SE PARA JOGAR"),
                term("fantasyRegTxt", "Entre com a sua conta para apostar no jogo de palpites."),
                null, term("loginUser", "ENTRAR"), term("betClose", "FECHAR"));
    }

    /**
     * Leaves the main screen for the sign-in screen, as the drawer header's login does.
     */
    @Override
    protected void onConfirm() {
        removeDialog();
        context.startActivity(new Intent(context.getApplicationContext(), GuestActivity.class));
        ((Activity) context).finish();
    }
}
