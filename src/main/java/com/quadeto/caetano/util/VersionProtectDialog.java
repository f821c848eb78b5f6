/*
 * Shows a dialog that cannot be cancelled, built from the links and terms kept in the application
 * singleton. A nonzero maintenance flag gives a message with no button, so the dialog has no way
 * out. Otherwise it shows an update message, and its OK button opens the store URL. showDialog
 * keeps the shown dialog so that dismiss can close it; calling dismiss before showDialog does
 * nothing.
 */
package com.quadeto.caetano.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.LinkedHashMap;

/**
 * The dialog that keeps the app closed while the backend has it in maintenance, or while this
 * version is protected; then it offers the store, where an update can be had. It cannot be
 * cancelled.
 */
public class VersionProtectDialog {
    private final Context context;
    /**
     * Null until showDialog runs, which is why dismiss checks it first.
     */
    private AlertDialog dialog;

    public VersionProtectDialog(Context context) {
        this.context = context;
    }

    public void showDialog() {
        // Both singleton values are cast without checks, so they must be stored before showDialog
        // is called.
        final AllLinks allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setCancelable(false);
        // Any value other than 0 counts as maintenance, for example 1 or -1.
        if (allLinks.getAppMaintenance() != 0) {
            // Falls back to built-in Portuguese text when the terms have no entry for this key;
            // the update branch does the same.
            builder.setMessage(appTerms.get("appMaintenance") != null ? appTerms.get("appMaintenance").getTerm() : "O aplicativo está em manutenção. Volte mais tarde.");
        } else {
            builder.setMessage(appTerms.get("appVersionProtect") != null ? appTerms.get("appVersionProtect").getTerm() : "Atualize o aplicativo para continuar.");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(allLinks.getStoreURL())));
                }
            });
        }
        // show() both creates and displays the dialog; keeping the result is what lets dismiss
        // reach it.
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
