/*
 * Builds the bet game's dialog from layout bet_dialog and wires its buttons to the subclass's
 * onConfirm and to onCancel. Subclasses call show from showDialog, passing texts they usually get
 * through term, which falls back to built-in strings when the terms feed lacks a key. showMessage
 * puts banners in the dialog's own notification area. The progress methods and showMessage use
 * views found in show, so they only work after show has run.
 */
package com.quadeto.caetano.fantasygame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

/**
 * The look the bet game's dialogs share (layout bet_dialog): a title, a text, an optional field and
 * two buttons. The confirm button runs onConfirm, the other onCancel, which closes the dialog.
 * While one shows, "gameShowed" keeps the interstitial ads away.
 */
abstract class BetDialog implements BetDialogsView {
    protected final Context context;
    protected final LinkedHashMap<String, AppTerm> appTerms;
    protected Dialog dialog;
    protected EditText input;
    protected RelativeLayout notification;
    private AVLoadingIndicatorView progressBar;

    BetDialog(Context context) {
        this.context = context;
        // The terms feed may be missing, so term checks for null before each lookup.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
    }

    /**
     * Builds and shows the dialog; a null hint leaves the field out.
     */
    protected void show(String title, String text, String hint, String confirm, String cancel) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key cannot close the dialog, so it closes only through the buttons' code.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.bet_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_part_1)).setText(text);
        input = (EditText) dialog.findViewById(R.id.et_bet_input);
        // Without a hint the field keeps its visibility from the layout, and the dialog has no
        // input.
        if (hint != null) {
            input.setVisibility(View.VISIBLE);
            input.setHint(hint);
        }
        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);

        TextView confirmButton = (TextView) dialog.findViewById(R.id.btn_bet_confirm);
        confirmButton.setText(confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm();
            }
        });
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btn_bet_cancel);
        cancelButton.setText(cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });

        // Reset in the dismiss listener, so the flag clears however the dialog closes: by
        // removeDialog or by a subclass dismissing it.
        MyApplication.getInstance().set("gameShowed", true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                MyApplication.getInstance().set("gameShowed", false);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Starts from the window's current attributes, so only gravity, height and width change.
        params.copyFrom(dialog.getWindow().getAttributes());
        params.gravity = Gravity.CENTER_VERTICAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // For example, a screen 1080 px wide gives a dialog 918 px wide.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        dialog.show();
        // The attributes are set once the dialog has been shown.
        dialog.getWindow().setAttributes(params);
    }

    protected abstract void onConfirm();

    protected void onCancel() {
        removeDialog();
    }

    /**
     * The term's text, or the fallback when the terms feed lacks it.
     */
    protected String term(String key, String fallback) {
        return appTerms != null && appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }

    protected void showMessage(GFMinimalNotificationStyle style, String text) {
        // The banner fades in over 500 ms and goes after 2000 ms. Its height and text size are
        // read from the application's shared values.
        Utils.makeNotification(style, context, text, (Long) MyApplication.getInstance().get("notificationHeight"),
                (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
    }

    @Override
    public void removeDialog() {
        // dialog stays null until show runs, so removing before that does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not move.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
